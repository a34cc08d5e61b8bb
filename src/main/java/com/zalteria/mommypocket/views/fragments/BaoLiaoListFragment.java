/*
 * Shows a pull-to-refresh, paged staggered grid of `DayMarkDTO` items for one category and
 * `baoliaoId` taken from the fragment arguments. `onCreate` registers on the UI bus and starts a
 * `DiscoveryTagMarkListPresenter` that shares a `PageManager` with the adapter. `onCreateView`
 * binds the views, and `lazyLoad` builds the list once the views exist, deferring itself through
 * `doLazyLoad` if they do not. The presenter reports back through `refreshMarkListFromServer`,
 * `netWorkError` and `stopRefreshing`, which route view changes through one `Handler`. The
 * `canLoadMore` flag lets only one load-more request go out per delivered page.
 */
package com.zalteria.mommypocket.views.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.VerticalSwipeRefreshLayout;
import com.zalteria.mommypocket.views.iviews.PublicMarkListView;
import com.zalteria.mommypocket.views.listeners.PublicMarkListItemClickListener;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

import java.util.List;

public class BaoLiaoListFragment extends BaseFragment implements PublicMarkListView{

    /**
     * `what` codes for the messages that `handler` switches on.
     */
    private static final int stop_refresh = 1;
    private static final int refresh = 2;
    private static final int net_error = 3;
    private static final int upload_record = 4;

    VerticalSwipeRefreshLayout fragment_discovery_tag_mark_list_sf;
    public PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;
    LottieAnimationView animation_view;
    LinearLayout net_error_ll;
    View bao_liao_top_view;

    MyStaggeredGridLayoutManager mLayoutManager;

    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;

    private BaseActivity activity;

    /**
     * Set to true each time a page is delivered and cleared by the first load-more trigger that
     * follows, so repeated scroll triggers send only one request.
     */
    private boolean canLoadMore = false;

    @Override
    public void lazyLoad() {
        // A null list view means `onCreateView` has not bound the views yet, so the call is
        // recorded in `doLazyLoad` and replayed from there.
        if (fragment_discovery_tag_mark_list_rv != null) {
            // `initView` runs only on the first call that has views. Later calls only repeat the
            // page-view stat step below.
            if (!hasLoadInitData) {
                hasLoadInitData = true;
                initView();
            }
            if(upLoadMarks){
                upLoadMarks = false;
                fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
            }
            sendPageViewStatDelay();
        }else{
            doLazyLoad = true;
        }
    }

    private String category;
    private String baoliaoId;

    private boolean doLazyLoad;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            BusProvider.getUiBusInstance().register(this);
            category = getArguments().getString("category");
            baoliaoId  = getArguments().getString("baoliaoId");
            // `Bundle.getInt` returns 0 when the key is absent. The value is matched against
            // `tagId` in the bus events.
            tagId = getArguments().getInt("tagId");
            isMain = getArguments().getBoolean("isMain");
            activity = (BaseActivity) getActivity();
            super.onCreate(savedInstanceState);
            pageManager = new PageManager();
            discoveryTagMarkListPresenter = new DiscoveryTagMarkListPresenter(this, activity);
            // The same `PageManager` is later given to the adapter, and `loadMoreData` asks it
            // whether more pages exist.
            discoveryTagMarkListPresenter.setManager(pageManager);
            discoveryTagMarkListPresenter.start();
            discoveryTagMarkListPresenter.template310Tag = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean hasLoadInitData;
    private boolean upLoadMarks;

    private View mView = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_bao_liao_list, container, false);
        ButterKnife.bind(this, mView);
        // Replays a `lazyLoad` that arrived before the views were bound. The flag is cleared
        // first, so the replay happens once.
        if(doLazyLoad){
            doLazyLoad = false;
            lazyLoad();
        }
        return mView;
    }

    /**
     * Otto dispatches these two overloads by event type. Each one acts only on events whose
     * `tagId` equals this fragment's.
     */
    @Subscribe
    public void sendRecommendTimeResponse(MainViewResponse.SendFaXianPinDaoTimeResponse response) {
        if(response.tagId == tagId){
            removePageViewStatDelay();
        }
    }

    @Subscribe
    public void sendRecommendTimeResponse(MainViewResponse.SendFaXianPinDaoTimeStartResponse response) {
        if(response.tagId == tagId){
            resetStartTime();
        }
    }

    private int tagId;
    private boolean isMain;
    private void initView() {
        try {
            // The top view is shown only when the `isMain` argument is true; otherwise it is left
            // as the layout has it.
            if(isMain){
                bao_liao_top_view.setVisibility(View.VISIBLE);
            }
            // Loads the Lottie loading animation synchronously from assets on the calling thread
            // before playing it.
            LottieComposition composition = LottieCompositionFactory.fromAssetSync(ZalteriaApplication.getContext(), "pindao_video_load_action.json").getValue();
            animation_view.setComposition(composition);
            animation_view.useHardwareAcceleration(true);
            animation_view.setVisibility(View.VISIBLE);
            animation_view.playAnimation();
            mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(activity, null, 12, 8, ZalteriaApplication.getUserId_2());
            fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);
            // The list view, the adapter and the click listener below all receive this class's
            // name and `pageParams`.
            fragment_discovery_tag_mark_list_rv.setParentPage(getClass());
            fragment_discovery_tag_mark_list_rv.setPageParams(pageParams);
            mLayoutManager = new MyStaggeredGridLayoutManager(2, 1);
            mRecyclerViewAdapter.fromWhichCode = 40;
            mRecyclerViewAdapter.pageName = getClass().getSimpleName();
            mRecyclerViewAdapter.pageParams = pageParams;
            mRecyclerViewAdapter.setPageManager(pageManager);
            fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);
            // Passes the same code 40 that was set as the adapter's `fromWhichCode`.
            PublicMarkListItemClickListener itemClickListener = new PublicMarkListItemClickListener(activity, discoveryTagMarkListPresenter, mRecyclerViewAdapter, 40);
            itemClickListener.pageName = getClass().getSimpleName();
            itemClickListener.pageParams = pageParams;
            mRecyclerViewAdapter.setBaoLiaoId(baoliaoId);
            mRecyclerViewAdapter.setOnItemClickListener(itemClickListener);
            fragment_discovery_tag_mark_list_rv.setAdapter(mRecyclerViewAdapter);
            fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
            fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
            fragment_discovery_tag_mark_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    // Pull-to-refresh asks for the first page (false), while `loadMoreData` passes
                    // true. The presenter's `isTopRefresh` then decides whether the list is
                    // cleared.
                    discoveryTagMarkListPresenter.listYangmaoBaoliao(false,category, null, baoliaoId);

                }
            });
            fragment_discovery_tag_mark_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadMoreData();
                }
            });
            // Initial request, made only after the adapter and listeners are attached, so the
            // first result has a place to go.
            discoveryTagMarkListPresenter.listYangmaoBaoliao(false,category, null, baoliaoId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Suppose the list fires `onLoadMore` twice while page 2 is loading. The first call clears
     * `canLoadMore` and sends the request, and the second sees false and does nothing. If
     * `hasMore()` is false, no request is sent and the flag stays false until the next delivered
     * page, for example after a pull-to-refresh.
     */
    private void loadMoreData() {
        if(canLoadMore){
            canLoadMore = false;
            if(pageManager.hasMore()){
                discoveryTagMarkListPresenter.listYangmaoBaoliao(true,category, null, baoliaoId);
            }
        }
    }

    private PageManager pageManager;

    @Override
    public void onResume() {
        super.onResume();
        // Page-view timing follows resume and pause only when `fromPage` is `BaoLiaoListActivity`.
        if("BaoLiaoListActivity".equals(fromPage)){
            resetStartTime();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if("BaoLiaoListActivity".equals(fromPage)){
            removePageViewStatDelay();
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // When hosted in `RecommendPinDaoTabFragment`, the timing is left to the bus events
        // filtered by `tagId`, not to visibility changes.
        if(!"RecommendPinDaoTabFragment".equals(fromPage)){
            removePageViewStatDelay();
        }
    }

    @Override
    public void initMaidianParams() {
        // `pageParams` is also handed to the list view, the adapter and the click listener in
        // `initView`.
        pageParams.put("pindaoId", tagId);
        pageParams.put("tagName", category);
    }

    public DiscoveryTagMarkListPresenter discoveryTagMarkListPresenter;


    /**
     * A no-argument `Handler` uses the looper of the thread that constructs the fragment. Every
     * view change from presenter callbacks is queued here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case stop_refresh:
                    // Ends both the pull-to-refresh spinner and the initial loading animation.
                    fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    animation_view.pauseAnimation();
                    animation_view.setVisibility(View.GONE);
                    break;
                case refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);
                    break;
                case net_error:
                    // A failed request replaces the whole list area with the error panel; the
                    // retry click reverses this.
                    if(fragment_discovery_tag_mark_list_sf.isRefreshing()){
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    }
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    break;
                case upload_record:
                    // Impressions are uploaded only when the adapter holds at least one item.
                    if(mRecyclerViewAdapter.markList.size() > 0){
                        fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
                    }
                    break;
                default:
                    break;

            }
            super.handleMessage(msg);
        }
    };

    /**
     * The view-interface callbacks that this list does not use are left with empty bodies.
     */
    @Override
    public void setArticleTopData(ListTagArticleTopDTO listTagArticleTopDTO) {
    }

    @Override
    public void refreshMokuaiList(List<DayMarkDTO> markDTOList) {
    }

    @Override
    public void refreshGoodList(List<DayMarkDTO> dayMarkDTOList) {
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // The presenter is null if `onCreate` threw before creating it, because that exception
            // is caught there.
            if(discoveryTagMarkListPresenter != null){
                discoveryTagMarkListPresenter.stop();
            }
            BusProvider.getUiBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO categoryFollowedDTO) {

    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse response) {

    }

    @Override
    public void hideAd() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Retry hides the error panel, restarts the loading animation and asks again for the
            // first page. The list area stays hidden until `refreshMarkListFromServer` shows it.
            case R.id.net_error_retry_tv:
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                discoveryTagMarkListPresenter.listYangmaoBaoliao(false,category, null, baoliaoId);
                break;
        }
    }

    @Override
    public void netWorkError() {
        // The error panel appears only after a 1000 ms delay.
        handler.sendEmptyMessageDelayed(net_error, 1000);
    }

    @Override
    public void stopRefreshing() {
        // Posts a message instead of touching views directly, so callers on any thread are handled
        // on the handler's thread.
        handler.sendEmptyMessage(stop_refresh);
    }

    /**
     * `canLoadMore` is set right away on the calling thread, before the posted list update has
     * run.
     */
    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> dayMarkDTOList) {
        // The adapter list change and the view updates are posted to the handler.
        canLoadMore = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // `isTopRefresh` is read when the runnable executes, not when the callback
                // arrived. A top refresh replaces the list, and a load-more appends to it.
                if (discoveryTagMarkListPresenter.isTopRefresh) {
                    mRecyclerViewAdapter.markList.clear();
                }
                mRecyclerViewAdapter.markList.addAll(dayMarkDTOList);
                // This also queues `stop_refresh`, which repeats the spinner and animation
                // shutdown once more later.
                stopRefreshing();
                animation_view.setVisibility(View.GONE);
                animation_view.pauseAnimation();
                fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                // Tells the list view whether this was a top refresh and how many items arrived,
                // so it can update its load-more state.
                fragment_discovery_tag_mark_list_rv.notifyFinish(discoveryTagMarkListPresenter.isTopRefresh, dayMarkDTOList.size());
                BusProvider.getUiBusInstance().post(new MainViewResponse.MainShowGuideResponse());
                // The 800 ms delay gives the new items time to lay out before impression stats are
                // uploaded.
                handler.sendEmptyMessageDelayed(upload_record, 800);
            }
        });
    }

    @Override
    public void refreshMarkNoDataList() {

    }

    @Override
    public void refreshForNightModel() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void updateFollowMode(int position, List<FollowKolDTO> list) {

    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse response, int position) {

    }

    @Override
    public void updatePrivated(int position, int isPrivate) {

    }

    @Override
    public void updateMark(int position, Mark mark) {

    }

    @Override
    public void deleteDync(int position, String markId) {

    }

    @Override
    public void deleteQingdan(int position, String markId) {

    }

    @Override
    public void updateMark(int position, String summary, String categoryType) {

    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> followKolDTOS, String kolName) {

    }

    @Override
    public void delMark() {

    }

    @Override
    public void getOrder(MeiwuRestResponse.HasOrderResponse response) {

    }
}
