/*
 * Shows the user's list drafts ("草稿箱") in a paged load-more recycler. onCreate binds views,
 * registers on the data bus, and wires presenter, click listener, adapter and the recycler's
 * PageManager together before starting the presenter and requesting the first page. The presenter
 * answers through QingdanDraftsView: refreshDraftsListFromServer replaces or appends rows
 * depending on presenter.isTopRefresh, and deleteQingdan drops one row. A bus event about updated
 * goods pictures and prices reloads from the start, and onDestroy unregisters from the bus and
 * stops the presenter.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.QingdanDraftsPresenter;
import com.zalteria.mommypocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.iviews.QingdanDraftsView;
import com.zalteria.mommypocket.views.listeners.DynamicItemClickListener;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

import java.util.List;

public class QingdanDraftsActivity extends BaseActivity implements LoadMoreRecyclerView.LoadMoreListener, QingdanDraftsView {

    /**
     * Message codes for the handler below; only lazy_load and net_error have cases there.
     */
    private final static int stop_refresh = 0x001;
    private final static int net_error = 0x003;
    private final static int lazy_load = 0x005;
    private final static int refresh_item = 0x006;

    /**
     * These view fields are not private so the generated ViewBinder can assign them.
     */
    LoadMoreRecyclerView loadMoreRecyclerView;
    LinearLayout net_error_ll;
    TextView common_title_tv;

    private QingdanDraftsPresenter presenter;
    private PublicMarkListStaggeredAdapter adapter;
    LottieAnimationView animation_view;
    RelativeLayout drafts_list_no_data;


    DynamicItemClickListener dynamicItemClickListener;
    private PageManager pageManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qingdan_drafts);
        // Must run before any view field is used; the next lines already dereference
        // common_title_tv and the recycler.
        ButterKnife.bind(this);
        BusProvider.getDataBusInstance().register(this);
        common_title_tv.setText("草稿箱");
        presenter = new QingdanDraftsPresenter(this, this);

        // The click listener and adapter get the same user id and the pageParams field, so clicks
        // and stats report the same page.
        dynamicItemClickListener = new DynamicItemClickListener(ZalteriaApplication.getUserId_2(), this, "FollowMomentsListNewFragment", presenter, 4);
        dynamicItemClickListener.pageName = getClass().getSimpleName();
        dynamicItemClickListener.pageParams = pageParams;

        adapter = new PublicMarkListStaggeredAdapter(this, dynamicItemClickListener, 14, 4, ZalteriaApplication.getUserId_2());
        adapter.pageName = getClass().getSimpleName();
        adapter.pageParams = pageParams;

        loadMoreRecyclerView.setParentPage(this.getClass());
        loadMoreRecyclerView.setPageParams(pageParams);

        dynamicItemClickListener.setAdapter(adapter);

        // One PageManager, owned by the recycler, is shared with presenter and adapter so all
        // three page from the same state.
        pageManager = loadMoreRecyclerView.getPageManager();
        presenter.setPageManager(pageManager);
        adapter.setPageManager(pageManager);

        loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadMoreRecyclerView.setAdapter(adapter);
        loadMoreRecyclerView.setLoadMoreListener(this);
        presenter.start();
        // false is used for the first load and for the bus-triggered reload, and true only from
        // onLoadMore when the recycler wants the next page.
        presenter.getQingdanDraftsList(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
        presenter.stop();
    }

    @Override
    public void onLoadMore() {
        presenter.getQingdanDraftsList(true);
    }

    /**
     * 草稿箱列表从服务器刷新后更新列表
     *
     * @param markDTOList 新取得的草稿
     */
    @Override
    public void refreshDraftsListFromServer(final List<DayMarkDTO> markDTOList) {
        // All view work is posted with runOnUiThread, so this method can be called from any
        // thread.
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    net_error_ll.setVisibility(View.GONE);
                    if (animation_view.isShown()) {
                        animation_view.pauseAnimation();
                        animation_view.setVisibility(View.GONE);
                    }
                    loadMoreRecyclerView.setVisibility(View.VISIBLE);

                    // On a top refresh, the flag is reset so the next delivery appends. The rows
                    // are replaced, an empty result shows the empty-state view, and impression
                    // stats are uploaded 500 ms later. Later pages are only appended.
                    if (presenter.isTopRefresh) {
                        presenter.isTopRefresh = false;
                        drafts_list_no_data.setVisibility(View.GONE);
                        if (markDTOList.size() == 0) {
                            drafts_list_no_data.setVisibility(View.VISIBLE);
                            loadMoreRecyclerView.setVisibility(View.GONE);
                        }
                        adapter.getMarkList().clear();
                        adapter.getMarkList().addAll(markDTOList);
                        loadMoreRecyclerView.notifyFinish();
                        handler.sendEmptyMessageDelayed(lazy_load, 500);
                    } else {
                        adapter.getMarkList().addAll(markDTOList);
                        loadMoreRecyclerView.notifyFinish();
                    }

                    handler.sendEmptyMessageDelayed(stop_refresh, 100L);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wired to the back button by the ViewBinder; other ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
        }
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case lazy_load:
                    loadMoreRecyclerView.uploadImpressionStats();
                    break;
                case net_error:
                    animation_view.pauseAnimation();
                    animation_view.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void deleteQingdan(int position, String markid) {
        try {
            DayMarkDTO dayMarkDTO = adapter.getMarkList().get(position);
            if (dayMarkDTO.publishContent != null && dayMarkDTO.publishContent.id.equals(markid)) {
                adapter.notifyItemRemoved(position);
                adapter.getMarkList().remove(position);
            }
            if (adapter.getMarkList().size() == 0) {
                drafts_list_no_data.setVisibility(View.VISIBLE);
                loadMoreRecyclerView.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 网络出错
     */
    @Override
    public void netWorkError() {

    }

    /**
     * Called by the Otto bus when this event is posted while registered; it reloads the drafts
     * from the first page.
     */
    @Subscribe
    public void qingDanUpdateGoodPicResponse(MarkViewResponse.QingDanUpdateGoodPicAndPriceResponse response){
        presenter.getQingdanDraftsList(false);
    }
}
