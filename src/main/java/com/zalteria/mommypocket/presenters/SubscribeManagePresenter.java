/*
 * Drives the subscription management screen, which has a channel list of source categories and a
 * source list for the selected category. getSourceCategorys asks for the categories; its handler
 * prepends two local entries, restores the selection and calls getSourceList, which picks one of
 * three REST requests by category id. Each list response arrives through a @Subscribe handler that
 * fills the source adapter. On the Activity's UI thread, the handler then ends the view's loading
 * state and refreshes the adapter. Every handler acts only on responses whose code is 200.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.SourceRestSource;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.adapters.SubscribeManageChanelListAdapter;
import com.zalteria.mommypocket.views.adapters.SubscribeManageSourceListAdapter;
import com.zalteria.mommypocket.views.fragments.SubscribeManageFragment;
import com.zalteria.mommypocket.views.iviews.SubscribeManageFragmentView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SubscribeManagePresenter extends Presenter{
    private SubscribeManageFragmentView subscribeManageFragmentView;
    private SubscribeManageChanelListAdapter subscribeManageChanelListAdapter;
    private SubscribeManageSourceListAdapter subscribeManageSourceListAdapter;
    private SourceRestSource sourceRestSource;
    private FollowRestSource followRestSource;
    SubscribeManageFragment subscribeManageFragment;

    public SubscribeManagePresenter(Activity context,
                                    SubscribeManageFragment subscribeManageFragment,
                                    SubscribeManageFragmentView subscribeManageFragmentView,
                                    SubscribeManageChanelListAdapter subscribeManageChanelListAdapter,
                                    SubscribeManageSourceListAdapter subscribeManageSourceListAdapter){
        this.context = context;
        sourceRestSource = DataCenter.getSourceRestSource(ZalteriaApplication.getContext());
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
        this.subscribeManageChanelListAdapter = subscribeManageChanelListAdapter;
        this.subscribeManageSourceListAdapter = subscribeManageSourceListAdapter;
        this.subscribeManageFragmentView = subscribeManageFragmentView;
        this.subscribeManageFragment = subscribeManageFragment;
    }

    public void getSourceCategorys(){
        sourceRestSource.getSourceCategorys();
    }

    /**
     * "00001" and "00002" are local ids for the followed and hot entries added in
     * getSourceCategoryResponse. Any other id is sent as a server category, and each result comes
     * back through its matching handler below.
     */
    public void getSourceList(String categoryId){
        if(categoryId.equals("00001")){
            followRestSource.followSiteList(1, 0);
        }else if(categoryId.equals("00002")){
            sourceRestSource.getHotSources();
        }else{
            sourceRestSource.getCategorySources(categoryId);
        }
    }

    @Subscribe
    public void loadListHotSourceFromServerResponse(final SourceRestResponse.ListHotSourceResponse response ){
        if(response.code == 200){
            // Passes false here, while the followed-list handler passes true.
            subscribeManageSourceListAdapter.setSourceList(response.data, false);
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    subscribeManageFragmentView.showEmptyView(false);
                    subscribeManageFragmentView.completeLoading();
                    subscribeManageSourceListAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Subscribe
    public void getSourceCategoryResponse(final SourceRestResponse.GetSourceCategoryResponse response){
        if(response.code == 200){
            final List<SourceDTO.SourceCategory> data = response.data;
            // The two local entries go first, so the server category at index i sits at adapter
            // position i + 2; "已关注" starts selected and "热门来源" does not.
            List<SourceDTO.SourceCategory> list = new ArrayList<>();
            list.add(new SourceDTO.SourceCategory("00001", "已关注",true));
            list.add(new SourceDTO.SourceCategory("00002", "热门来源",false));
            list.addAll(data);
            subscribeManageChanelListAdapter.setSourceCategoryList(list);
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When the fragment carries a category id, the matching server category is
                    // selected, item 0 is deselected, the channel list scrolls to it and its
                    // sources are requested. For example, a match at response index 3 selects and
                    // scrolls to position 5. If nothing matches, no source list is requested.
                    if(!TextUtils.isEmpty(subscribeManageFragment.categoryId)){//根据发现页的中类别列表定位
                        for(int i = 0; i < response.data.size(); i++){
                            SourceDTO.SourceCategory s = response.data.get(i);
                            if (subscribeManageFragment.categoryId.equals(s.categoryId)){
                                subscribeManageChanelListAdapter.getItem(i + 2).selected = true;
                                subscribeManageChanelListAdapter.getItem(0).selected = false;
                                subscribeManageFragmentView.scrollChannelList(i + 2);
                                getSourceList(s.categoryId);
                                break;
                            }
                        }
                    }else{
                        // Without a category id, an empty fragment moves the selection from the
                        // followed entry to the hot entry at position 1 and asks for hot sources;
                        // otherwise the followed list is loaded.
                        if(subscribeManageFragment.empty){//默认加载热门来源列表
                            subscribeManageChanelListAdapter.currentSelect = subscribeManageChanelListAdapter.getItem(1);
                            subscribeManageChanelListAdapter.getItem(1).selected = true;
                            subscribeManageChanelListAdapter.getItem(0).selected = false;

                            sourceRestSource.getHotSources();
                        }else{//默认加载已关注列表
                            getSourceList("00001");
                        }
                    }
                    // Runs after any of the selection changes above, so the channel list redraws
                    // with the new selected flags.
                    subscribeManageChanelListAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    @Subscribe
    public void getCategorySourcesResponse (final SourceRestResponse.GetCategorySourcesResponse response){
        if(response.code == 200){
            subscribeManageFragmentView.showEmptyView(false);
            subscribeManageSourceListAdapter.setSourceList(response.data, false);
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    subscribeManageFragmentView.completeLoading();
                    subscribeManageSourceListAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    @Subscribe
    public void getFollowSiteListResponse(final FollowRestResponse.FollowSiteListResponse response){
        if(response.code == 200){
            // A null list returns early, so loading is not completed for that response.
            if(response.data == null){
                return;
            }
            // An empty list shows the empty view but still goes through setSourceList and the
            // refresh below.
            if(response.data.size() == 0){
                subscribeManageFragmentView.showEmptyView(true);
            }
            // Every entry gets followed = 1 before reaching the adapter, which receives true as
            // its flag.
            for(SourceDTO s : response.data){
                s.followed = 1;
            }
            subscribeManageSourceListAdapter.setSourceList(response.data, true);
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    subscribeManageFragmentView.completeLoading();
                    subscribeManageSourceListAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
