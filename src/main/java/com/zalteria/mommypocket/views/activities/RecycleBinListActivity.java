/*
 * Shows the marks in the recycle bin as a paged list and can empty the bin. The adapter is built
 * on the same marks list this class fills. load fetches a page on a worker thread and adds it on
 * the UI thread, and the list's load-more listener calls load again. The page number and size come
 * from the list's page manager. Clearing the bin calls the server and, on code 200, empties marks;
 * a tapped row opens the mark's url in SimpleHtmlActivity.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MarkListDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.RecycleBinListAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 回收站: the marks the user deleted, page by page; a mark opens its page, and the bin can be
 * emptied.
 */
public class RecycleBinListActivity extends BaseActivity implements View.OnClickListener, RecycleBinListAdapter.OnItemClickListener {

    private LoadMoreRecyclerView recycle_bin_rv;
    private RecycleBinListAdapter adapter;
    /**
     * The adapter holds this same list by reference, so adding to it or clearing it changes what
     * the rows show once the adapter is notified.
     */
    private List<MarkDTO> marks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle_bin_list);
        ((TextView) findViewById(R.id.common_title_tv)).setText("回收站");
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        findViewById(R.id.recycle_bin_clear_tv).setOnClickListener(this);
        recycle_bin_rv = (LoadMoreRecyclerView) findViewById(R.id.recycle_bin_rv);
        adapter = new RecycleBinListAdapter(this, marks);
        adapter.setOnItemClickListener(this);
        recycle_bin_rv.setLayoutManager(new LinearLayoutManager(this));
        recycle_bin_rv.setAdapter(adapter);
        recycle_bin_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                load();
            }
        });
        load();
    }

    private void load() {
        // Read here on the UI thread and captured as finals, so the worker's request uses the page
        // state as it was when the load was asked for.
        final int pageNo = recycle_bin_rv.getPageManager().current_page;
        final int pageSize = recycle_bin_rv.getPageManager().page_num;
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                MarkRestResponse.RecycleListResponse response = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).recycleListSync(pageNo, pageSize);
                // Only a 200 code with data counts. response.data becomes a MarkListDTO by writing
                // it out as JSON with Gson and reading it back. Any other answer leaves page null,
                // so nothing is added.
                final MarkListDTO page = response.code != null && response.code == 200 && response.data != null
                        ? JsonUtil.getGSON().fromJson(JsonUtil.getGSON().toJson(response.data), MarkListDTO.class) : null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (page != null && page.list != null) {
                            marks.addAll(page.list);
                            // The end is reached when the server flags it or a page comes back
                            // empty. For example, isLastPage 0 with 10 marks keeps paging, while
                            // isLastPage 0 with 0 marks stops it.
                            recycle_bin_rv.getPageManager().isLastPage = page.isLastPage != 0 || page.list.isEmpty();
                        }
                        // Runs after a failure too, so the list's loading state ends whether or
                        // not a page came.
                        recycle_bin_rv.notifyFinish();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.recycle_bin_clear_tv:
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        final MarkRestResponse.ClearRecycleResponse response = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).clearRecycleSync();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only code 200 empties the local list; on any other code the rows
                                // stay as they were.
                                if (response.code != null && response.code == 200) {
                                    marks.clear();
                                    adapter.notifyDataSetChanged();
                                    ToastFactory.showNormalToast("回收站已清空");
                                } else {
                                    ToastFactory.showNormalToast("网络错误");
                                }
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * Row positions count the header, so the mark is at position - 1.
     */
    @Override
    public void onItemClick(View view, int position) {
        MarkDTO mark = marks.get(position - 1);
        startActivity(new Intent(this, SimpleHtmlActivity.class).putExtra("url", mark.url));
    }

    @Override
    public void onItemMoreClick(View view, int position) {
        // The row's more button does the same as a tap on the row: it opens the mark.
        onItemClick(view, position);
    }
}
