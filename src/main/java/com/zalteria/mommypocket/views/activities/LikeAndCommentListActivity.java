/*
 * Shows a paged list of comment and like notices, with requests and answers joined through the
 * data bus. onCreate registers on the bus, shares the list's PageManager with the adapter, stamps
 * lastUpDate with the current time in seconds and asks for page 1; reaching the end of the list
 * asks for the next page while the manager reports more. Each answer comes back through
 * commentListByUserResponse, which updates the last-page flag and lastUpDate, then replaces or
 * extends the rows. The bus registration made in onCreate is undone in onDestroy.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.LikeAndCommentListAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;

/**
 * 评论和赞：别人评论、赞、收藏了我的收藏，或回复了我的评论，按页读取（sns/commentListByUser）。
 */
public class LikeAndCommentListActivity extends BaseActivity {

    LoadMoreRecyclerView recyclerView;
    LikeAndCommentListAdapter adapter;
    PageManager pageManager;
    SnsRestSource snsRestSource;
    /**
     * Timestamp in seconds sent with every page request; it starts as the current time and is then
     * replaced by the value each successful answer carries, so later pages use the server's value.
     */
    long lastUpDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first request is sent at the end of onCreate, so the answer to it
        // finds this subscriber listening.
        BusProvider.getDataBusInstance().register(this);
        setContentView(R.layout.activity_load_more_list);
        ((TextView) findViewById(R.id.common_title_tv)).setText("评论和赞");
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.load_more_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LikeAndCommentListAdapter(this);
        // The page manager belongs to the recycler view; the adapter and the load-more listener
        // use this one instance, so their page numbers stay in step.
        pageManager = recyclerView.getPageManager();
        adapter.setPageManager(pageManager);
        recyclerView.setAdapter(adapter);
        snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (pageManager.hasMore()) {
                    pageManager.nextPage();
                    // The result arrives later through the bus, not as a return value.
                    snsRestSource.commentListByUser(pageManager.page_num, pageManager.current_page, lastUpDate);
                }
            }
        });
        // Milliseconds divided by 1000 give whole seconds, e.g. 12345678 ms becomes 12345.
        lastUpDate = DateUtil.getCurrentTime() / 1000;
        snsRestSource.commentListByUser(pageManager.page_num, pageManager.current_page, lastUpDate);
    }

    @Subscribe
    public void commentListByUserResponse(final SnsRestResponse.CommentListByUserResponse response) {
        // The handler may be called off the main thread, so the list and adapter changes are made
        // on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response.code == 200 && response.data != null) {
                    pageManager.isLastPage = response.data.isLastPage == 1;
                    lastUpDate = response.data.lastUpDate;
                    if (response.data.list != null) {
                        // Page 1 clears the old rows, so a reload replaces them instead of
                        // doubling them; later pages append.
                        if (pageManager.current_page == 1) {
                            adapter.getCommentAndLikeList().clear();
                        }
                        adapter.getCommentAndLikeList().addAll(response.data.list);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Runs on failure too, so loading stops even when the code isn't 200 or data is
                // null.
                recyclerView.notifyFinish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }
}
