/*
 * Shows recommended sources grouped in a list, lets the user follow or unfollow each, and expands
 * a follow result as a new group under the tapped row. onCreateView binds the views, installs the
 * adapter with its click callbacks and asks the presenter for the prepared list.
 * getPreparedSourcelistResponse rebuilds the adapter's map of groups and the key list that indexes
 * it. A follow tap stores its row, inner index, item type and category id in fields that
 * getSiteFollowedResponse reads when the answer arrives, so a second tap before then overwrites
 * them. Footer visibility and delayed full redraws go through the handler.
 */
package com.zalteria.mommypocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.SubscribeRecommedPresenter;
import com.zalteria.mommypocket.views.activities.MarkSourceActivity;
import com.zalteria.mommypocket.views.activities.SourceMarkListActivity;
import com.zalteria.mommypocket.views.adapters.SubscribeRecommendListAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.iviews.SubscribeRecommedView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SubscribeRecommedFragment extends BaseFragment implements SubscribeRecommedView {

    private Activity activity;
    private SubscribeRecommendListAdapter subscribeRecommendListAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Adapter row and the index inside that row's group, saved by onFllowedClick and read by
     * getSiteFollowedResponse.
     */
    private int currentPosition = 0;
    private int currentSecondPosition = 0;
    /**
     * Category of the last followed source; onMoreClick passes it on, and it is set to null once
     * no source is checked.
     */
    private String categoryId;
    private SubscribeRecommedPresenter subscribeRecommedPresenter;

    /**
     * Value 0 turns on the collapse-all and expand steps in getSiteFollowedResponse; other values
     * only toggle the checked flag and footer.
     */
    private int currentItemType = 0; // 点击事件item类型

    @Bind(R.id.fragment_subscribe_recommend_rv)
    RecyclerView fragment_subscribe_recommend_rv;

    @Bind(R.id.subscribe_recommend_foot_iv)
    ImageView subscribe_recommend_foot_iv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        subscribeRecommedPresenter = new SubscribeRecommedPresenter(activity, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
          @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscribe_recommend, container, false);
        ButterKnife.bind(this, view);
        mLayoutManager = new LinearLayoutManager(activity);
        subscribeRecommendListAdapter = new SubscribeRecommendListAdapter(activity, handler);
        subscribeRecommendListAdapter.setOnItemClickListener(new SubscribeRecommendListAdapter.OnItemClickListener() {
            @Override
            public void onFllowedClick(int itemType, int position, int secondPosition) {
                SourceDTO sourceDTO = subscribeRecommendListAdapter.getItem(position, secondPosition);
                // Sends 1 for an unchecked source and 0 for a checked one, so each request flips
                // the current state.
                int follow = 0;
                if(!sourceDTO.checked){
                    follow = 1;
                }
                categoryId = sourceDTO.categoryId;
                currentItemType = itemType;
                currentPosition = position;
                currentSecondPosition = secondPosition;
                // The row state saved above is what getSiteFollowedResponse updates, so it must be
                // set before this request goes out.
                subscribeRecommedPresenter.siteFollowedNew(follow,sourceDTO,subscribeRecommedPresenter.getSourceIds());
            }

            @Override
            public void onSourceClick(View view, int position, int secondPosition) {
                Intent source_it = new Intent(activity, SourceMarkListActivity.class);
                Bundle bundle_sm = new Bundle();
                SourceDTO sourceDTO = subscribeRecommendListAdapter.getItem(position, secondPosition);
                bundle_sm.putString("sourceId", sourceDTO.sourceId);
                bundle_sm.putString("sourceName", sourceDTO.sourceName);
                bundle_sm.putString("sourceUrl", sourceDTO.sourceLogo);
                bundle_sm.putBoolean("isShouSourceCollect", true);
                source_it.putExtras(bundle_sm);
                activity.startActivity(source_it);
            }

            @Override
            public void onFootClick() {
                Intent sit=new Intent(activity,MarkSourceActivity.class);
                sit.putExtra("sub", 1);
                // isShown is false when the footer or an ancestor is not visible; the handler
                // hides the footer once no source is checked, and that is passed on as the empty
                // extra.
                if(!subscribe_recommend_foot_iv.isShown()){
                    sit.putExtra("empty",1);
                }
                activity.startActivity(sit);
            }

            @Override
            public void onMoreClick() {
                Intent sit=new Intent(activity,MarkSourceActivity.class);
                sit.putExtra("sub", 1);
                // May be null when nothing has been followed yet or the last checked source was
                // unfollowed.
                sit.putExtra("categoryId",categoryId);
                activity.startActivity(sit);
            }
        });
        fragment_subscribe_recommend_rv.setLayoutManager(mLayoutManager);
        fragment_subscribe_recommend_rv.setAdapter(subscribeRecommendListAdapter);

        subscribeRecommedPresenter.preparedSourcelist();

        return view;
    }

    /**加载信源推荐列表响应*/
    @Override
    public void getPreparedSourcelistResponse(List<SourceDTO> data) {
        // Both collections are cleared before dataFormat runs, so a null result returns with the
        // adapter's data already emptied.
        subscribeRecommendListAdapter.getSourceDTOMap().clear();
        subscribeRecommendListAdapter.getSourceDTOMapKey().clear();

        Map<Long, List<SourceDTO>> map = subscribeRecommedPresenter.dataFormat(data);
        if (map == null){
            return;
        }
        subscribeRecommendListAdapter.getSourceDTOMap().putAll(map);
        // Fills the key list in the map's iteration order, giving the index-to-key lookup that
        // getSiteFollowedResponse relies on.
        Iterator<Map.Entry<Long,List<SourceDTO>>> it = subscribeRecommendListAdapter.getSourceDTOMap().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, List<SourceDTO>> e = it.next();
            subscribeRecommendListAdapter.getSourceDTOMapKey().add(e.getKey());
        }

        // The data was filled in on the calling thread; only the notify and visibility change are
        // posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                subscribeRecommendListAdapter.notifyDataSetChanged();
                fragment_subscribe_recommend_rv.setVisibility(View.VISIBLE);
            }
        });
    }

    /**关注或取消关注信源*/
    @Override
    public void getSiteFollowedResponse(List<SourceDTO> data) {

        try {
            // Any exception in this method is printed and swallowed, leaving the adapter in
            // whatever state it had reached.
            SourceDTO sourceDTO = subscribeRecommendListAdapter.getItem(currentPosition, currentSecondPosition);
            // The flag is flipped here, after the response; following shows the footer at once,
            // while unfollowing first checks whether anything else is still followed.
            if(!sourceDTO.checked){
                sourceDTO.checked = true;
                handler.sendEmptyMessage(SHOW_FOOTER);
            }else {
                sourceDTO.checked = false;
                Runnable runnable = new Runnable() {
                    //判断是否是全不关注状态
                    @Override
                    public void run() {
                        // Looks up keys -1, -2 ... -n, where n is the map size, and stops at the
                        // first checked source; e.g. with three groups it tries -1, -2 and -3,
                        // skips any missing key and never reads positive keys.
                        for (int i = 1; i < subscribeRecommendListAdapter.getSourceDTOMap().size() + 1; i++) {
                            List<SourceDTO> sourceList = subscribeRecommendListAdapter.getSourceDTOMap().get((long) (-i));
                            if (sourceList == null) {
                                continue;
                            }
                            for (SourceDTO dto : sourceList) {
                                if (dto.checked) {
                                    handler.sendEmptyMessage(SHOW_FOOTER);
                                    return;
                                }
                            }
                        }
                        // No checked source was found, so the category is forgotten and the footer
                        // hidden.
                        categoryId = null;
                        handler.sendEmptyMessage(HIDE_FOOTER);
                    }
                };

                // The scan runs before the groups below are changed, and footer changes are posted
                // through the handler.
                runnable.run();
            }
            /**收起所有*/
            if (currentItemType == 0) {
                // Clears showTriangle on every source and removes each group with a positive key;
                // key index i maps to adapter row i + 1. E.g. removing index 0 while
                // currentPosition is 3 gives 0 < 2, so currentPosition becomes 2.
                for (int index = 0; index < subscribeRecommendListAdapter.getSourceDTOMapKey().size(); index++) {
                    long sourceId = subscribeRecommendListAdapter.getSourceDTOMapKey().get(index);
                    List<SourceDTO> sourceList = subscribeRecommendListAdapter.getSourceDTOMap().get(sourceId);
                    for (SourceDTO dto : sourceList) {
                        dto.showTriangle = false;
                    }
                    if (sourceId > 0) {
                        if (index < currentPosition - 1) {
                            currentPosition--;
                        }
                        subscribeRecommendListAdapter.getSourceDTOMap().remove(sourceId);
                        subscribeRecommendListAdapter.getSourceDTOMapKey().remove(index);
                        subscribeRecommendListAdapter.notifyItemRemoved(index + 1);
                    }
                }
            }
            // Redraws the tapped row so its checked state and triangle update.
            subscribeRecommendListAdapter.notifyItemChanged(currentPosition);

            /**展开*/
            if (currentItemType == 0) {
                // Expands only for a non-empty response, rebuilding the map in key order so the
                // new group follows the key at index currentPosition - 1.
                if (data != null && data.size() > 0) {
                    final Map<Long, List<SourceDTO>> mydata = new LinkedHashMap<>();
                    for (int i = 0; i < subscribeRecommendListAdapter.getSourceDTOMapKey().size(); i++) {
                        mydata.put(subscribeRecommendListAdapter.getSourceDTOMapKey().get(i), subscribeRecommendListAdapter.getSourceDTOMap().get(subscribeRecommendListAdapter.getSourceDTOMapKey().get(i)));
                        // E.g. currentPosition 2 with keys [-1, -2, -3]: the map becomes -1, -2,
                        // sourceId, -3, the key list gets sourceId at index 2, and row 3 is
                        // reported as inserted.
                        if (i == currentPosition - 1) {
                            // Long.valueOf parses the source id string; a non-numeric id throws
                            // NumberFormatException, which the catch below absorbs.
                            mydata.put(Long.valueOf(sourceDTO.sourceId), data);
                        }
                    }
                    subscribeRecommendListAdapter.getSourceDTOMap().clear();
                    subscribeRecommendListAdapter.getSourceDTOMap().putAll(mydata);

                    subscribeRecommendListAdapter.getSourceDTOMapKey().add(currentPosition, Long.valueOf(sourceDTO.sourceId));
                    subscribeRecommendListAdapter.notifyItemInserted(currentPosition + 1);
                    sourceDTO.showTriangle = true;
                }
            }
            // Redraws the whole list 600 ms later through the handler, after the item-level
            // notifies above.
            handler.sendEmptyMessageDelayed(REFRESH, 600);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.subscribe_recommend_foot_iv)
    public void onViewClicked() {
        subscribeRecommedPresenter.followSiteList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the handler checks the footer for null
        // before using it.
        ButterKnife.unbind(this);
    }

    /**操作Handler*/
    private final int SHOW_FOOTER = 1;
    private final int HIDE_FOOTER = 0;
    private final int REFRESH = 2;
    /**
     * Handles the codes above: HIDE_FOOTER and SHOW_FOOTER set the footer's visibility, and
     * REFRESH redraws the whole list.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case HIDE_FOOTER:
                    if (subscribe_recommend_foot_iv != null) {
                        subscribe_recommend_foot_iv.setVisibility(View.GONE);
                    }
                    break;
                case SHOW_FOOTER:
                    if (subscribe_recommend_foot_iv != null) {
                        subscribe_recommend_foot_iv.setVisibility(View.VISIBLE);
                    }
                    break;
                case REFRESH:
                    subscribeRecommendListAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending footer and refresh messages so none of them runs after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        subscribeRecommedPresenter.stop();
    }
}
