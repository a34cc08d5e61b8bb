/*
 * Shows a paged list of share statistics and opens a mark's content when an entry is tapped.
 * Requests go out through statRestSource.xcxShareList and the results come back as bus events, so
 * the activity registers on the data bus in initData and unregisters in onDestroy. getShareList
 * fills the adapter and flags the last page, and the deleteShareMark handlers reload after marks
 * change. Views must be bound before initData reads the recycler's page manager, and initData must
 * run before initView uses what it prepares. A tap goes through onItemClick to loadDailyMark,
 * which fetches off the main thread and hands the result to openDailyMarkContent.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalnonor.common.utils.NetworkUtil;
import com.zalteria.common.utils.PageManager;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.StatRestSource;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.ShareListNewDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.StatRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MarkCreateUtil;
import com.zalteria.mommypocket.views.adapters.ShareStatisticAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.listeners.OnItemClickListener;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

public class ShareStatisticActivity extends BaseActivity implements OnItemClickListener {
    @Bind(R.id.share_list_rv)
    LoadMoreRecyclerView share_list_rv;
    @Bind(R.id.share_list_ll)
    LinearLayout share_list_ll;
    private ShareStatisticAdapter shareStatisticAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private MarkRestSource markRestSource;
    private StatRestSource statRestSource;
    private PageManager pageManager;
    /**
     * Upper time bound sent with every list request. The first request fixes it to the current
     * time divided by 1000, so later pages and reloads reuse that cutoff.
     */
    private Long lastUpDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_statistic_list);
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initData() {
        BusProvider.getDataBusInstance().register(this);
        statRestSource = DataCenter.getStatRestSource(ZalteriaApplication.getContext());
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        shareStatisticAdapter = new ShareStatisticAdapter(this, this);
        // The adapter holds the recycler's own page manager, so both see the same current_page,
        // page_num and isLastPage.
        pageManager = share_list_rv.getPageManager();
        shareStatisticAdapter.setPageManager(pageManager);
        BusProvider.getDataBusInstance().post(new MarkViewResponse.EndMarkContentMessageReceiveResponse());
    }

    private void initView() {
        share_list_rv.setAdapter(shareStatisticAdapter);
        share_list_rv.setLayoutManager(mLayoutManager);
        // Fires when the recycler wants the next page and reads current_page from the shared page
        // manager. If lastUpDate is still null, it falls back to the current time without storing
        // it.
        share_list_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                statRestSource.xcxShareList(pageManager.current_page, pageManager.page_num,
                        (lastUpDate == null ? DateUtil.getCurrentTime() / 1000 : lastUpDate));
            }
        });

        // Initial request. The assignment inside the conditional stores the cutoff here, so the
        // load-more callback above normally finds lastUpDate already set.
        statRestSource.xcxShareList(pageManager.current_page, pageManager.page_num,
                (lastUpDate == null ? (lastUpDate = DateUtil.getCurrentTime() / 1000) : lastUpDate));
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.common_title_return_imgBtn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the tapped entry by adapter position and opens the article of its first mark. An
     * entry that is null or has no marks does nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        ShareListNewDTO shareListNewDTO = shareStatisticAdapter.getShareListDTOs().get(position);
        if (shareListNewDTO == null) {
            return;
        }
        if (shareListNewDTO.markInfo.size() > 0) {
            ShareListNewDTO.MarkInfoBean markInfoBean = shareListNewDTO.markInfo.get(0);
            if (markInfoBean != null) {
                loadDailyMark(markInfoBean.articleId);
            }
        }
    }

    /**
     * Handles list results posted on the bus. A 200 reply with data hides the empty view and
     * appends the page. Fewer than 20 items means there is no further page: 20 items keeps loading
     * possible, while 7 sets isLastPage. A non-200 reply or null data shows the empty view without
     * calling notifyFinish.
     */
    @Subscribe
    public void getShareList(StatRestResponse.ShareListNewResponse shareListNewResponse) {
        if (shareListNewResponse.code == 200 && null != shareListNewResponse.data) {
            if (shareListNewResponse.data.size() == 0) {
                // The empty-state view appears only when the first page is empty. Any empty page
                // marks the list as ended and calls notifyFinish.
                if (pageManager.current_page == 1) {
                    share_list_ll.setVisibility(View.VISIBLE);
                }
                share_list_rv.getPageManager().isLastPage = true;
                share_list_rv.notifyFinish();
                return;
            }
            // Cleared first so that a full page re-enables loading after an earlier short or empty
            // one.
            share_list_rv.getPageManager().isLastPage = false;
            share_list_ll.setVisibility(View.GONE);
            if(shareListNewResponse.data.size() > 0 && shareListNewResponse.data.size() < 20){
                share_list_rv.getPageManager().isLastPage = true;
            }
            shareStatisticAdapter.addShareListDTO(shareListNewResponse.data);
            share_list_rv.notifyFinish();
        } else {
            share_list_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After a mark update, resets the page manager and requests the list again using the stored
     * lastUpDate. The DeleteMarkResponse overload below does the same.
     */
    @Subscribe
    public void deleteShareMark(MarkViewResponse.UpdateMarkResponse markResponse) {
        share_list_rv.getPageManager().init();
        statRestSource.xcxShareList(pageManager.current_page, pageManager.page_num,
                (lastUpDate == null ? (lastUpDate = DateUtil.getCurrentTime() / 1000) : lastUpDate));
    }

    @Subscribe
    public void deleteShareMark(MarkViewResponse.DeleteMarkResponse deleteMarkResponse) {
        share_list_rv.getPageManager().init();
        statRestSource.xcxShareList(pageManager.current_page, pageManager.page_num,
                (lastUpDate == null ? (lastUpDate = DateUtil.getCurrentTime() / 1000) : lastUpDate));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * Fetches a mark's detail by article id on a ThreadManager thread, because dailyMarkDetail
     * returns its response directly. When getNetworkState reports 0, nothing is fetched.
     */
    public void loadDailyMark(final long articleId) {
        if (NetworkUtil.getNetworkState(this) == 0) {
            return;
        }

        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                final MarkRestResponse.DailyMarkDetailResponse dailyMarkDetailResponse = markRestSource.dailyMarkDetail(String.valueOf(articleId));
                // Only a 200 reply opens the content page, and it does so on the UI thread because
                // it starts an activity. Any other code ends silently.
                if (dailyMarkDetailResponse.code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openDailyMarkContent(dailyMarkDetailResponse.data);
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a Mark from the DTO and starts one of two content activities. A non-null, non-zero
     * analysised picks the reflow page, while null or 0 picks the original page. The extras carry
     * the mark, its ids, fixed type and position values, and this page's name and pageParams.
     */
    public void openDailyMarkContent(DayMarkDTO dayMarkDTO) {
        Bundle bundle = new Bundle();
        Mark mark = MarkCreateUtil.createMark(dayMarkDTO);
        Intent markContentIntent;
        if (null != dayMarkDTO.analysised && dayMarkDTO.analysised != 0) {
            markContentIntent = new Intent(ShareStatisticActivity.this, PublicMarkReflowContentActivity.class);
        } else {
            markContentIntent = new Intent(ShareStatisticActivity.this, PublicMarkOriginalContentActivity.class);
        }
        bundle.putString("markId", mark.getMarkid());
        bundle.putString("userid", mark.getUserId());
        bundle.putSerializable("mark", mark);
        bundle.putInt("article_type", 1);
        bundle.putInt("position", 0);
        bundle.putInt("fromWhichCode", 2);
        bundle.putString("fromPage", getClass().getSimpleName());
        bundle.putSerializable("fromPageParams", pageParams);
        markContentIntent.putExtras(bundle);
        startActivity(markContentIntent);
    }
}
