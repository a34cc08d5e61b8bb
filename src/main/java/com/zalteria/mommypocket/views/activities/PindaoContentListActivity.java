/*
 * Shows a tag's articles page by page. DiscoveryTagMarkListPresenter fetches them and
 * PublicMarkListAdapter shows them inside a LoadMoreRecyclerView. onCreate asks for the first
 * page, and loadMore asks for later pages when the list reaches its end. The presenter answers
 * through refreshMarkListFromServer, refreshMarkNoDataList or netWorkError, and each of these ends
 * by calling notifyFinish on the list. The presenter and the adapter share the list's page
 * manager, so both see the same paging state.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.DiscoveryTagMarkListPresenter;
import com.zalteria.mommypocket.views.adapters.PublicMarkListAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.iviews.PublicMarkListView;
import com.zalteria.mommypocket.views.listeners.PublicMarkListItemClickListener;

import java.util.List;

/**
 * 频道: the articles of a tag ("title", "tags"; "template310Tag" 1 lists them by the tag, after
 * the article "articleId"), page by page.
 */
public class PindaoContentListActivity extends BaseActivity implements PublicMarkListView {

    private LoadMoreRecyclerView pindao_content_list_rv;
    private PublicMarkListAdapter adapter;
    private DiscoveryTagMarkListPresenter presenter;
    private String tags;
    private long articleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pindao_content_list);
        ((TextView) findViewById(R.id.common_title_tv)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tags = getIntent().getStringExtra("tags");
        String id = getIntent().getStringExtra("articleId");
        // A missing or non-numeric id becomes 0. For example "123" gives 123, while "12a", "-5" or
        // an empty string give 0.
        articleId = TextUtils.isEmpty(id) || !TextUtils.isDigitsOnly(id) ? 0 : Long.parseLong(id);
        pindao_content_list_rv = (LoadMoreRecyclerView) findViewById(R.id.pindao_content_list_rv);
        presenter = new DiscoveryTagMarkListPresenter(this, this);
        // The adapter gets the same page manager below, so presenter and adapter agree on the
        // current page and the last-page state.
        presenter.setManager(pindao_content_list_rv.getPageManager());
        // Set before the first request is made; it is 0 when the extra is absent.
        presenter.template310Tag = getIntent().getIntExtra("template310Tag", 0);
        presenter.start();
        adapter = new PublicMarkListAdapter(this, 2);
        adapter.setPageManager(pindao_content_list_rv.getPageManager());
        adapter.setOnItemClickListener(new PublicMarkListItemClickListener(this, presenter, adapter, 19));
        pindao_content_list_rv.setLayoutManager(new LinearLayoutManager(this));
        pindao_content_list_rv.setAdapter(adapter);
        pindao_content_list_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // The first argument is false here and true in loadMore, which separates the first page
        // from later ones.
        presenter.listHenghuaArticle(false, tags, false, articleId);
    }

    @Override
    public void loadMore() {
        presenter.listHenghuaArticle(true, tags, false, articleId);
    }

    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markDTOList) {
        // Runs on the UI thread because the adapter's list and the view are changed here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the presenter reports a top refresh, the items shown are dropped before the
                // new page is added. Otherwise the page is appended to the items already shown.
                if (presenter.isTopRefresh) {
                    adapter.markList.clear();
                }
                adapter.markList.addAll(markDTOList);
                pindao_content_list_rv.notifyFinish();
            }
        });
    }

    @Override
    public void refreshMarkNoDataList() {
        // A reply with no data only ends the loading state and leaves the items shown as they are.
        stopRefreshing();
    }

    @Override
    public void netWorkError() {
        stopRefreshing();
    }

    @Override
    public void stopRefreshing() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pindao_content_list_rv.notifyFinish();
            }
        });
    }

    /**
     * This callback and the three below do nothing on this screen.
     */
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
        // Stops the presenter that was started in onCreate.
        presenter.stop();
    }
}
