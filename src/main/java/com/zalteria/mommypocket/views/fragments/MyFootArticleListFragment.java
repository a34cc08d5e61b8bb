/*
 * Shows the user's browsing-history articles as a two-column staggered grid that loads more items
 * on scroll. The fragment builds a MyFootPrintListPresenter in onCreate and binds views in
 * onCreateView. In onActivityCreated it wires an adapter, the recycler view and the presenter to
 * one shared PageManager before asking for the first page. The presenter answers through the
 * MyFootListView callbacks: refreshMarkList fills or replaces the list, netWorkError shows the
 * retry layout, and stopRefreshing hides the loading animation; the retry view reissues the
 * first-page request.
 */
package com.zalteria.mommypocket.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.MarkListDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.MyFootPrintListPresenter;
import com.zalteria.mommypocket.views.adapters.MyFootArticleListAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.iviews.MyFootListView;

/**
 * 我的足迹 文章
 */
public class MyFootArticleListFragment extends BaseFragment implements MyFootListView {


    /**
     * Assigned by the generated ViewBinder, which is why these view fields are package-private
     * rather than private.
     */
    LoadMoreRecyclerView mRecyclerView;

    LinearLayout net_error_ll;

    LottieAnimationView animationView;

    LinearLayout favorite_no_data_ll;

    public Activity activity;

    public MyFootPrintListPresenter personalLikedListPresenter;

    private PageManager manager;//自己封装的PageManager
    public MyFootArticleListAdapter myFootArticleListAdapter;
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
     * Taken from the "type" argument and forwarded unchanged to every getLikedMarkList call.
     */
    private int type;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle; a missing "type" key yields 0.
        type = getArguments().getInt("type");
        personalLikedListPresenter = new MyFootPrintListPresenter(this, activity);
        // The presenter start and the bus registration below last from here until onDestroy, which
        // undoes both.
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

        myFootArticleListAdapter = new MyFootArticleListAdapter(activity);
        myFootArticleListAdapter.pageName = getClass().getSimpleName();
        myFootArticleListAdapter.pageParams = pageParams;

        // The recycler view owns the PageManager, and the same instance goes to the adapter and
        // the presenter, so all three read and update one current page and one last-page flag.
        manager = mRecyclerView.getPageManager();
        myFootArticleListAdapter.setPageManager(manager);
        personalLikedListPresenter.setPageManager(manager);

        // Two columns scrolling vertically, with 5dp of horizontal padding converted to pixels on
        // the next lines.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setPadding(ScreenCalcUtil.dip2px(activity, 5), 0, ScreenCalcUtil.dip2px(activity, 5), 0);
        mRecyclerView.setItemViewCacheSize(50);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setAdapter(myFootArticleListAdapter);
        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // true asks for the next page; the initial load and the retry pass false.
                personalLikedListPresenter.getLikedMarkList(true, type);
            }
        });

        personalLikedListPresenter.getLikedMarkList(false, type);
        // The Lottie view is the loading indicator until one of the presenter callbacks hides it.
        animationView.playAnimation();

    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.net_error_retry_tv:
                // Retry repeats the initial request and swaps the error layout back to the loading
                // animation.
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

            // On page 1 the old entries are dropped, so a first load or a retry replaces the list
            // instead of appending to it.
            if (mRecyclerView.getPageManager().current_page == 1) {
                myFootArticleListAdapter.markList.clear();
                handler.sendEmptyMessage(stop_refresh);
            }

            manager.isLastPage = markListDTO.isLastPage == 1 ? true : false;
            if (markListDTO.list != null) {
                // A short page also ends paging: with 4 items and isLastPage 0 from the server,
                // the flag is still set to true here.
                if (markListDTO.list.size() == 0 || markListDTO.list.size() < 6) {
                    manager.isLastPage = true;
                }
            }

            myFootArticleListAdapter.markList.addAll(markListDTO.list);
            mRecyclerView.notifyFinish();
            // Chooses between the empty-state layout and the list by the total number of rows
            // after appending, not by this page's size.
            if (myFootArticleListAdapter.markList.size() == 0) {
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

        // Shows the layout holding the retry view and stops the loading animation; rows already
        // loaded stay as they were.
        net_error_ll.setVisibility(View.VISIBLE);
        animationView.pauseAnimation();
        animationView.setVisibility(View.GONE);
    }

    @Override
    public void deleteItem(long numIid) {
    }
}
