/*
 * Shows a vertically scrolling feed of marks with two top tabs, loads pages through a presenter
 * and applies the presenter's callbacks and event-bus messages to the adapter's list in place. A
 * tab change, pull-down or bus refresh sets the presenter's list type (1 for the second tab, 8
 * otherwise) and asks for data; the answer comes back through refreshMarkListFromServer, which
 * replaces the list on a top refresh and appends otherwise. A main-thread Handler serialises
 * delayed UI work such as ending the spinner, showing the error layout, redrawing one row and
 * uploading impression stats. onCreate must run before onCreateView, since initView uses the
 * presenter and circle-bar manager built there. The screen also drives a circle bar, a hand
 * animation, a sliding reward bar and a scroll-depth tip, each started by bus events or scroll
 * distance.
 */
package com.zalteria.mommypocket.views.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.ShowMainTipDTO;
import com.zalteria.model.rest.bean.SignItemDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ProcessMonitor;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.CollectBottomMiniPicUtils;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.common.PopShowUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.presenters.FollowMomentsListNewPresenter;
import com.zalteria.mommypocket.views.activities.MainActivity;
import com.zalteria.mommypocket.views.activities.UserLoginActivity;
import com.zalteria.mommypocket.views.adapters.MainTabPagerAdapter;
import com.zalteria.mommypocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.base.BaseRecyclerView;
import com.zalteria.mommypocket.views.custom_views.CircleBarViewManager;
import com.zalteria.mommypocket.views.custom_views.HandAnimationView;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.custom_views.tablayout.SegmentTabLayout;
import com.zalteria.mommypocket.views.custom_views.tablayout.listener.OnTabSelectListener;
import com.zalteria.mommypocket.views.dialog.NoFollowUserDialog;
import com.zalteria.mommypocket.views.iviews.FollowMomentsView;
import com.zalteria.mommypocket.views.listeners.DynamicItemClickListener;
import com.zalteria.mommypocket.views.listeners.PublicMarkListItemClickListener;
import com.zalteria.mommypocket.views.responses.FollowMomentsViewResponse;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Serves as the presenter's view and, through the registrations in initView, as the adapter's
 * page-scroll and tab-select listener.
 */
public class FollowMomentsListNewFragment extends BaseFragment implements FollowMomentsView, PublicMarkListStaggeredAdapter.OnPageScrollListener, PublicMarkListStaggeredAdapter.TabSelectListener {
    /**
     * The view fields below are package-visible so the generated binder can assign them; they are
     * null until onCreateView binds them.
     */
    HandAnimationView handAnimationView;
    LinearLayout fragment_follow_moments_list_item_ll_top;
    SegmentTabLayout follow_moments_dynamic_tab;
    TextView follow_moments_dynamic_tab_left_tv;
    ImageView follow_moments_dynamic_tab_left_lock_iv;
    SwipeRefreshLayout fragment_follow_moments_list_sf;
    public PublicMarkLoadMoreRecyclerView fragment_follow_moments_list_rv;
    LinearLayout net_error_ll;
    TextView no_follow_tv;
    LinearLayout meidou_left_ll;
    ImageView iv_red_skip_new_close;
    TextView time_mei_dou_content_new;
    TextView time_mei_dou_content_new_normal;
    FrameLayout show_bar_fl;
    /**
     * Reads and writes the JSON list of tip records kept in shared preferences by
     * showBottomGoodTip.
     */
    public Gson gson = JsonUtil.getGSON();
    /**
     * Set when a lazy-load request arrives before the list and adapter exist; initView checks it
     * and replays the load once the views are ready.
     */
    private boolean doLazyLoad = false;
    /**
     * Ensures the initial fetch and initial tab choice in lazyLoadFollowMoments happen only once
     * per fragment instance.
     */
    private boolean hasLoadInitData;
    /**
     * Message codes handled by the handler below; each case touches views, so all are dispatched
     * on the handler's thread.
     */
    private static final int stop_refresh = 1;
    private static final int net_error = 3;
    private static final int refresh_item = 6;
    private static final int upload_record = 7;
    private static final int lazy_load = 5;
    /**
     * Records that an impression upload came due while the fragment was hidden, so the next lazy
     * load can perform it instead.
     */
    private boolean upLoadMarks;
    /**
     * False until a page has been applied and again while a next-page request is pending;
     * loadMoreData clears it and only refreshMarkListFromServer sets it back, which keeps
     * scrolling from sending duplicate requests.
     */
    private boolean canLoadMore = false;
    private Activity activity;
    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;
    private FollowMomentsListNewPresenter followMomentsPresenter;
    private RecyclerView.LayoutManager mLayoutManager;
    private PageManager pageManager;
    /**
     * 0 for the first tab and 1 for the second; copied into the presenter whenever it changes, so
     * both agree on which list to fetch.
     */
    private int currentPosition;
    DynamicItemClickListener dynamicItemClickListener;
    private User user;
    private String _userId;
    private boolean isFollow;
    /**
     * Comes from the arguments and never changes here; it decides what isOnShowing checks and
     * which bus events this instance reacts to.
     */
    private int dynamicListType;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Snapshot of the signed-in user, read once; the lock toggle mutates this object, and the
        // initial tab and the lock icon read it.
        user = ZalteriaApplication.getUser_2();
        // Requires arguments to have been set on the fragment; without them getArguments() returns
        // null and creation fails here.
        _userId = getArguments().getString("_userId");
        dynamicListType = getArguments().getInt("dynamicListType");
        isFollow = getArguments().getBoolean("isFollow");
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // The presenter is built and started before any view exists, because initView hands it to
        // both click listeners and to the shared PageManager.
        followMomentsPresenter = new FollowMomentsListNewPresenter(activity, this, dynamicListType, _userId);
        followMomentsPresenter.start();
        // Registration on both buses is undone in onDestroy; events can arrive before
        // onCreateView, which is why several handlers check views for null first.
        BusProvider.getUiBusInstance().register(this);
        BusProvider.getDataBusInstance().register(this);
        // Built here rather than in initView, so that initView can give it the bar's container and
        // the lifecycle methods can query its reward settings.
        viewManager = new CircleBarViewManager(activity, getSimpleName());
        viewManager.getCircleBarConfig();
        // Index 1 is used as the height and index 0 as the width; the height sets the scroll
        // threshold for the tip and the width sets the reward bar's starting offset.
        int[] widthAndHeight = ScreenCalcUtil.getWidthAndHeight(activity);
        screenHeight = widthAndHeight[1];
        screenWidth = widthAndHeight[0];
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the circle bar when leaving the page only if it is limited to the current page
        // (onlyCurrentPage 1) and data has been shown.
        if (isShowing() && haveViewData) {
            SignItemDTO storyMovieRewardDTO = viewManager.getStoryMovieRewardDTO();
            if (storyMovieRewardDTO != null && storyMovieRewardDTO.onlyCurrentPage == 1) {
                BusProvider.getUiBusInstance().post(new MainViewResponse.CircleBarResponse(false));
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The activity name is read from ProcessMonitor; the bar is hidden on stop only when the
        // reward is not page-limited (or absent) and that name contains MainActivity.
        String activityName = ProcessMonitor.popActivity();
        if (isOnShowing()) {
            SignItemDTO storyMovieRewardDTO = viewManager.getStoryMovieRewardDTO();
            if ((storyMovieRewardDTO == null || storyMovieRewardDTO.onlyCurrentPage == 0) && activityName.contains("MainActivity")) {
                BusProvider.getUiBusInstance().post(new MainViewResponse.CircleBarResponse(false));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing() && haveViewData) {
                    //圈圈展示
                    SignItemDTO storyMovieRewardDTO = viewManager.getStoryMovieRewardDTO();
                    if (storyMovieRewardDTO == null || storyMovieRewardDTO.onlyCurrentPage != 1) {
                        String activityName = ProcessMonitor.popActivity();
                        if (!TextUtils.isEmpty(activityName)) {
                            if (activityName.contains("MainActivity")) {

                            }
                        }
                    }
                }
            }
        }, 1000);
    }

    /**
     * Static check of the host's tab state: true only when the main tab index and the recommend
     * page index are both 0, unlike isOnShowing, which uses this fragment's own visibility.
     */
    public static boolean isShowing() {
        return MainActivity.currentTab == 0 && RecommendTabFragment.currentPage == 0;
    }

    @Override
    public void onDestroy() {
        // Undoes what onCreate set up: stops the presenter and drops this fragment from both
        // buses.
        followMomentsPresenter.stop();
        BusProvider.getUiBusInstance().unregister(this);
        BusProvider.getDataBusInstance().unregister(this);
        // The circle bar's manager registered itself on the UI bus when onCreate built it.
        BusProvider.getUiBusInstance().unregister(viewManager);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_moments_list, container, false);
        // Binding must come before initView, which dereferences the bound fields straight away.
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    public void initView() {
        // Any failure during setup is only printed, which can leave the screen partly wired;
        // refreshMarkListFromServer calls initView again if the adapter was never created.
        try {
            //圈圈初始化
            viewManager.setShowBarFrameLayout(show_bar_fl);

            fragment_follow_moments_list_rv.setItemViewCacheSize(15);//设置Cache高度，这样recyclerview不会那么容易自动被回收
            mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            fragment_follow_moments_list_rv.setParentPage(getClass());
            fragment_follow_moments_list_rv.setPageParams(pageParams);
            // The item click listener is created before the adapter and receives it later through
            // setAdapter, because each needs a reference to the other.
            dynamicItemClickListener = new DynamicItemClickListener(ZalteriaApplication.getUserId_2(), getActivity(), "FollowMomentsListNewFragment", followMomentsPresenter,
                    dynamicListType);
            dynamicItemClickListener.pageName = getClass().getSimpleName();
            dynamicItemClickListener.pageParams = pageParams;
            mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(activity, dynamicItemClickListener, 14, dynamicListType, _userId);
            PublicMarkListItemClickListener listener = new PublicMarkListItemClickListener(getActivity(), followMomentsPresenter, mRecyclerViewAdapter, 49);
            listener.pageName = getClass().getSimpleName();
            listener.pageParams = pageParams;
            mRecyclerViewAdapter.setOnItemClickListener(listener);
            mRecyclerViewAdapter.pageName = getClass().getSimpleName();
            mRecyclerViewAdapter.pageParams = pageParams;
            mRecyclerViewAdapter.setTabSelectListener(this);
            mRecyclerViewAdapter.setPageScrollListener(this);

            // Completes the two-way link between listener and adapter now that the adapter exists.
            dynamicItemClickListener.setAdapter(mRecyclerViewAdapter);

            fragment_follow_moments_list_rv.setLayoutManager(mLayoutManager);
            fragment_follow_moments_list_rv.setAdapter(mRecyclerViewAdapter);

            fragment_follow_moments_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
            // 顶部刷新的样式
            fragment_follow_moments_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
            // Pull-to-refresh marks the request as a top refresh, so the answer replaces the list
            // instead of being appended to it.
            fragment_follow_moments_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    updateFollowMomentsNormalTip();
                    followMomentsPresenter.isTopRefresh = true;
                    listDataForPosition(currentPosition);
                }
            });

            // Both this callback and the onScrolled check below go through loadMoreData, whose
            // canLoadMore flag lets only one of them issue a request.
            fragment_follow_moments_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadMoreData();
                }
            });

            // One PageManager is shared by the presenter and the adapter, so paging state updated
            // by one is what loadMoreData sees through hasMore.
            pageManager = new PageManager();
            followMomentsPresenter.setPageManager(pageManager);
            mRecyclerViewAdapter.setPageManager(pageManager);

            fragment_follow_moments_list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // scrollHeight adds up every vertical delta since the fragment started, so
                    // scrolling up lowers it; it feeds both the circle bar and the tip threshold.
                    scrollHeight += dy;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int totalItemCount = layoutManager.getItemCount();
                    // Prefetches when the last visible row is exactly seven from the end: with 20
                    // rows, this fires when row 13 becomes the last visible one. The equality test
                    // can be skipped past by a fast fling, which the load-more listener above
                    // covers.
                    if (layoutManager.findLastVisibleItemPosition() == (totalItemCount - 7)) loadMoreData();
                    // The circle bar reacts to scrolling only after the first page has arrived.
                    if (haveViewData && viewManager != null) {
                        viewManager.onScrolled(recyclerView, scrollHeight);
                    }
                    //监听recyclerview的滚动高度。设置 好文推荐的弹层固定高度 从而弹出好文推荐
                    showBottomGoodTip();
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
            // Replays a lazy load that arrived before the views existed.
            if (doLazyLoad) lazyLoad();
            follow_moments_dynamic_tab.setSelectFollowTab(false);
            follow_moments_dynamic_tab.setFollow(true);
            follow_moments_dynamic_tab.setTabData(new String[]{"热门", "我的"});
            follow_moments_dynamic_tab.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    //根据position来选择顶部tab
                    if (position == 1) {
                        // Choosing the second tab needs a logged-in user who follows someone;
                        // otherwise the method returns before setCurrentTab and tabSelectTop, so
                        // currentPosition and the list stay as they were.
                        if (!ZalteriaApplication.checkLogin()) {
                            startActivity(new Intent(activity, UserLoginActivity.class));
                            return;
                        }
                        if (!ZalteriaApplication.checkFollow()) {
                            showNoFollowDialog();
                            return;
                        }
                        follow_moments_dynamic_tab_left_tv.setText("我的关注");
                        // The lock icon belongs to the second tab only, so it is shown here and
                        // hidden for the first tab.
                        setLockImageVisible();
                    } else {
                        follow_moments_dynamic_tab_left_tv.setText("热门关注");
                        follow_moments_dynamic_tab_left_lock_iv.setVisibility(View.GONE);
                    }
                    follow_moments_dynamic_tab.setCurrentTab(position);
                    // Runs after the label and icon are updated, so the reload starts with the
                    // header already matching the chosen tab.
                    tabSelectTop(position);
                }

                @Override
                public void onTabReselect(int position) {
                }
            });

            //圈圈创建
            viewManager.createCircleBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set once the scroll threshold is first crossed, which limits the tip check to a single run
     * per fragment instance.
     */
    private boolean firstToHeight;
    /**
     * Set once a tip response is posted, after which showBottomGoodTip does nothing.
     */
    private boolean showHaoWenTip;
    private int screenHeight;
    private int screenWidth;
    /**
     * True while the reward bar is shown or animating; it stops a second bar from starting and is
     * cleared whenever the bar is hidden.
     */
    private boolean isHuangTiaoShow;
    private int scrollHeight;
    /**
     * Becomes true once the first page is applied; the circle bar work in pause, resume, scroll
     * and touch handling waits for it.
     */
    private boolean haveViewData;
    private CircleBarViewManager viewManager;

    /**
     * Called on every scroll event but does work at most once per instance: when scrollHeight
     * passes 2.5 screen heights (4800 px on a 1920 px screen) it decides which tip to post from
     * the stored records and the host's flags.
     */
    private void showBottomGoodTip() {
        //离开Recommend页面，重新回来，好文推荐的展示规则
        if (!showHaoWenTip) {
            // Read before the threshold test, but only used in the branches below.
            boolean defultBoolean = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "show_main_tip_user_and_count_show");
            if (!firstToHeight) {//第一次进入页面
                //滚动超过手机屏幕高度的2.5倍 即是recyclerview的到达指定位置提醒
                if (scrollHeight > screenHeight * 2.5) {
                    firstToHeight = true;
                    // The stored value is a JSON list of tip records; each record is updated in
                    // the loop and the whole list is written back.
                    String defultString = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count");
                    Type type = new TypeToken<Collection<ShowMainTipDTO>>() {
                    }.getType();
                    List<ShowMainTipDTO> showMainTipDTOList = new ArrayList<>();
                    if (!TextUtils.isEmpty(defultString)) {
                        List<ShowMainTipDTO> list = gson.fromJson(defultString, type);
                        if (list != null && !list.isEmpty()) {
                            // For each record the checks run in order: the host's isClickHaoWen
                            // flag, then the stored boolean, then the record's own flags, so the
                            // first that matches picks the response; a list of several records can
                            // post several responses.
                            for (int i = 0; i < list.size(); i++) {
                                ShowMainTipDTO showMainTipDTO = list.get(i);
                                if (MainActivity.isClickHaoWen) {
                                    if (!showMainTipDTO.isFuLi) {//从没点击过好文 显示提醒赚钱
                                        showHaoWenTip = true;
                                        BusProvider.getDataBusInstance().post(new MainViewResponse.ShowHaoWenTipResponse(false, false));
                                        showMainTipDTO.isFuLi = true;
                                    } else {//点击过好文 点击福利的提醒
                                        BusProvider.getUiBusInstance().post(new MainViewResponse.TimeIsStartResponse());
                                    }
                                } else if (defultBoolean) {//首页有好文连续
                                    showHaoWenTip = true;
                                    //福利转换成签到
                                    BusProvider.getDataBusInstance().post(new MainViewResponse.ShowHaoWenTipResponse(true, showMainTipDTO.isClickShengQian));
                                } else if (!showMainTipDTO.isClickShengQian || showMainTipDTO.isFuLi) {

                                    BusProvider.getUiBusInstance().post(new MainViewResponse.TimeIsStartResponse());
                                } else {
                                    showHaoWenTip = true;
                                    //点击赚钱，显示好文 福利转换好文
                                    if (showMainTipDTO.isClickShengQian) {
                                        BusProvider.getDataBusInstance().post(new MainViewResponse.ShowHaoWenTipResponse(false, false));
                                    }
                                    showMainTipDTO.isFuLi = true;
                                }
                                showMainTipDTOList.add(showMainTipDTO);
                            }
                            // The key is first cleared and then set to the re-serialised list, so
                            // the stored value ends up holding the updated records.
                            SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count", "");
                            SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count", gson.toJson(showMainTipDTOList));
                        }
                    } else {
                        // With nothing stored yet, a single default record is created and saved,
                        // so the next run goes through the stored-list branch.
                        List<ShowMainTipDTO> list = new ArrayList<>();
                        ShowMainTipDTO showMainTipDTO = new ShowMainTipDTO();
                        //首次点击赚钱，则展示好文
                        if (MainActivity.isClickHaoWen) {
                            showHaoWenTip = true;
                            BusProvider.getDataBusInstance().post(new MainViewResponse.ShowHaoWenTipResponse(false, false));
                            showMainTipDTO.isFuLi = true;
                        } else {
                            if (defultBoolean) {//首页有好文连续
                                showHaoWenTip = true;
                                //福利转换成签到
                                BusProvider.getDataBusInstance().post(new MainViewResponse.ShowHaoWenTipResponse(true, false));
                            } else {
                                BusProvider.getUiBusInstance().post(new MainViewResponse.TimeIsStartResponse());
                            }
                        }
                        list.add(showMainTipDTO);
                        SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count", gson.toJson(list));
                    }
                }
            }
        }
    }

    /**
     * Clears the adapter's list at once so the previous tab's rows are not shown while the new tab
     * loads, and shows the loading animation in their place.
     */
    public void tabSelectTop(int position) {
        try {
            mRecyclerViewAdapter.markList.clear();
            mRecyclerViewAdapter.notifyDataSetChanged();
            BusProvider.getDataBusInstance().post(new FollowMomentsViewResponse.AnimationViewShow(true));
        } catch (Exception e) {
            e.printStackTrace();
        }
        no_follow_tv.setVisibility(View.GONE);
        currentPosition = position;
        // The presenter keeps its own copy of the tab, which must be updated before the request is
        // sent.
        followMomentsPresenter.currentPosition = currentPosition;
        listDataForPosition(currentPosition);
    }

    /**
     * Reached through the debounced listener the binder attaches to the retry view; retry hides
     * the error, shows the loading animation and asks for the current tab again.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.net_error_retry_tv:
                net_error_ll.setVisibility(View.GONE);
                BusProvider.getDataBusInstance().post(new FollowMomentsViewResponse.AnimationViewShow(true));
                listDataForPosition(currentPosition);
                break;
        }
    }

    @Override
    public void delMark() {

    }

    @Override
    public void initMaidianParams() {

    }

    @Override
    public void lazyLoad() {
        lazyLoadFollowMoments(null);
    }

    /**
     * A Handler built with no arguments uses the looper of the thread that creates it; every case
     * touches views, so the fragment must be created on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case stop_refresh:
                    // Ends the pull-to-refresh spinner and the host's progress bar for tab 0.
                    if (fragment_follow_moments_list_sf.isRefreshing()) fragment_follow_moments_list_sf.setRefreshing(false);
                    if (activity instanceof MainActivity) ((MainActivity) activity).hideTabProgressBar(0);
                    break;
                case net_error:
                    // Replaces the list with the error layout and stops the loading animation; the
                    // retry view brings the list back through onClick.
                    if (fragment_follow_moments_list_sf.isRefreshing()) fragment_follow_moments_list_sf.setRefreshing(false);
                    fragment_follow_moments_list_rv.setVisibility(View.GONE);
                    BusProvider.getDataBusInstance().post(new FollowMomentsViewResponse.AnimationViewShow(false));
                    net_error_ll.setVisibility(View.VISIBLE);
                    break;
                case refresh_item:
                    // arg1 carries the adapter position to redraw, as set by updateMark.
                    mRecyclerViewAdapter.notifyItemChanged(msg.arg1);
                    break;
                case upload_record:
                    // Impressions are uploaded only while the fragment is visible; otherwise
                    // upLoadMarks postpones the upload to the next lazy load.
                    if (isOnShowing()) {
                        fragment_follow_moments_list_rv.uploadImpressionStats();
                        upLoadMarks = false;
                    } else {
                        upLoadMarks = true;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void loadMoreData() {
        // The flag is cleared before the request, so the scroll trigger and the load-more listener
        // issue one request between pages; if hasMore is false the flag stays cleared until the
        // list is reloaded.
        if (canLoadMore) {
            canLoadMore = false;
            if (pageManager.hasMore()) {
                followMomentsPresenter.getLatestFollowMomentsMarkList(true, 0);
            }
        }
    }

    @Subscribe
    public void lazyLoadFollowMoments(FollowMomentsViewResponse.LazyLoadFollowMonments monments) {
        try {
            // If the views are not ready yet the request is remembered, and initView replays it.
            if (fragment_follow_moments_list_rv == null || mRecyclerViewAdapter == null) {
                doLazyLoad = true;
            } else {
                doLazyLoad = false;
                if (!hasLoadInitData) {
                    hasLoadInitData = true;
                    updateFollowMomentsNormalTip();
                    //开始展示

                    if (user != null && user.getFollowListType() != null && user.getFollowListType() == 1) {
                        currentPosition = 1;
                        followMomentsPresenter.currentPosition = currentPosition;
                        follow_moments_dynamic_tab.setCurrentTab(currentPosition);
                        follow_moments_dynamic_tab_left_tv.setText("我的关注");
                        setLockImageVisible();
                    }
                    listDataForPosition(currentPosition);
                }
                // Performs an impression upload that the handler postponed while the fragment was
                // hidden.
                if (upLoadMarks) {
                    upLoadMarks = false;
                    fragment_follow_moments_list_rv.uploadImpressionStats();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isOnShowing() {
        if (dynamicListType == 2) {
            return getUserVisibleHint();
        }
        return getUserVisibleHint() && MainTabPagerAdapter.CURRENTSHOW_PAGE == MainTabPagerAdapter.CurrentPage.RECOMMEND_PAGE;
    }

    @Subscribe
    public void tabRefresh(MainViewResponse.RefreshGoodResponse refreshGoodResponse) {
        // Acts only when visible: it scrolls to the top and asks for a top refresh, so the new
        // page replaces the list.
        if (getUserVisibleHint()) {
            updateFollowMomentsNormalTip();
            if (mLayoutManager != null) {
                mLayoutManager.scrollToPosition(0);
            }
            followMomentsPresenter.isTopRefresh = true;
            listDataForPosition(currentPosition);
        }
    }

    private void updateFollowMomentsNormalTip() {
        // Clears the host's follow-update tip once per stored flag: the flag is reset after the
        // call, so later refreshes skip it until something sets it again.
        if (activity instanceof MainActivity && SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "new_follow_update")) {
            ((MainActivity) activity).updateFollowMomentsNormalTip(false);
            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "new_follow_update", false);
        }
    }

    //有数据
    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markDTOList) {
        // The presenter may call back from another thread; the work is moved onto the UI thread,
        // and a null activity means there is no screen to update.
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (activity instanceof MainActivity) ((MainActivity) activity).hideTabProgressBar(0);
                    // Re-runs setup if an earlier initView failed before creating the adapter.
                    if (mRecyclerViewAdapter == null) {
                        initView();
                    }

                    net_error_ll.setVisibility(View.GONE);
                    fragment_follow_moments_list_rv.setVisibility(View.VISIBLE);
                    BusProvider.getDataBusInstance().post(new FollowMomentsViewResponse.AnimationViewShow(false));
                    // After a top refresh the flag is cleared and the rows are replaced; otherwise
                    // the new rows are appended, and notifyFinish gets their count.
                    if (followMomentsPresenter.isTopRefresh) {
                        followMomentsPresenter.isTopRefresh = false;
                        // The adapter now holds the caller's list object itself, so later appends
                        // and removals act on that same list.
                        mRecyclerViewAdapter.markList = markDTOList;
                        //直接刷新
                        fragment_follow_moments_list_rv.notifyFinish();
                    } else {
                        mRecyclerViewAdapter.markList.addAll(markDTOList);
                        //加载刷新
                        fragment_follow_moments_list_rv.notifyFinish(false, markDTOList.size());
                    }
                    // Re-enables paging and marks that data has been shown, which the circle bar
                    // code waits for.
                    canLoadMore = true;
                    haveViewData = true;
                    // The spinner ends after 100 ms and the impression upload follows after 800
                    // ms.
                    handler.sendEmptyMessageDelayed(stop_refresh, 100);
                    handler.sendEmptyMessageDelayed(upload_record, 800);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void stopRefreshing() {
        // A longer delay than the one after a successful load, used when the presenter only asks
        // to stop refreshing.
        handler.sendEmptyMessageDelayed(stop_refresh, 1500);
    }

    @Override
    public void netWorkError() {
        handler.sendEmptyMessage(net_error);
    }

    @Override
    public void updateMark(int position, String dynamicId, String comment) {
        try {
            List<DayMarkDTO> markList = mRecyclerViewAdapter.getMarkList();
            for (int i = 0; i < markList.size(); i++) {
                DayMarkDTO markDTO = markList.get(i);
                if (dynamicId.equals(markDTO.id)) {
                    markDTO.commentCnt = 1;
                    Message message = handler.obtainMessage(refresh_item);
                    message.arg1 = i;
                    handler.sendMessage(message);
                    break;
                }
            }
            // The comment argument only selects whether the comment dialog opens; it opens only
            // when it equals this fragment's name string.
            if ("FollowMomentsListNewFragment".equals(comment)) {
                PopShowUtil.showCommentDialog(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void uploadCommentPic(SnsRestResponse.UploadCommentPicResponse commentPicResponse) {
        // Only pictures from activity code 4 with a non-empty source are kept for the comment
        // being written.
        if (commentPicResponse != null && commentPicResponse.data != null && !TextUtils.isEmpty(commentPicResponse.data.picSrc)
                && commentPicResponse.data.fromActivity == 4) {
            dynamicItemClickListener.commentPic = commentPicResponse.data.picSrc;
        }
    }

    @Override
    public void hideAd() {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void updateFollowMode(final int position, final List<FollowKolDTO> followKolDTOList) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastFactory.showNormalToast("已关注全部");
                DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkList().get(position);
                List<FollowKolDTO> listFollowKol = dayMarkDTO.listFollowKol;
                if (listFollowKol != null) {
                    for (int i = 0; i < listFollowKol.size(); i++) {
                        FollowKolDTO followKolDTO = listFollowKol.get(i);
                        followKolDTO.followed = 1;
                    }
                    mRecyclerViewAdapter.notifyItemChanged(position);
                }
                if (listFollowKol != null) listFollowKol.clear();
                if (followKolDTOList == null || followKolDTOList.isEmpty()) {
                    mRecyclerViewAdapter.notifyItemChanged(position);
                } else if (listFollowKol != null) {
                    listFollowKol.addAll(followKolDTOList);
                    mRecyclerViewAdapter.notifyItemChanged(position);
                }
            }
        });

    }

    @Override
    public void updateSingleFollow(final List<FollowKolDTO> followKolDTOs, final String userId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<DayMarkDTO> markList = mRecyclerViewAdapter.getMarkList();
                for (int i = 0; i < markList.size(); i++) {
                    DayMarkDTO dayMarkDTO = markList.get(i);
                    if (dayMarkDTO.template != null && dayMarkDTO.template.shortValue() == TemplateCode.TEMPLATE_701) {
                        List<FollowKolDTO> listFollowKol = dayMarkDTO.listFollowKol;
                        for (int j = 0; j < listFollowKol.size(); j++) {
                            FollowKolDTO followKolDTO = listFollowKol.get(j);
                            if (followKolDTO.userId.equals(userId)) {
                                followKolDTO.followed = 1;
                                mRecyclerViewAdapter.notifyItemChanged(i);
                                if (followKolDTOs != null && !followKolDTOs.isEmpty()) {
                                    FollowKolDTO replacement = followKolDTOs.get(0);
                                    followKolDTO.userId = replacement.userId;
                                    followKolDTO.nickname = replacement.nickname;
                                    followKolDTO.headPic = replacement.headPic;
                                    followKolDTO.goodsImageList = replacement.goodsImageList;
                                    followKolDTO.followed = 0;
                                    mRecyclerViewAdapter.notifyItemChanged(i);
                                    return;
                                }
                                listFollowKol.remove(followKolDTO);
                                if (listFollowKol.size() == 0) mRecyclerViewAdapter.notifyItemRemoved(i);
                                else mRecyclerViewAdapter.notifyItemChanged(i);
                                return;
                            }

                        }
                        // Ends the search after the first template-701 row whether or not the user
                        // was found in it.
                        return;
                    }

                }
            }
        });
    }

    @Subscribe
    public void collectFollowResponse(final FollowMomentsViewResponse.CollectFollowResponse collectFollowResponse) {
        // Applies only when the event's list type and this instance's list type are both 8 or both
        // 1.
        if (collectFollowResponse.dynamicListType == 8 && dynamicListType == 8
                || collectFollowResponse.dynamicListType == 1 && dynamicListType == 1) {
            updateMarkCollectState(collectFollowResponse.position);
        }
    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse showModeAndTalkContentResponse, int position) {
        try {
            DayMarkDTO markDTO = mRecyclerViewAdapter.getMarkList().get(position);
            if (markDTO.article != null) {
                markDTO.article.talkContent = showModeAndTalkContentResponse.talkContent;
            } else if (markDTO.goods != null) {
                markDTO.goods.talkContent = showModeAndTalkContentResponse.talkContent;
            } else if (markDTO.publishContent != null) {
                if (markDTO.comment != null) {
                    markDTO.comment.content = showModeAndTalkContentResponse.talkContent;
                }
            }
            mRecyclerViewAdapter.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updatePrivated(int privated, int position) {
        try {
            DayMarkDTO markDTO = mRecyclerViewAdapter.getMarkList().get(position);
            if (markDTO.article != null) {
                markDTO.article.privated = privated;
            }
            if (markDTO.goods != null) {
                markDTO.goods.privated = privated;
            }
            if (markDTO.publishContent != null) {
                markDTO.privated = (short) privated;
            }
            mRecyclerViewAdapter.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse setPushRemindResponse) {

    }

    @Subscribe
    public void sendCommentPicResponse(final SnsRestResponse.SendCommentPicResponse sendCommentPicResponse) {
        // Accepts the picture only from activity code 4 when the list type is 1, or from activity
        // code 5 when the list type is 2.
        if (dynamicItemClickListener != null) {
            if (dynamicListType == 1 && sendCommentPicResponse.fromActivity == 4
                    || dynamicListType == 2 && sendCommentPicResponse.fromActivity == 5) {
                dynamicItemClickListener.setCommentPic(sendCommentPicResponse.commentPic);
            }
        }
    }

    @Subscribe
    public void deleteCommentPicResponse(final SnsRestResponse.DeleteCommentPicResponse deleteCommentPicResponse) {
        // Clears the pending comment picture whatever the event's source.
        if (dynamicItemClickListener != null) dynamicItemClickListener.setCommentPic(null);
    }

    /**
     * 图片收藏后刷新对应位置收藏信息以及底部小图标的显示
     *
     * @param position
     */
    private void updateMarkCollectState(int position) {
        // Sets the row to collected and adds one to its count, then refreshes the bottom mini
        // picture for that mark.
        DayMarkDTO m = mRecyclerViewAdapter.getMarkList().get(position);
        m.collected = 1;
        m.collectCnt++;
        mRecyclerViewAdapter.notifyItemChanged(position);
        CollectBottomMiniPicUtils.setPic(m);
    }

    @Subscribe
    public void refreshFollowMonmentItemLike(FollowMomentsViewResponse.RefreshFollowMonmentItemLike refreshFollowMonmentItemLike) {
        try {
            // The id check keeps a stale position from updating the wrong row after the list has
            // changed.
            DayMarkDTO m = mRecyclerViewAdapter.getMarkList().get(refreshFollowMonmentItemLike.position);
            if (m.id.equals(refreshFollowMonmentItemLike.dynamicId)) {
                m.liked = refreshFollowMonmentItemLike.like;
                m.likeCnt = refreshFollowMonmentItemLike.likeNum;
                mRecyclerViewAdapter.notifyItemChanged(refreshFollowMonmentItemLike.position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteQingdan(int position, String publishContentId) {
        try {
            DayMarkDTO m = mRecyclerViewAdapter.getMarkList().get(position);
            // The row is removed only if the published-content id at that position matches, which
            // guards against a shifted list.
            if (m.publishContent != null && m.publishContent.id != null && m.publishContent.id.equals(publishContentId)) {
                mRecyclerViewAdapter.notifyItemRemoved(position);
                mRecyclerViewAdapter.getMarkList().remove(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteDync(int position, String dynamicId) {
        try {
            DayMarkDTO m = mRecyclerViewAdapter.getMarkList().get(position);
            // Same guard as deleteQingdan, keyed on the mark's own id.
            if (m != null && m.id != null && m.id.equals(dynamicId)) {
                mRecyclerViewAdapter.notifyItemRemoved(position);
                mRecyclerViewAdapter.getMarkList().remove(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清单编辑上传之后，我的动态刷新
     *
     * @param qingDanUpdateGoodPicAndPriceResponse
     */
    @Subscribe
    public void qingDanUpdateGoodPicResponse(MarkViewResponse.QingDanUpdateGoodPicAndPriceResponse qingDanUpdateGoodPicAndPriceResponse) {
        // Reloads only the list of type 2, and only for edits to the signed-in user's own mark.
        if (dynamicListType == 2 && ZalteriaApplication.getUserId_2().equals(qingDanUpdateGoodPicAndPriceResponse.markDTO.userId)) {
            followMomentsPresenter.getLatestFollowMomentsMarkList(false, 1);
        }
    }

    @Subscribe
    public void notifyAdapterResponse(MarkViewResponse.NotifyAdapterResponse notifyAdapterResponse) {
        if (notifyAdapterResponse.dynamicListType == 8 && dynamicListType == 8
                || notifyAdapterResponse.dynamicListType == 1 && dynamicListType == 1) {
            if (mRecyclerViewAdapter != null) mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void interestUserFollowResponse(final PocketRestResponse.InterestUserFollowResponse interestUserFollowResponse) {
        // Only the list of type 8 reacts. The follow state is fetched synchronously on a worker
        // thread, and rows are changed only on a 200 response with data, back on the UI thread.
        if (dynamicListType == 8) {
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    FollowRestResponse.GetUserFollowedResponse userFollowedResponse = DataCenter.getFollowRestSource(ZalteriaApplication.getContext()).userFollowedSync(interestUserFollowResponse.userId, (short) 0);
                    if (userFollowedResponse.code == 200 && userFollowedResponse.data != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List<DayMarkDTO> markList = mRecyclerViewAdapter.getMarkList();
                                // Resets followed to 0 on the first row whose followedStrShow is
                                // 1, then stops.
                                for (int i = 0; i < markList.size(); i++) {
                                    int followedShow = markList.get(i).followedStrShow;
                                    if (followedShow == 1) {
                                        markList.get(i).followed = 0;
                                        mRecyclerViewAdapter.notifyItemChanged(i);
                                        break;
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void followTypeListener(int followListType) {
        // The argument is not read; the icon is redrawn from the cached user's current value.
        setLockImageVisible();
    }

    /**
     * Shows the lock icon that matches the cached user's follow-list preference, and replaces any
     * earlier click listener on it with a toggle.
     */
    private void setLockImageVisible() {
        if (user != null && user.getFollowListType() != null && user.getFollowListType() == 1) {
            follow_moments_dynamic_tab_left_lock_iv.setImageResource(R.drawable.follow_my_lock_img);
        } else {
            follow_moments_dynamic_tab_left_lock_iv.setImageResource(R.drawable.follow_my_lock_img_open);
        }
        follow_moments_dynamic_tab_left_lock_iv.setVisibility(View.VISIBLE);
        follow_moments_dynamic_tab_left_lock_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops a second tap that arrives too soon after the first.
                if (DoubleClickUtil.isDoubleClick()) return;
                UserDTO userDTO = new UserDTO();
                int followListType;
                // Flips the preference, 1 to 0 and anything else to 1, on the cached user and in
                // the DTO; the icon and toast follow the new value.
                if (user != null && user.getFollowListType() != null) {
                    followListType = user.getFollowListType();
                    if (followListType == 1) {
                        userDTO.followListType = 0;
                    } else {
                        userDTO.followListType = 1;
                    }
                    user.setFollowListType(userDTO.followListType);
                    if (user != null && user.getFollowListType() != null && user.getFollowListType() == 1) {
                        follow_moments_dynamic_tab_left_lock_iv.setImageResource(R.drawable.follow_my_lock_img);
                        ToastFactory.showNormalToast("默认打开我的关注");
                    } else {
                        follow_moments_dynamic_tab_left_lock_iv.setImageResource(R.drawable.follow_my_lock_img_open);
                        ToastFactory.showNormalToast("默认打开推荐关注");
                    }
                    // Redraws only the first row using the follow-recommend-tab template, since
                    // that row shows the same preference.
                    for (int i = 0; i < mRecyclerViewAdapter.markList.size(); i++) {
                        DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.markList.get(i);
                        if (dayMarkDTO != null && dayMarkDTO.template != null && dayMarkDTO.template.shortValue() == TemplateCode.TEMPLATE_FOLLOW_RECOMMEND_TAB) {
                            mRecyclerViewAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                // Sends the DTO with the new preference to the server.
                DataCenter.getUserRestSource(ZalteriaApplication.getContext()).alterInfo(userDTO);
            }
        });
    }


    @Override
    public void showNoFollowDialog() {
        new NoFollowUserDialog(activity).show();
    }

    /**
     * Tab 1 switches the presenter to list type 1 and any other tab to list type 8 (0 gives 8);
     * both ask for data with the same arguments.
     */
    private void listDataForPosition(int position) {
        if (position == 1) {
            followMomentsPresenter.dynamicListType = 1;
            followMomentsPresenter.getLatestFollowMomentsMarkList(false, 1);
        } else {
            followMomentsPresenter.dynamicListType = 8;
            followMomentsPresenter.getLatestFollowMomentsMarkList(false, 1);
        }
    }

    @Subscribe
    public void showHandAnimation(final MainViewResponse.ShowHandAnimationFollowResponse response) {
        try {
            // Events can arrive before the views are bound, so a null view makes this a no-op.
            if (handAnimationView != null) {
                if (response.show) {
                    handAnimationView.setVisibility(View.VISIBLE);
                    showHandAnimationBase(handAnimationView, response.animationDTO);
                    // Three seconds later, and only when the event names the class string checked
                    // below, the list is told the hand view is showing and which fragment owns it.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if ("FollowMomentsFragment".equals(response.animationDTO.className)) {
                                if (fragment_follow_moments_list_rv != null) {
                                    fragment_follow_moments_list_rv.handViewShow = true;
                                    fragment_follow_moments_list_rv.fragmentName = getClass().getSimpleName();
                                }
                            }
                        }
                    }, 3000);
                } else {
                    handAnimationView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void showHandAnimationSmallResponse(MainViewResponse.ShowHandAnimationSmallResponse response) {
        // Handles only events addressed to this class's simple name.
        if (getClass().getSimpleName().equals(response.fragmentName)) {
            showHandAnimationSmall(handAnimationView, response.isSmall);
        }
    }

    @Subscribe
    public void followMomentsTouchResponse(MainViewResponse.FollowMomentsTouchResponse response) {
        // After a 300 ms delay, the touch reaches the circle bar only while isShowing holds and a
        // reward is configured; a page-limited reward also needs the activity name to contain
        // MainActivity.
        if (haveViewData && viewManager != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isShowing() && viewManager != null && viewManager.getStoryMovieRewardDTO() != null) {
                        if (viewManager.getStoryMovieRewardDTO().onlyCurrentPage == 1) {
                            String activityName = ProcessMonitor.popActivity();
                            if (!TextUtils.isEmpty(activityName)) {
                                if (activityName.contains("MainActivity")) {
                                    viewManager.touchView();
                                }
                            }
                        } else {
                            viewManager.touchView();
                        }
                    }

                }
            }, 300);
        }
    }

    @Override
    public void pageScroll(final RecyclerView recyclerView, final DayMarkDTO itemDTO) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (itemDTO.template.shortValue() == TemplateCode.TEMPLATE_FOLLOW_RECOMMEND_MO_KUAI) {
                    fragment_follow_moments_list_rv.template_follow_mokuai_rv = (BaseRecyclerView) recyclerView;
                }
                fragment_follow_moments_list_rv.uploadFollowMoKuai();
            }
        }, 500);
    }

    @Subscribe
    public void clickFollowTimeViewResponse(final MainViewResponse.ClickFollowTimeViewResponse response) {
        // The reward bar starts only when it is hidden, not already showing, the event names this
        // fragment and the reward's showBall is 1.
        if (meidou_left_ll.getVisibility() == View.GONE && !isHuangTiaoShow
                && "FollowMomentsListNewFragment".equals(response.rewardDTO.className)) {
            if (response.rewardDTO.showBall == 1) {
                isHuangTiaoShow = true;
                time_mei_dou_content_new.setText(response.rewardDTO.huangtiaoJiacu);
                time_mei_dou_content_new_normal.setText(response.rewardDTO.huangtiaoNormal);
                if (isHuangTiaoShow) {
                    JSONObject object = new JSONObject();
                    object.put("isHuangTiao", 1);
                    UploadMaidianStatsUtil.sendContentImpressionNo(15, object, getSimpleName(), null);
                    // Slides in from off-screen: if the screen is 1080 px wide and dip2px returns
                    // 105 for 35, the offset runs -975, 0, -15, 0 over 400 ms, ending with a small
                    // bounce.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(meidou_left_ll, "translationX", -(screenWidth - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 35)), 0, -15, 0);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // The bar is made visible only from 30 % of the animation onward, so
                            // the start of the slide is not seen.
                            if (animation.getAnimatedFraction() >= 0.3) {
                                meidou_left_ll.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The bar stays for 10 s, then fades out over 400 ms.
                            meidou_left_ll.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ObjectAnimator animator = ObjectAnimator.ofFloat(meidou_left_ll, "alpha", 1, 0);
                                    animator.addListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // After the fade, the bar is moved back off-screen in
                                            // 10 ms, hidden, and its alpha is restored to 1, so
                                            // the next show starts fully opaque.
                                            ObjectAnimator animator = ObjectAnimator.ofFloat(meidou_left_ll, "translationX", -(screenWidth - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 35)), 0);
                                            animator.setDuration(10);
                                            animator.start();
                                            meidou_left_ll.setVisibility(View.GONE);
                                            isHuangTiaoShow = false;
                                            meidou_left_ll.setAlpha(1);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    });
                                    animator.setDuration(400);
                                    animator.start();
                                }
                            }, 10000);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.setDuration(400);
                    animator.start();
                }
                // A tap records the click, opens the reward's deep link and hides the bar with the
                // same reset as the close button.
                meidou_left_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JSONObject object = new JSONObject();
                        object.put("isHuangTiao", 1);
                        UploadMaidianStatsUtil.sendContentClick(15, object, getSimpleName(), null);
                        DeepLinkUtil.openDeepLink(response.rewardDTO.androidDeeplink, 0, null, null);
                        meidou_left_ll.setVisibility(View.GONE);
                        isHuangTiaoShow = false;
                        meidou_left_ll.setAlpha(1);
                    }
                });
                // Close records the click with a close marker and resets the bar without opening
                // anything.
                iv_red_skip_new_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JSONObject object = new JSONObject();
                        object.put("isHuangTiao", 1);
                        object.put("close", 1);
                        UploadMaidianStatsUtil.sendContentClick(15, object, getSimpleName(), null);
                        meidou_left_ll.setVisibility(View.GONE);
                        isHuangTiaoShow = false;
                        meidou_left_ll.setAlpha(1);
                    }
                });
            }
        }
    }

    @Subscribe
    public void jiangLiAfterGoneResponse(MainViewResponse.JiangLiAfterGoneResponse response) {
        // Hides the reward bar only if it is visible and the event names this fragment, restoring
        // the same state that closing it does.
        if (meidou_left_ll != null && meidou_left_ll.getVisibility() == View.VISIBLE && "FollowMomentsListNewFragment".equals(response.rewardDTO.className)) {
            meidou_left_ll.setVisibility(View.GONE);
            isHuangTiaoShow = false;
            meidou_left_ll.setAlpha(1);
        }
    }

    @Subscribe
    public void loginOutResponse(UserRestResponse.LoginOutResponse loginOutResponse) {
        // Logging out removes the circle bar.
        if (viewManager != null) {
            viewManager.removeCircleBar();
        }
    }
}
