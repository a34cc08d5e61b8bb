/*
 * Shows one recommendation channel as a two-column staggered list of marks, with pull-to-refresh,
 * load-more and a network-error retry panel. onCreate reads the channel from the fragment
 * arguments and creates and starts a presenter that shares a PageManager. The views are built the
 * first time lazyLoad runs after onCreateView has bound them, and the first list request is sent
 * from there. The presenter reports back through the PublicMarkListView callbacks, which make
 * their view changes through a Handler keyed by small message codes. Otto bus events handle
 * page-view timing for this channel, and touch and logout handling for the circle bar on the first
 * channel.
 */
package com.zalteria.mommypocket.views.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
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
import com.zalteria.mommypocket.ProcessMonitor;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.DiscoveryTagMarkListPresenter;
import com.zalteria.mommypocket.views.activities.MainActivity;
import com.zalteria.mommypocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.CircleBarViewManager;
import com.zalteria.mommypocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.VerticalSwipeRefreshLayout;
import com.zalteria.mommypocket.views.iviews.PublicMarkListView;
import com.zalteria.mommypocket.views.listeners.PublicMarkListItemClickListener;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

import java.util.List;

public class RecommendPinDaoFragment extends BaseFragment implements PublicMarkListView {

    /**
     * Cast in onCreate. The handler uses it to hide the tab progress bar, and it is passed to the
     * presenter, the adapter and the click listener.
     */
    private MainActivity activity;
    // 刷新/上拉列表控件
    VerticalSwipeRefreshLayout fragment_discovery_tag_mark_list_sf;
    //数据列表
    public PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;
    /**
     * 数据处理逻辑类
     */
    public DiscoveryTagMarkListPresenter discoveryTagMarkListPresenter;
    //是否能够进行上拉加载更多
    private boolean canLoadMore = false;
    //StaggeredGridLayoutManager
    MyStaggeredGridLayoutManager mLayoutManager;
    //数据列表适配器
    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;
    // loading页面
    LottieAnimationView animation_view;
    LinearLayout net_error_ll;
    /**
     * Raw tag string from the arguments. It goes into every listHenghuaArticle request and is
     * stored under the tagId page parameter.
     */
    private String tags;
    /**
     * Numeric channel id. The timing bus events compare their tagId against it, so only the
     * matching channel's fragment reacts.
     */
    private int tagId;
    private String tagName;
    /**
     * The circle bar code runs only when this is set: scroll tracking, creation, touch handling
     * and logout all check it.
     */
    private boolean firstTag;
    /**
     * Set from outside through setViewManager and may be null. The touch and logout handlers check
     * for null before using it.
     */
    private CircleBarViewManager viewManager;
    /**
     * Message codes for handler. stopRefreshing sends the literal 1, which is this code.
     */
    private final static int stop_refresh = 1;
    private final static int refresh = 2;
    private final static int net_error = 3;
    private final static int upload_record = 4;
    private View mView = null;
    /**
     * Set when lazyLoad runs before the views are bound. onCreateView then clears it and replays
     * lazyLoad once.
     */
    private boolean doLazyLoad;
    /**
     * Reset to 0 in onCreate and passed unchanged to each list request made here.
     */
    private long articleId;
    private boolean hasCircleBarView;
    /**
     * Set when the first list arrives. Touch handling waits until it is true.
     */
    private boolean haveViewData;
    /**
     * When true, the next lazyLoad uploads impression stats once and clears the flag.
     */
    private boolean upLoadMarks;
    private boolean hasLoadInitData;//是否已经加载过初始化数据
    private boolean hasStartProgress;
    /**
     * Shared by the presenter and the adapter, so loadMoreData reads the paging state left by
     * earlier requests through hasMore.
     */
    private PageManager pageManager;
    /**
     * Running sum of vertical scroll deltas for the first channel. For example, scrolling by 40
     * and then by -15 leaves 25, which is handed to the circle bar manager.
     */
    private float scrollHeight;
    /**
     * Mainhandler
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case stop_refresh:
                    // Ends the pull spinner and hides the activity's tab progress bar, passing 0.
                    fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    activity.hideTabProgressBar(0);
                    break;
                case refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);
                    break;
                case net_error://网络错误
                    // The error state hides the list, shows the retry panel and stops the loading
                    // animation. A retry click undoes this.
                    if (fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    }
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    break;
                case upload_record:
                    // Impressions are uploaded only when the adapter holds items, so an empty
                    // result uploads nothing.
                    if (mRecyclerViewAdapter.markList.size() > 0){
                        fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Registers on both buses first so the @Subscribe handlers work for the fragment's
            // whole life, and onDestroy unregisters both. Any exception in this block, such as
            // missing arguments, is only printed, and every assignment after the failing step is
            // skipped.
            BusProvider.getUiBusInstance().register(this);
            BusProvider.getDataBusInstance().register(this);
            //类别id
            tagId = getArguments().getInt("tagId");
            //类别名称
            tagName = getArguments().getString("tagName");
            tags = getArguments().getString("tags");
            firstTag = getArguments().getBoolean("firstTag");
            // The host must be a MainActivity. Otherwise the cast throws and the presenter is
            // never created.
            activity = (MainActivity) getActivity();
            super.onCreate(savedInstanceState);
            pageManager = new PageManager();
            // The presenter is started before any view exists, and this fragment is passed to it
            // as its view.
            discoveryTagMarkListPresenter = new DiscoveryTagMarkListPresenter(this, activity);
            discoveryTagMarkListPresenter.setManager(pageManager);
            discoveryTagMarkListPresenter.start();
            discoveryTagMarkListPresenter.template310Tag = 0;
            articleId = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_recommend_pin_dao, container, false);
        ButterKnife.bind(this, mView);
        // If lazyLoad was asked for before the views existed, it runs now that ButterKnife has
        // bound them.
        if (doLazyLoad) {
            doLazyLoad = false;
            lazyLoad();
        }
        return mView;
    }

    @Override
    public void lazyLoad() {
        // If the views are not bound yet, the call is remembered in doLazyLoad and replayed from
        // onCreateView.
        if (fragment_discovery_tag_mark_list_rv != null){//初始化完成后才可以进行操作
            //开始请求列表数据
            if (!hasLoadInitData){
                // The flag is set before initView, so later visits never rebuild the adapter or
                // resend the first request. They only upload pending impressions and send the
                // page-view stat.
                hasLoadInitData = true;
                initView();
            }
            if (upLoadMarks) {
                upLoadMarks = false;
                fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
            }
            sendPageViewStatDelay();
        } else {
            doLazyLoad = true;
        }
    }

    /**
     * Builds the list once. It shows the loading animation, wires the adapter, layout manager and
     * the click, refresh, load-more and scroll listeners, then sends the first request. All of
     * this sits in one try, so a failure part-way skips the later steps and is only printed.
     */
    private void initView() {
        try {
            // 开始加载数据的时候先播放loading动画---开始
            LottieComposition lottieComposition = LottieCompositionFactory.fromAssetSync(ZalteriaApplication.getContext(), "pindao_video_load_action.json").getValue();
            animation_view.setComposition(lottieComposition);
            animation_view.useHardwareAcceleration(true);
            animation_view.setVisibility(View.VISIBLE);
            animation_view.playAnimation();
            //实例化适配器
            mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(activity, null, 12, 8, ZalteriaApplication.getUserId_2());
            // Keeps up to 20 off-screen item views before they are recycled.
            fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);
            fragment_discovery_tag_mark_list_rv.setParentPage(this.getClass());
            fragment_discovery_tag_mark_list_rv.setPageParams(pageParams);
            //实例化layoutManager，并结合列表一起设置到控件中
            mLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            //设置列表的基础信息，标记唯一mark等
            mRecyclerViewAdapter.fromWhichCode = 40;
            mRecyclerViewAdapter.pageName = this.getClass().getSimpleName();
            // The same pageParams map is handed to the list, the adapter and the click listener.
            mRecyclerViewAdapter.pageParams = pageParams;
            mRecyclerViewAdapter.setPageManager(pageManager);
            //绑定列表和layoutManager
            fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);
            //监听列表条目的点击
            PublicMarkListItemClickListener listener = new PublicMarkListItemClickListener(activity, discoveryTagMarkListPresenter, mRecyclerViewAdapter, 40);
            listener.pageName = this.getClass().getSimpleName();
            listener.pageParams = pageParams;
            mRecyclerViewAdapter.setOnItemClickListener(listener);
            //绑定列表和适配器
            fragment_discovery_tag_mark_list_rv.setAdapter(mRecyclerViewAdapter);

            fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
            // 设置下拉圆圈上的颜色
            fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
            //刷新的时候加载数据
            fragment_discovery_tag_mark_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh sends the same request as the initial load, except that the
                    // third argument is true.
                    discoveryTagMarkListPresenter.listHenghuaArticle(false, tags, true, articleId);
                }
            });
            //上拉加载更多
            fragment_discovery_tag_mark_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadMoreData();
                }
            });

            fragment_discovery_tag_mark_list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        // Only the first channel passes scroll distance to the circle bar. Any
                        // exception here is printed and scrolling goes on.
                        if (firstTag) {
                            scrollHeight += dy;
                            viewManager.onScrolled(recyclerView,scrollHeight);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });

            // Initial request. Its first argument is false, as for refresh and retry, while
            // load-more passes true.
            discoveryTagMarkListPresenter.listHenghuaArticle(false, tags, false, articleId);
            if (firstTag) {
                // The circle bar is created only for the first channel, after the first request
                // has been sent.
                viewManager.createCircleBar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both handlers named sendRecommendTimeResponse are told apart by event type. Each acts only
     * when the event's tagId matches this channel.
     */
    @Subscribe
    public void sendRecommendTimeResponse(MainViewResponse.SendSheQuPinDaoTimeResponse response) {
        if (response.tagId == tagId) {
            removePageViewStatDelay();
        }
    }

    @Subscribe
    public void sendRecommendTimeResponse(MainViewResponse.SendSheQuPinDaoTimeStartResponse response) {
        if (response.tagId == tagId) {
            resetStartTime();
        }
    }

    @Override
    public void initMaidianParams() {
        // Stores the channel id, the raw tag string and the name as page parameters. The tagId key
        // holds tags, not the numeric tagId field.
        pageParams.put("pindaoId", tagId);
        pageParams.put("tagId", tags);
        pageParams.put("tagName", tagName);
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        //如果无法继续加载更多的话，那么直接返回
        if (!canLoadMore) {
            return;
        }
        // The flag is cleared before the hasMore check, so one load-more waits for the next data
        // batch. Only refreshMarkListFromServer sets it true again, so when hasMore is false,
        // load-more stays off until a refresh or retry delivers data.
        canLoadMore = false;
        //判断是否还有更多
        if (pageManager.hasMore()) {
            // The first argument true marks a next-page request.
            discoveryTagMarkListPresenter.listHenghuaArticle(true, tags, false, articleId);
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // The null check covers an onCreate that failed before the presenter was created.
            if (discoveryTagMarkListPresenter != null) {
                discoveryTagMarkListPresenter.stop();
            }
            BusProvider.getUiBusInstance().unregister(this);
            BusProvider.getDataBusInstance().unregister(this);
            // The first tag's circle bar manager, handed in by setViewManager, registered itself
            // on the UI bus.
            if (viewManager != null) {
                BusProvider.getUiBusInstance().unregister(viewManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse response, int position) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Retry hides the error panel, restarts the loading animation and repeats the initial
            // request.
            case R.id.net_error_retry_tv:
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                discoveryTagMarkListPresenter.listHenghuaArticle(false, tags, false, articleId);
                break;
        }
    }

    @Override
    public void getOrder(MeiwuRestResponse.HasOrderResponse response) {

    }

    @Override
    public void stopRefreshing() {
        // Queues the stop_refresh message, which ends the spinner and hides the tab progress bar.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void refreshMarkNoDataList() {

    }

    @Override
    public void netWorkError() {
        // The error panel appears after a 1000 ms delay.
        handler.sendEmptyMessageDelayed(net_error, 1000);
    }

    @Override
    public void refreshForNightModel() {

    }

    @Override
    public void refreshGoodList(List<DayMarkDTO> markDTOList) {

    }

    @Override
    public void refreshMokuaiList(List<DayMarkDTO> markDTOList) {
    }

    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markDTOList) {
        // Load-more is switched back on as soon as data arrives, before the posted list update
        // runs.
        canLoadMore = true;
        haveViewData = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // isTopRefresh is read when the runnable runs, and it decides whether the batch
                // replaces the list or is appended to it.
                if (discoveryTagMarkListPresenter.isTopRefresh) {
                    //如果是顶部刷新，那么清除原有的数据，如果不是顶部刷新，那么上拉加载更多
                    mRecyclerViewAdapter.markList.clear();
                }
                // The batch is appended after any clear. notifyFinish then gets the same flag and
                // the batch size, so a top refresh of 20 items replaces the list and reports 20.
                mRecyclerViewAdapter.markList.addAll(markDTOList);
                // Queues a stop_refresh message behind this runnable.
                stopRefreshing();
                //获取数据完成之后停止加载动画
                animation_view.setVisibility(View.GONE);
                animation_view.pauseAnimation();
                fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                fragment_discovery_tag_mark_list_rv.notifyFinish(discoveryTagMarkListPresenter.isTopRefresh, markDTOList.size());

                // Posts a MainShowGuideResponse on the UI bus after every batch, including
                // load-more pages.
                BusProvider.getUiBusInstance().post(new MainViewResponse.MainShowGuideResponse());

                // Impression stats are uploaded 800 ms later, and only if the adapter still holds
                // items then.
                handler.sendEmptyMessageDelayed(upload_record, 800);

            }
        });
    }

    @Override
    public void delMark() {
    }


    @Override
    public void loadMore() {

    }


    @Override
    public void deleteDync(int position, String msg) {

    }

    @Override
    public void deleteQingdan(int position, String id) {

    }

    @Override
    public void hideAd() {

    }

    /**
     * For the circle bar to be created and to follow scrolling, this must be called before the
     * first channel's views are built. onDestroy unregisters the manager from the UI bus.
     */
    public void setViewManager(CircleBarViewManager viewManager) {
        this.viewManager = viewManager;
    }

    @Subscribe
    public void recommendFragmentTouchResponse(MainViewResponse.RecommendFragmentTouchResponse response) {
        // Acts only when the user is logged in, on the first channel, after data has loaded and
        // with a manager set. The work runs 300 ms later and checks its state again then.
        if (ZalteriaApplication.checkLogin() && firstTag && haveViewData && viewManager!=null) {
            //延时执行
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the tab fragment is not showing when the delayed runnable runs, nothing
                    // happens.
                    if (!SheQuPinDaoTabFragment.isShowing()){
                        return;
                    }

                    if (viewManager==null || viewManager.getStoryMovieRewardDTO()==null){
                        return;
                    }

                    // When onlyCurrentPage is 1, the view is touched only if the name from
                    // ProcessMonitor.popActivity contains MainActivity, and an empty name does
                    // nothing. Any other value touches the view straight away.
                    if (viewManager.getStoryMovieRewardDTO().onlyCurrentPage == 1) {
                        String topActivity = ProcessMonitor.popActivity();
                        if (!TextUtils.isEmpty(topActivity)){
                            if (topActivity.contains("MainActivity")) {
                                viewManager.touchView();
                            }
                        }
                    } else {
                        viewManager.touchView();
                    }

                }
            }, 300);
        }


    }

    @Subscribe
    public void loginOutResponse(UserRestResponse.LoginOutResponse loginOutResponse){
        // On logout, the first channel removes its circle bar.
        if (firstTag && viewManager!=null){
            viewManager.removeCircleBar();
        }
    }

    /**
     * Left empty like the other unused PublicMarkListView callbacks, so these presenter events
     * change nothing on this page.
     */
    @Override
    public void setArticleTopData(ListTagArticleTopDTO listTagArticleTopDTO) {

    }

    @Override
    public void updateFollowMode(int position, List<FollowKolDTO> dtoList) {

    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> dtoList, String kolId) {

    }

    @Override
    public void updateMark(int position, String collectCount, String collectToken) {

    }

    @Override
    public void updateMark(int position, Mark mark) {

    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse response) {

    }

    @Override
    public void updatePrivated(int position, int isPrivated) {

    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO categoryFollowedDTO) {

    }
}
