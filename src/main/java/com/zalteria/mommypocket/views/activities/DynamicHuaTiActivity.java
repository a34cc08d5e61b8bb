/*
 * Lists the moments under one topic in a single-column list. The PageManager comes from the
 * recycler view itself and is shared with the presenter and adapter. loadHaowu(false) asks for the
 * first page, and reaching the list end calls loadHaowu(true) while more pages remain. Results
 * come back through refreshListFromServer, which replaces the items on page 1 and appends them
 * otherwise. The click listener and adapter refer to each other, so the listener gets the adapter
 * right after it is built.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.DynamicListDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.HuatiHaowuListPresenter;
import com.zalteria.mommypocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.iviews.HuatiHaowuListView;
import com.zalteria.mommypocket.views.listeners.DynamicItemClickListener;

/**
 * 话题好物：一个话题（"dyncId"）下大家晒的好物动态，按页读取（HuatiHaowuListPresenter），
 * 点赞、评论、打开详情同动态列表。
 */
public class DynamicHuaTiActivity extends BaseActivity implements HuatiHaowuListView {

    LoadMoreRecyclerView recyclerView;
    PublicMarkListStaggeredAdapter adapter;
    HuatiHaowuListPresenter presenter;
    PageManager pageManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_more_list);
        ((TextView) findViewById(R.id.common_title_tv)).setText("话题好物");
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The topic id is 0 when the "dyncId" extra is absent.
        presenter = new HuatiHaowuListPresenter(this, this, getIntent().getIntExtra("dyncId", 0));
        DynamicItemClickListener listener = new DynamicItemClickListener(ZalteriaApplication.getUserId_2(), this,
                getClass().getSimpleName(), presenter, 1);
        listener.pageName = getClass().getSimpleName();
        listener.pageParams = pageParams;
        adapter = new PublicMarkListStaggeredAdapter(this, listener, 14, 1, ZalteriaApplication.getUserId_2());
        // The adapter takes the listener in its constructor, so the link back from the listener
        // can only be set afterwards.
        listener.setAdapter(adapter);

        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.load_more_list_rv);
        recyclerView.setParentPage(getClass());
        // Taking the recycler's own PageManager gives the view, presenter and adapter one shared
        // paging state. This must happen before the first load below.
        pageManager = recyclerView.getPageManager();
        presenter.setPageManager(pageManager);
        adapter.setPageManager(pageManager);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Only the hasMore() check guards this request. The page number is not changed
                // here.
                if (pageManager.hasMore()) {
                    presenter.loadHaowu(true);
                }
            }
        });
        presenter.start();
        presenter.loadHaowu(false);
    }

    @Override
    public void refreshListFromServer(final DynamicListDTO dynamicListDTO) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A current_page of 1 means a first-page result, so held items are dropped first.
                // For any later page, the new items are added after the existing ones.
                if (pageManager.current_page == 1) {
                    adapter.getMarkList().clear();
                }
                // A null list still ends loading and redraws with the items already held.
                if (dynamicListDTO.list != null) {
                    adapter.getMarkList().addAll(dynamicListDTO.list);
                }
                adapter.notifyDataSetChanged();
                recyclerView.notifyFinish();
            }
        });
    }

    @Override
    public void netWorkError() {
        // On a network error the items stay as they are, and only the loading state ends.
        recyclerView.notifyFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is stopped when the screen is destroyed.
        presenter.stop();
    }
}
