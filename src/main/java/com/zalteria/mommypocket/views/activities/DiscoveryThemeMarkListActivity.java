/*
 * Shows one theme's articles and goods in a two-column staggered grid, loading pages from the
 * server through the presenter. The presenter, adapter and this activity share one PageManager.
 * loadMore advances it and asks for the next page, and the presenter's isTopRefresh flag then
 * decides whether a delivered batch replaces or extends the adapter's list. The theme id is read
 * once from the intent and reused for every page request.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.zalteria.common.utils.PageManager;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.DiscoveryTagMarkListPresenter;
import com.zalteria.mommypocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.iviews.PublicMarkListView;
import com.zalteria.mommypocket.views.listeners.PublicMarkListItemClickListener;

import java.util.List;

/**
 * 专题：一个专题（"themeID"）里的文章和好物，两列按页读取（tag/listByThemeId）。
 * 发现页的专题传 int 的 themeID，往期专题传字符串，这里两种都收。
 */
public class DiscoveryThemeMarkListActivity extends BaseActivity implements PublicMarkListView {

    LoadMoreRecyclerView recyclerView;
    PublicMarkListStaggeredAdapter adapter;
    DiscoveryTagMarkListPresenter presenter;
    PageManager pageManager = new PageManager();
    int themeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_more_list);
        ((TextView) findViewById(R.id.common_title_tv)).setText(getIntent().getStringExtra("themeTitle"));
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The "themeID" extra may be an Integer or something else. Anything else is turned into
        // text and parsed, so "12" becomes 12, while text that is not a whole number makes
        // parseInt throw NumberFormatException.
        Object id = getIntent().getExtras().get("themeID");
        themeId = id instanceof Integer ? (Integer) id : Integer.parseInt(String.valueOf(id));

        presenter = new DiscoveryTagMarkListPresenter(this, this);
        // The same PageManager goes to the adapter below, so page changes made in loadMore are
        // seen by both the presenter and the adapter.
        presenter.setManager(pageManager);
        adapter = new PublicMarkListStaggeredAdapter(this, null, 12, 8, ZalteriaApplication.getUserId_2());
        adapter.pageName = getClass().getSimpleName();
        adapter.pageParams = pageParams;
        adapter.setPageManager(pageManager);
        // "tagId" defaults to 0 and "tagName" to null when those extras are absent.
        PublicMarkListItemClickListener listener = new PublicMarkListItemClickListener(this, presenter, adapter, 40,
                getIntent().getIntExtra("tagId", 0), getIntent().getStringExtra("tagName"));
        listener.pageName = getClass().getSimpleName();
        listener.pageParams = pageParams;
        adapter.setOnItemClickListener(listener);

        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.load_more_list_rv);
        recyclerView.setParentPage(getClass());
        // The grid is two columns, filled vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        presenter.start();
        // The first load passes false, and every later page request from loadMore passes true.
        presenter.loadThemeMarksFromServer(false, themeId);
    }

    @Override
    public void loadMore() {
        // Pages advance only while hasMore() is true. Once it is false, further scroll-end events
        // send no request.
        if (pageManager.hasMore()) {
            // nextPage runs before the request so the presenter asks for the following page, not
            // the same one again.
            pageManager.nextPage();
            presenter.loadThemeMarksFromServer(true, themeId);
        }
    }

    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markDTOList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When isTopRefresh is true, the held items are dropped first, so the batch
                // replaces the grid. Otherwise the batch is appended.
                if (presenter.isTopRefresh) {
                    adapter.markList.clear();
                }
                adapter.markList.addAll(markDTOList);
                adapter.notifyDataSetChanged();
                recyclerView.notifyFinish();
            }
        });
    }

    /**
     * Network errors, empty results and the remaining view callbacks have no effect here, so the
     * grid keeps whatever it already shows.
     */
    @Override
    public void netWorkError() {
    }

    /**
     * This only ends the recycler's loading state and leaves the items as they are.
     */
    @Override
    public void stopRefreshing() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerView.notifyFinish();
            }
        });
    }

    @Override
    public void refreshMarkNoDataList() {
    }

    @Override
    public void updateMark(int position, Mark mark) {
    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO dto) {
    }

    @Override
    public void refreshForNightModel() {
    }

    @Override
    public void hideAd() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is stopped when the screen goes away.
        presenter.stop();
    }
}
