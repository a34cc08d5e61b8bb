/*
 * Shows the user's browsing-history goods as a vertical, paged list in which each row can open a
 * goods detail page or be deleted. Lifecycle and loading work as in the article fragment: the
 * presenter is created in onCreate, views are bound in onCreateView, and from onActivityCreated on
 * the adapter, the recycler view and the presenter share one PageManager. The adapter reports row
 * taps through OnClickFootItemListener. onClickDetails opens the detail page and queues a click
 * statistic, onClickDelete asks for confirmation and passes the deletion to the presenter, and
 * deleteItem is the view callback that removes the matching row locally.
 */
package com.zalteria.mommypocket.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MarkListDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.OpenShoppingDetailsUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.presenters.MyFootPrintListPresenter;
import com.zalteria.mommypocket.views.adapters.MyFootGoodListAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.iviews.MyFootListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的足迹 商品
 * <p>
 * 在商品组件点击可以进入商品详情页
 * 可在列表中对已经浏览的足迹进行删除
 */
public class MyFootGoodListFragment extends BaseFragment implements MyFootListView, MyFootGoodListAdapter.OnClickFootItemListener {


    /**
     * Package-private so the generated ViewBinder in this package can assign it.
     */
    LoadMoreRecyclerView mRecyclerView;

    LinearLayout net_error_ll;

    LottieAnimationView animationView;

    LinearLayout favorite_no_data_ll;

    public Activity activity;

    public MyFootPrintListPresenter personalLikedListPresenter;

    private PageManager manager;//自己封装的PageManager
    public MyFootGoodListAdapter myFootGoodListAdapter;
    private static final int stop_refresh = 2;
    private static final int net_error = 3;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            super.handleMessage(msg);
        }
    };

    /**
     * Read from the "type" argument and sent with every list request and every deletion.
     */
    private int type;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Requires an arguments bundle; without a "type" entry getInt returns 0.
        type = getArguments().getInt("type");
        personalLikedListPresenter = new MyFootPrintListPresenter(this, activity);
        // The start call here is paired with stop and the bus unregister in onDestroy.
        personalLikedListPresenter.start();
        BusProvider.getUiBusInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getUiBusInstance().unregister(this);
        personalLikedListPresenter.stop();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_foot_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        myFootGoodListAdapter = new MyFootGoodListAdapter(activity);
        // This fragment receives the adapter's row callbacks, onClickDetails and onClickDelete.
        myFootGoodListAdapter.setFootItemListener(this);
        myFootGoodListAdapter.pageName = getClass().getSimpleName();
        myFootGoodListAdapter.pageParams = pageParams;

        // One PageManager, owned by the recycler view, is shared with the adapter and the
        // presenter so the three agree on the paging state.
        manager = mRecyclerView.getPageManager();
        myFootGoodListAdapter.setPageManager(manager);
        personalLikedListPresenter.setPageManager(manager);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setItemViewCacheSize(50);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setAdapter(myFootGoodListAdapter);
        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // true requests the following page; the first load and the retry use false.
                personalLikedListPresenter.getLikedMarkList(true, type);
            }
        });

        personalLikedListPresenter.getLikedMarkList(false, type);
        animationView.playAnimation();

    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.net_error_retry_tv:
                // Retry restarts from the first page and replaces the error layout with the
                // loading animation.
                personalLikedListPresenter.getLikedMarkList(false, type);
                animationView.playAnimation();
                animationView.setVisibility(View.VISIBLE);
                net_error_ll.setVisibility(View.GONE);
                break;
        }
    }



    @Override
    public void refreshMarkList(MarkListDTO markListDTO) {
        try {

            animationView.pauseAnimation();
            animationView.setVisibility(View.GONE);

            // Page 1 means a fresh load, so previous rows are cleared before the new ones are
            // added.
            if (mRecyclerView.getPageManager().current_page == 1) {
                myFootGoodListAdapter.markList.clear();
                handler.sendEmptyMessage(stop_refresh);
            }

            manager.isLastPage = markListDTO.isLastPage == 1 ? true : false;
            if (markListDTO.list != null) {
                // Fewer than 6 items also marks the last page: a page of 3 items sets isLastPage
                // to true even when the server sent 0.
                if (markListDTO.list.size() == 0 || markListDTO.list.size() < 6) {
                    manager.isLastPage = true;
                }
            }

            myFootGoodListAdapter.markList.addAll(markListDTO.list);
            mRecyclerView.notifyFinish();
            // The empty-state layout and the list are toggled on the total row count after
            // appending.
            if (myFootGoodListAdapter.markList.size() == 0) {
                favorite_no_data_ll.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                favorite_no_data_ll.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            net_error_ll.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopRefreshing() {
        animationView.pauseAnimation();
        animationView.setVisibility(View.GONE);
    }

    @Override
    public void netWorkError() {

        // Brings up the layout with the retry view; rows already loaded are left in place.
        net_error_ll.setVisibility(View.VISIBLE);
        animationView.pauseAnimation();
        animationView.setVisibility(View.GONE);
    }

    @Override
    public void deleteItem(long numIid) {
        // Linear search by numIid. The break after the first match means only one row is removed,
        // so the index shift caused by remove never affects the loop.
        for (int i = 0; i < myFootGoodListAdapter.markList.size(); i++) {
            if (myFootGoodListAdapter.markList.get(i).numIid == numIid) {
                myFootGoodListAdapter.notifyItemRemoved(i);
                myFootGoodListAdapter.markList.remove(i);
                ToastFactory.showNormalToast("删除成功");
                // Removing the last row switches to the empty-state layout, as refreshMarkList
                // does for an empty result.
                if (myFootGoodListAdapter.markList.size() == 0) {
                    favorite_no_data_ll.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public void onClickDetails(final MarkDTO markDTO, int position) {
        String url = markDTO.url;
        // Extras for the detail page: the goods identifiers, the tapped row's position, and where
        // the tap came from (this page's name and pageParams).
        Map<String, Object> map = new HashMap<>();
        map.put("platform", markDTO.platform);
        map.put("position", position);
        map.put("numIid", markDTO.numIid);
        map.put("articleId", markDTO.articleId);
        map.put("fromPage", getSimpleName());
        map.put("fromPageParams", pageParams);
        map.put("goodsSign", markDTO.goodsSign);
        OpenShoppingDetailsUtil.openShoppingDetails(activity, 35, url, map);

        //商品点击上报
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                object.put("numIid", markDTO.numIid);
                object.put("platform", markDTO.platform);
                object.put("url", markDTO.url);
                UploadMaidianStatsUtil.sendContentClick(2, object,
                        getSimpleName(), pageParams);
            }
        });
    }

    @Override
    public void onClickDelete(final MarkDTO markDTO, int position) {
        // Nothing is removed here. Only the positive button calls deleteRecord with the list type
        // and the row's numIid, and the row disappears only when deleteItem runs.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("您确定要删除吗？");
        builder.setPositiveButton("确认删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                personalLikedListPresenter.deleteRecord(type, markDTO.numIid);
            }
        });
        // The negative button needs no work because the dialog closes on its own;
        // setCancelable(true) also lets the back key dismiss it.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setCancelable(true);
        builder.show();
    }
}
