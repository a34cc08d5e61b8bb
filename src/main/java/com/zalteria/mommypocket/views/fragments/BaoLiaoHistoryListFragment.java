/*
 * Shows a two-column staggered list of history items for one category, loaded page by page through
 * a presenter. The category argument picks a numeric type that every listBaoliaoHistory request
 * carries. lazyLoad builds the list only once the views are bound, and onCreateView replays a
 * request that arrived too early. Presenter callbacks such as refreshMarkListFromServer,
 * stopRefreshing and netWorkError reach the views through a Handler, which also schedules the
 * impression upload. The PageManager is shared by the presenter and the adapter. The canLoadMore
 * flag lets through one load-more request per received page, and most of the other view callbacks
 * do nothing here.
 */
package com.zalteria.mommypocket.views.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.DiscoveryTagMarkListPresenter;
import com.zalteria.mommypocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.VerticalSwipeRefreshLayout;
import com.zalteria.mommypocket.views.iviews.PublicMarkListView;
import com.zalteria.mommypocket.views.listeners.PublicMarkListItemClickListener;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

import java.util.List;

public class BaoLiaoHistoryListFragment extends BaseFragment implements PublicMarkListView {
    /**
     * These four view fields are filled by the view binder when the view is created and set back
     * to null on unbind.
     */
    VerticalSwipeRefreshLayout fragment_discovery_tag_mark_list_sf;
    public PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;
    LottieAnimationView animation_view;
    LinearLayout net_error_ll;

    private String category;
    /**
     * Set to true each time a page arrives and cleared by loadMoreData, so only one load-more
     * request goes out per received page.
     */
    private boolean canLoadMore = false;
    public DiscoveryTagMarkListPresenter discoveryTagMarkListPresenter;
    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;
    MyStaggeredGridLayoutManager mLayoutManager;
    private PageManager pageManager;
    private View mView = null;
    /**
     * This is 4 or 5 for the two recognized category strings and stays 0 for any other category;
     * it is passed unchanged to every list request.
     */
    private int type;
    /**
     * These are the message codes handled by the handler below.
     */
    private static final int stop_refresh = 1;
    private static final int refresh = 2;
    private static final int net_error = 3;
    private static final int upload_record = 4;
    /**
     * doLazyLoad records a lazyLoad call made before the views were bound, and hasLoadInitData
     * keeps initView to a single run.
     */
    private boolean doLazyLoad;
    private boolean hasLoadInitData;
    private boolean upLoadMarks;

    // Drives refresh indicator, error view and delayed impression upload on the UI thread
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case stop_refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    break;
                case refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);
                    break;
                case net_error:
                    // On a network error the refresh spinner is stopped and the list and loading
                    // animation are hidden, so only the error panel with its retry view is
                    // visible.
                    if (fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    }
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    break;
                case upload_record:
                    // The upload is skipped while the list is still empty.
                    if (mRecyclerViewAdapter.markList.size() > 0) {
                        fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception in these steps is printed, and the steps after it are skipped.
        try {
           BusProvider.getUiBusInstance().register(this);
            category = getArguments().getString("category");
            if (category.equals("浏览过")){
                type =4;
            }else if (category.equals("点击过")){
                type =5;
            }
            super.onCreate(savedInstanceState);
            this.pageManager = new PageManager();
            // The presenter gets the same PageManager as the adapter will, so both read one paging
            // state.
            this.discoveryTagMarkListPresenter = new DiscoveryTagMarkListPresenter(this, activity);
            this.discoveryTagMarkListPresenter.setManager(pageManager);
            this.discoveryTagMarkListPresenter.start();
            this.discoveryTagMarkListPresenter.template310Tag = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_bao_liao_list, container, false);
        ButterKnife.bind(this, mView);
        // lazyLoad may have run before the views existed; now that ButterKnife has bound them, the
        // deferred call is carried out.
        if (doLazyLoad) {
            doLazyLoad = false;
            lazyLoad();
        }
        return mView;
    }

    @Override
    public void lazyLoad() {
        // A null list view means the views are not bound yet, so the request is recorded and
        // replayed in onCreateView.
        if (fragment_discovery_tag_mark_list_rv != null) {
            if (!hasLoadInitData) {
                hasLoadInitData = true;
                initView();
            }
            if (upLoadMarks) {
                upLoadMarks = false;
                fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
            }
            // This runs on every lazyLoad call, not only the first one that builds the list.
            sendPageViewStatDelay();
        } else {
            doLazyLoad = true;
        }
    }

    /**
     * Starts the loading animation, builds the adapter and layout manager, hooks up
     * pull-to-refresh and load-more, and then requests the first page.
     */
    private void initView() {
        try {
            LottieAnimationView view =animation_view;
            // The animation is parsed from assets synchronously, blocking the calling thread until
            // it is ready.
            LottieComposition mLottieComposition = LottieCompositionFactory.
                    fromAssetSync(ZalteriaApplication.getContext(), "pindao_video_load_action.json")
                    .getValue();
            view.setComposition(mLottieComposition);
            animation_view.useHardwareAcceleration(true);
            animation_view.setVisibility(View.VISIBLE);
            animation_view.playAnimation();
            mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(activity, null, 12, 8, ZalteriaApplication.getUserId_2());
            fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);
            fragment_discovery_tag_mark_list_rv.setParentPage(getClass());
            fragment_discovery_tag_mark_list_rv.setPageParams(pageParams);
            // Two columns, scrolling vertically.
            mLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerViewAdapter.fromWhichCode = 40;
            mRecyclerViewAdapter.pageName = getClass().getSimpleName();
            mRecyclerViewAdapter.pageParams = pageParams;
            mRecyclerViewAdapter.setPageManager(this.pageManager);
            fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);
            PublicMarkListItemClickListener markListItemClickListener = new PublicMarkListItemClickListener(
                    getActivity(), this.discoveryTagMarkListPresenter, this.mRecyclerViewAdapter, 40);
            markListItemClickListener.pageName = this.getClass().getSimpleName();
            markListItemClickListener.pageParams = this.pageParams;
            mRecyclerViewAdapter.setOnItemClickListener(markListItemClickListener);
            fragment_discovery_tag_mark_list_rv.setAdapter(mRecyclerViewAdapter);
            fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
            fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
            // Pull-to-refresh asks for the first page again; the false argument marks it as a top
            // refresh rather than a load-more.
            fragment_discovery_tag_mark_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    BaoLiaoHistoryListFragment.this.discoveryTagMarkListPresenter.listBaoliaoHistory(false,type);
                }
            });

            fragment_discovery_tag_mark_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadMoreData();
                }
            });

        // The initial request is also a top refresh, so the first result replaces the list.
        this.discoveryTagMarkListPresenter.listBaoliaoHistory(false, type);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A page arrives and sets canLoadMore to true, then the first scroll callback clears it and
     * sends one request. A second callback before the next page arrives is ignored. When the
     * PageManager reports no more pages, the flag stays false until the next page is received.
     */
    private void loadMoreData() {
        if (this.canLoadMore) {
            this.canLoadMore = false;
            if (pageManager.hasMore()) {
                discoveryTagMarkListPresenter.listBaoliaoHistory(true,type);
            }
        }
    }

    @Override
    public void initMaidianParams() {
        // Puts the category into the page parameters that are passed to the list view, the adapter
        // and the click listener for statistics.
        pageParams.put("category", category);
    }

    @Override
    public void onDestroy() {
       try {
           super.onDestroy();
           // The presenter can be null if onCreate threw before creating it.
           if (discoveryTagMarkListPresenter != null) {
               discoveryTagMarkListPresenter.stop();
           }
           // This matches the bus registration done in onCreate.
           BusProvider.getUiBusInstance().unregister(this);
       } catch (Exception e) {
           e.printStackTrace();
       }
    }


    public void onViewClicked(View view) {
        // Retry hides the error panel, restarts the loading animation and reloads the first page.
        // The list stays hidden until refreshMarkListFromServer makes it visible again.
        if (view.getId() == R.id.net_error_retry_tv) {
            net_error_ll.setVisibility(View.GONE);
            animation_view.playAnimation();
            animation_view.setVisibility(View.VISIBLE);
            discoveryTagMarkListPresenter.listBaoliaoHistory(false,type);
        }
    }

    @Override
    public void stopRefreshing() {
        // Going through the handler means the spinner is changed on the handler's thread,
        // whichever thread the presenter calls from.
        handler.sendEmptyMessage(stop_refresh);
    }

    @Override
    public void netWorkError() {
        // The error panel appears 1000 ms after the call rather than at once.
        handler.sendEmptyMessageDelayed(net_error, 1000L);
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refreshMokuaiList(List<DayMarkDTO> markDTOList) {

    }

    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markDTOList) {
        // The flag is set immediately on the calling thread, before the posted update runs.
        this.canLoadMore = true;
        // A top refresh replaces the list; a load-more appends to it. The list change and the
        // view updates are posted to the UI thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // isTopRefresh is read when the runnable runs: a top refresh clears the list
                // first, while a load-more keeps the existing items and appends.
                if (discoveryTagMarkListPresenter.isTopRefresh) {
                    mRecyclerViewAdapter.markList.clear();
                }
                mRecyclerViewAdapter.markList.addAll(markDTOList);
                BaoLiaoHistoryListFragment.this.stopRefreshing();
                BaoLiaoHistoryListFragment.this.animation_view.setVisibility(View.GONE);
                BaoLiaoHistoryListFragment.this.animation_view.pauseAnimation();
                fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                // The list view is told whether this was a top refresh and how many items arrived.
                fragment_discovery_tag_mark_list_rv.notifyFinish(discoveryTagMarkListPresenter.isTopRefresh, markDTOList.size());
                BusProvider.getUiBusInstance().post(new MainViewResponse.MainShowGuideResponse());
                // The impression upload runs 800 ms later through upload_record, which skips it if
                // the list is empty.
                handler.sendEmptyMessageDelayed(upload_record, 800L);
            }
        });
    }

    /**
     * This and the remaining PublicMarkListView callbacks have no effect for this list.
     */
    @Override
    public void refreshMarkNoDataList() {

    }

    @Override
    public void refreshGoodList(List<DayMarkDTO> markDTOList) {

    }

    @Override
    public void delMark() {

    }

    @Override
    public void getOrder(MeiwuRestResponse.HasOrderResponse response) {

    }

    @Override
    public void refreshForNightModel() {

    }

    @Override
    public void hideAd() {

    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse response, int position) {

    }

    @Override
    public void updateMark(int position, Mark mark) {

    }

    @Override
    public void updateMark(int position, String noteId, String datetime) {

    }

    @Override
    public void deleteQingdan(int vedioId, String noteId) {

    }

    @Override
    public void deleteDync(int position, String noteId) {

    }

    @Override
    public void updatePrivated(int type, int position) {

    }

    @Override
    public void updateFollowMode(int position, List<FollowKolDTO> kolDTOList) {

    }

    @Override
    public void setArticleTopData(ListTagArticleTopDTO dto) {

    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> kolDTOList, String kolId) {

    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO dto) {

    }

    /**
     * Push-reminder responses are also ignored here.
     */
    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse response) {

    }
}
