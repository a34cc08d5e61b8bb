/*
 * Lists the marks of one source, whose id and name come from intent extras, in a two-column
 * staggered grid that loads page by page. onCreate binds the views and, only when extras exist,
 * creates the presenter and calls initAdapter. initAdapter sets up the grid, the adapter and the
 * item click listener, asks for the first page, and ties later pages to the list's load-more
 * callback. Each page arrives in updateList, which hides the loading animation, appends the marks
 * and sets the last-page flag. onDestroy stops the presenter if one was created.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.common.utils.PageUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.User;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.MyMarkListFromSourcePresenter;
import com.zalteria.mommypocket.views.adapters.PersonalMarkListAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.MyLinearLayoutManager;
import com.zalteria.mommypocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.zalteria.mommypocket.views.iviews.MyMarkListFromSourceView;
import com.zalteria.mommypocket.views.listeners.PersonalMarkListItemClickListener;

import java.util.List;

public class MyMarkListFromSourceActivity extends BaseActivity implements MyMarkListFromSourceView {


    LottieAnimationView animation_view;

    FrameLayout animation_view_fl;

    TextView commonTitleTv;

    LoadMoreRecyclerView activitySameMarkListRv;

    /**
     * Stays null when the intent has no extras, which is why onDestroy checks it.
     */
    MyMarkListFromSourcePresenter sourcePresenter;
    private String sourceId;

    //======Recycler初始化======
    //RecyclerView布局
    private MyLinearLayoutManager mLayoutManager;
    private MyStaggeredGridLayoutManager staggeredLayoutManager;
    //RecyclerView适配器
    private PersonalMarkListAdapter mRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mark_list_from_source);
        ButterKnife.bind(this);

        // Without extras, only the views are bound: no title, presenter, adapter or request is set
        // up.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            sourceId = extras.getString("sourceId");
            commonTitleTv.setText(extras.getString("sourceName"));
            sourcePresenter = new MyMarkListFromSourcePresenter(this, this);
            initAdapter();
        }
    }

    private void initAdapter() {
        mLayoutManager = new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        staggeredLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //默认使用初始化StaggeredGrid
        activitySameMarkListRv.setLayoutManager(staggeredLayoutManager);
        // Adds 5dp, converted to pixels, on the left and right, with no top or bottom padding.
        activitySameMarkListRv.setPadding(ScreenCalcUtil.dip2px(this,5),0,ScreenCalcUtil.dip2px(this,5),0);
        mRecyclerViewAdapter = new PersonalMarkListAdapter(this, PersonalMarkListAdapter.SOURCE_MARK_LIST, new User(), "");
        mRecyclerViewAdapter.user.setGaoyong(0);
        // The adapter and the presenter (through setManager below) both use the list's own page
        // manager, so they share one paging state, including the isLastPage flag set in
        // updateList.
        mRecyclerViewAdapter.setPageManager(activitySameMarkListRv.getPageManager());

        mRecyclerViewAdapter.pageName = getClass().getSimpleName();
        mRecyclerViewAdapter.pageParams = pageParams;

        PersonalMarkListItemClickListener adapterClickListener = new PersonalMarkListItemClickListener(false,
                mRecyclerViewAdapter, sourcePresenter,this,11);
        mRecyclerViewAdapter.setmOnItemClickListener(adapterClickListener);
        adapterClickListener.pageName = getClass().getSimpleName();
        adapterClickListener.pageParams = pageParams;
        activitySameMarkListRv.setAdapter(mRecyclerViewAdapter);

        // The first page is requested right away. Each later onLoadMore asks for the next page
        // with the same sourceId.
        sourcePresenter.loadMore(sourceId);
        activitySameMarkListRv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                sourcePresenter.loadMore(sourceId);
            }
        });
        sourcePresenter.setManager(activitySameMarkListRv.getPageManager());
    }

    /**
     * Only the return button is handled here.
     */
    public void click(View v) {

        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sourcePresenter != null) {
            sourcePresenter.stop();
        }
    }

    /**
     * The animation and its holder are hidden on every call, even for an empty page.
     */
    @Override
    public void updateList(List<Mark> markList, long allCount) {
        animation_view.pauseAnimation();
        animation_view.setVisibility(View.GONE);
        animation_view_fl.setVisibility(View.GONE);
        // Marks are appended to what is already shown, so each page adds to the list rather than
        // replacing it.
        mRecyclerViewAdapter.markList.addAll(markList);
        // the footer shows while the store has another page
        activitySameMarkListRv.getPageManager().isLastPage = !PageUtil.MarkSourceListUtil.hasMore();
        // notifyFinish is called only when the page held at least one mark.
        if (markList.size() > 0) {   //加载完成
             activitySameMarkListRv.notifyFinish();
        }
    }
}
