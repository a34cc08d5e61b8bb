/*
 * Shows one tab of a ranked-list screen keyed by the topId argument: a header image, a segmented
 * selector of categories, and a pager of child ShengQianDTKFragment pages, one per pindao of the
 * chosen category, above a list filled by the presenter. onCreate registers on the data and UI
 * Otto buses and builds the presenter, adapter and click listeners; onCreateView inflates the
 * layout once and binds it; lazyLoad then runs initView a single time, which wires the widgets and
 * calls getAllData. getAllData fetches the category list on a worker thread and hands the result
 * to the main handler, where initFragments rebuilds the child pages for the chosen category.
 * Visibility changes, page swipes and category switches post timing start or end events that carry
 * lastCurrentCid and lastCurrentRankType.
 */
package com.zalteria.mommypocket.views.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.TagDbSource;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.DtkCategoryDTO;
import com.zalteria.model.rest.bean.FollowKolDTO;
import com.zalteria.model.rest.bean.ListTagArticleTopDTO;
import com.zalteria.model.rest.bean.PingdaoDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.presenters.DiscoveryTagMarkListPresenter;
import com.zalteria.mommypocket.views.adapters.DiscoveryPagerAdapter;
import com.zalteria.mommypocket.views.adapters.MainTabPagerAdapter;
import com.zalteria.mommypocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.HandAnimationView;
import com.zalteria.mommypocket.views.custom_views.MainTabViewPager;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.VerticalSwipeRefreshLayout;
import com.zalteria.mommypocket.views.custom_views.tablayout.SegmentTabLayout;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;
import com.zalteria.mommypocket.views.custom_views.tablayout.listener.OnTabSelectListener;
import com.zalteria.mommypocket.views.iviews.PublicMarkListView;
import com.zalteria.mommypocket.views.listeners.DynamicItemClickListener;
import com.zalteria.mommypocket.views.listeners.PublicMarkListItemClickListener;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's view callbacks, but only refreshMarkListFromServer does any work.
 */
public class ShengQianTabFragment extends BaseFragment implements PublicMarkListView {

    /**
     * These view fields are assigned by the generated binder, so they are null before onCreateView
     * and after onDestroyView.
     */
    VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    HandAnimationView handAnimationView;
    SlidingTabLayout follow_tab;
    MainTabViewPager follow_viewPager;
    LottieAnimationView animation_view;
    PublicMarkLoadMoreRecyclerView top_rv;
    SimpleDraweeView dtk_top_sdv;


    AppBarLayout favorite_appbar;
    CoordinatorLayout coordinatorLayout;
    FrameLayout discovery_top_fl;

    SegmentTabLayout sheng_qian_dtk_tab;
    FrameLayout sheng_qian_dtk_tab_fl;
    /**
     * Taken once, when the instance is created; element 0 is used as the screen width to size the
     * category selector.
     */
    private int screenW = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0];
    FrameLayout sheng_qian_dtk_tab_fl_bg;

    RelativeLayout discovery_right_anim_rl;
    ImageView discovery_right_img;

    /**
     * Kept across view destruction so onCreateView can reuse the same hierarchy instead of
     * inflating it again.
     */
    View view;
    public PublicMarkListStaggeredAdapter mRecyclerViewAdapter;
    public DiscoveryTagMarkListPresenter discoveryTagMarkListPresenter;
    /**
     * Holds one child page per pindao of the selected category, in pager order, so an index into
     * it equals a pager position and currentPage.
     */
    private ArrayList<Fragment> tagFragments = new ArrayList<>();
    DiscoveryPagerAdapter pagerAdapter;
    /**
     * The pager position last reported by onPageSelected, reset to 0 whenever the pages are
     * rebuilt.
     */
    public int currentPage = 0;
    DynamicItemClickListener dynamicItemClickListener;
    boolean isRefreshData;
    boolean isFirstLoadTag = true;
    Activity activity;
    MeiwuRestSource meiwuRestSource;
    private TagDbSource tagDbSource;
    /**
     * The pindao cid and rank type of what is on screen; every timing event on the UI bus carries
     * these two values.
     */
    public int lastCurrentCid;
    public int lastCurrentRankType;
    private int topId;

    /**
     * Ensures initView runs only once; getAllData clears it when its response lands after the view
     * has been destroyed.
     */
    boolean initView = false;

    /**
     * Set when lazyLoad arrives before the views exist, so onCreateView can run the deferred load.
     */
    boolean doLazyLoad = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate; the fragment must be created with an arguments bundle,
        // otherwise getArguments returns null and this throws.
        topId = getArguments().getInt("topId");
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so subscribers can fire while the views are unbound;
        // handlers that touch views check for null.
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);
        activity = getActivity();
        tagDbSource = DataCenter.getTagDbSource(ZalteriaApplication.getContext());
        meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
        discoveryTagMarkListPresenter = new DiscoveryTagMarkListPresenter(this, activity);
        // Started here and stopped in onDestroy, so the presenter lives as long as the fragment
        // rather than its view.
        discoveryTagMarkListPresenter.start();
        dynamicItemClickListener = new DynamicItemClickListener(ZalteriaApplication.getUserId_2(), getActivity(), "FollowMomentsListNewFragment", discoveryTagMarkListPresenter, 8);
        dynamicItemClickListener.pageName = getClass().getSimpleName();
        dynamicItemClickListener.pageParams = pageParams;
        // The adapter is built before any view exists, which is why lazyLoad only has to wait for
        // the bound pager.
        mRecyclerViewAdapter = new PublicMarkListStaggeredAdapter(getActivity(), dynamicItemClickListener, 16, 8, ZalteriaApplication.getUserId_2());
        mRecyclerViewAdapter.pageName = getClass().getSimpleName();
        mRecyclerViewAdapter.pageParams = pageParams;
        PublicMarkListItemClickListener publicMarkListItemClickListener = new PublicMarkListItemClickListener(getActivity(), discoveryTagMarkListPresenter, mRecyclerViewAdapter, 49);
        publicMarkListItemClickListener.pageName = getClass().getSimpleName();
        publicMarkListItemClickListener.pageParams = pageParams;
        // The item listener holds both the presenter and the adapter, so clicks on list items can
        // go through the presenter and update the adapter.
        mRecyclerViewAdapter.setOnItemClickListener(publicMarkListItemClickListener);

    }

    @Override
    public void initMaidianParams() {
        // Adds this tab's topId to the stats parameters that onCreate hands to the adapter and
        // both click listeners.
        pageParams.put("topId", topId);
    }

    @Override
    public void lazyLoad() {
        // Visibility callbacks can come before onCreateView has bound the pager; the load is then
        // remembered and replayed from onCreateView.
        if (follow_viewPager == null || mRecyclerViewAdapter == null) {
            doLazyLoad = true;
            return;
        }
        // Only the first call builds the UI; later calls just restart page timing and post a start
        // event.
        if (!initView) {
            initView = true;
            initView();
        }
        sendPageViewStatDelay();
        BusProvider.getUiBusInstance().post(new MainViewResponse.SendShengQianBangDanTimeStartResponse(lastCurrentCid, lastCurrentRankType));
    }

    @Subscribe
    public void sendShengQianTimeResponse(MainViewResponse.SendShengQianTimeResponse response) {
        // Every tab instance receives this event, but only the one whose topId matches ends its
        // timing.
        if (response.tagId == topId) {
            removePageViewStatDelay();
            BusProvider.getUiBusInstance().post(new MainViewResponse.SendShengQianBangDanTimeResponse(lastCurrentCid, lastCurrentRankType));
        }
    }

    @Subscribe
    public void mainTabChangeResponse(MainViewResponse.MainTabChangeResponse response) {
        // Acts only when this tab is the last selected tag; leaving main page 1 posts an end
        // event, and entering page 1 resets the start time and posts a start event.
        if(ShengQianFragment.lastCurrentTagId == topId){
            if (response.mainLastCurrentPage == 1) {
                removePageViewStatDelay();
                BusProvider.getUiBusInstance().post(new MainViewResponse.SendShengQianBangDanTimeResponse(lastCurrentCid, lastCurrentRankType));
            }

            if (response.mainCurrentPage == 1) {
                resetStartTime();
                BusProvider.getUiBusInstance().post(new MainViewResponse.SendShengQianBangDanTimeStartResponse(lastCurrentCid, lastCurrentRankType));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Timing only starts or ends for the tab that is actually on screen, so background tabs do
        // not send events on resume or pause.
        if (isOnShowing()) {
            resetStartTime();
            BusProvider.getUiBusInstance().post(new MainViewResponse.SendShengQianBangDanTimeStartResponse(lastCurrentCid, lastCurrentRankType));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isOnShowing()) {
            removePageViewStatDelay();
            BusProvider.getUiBusInstance().post(new MainViewResponse.SendShengQianBangDanTimeResponse(lastCurrentCid, lastCurrentRankType));
        }
    }

    @Override
    public boolean isOnShowing() {
        // True only when the main pager shows GOOD_PAGE and this tab's topId is the one last
        // selected in ShengQianFragment.
        if (MainTabPagerAdapter.CURRENTSHOW_PAGE == MainTabPagerAdapter.CurrentPage.GOOD_PAGE && ShengQianFragment.lastCurrentTagId == topId) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resets the page index, shows the loading animation and asks tagDbSource to reload every tag;
     * the pager itself is not rebuilt here.
     */
    public void updateFragment() {
        currentPage = 0;
        animation_view.playAnimation();
        animation_view.setVisibility(View.VISIBLE);
        tagDbSource.loadAllTags(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view can still be attached to the old container, and a view may have only one
        // parent, so it is detached before it is returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            // Inflated with a null root, so the layout params of the outer element are not
            // resolved against the container.
            view = inflater.inflate(R.layout.fragment_sheng_qian_tab, null);
        }
        // Binding runs on every call because onDestroyView unbinds, even when the cached view is
        // reused.
        ButterKnife.bind(this, view);
        // Replays a lazyLoad that arrived while the views were still null.
        if (doLazyLoad) {
            doLazyLoad = false;
            lazyLoad();
        }
        return view;
    }

    public void initView() {
        // The loader animation is read from assets synchronously on the calling thread before it
        // is shown.
        LottieComposition composition = LottieCompositionFactory.fromAssetSync(ZalteriaApplication.getContext(), "pindao_video_load_action.json").getValue();
        animation_view.setComposition(composition);
        animation_view.useHardwareAcceleration(true);
        animation_view.playAnimation();
        animation_view.setVisibility(View.VISIBLE);
        activity = getActivity();
        currentPage = 0;
        follow_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // An end event is posted only when the position really changes; for a swipe from
                // page 0 to page 2 it carries the old cid, and the cid of pindao 2 is recorded
                // afterwards.
                if (ShengQianTabFragment.this.currentPage != position) {
                    BusProvider.getUiBusInstance().post(new MainViewResponse.SendShengQianBangDanTimeResponse(lastCurrentCid, lastCurrentRankType));
                }

                //获取当前pindao id
                lastCurrentCid = ShengQianTabFragment.this.pindaoDTOList.get(position).cid;
                // Index 0 of the rebuilt pages is assumed afterwards too, because initFragments
                // resets both currentPage and lastCurrentCid.
                ShengQianTabFragment.this.currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        // Nested scrolling is disabled so the list scrolls as part of the coordinator content
        // instead of scrolling on its own.
        top_rv.setLayoutManager(new LinearLayoutManager(activity));
        top_rv.setNestedScrollingEnabled(false);
        top_rv.setAdapter(mRecyclerViewAdapter);
        top_rv.setParentPage(getClass());
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no pages there is nothing to refresh; otherwise the cid stored in the
                // current page's arguments is broadcast, and the spinner is stopped later by
                // StopShengQianRefreshResponse.
                if (!tagFragments.isEmpty()) {
                    BusProvider.getUiBusInstance().post(new MainViewResponse.RefreshShengQianPageResponse(tagFragments.get(currentPage).getArguments().getInt("cid")));
                }
            }
        });

        favorite_appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is allowed only when the app bar is fully expanded (offset 0),
                // so that pulling down does not compete with collapsing the bar.
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });

        // The listener is never removed, so it runs after every layout pass and sets a new drag
        // callback each time.
        favorite_appbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // the window keeps this listener after onDestroyView has unbound the views
                if (favorite_appbar == null) {
                    return;
                }
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) favorite_appbar.getLayoutParams();
                if (layoutParams != null) {
                    AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                    if (behavior != null) {
                        // Returning true lets the app bar be dragged directly by touch.
                        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                            @Override
                            public boolean canDrag(AppBarLayout appBarLayout) {
                                return true;
                            }
                        });
                    }
                }
            }
        });

        getAllData();
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; the network result and the
     * presenter's list data are both posted through it.
     */
    Handler handler = new Handler();

    private void getAllData() {
        //发请求拿每个榜单的数据
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The blocking request runs on the worker thread, and only the finished response
                // is passed to the handler.
                final MeiwuRestResponse.ListDtkBangResponse listDtkBangResponse = meiwuRestSource.listDtkBang();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 200 is handled; any other response leaves the selector and
                        // pager unchanged.
                        if (listDtkBangResponse.code == 200) {
                            // the views are unbound once onDestroyView has run
                            if (sheng_qian_dtk_tab_fl == null) {
                                // build again when the view is recreated
                                initView = false;
                                doLazyLoad = true;
                                return;
                            }
                            // Kept final because the tab listener below rebuilds the pages from
                            // this same list on later selections.
                            final List<DtkCategoryDTO.DtkCategoryListDTO> categoryList = listDtkBangResponse.data.list;
                            if (categoryList != null && !categoryList.isEmpty()) {
                                // With more than two categories the container is resized to the
                                // screen width minus 40 dp and a height of 58 dp, with a 20 dp
                                // bottom margin; one LayoutParams object serves both the container
                                // and its background so they line up.
                                if (categoryList.size() > 2) {
                                    int sheng_qian_dtk_tab_fl_w = screenW - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 40);
                                    FrameLayout.LayoutParams sheng_qian_dtk_tab_fl_lp = new FrameLayout.LayoutParams(sheng_qian_dtk_tab_fl_w, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 58));
                                    sheng_qian_dtk_tab_fl_lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                                    sheng_qian_dtk_tab_fl_lp.bottomMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 20);
                                    sheng_qian_dtk_tab_fl.setLayoutParams(sheng_qian_dtk_tab_fl_lp);
                                    sheng_qian_dtk_tab_fl_bg.setLayoutParams(sheng_qian_dtk_tab_fl_lp);
                                }
                                // The first category is shown before any selection, and its rank
                                // type becomes lastCurrentRankType.
                                initFragments(categoryList, 0);
                                // The segmented selector appears only with two or more categories;
                                // a single category is shown without it.
                                if (categoryList.size() > 1) {
                                    String[] titles = new String[categoryList.size()];
                                    for (int i = 0; i < categoryList.size(); i++) {
                                        titles[i] = categoryList.get(i).name;
                                    }
                                    sheng_qian_dtk_tab.setTabData(titles);
                                    sheng_qian_dtk_tab.setOnTabSelectListener(new OnTabSelectListener() {
                                        @Override
                                        public void onTabSelect(int position) {
                                            // Ends timing for the old category before the pages
                                            // are rebuilt and lastCurrentRankType changes.
                                            BusProvider.getUiBusInstance().post(new MainViewResponse.SendShengQianBangDanTimeResponse(lastCurrentCid, lastCurrentRankType));
                                            initFragments(categoryList, position);
                                        }

                                        @Override
                                        public void onTabReselect(int position) {

                                        }
                                    });
                                    // Bolds only the first title, assuming the nesting
                                    // LinearLayout, RelativeLayout, LinearLayout, TextView inside
                                    // SegmentTabLayout; a different structure would throw a cast
                                    // error here.
                                    LinearLayout llTab = (LinearLayout) sheng_qian_dtk_tab.getChildAt(0);
                                    if(llTab != null){
                                        RelativeLayout rlItem = (RelativeLayout) llTab.getChildAt(0);
                                        LinearLayout llText = (LinearLayout) rlItem.getChildAt(0);
                                        TextView tvTitle = (TextView) llText.getChildAt(0);
                                        if(tvTitle != null){
                                            tvTitle.getPaint().setFakeBoldText(true);
                                        }
                                    }
                                    sheng_qian_dtk_tab_fl.setVisibility(View.VISIBLE);
                                    sheng_qian_dtk_tab_fl_bg.setVisibility(View.VISIBLE);
                                } else {
                                    sheng_qian_dtk_tab_fl.setVisibility(View.GONE);
                                    sheng_qian_dtk_tab_fl_bg.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }
        });
        // Sent right after the category request is queued, without waiting for it; the list data
        // comes back through refreshMarkListFromServer.
        discoveryTagMarkListPresenter.loadMallMokuaiForShengQian();
    }

    /**
     * Replaced with the selected category's pindao list; onPageSelected reads the cid from it by
     * pager position.
     */
    private List<PingdaoDTO> pindaoDTOList = new ArrayList<>();

    private void initFragments(List<DtkCategoryDTO.DtkCategoryListDTO> categoryList, int position) {
        try {
            // Everything is wrapped in one try, so an invalid position or a null pindao list is
            // only printed and leaves the pages as far as they were built.
            DtkCategoryDTO.DtkCategoryListDTO categoryListDTO = categoryList.get(position);
            // The rank type is recorded and the click stat sent before the rebuild, so both happen
            // even if the rebuild fails.
            lastCurrentRankType = categoryListDTO.rankType;
            UploadMaidianStatsUtil.sendBangDanClick(categoryListDTO.rankType, getSimpleName());
            // An empty headPic leaves the previous image and its visibility as they were.
            if(!TextUtils.isEmpty(categoryListDTO.headPic)){
                dtk_top_sdv.setImageURI(categoryListDTO.headPic);
                dtk_top_sdv.setVisibility(View.VISIBLE);
            }
            // The old pages are destroyed by hand and the list cleared, then the old adapter is
            // notified so the pager drops them before a new adapter replaces it.
            if (!tagFragments.isEmpty()) {
                for (int i = 0; i < tagFragments.size(); i++) {
                    ShengQianDTKFragment shengQianDTKFragment = (ShengQianDTKFragment) tagFragments.get(i);
                    shengQianDTKFragment.onDestroy();
                }
                tagFragments.clear();
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
            }

            pindaoDTOList = categoryListDTO.listPindao;
            //根据每个pindao创建一个fragment
            List<String> titleList = new ArrayList<>();
            String cname;
            int cid;
            for (PingdaoDTO pindaoDTO : pindaoDTOList) {
                titleList.add(pindaoDTO.cname);

                cid = pindaoDTO.cid;
                cname = pindaoDTO.cname;

                // ShengQianDTKFragment reads these keys, and the refresh listener reads "cid" back
                // from the current page.
                Bundle bundle = new Bundle();
                bundle.putInt("cid", cid);
                bundle.putString("cname", cname);
                bundle.putInt("rankType", categoryListDTO.rankType);
                bundle.putInt("topId", topId);

                ShengQianDTKFragment taskFragment = new ShengQianDTKFragment();
                taskFragment.setArguments(bundle);
                tagFragments.add(taskFragment);
            }

            //Tab标题
            pagerAdapter = new DiscoveryPagerAdapter(getChildFragmentManager(), tagFragments, titleList);
            //Pindao切换器
            follow_viewPager.setAdapter(pagerAdapter);
            // Keeps every page alive; with one pindao the limit of 0 falls below ViewPager's
            // minimum, and ViewPager uses its default of 1 instead.
            follow_viewPager.setOffscreenPageLimit(pindaoDTOList.size() - 1);
            follow_viewPager.setScanScroll(true);
            follow_tab.setViewPager(follow_viewPager);
            pagerAdapter.notifyDataSetChanged();

            // When the list is empty, lastCurrentCid keeps the cid of the previous category.
            currentPage = 0;
            if (!pindaoDTOList.isEmpty()) {
                lastCurrentCid = pindaoDTOList.get(0).cid;
            }

            changeTabTextBold();

            // The pindao strip is hidden only for exactly one page; with zero pages it stays
            // visible.
            if (tagFragments.size() == 1) {
                follow_tab.setVisibility(View.GONE);
            } else {
                follow_tab.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks position 0 as selected: its title is bold and dark, the others plain and grey; it
     * assumes one RelativeLayout per page with the TextView as its first child, and any exception
     * is printed.
     */
    private void changeTabTextBold() {
        try {
            LinearLayout llTab = (LinearLayout) follow_tab.getChildAt(0);
            if (llTab != null) {
                for (int i = 0; i < tagFragments.size(); i++) {
                    RelativeLayout rlItem = (RelativeLayout) llTab.getChildAt(i);
                    TextView tvTitle = (TextView) rlItem.getChildAt(0);
                    if(tvTitle != null){
                        TextPaint tp = tvTitle.getPaint();
                        if (i == 0) {
                            tp.setFakeBoldText(true);
                            tvTitle.setTextColor(Color.parseColor("#333333"));
                        } else {
                            tp.setFakeBoldText(false);
                            tvTitle.setTextColor(Color.parseColor("#A39C9C"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void discoveryLeftAnimDismiss() {
        // The null check matters because onInvisible and the animation end can run after the views
        // have been unbound.
        if (discovery_right_anim_rl != null && discovery_right_anim_rl.getVisibility() == View.VISIBLE) {
            discovery_right_anim_rl.setVisibility(View.GONE);
        }
    }

    private void showRightArrow() {
        // The preference is set before the animation starts, whether or not the animation runs to
        // its end.
        SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "discovery_show_right_arrow_sheng_qian", true);
        discovery_right_anim_rl.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.discovery_right_anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The arrow container is hidden again once a single run of the animation ends.
                discoveryLeftAnimDismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        discovery_right_img.startAnimation(anim);
    }

    @Subscribe
    public void showRightArrowShengQianResponse(MainViewResponse.ShowRightArrowShengQianResponse response) {
        showRightArrow();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        discoveryLeftAnimDismiss();
    }

    @Subscribe
    public void stopShengQianRefreshResponse(MainViewResponse.StopShengQianRefreshResponse response) {
        // The bus can deliver this after onDestroyView has nulled the layout, so it is checked
        // first.
        if (this.mSwipeRefreshLayout != null) {
            this.mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the views are released; the cached root view, the bus registrations and the
        // presenter stay until onDestroy.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the start and registrations in onCreate; without it the buses would keep calling
        // into a destroyed fragment.
        if (discoveryTagMarkListPresenter != null) {
            discoveryTagMarkListPresenter.stop();
        }
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
        // Resets the page index so a later rebuild starts from page 0.
        currentPage = 0;
    }

    @Subscribe
    public void changePageResponse(MainViewResponse.ChangePageResponse response) {
        if (response.pageType == 10000) {
            int pindaoId = response.pindaoId;
        }
    }

    @Override
    public void refreshMarkListFromServer( List<DayMarkDTO> markList) {
        // The update runs on the handler's thread: the old items are cleared, the loader is hidden
        // on the first delivery, and the new items replace the old ones before one full notify.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerViewAdapter.markList.clear();
                if (animation_view != null) {
                    animation_view.pauseAnimation();
                    animation_view.setVisibility(View.GONE);
                }
                mRecyclerViewAdapter.markList.addAll(markList);
                mRecyclerViewAdapter.notifyDataSetChanged();
                // Impressions are uploaded 2000 ms after the data lands, and only if the list is
                // still bound by then.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (top_rv != null) {
                            top_rv.uploadImpressionStats();
                        }
                    }
                }, 2000);
            }
        });
    }

    /**
     * This and every callback below are empty, so those presenter events have no effect on this
     * tab.
     */
    @Override
    public void refreshGoodList(List<DayMarkDTO> goodsList) {

    }

    @Override
    public void delMark() {

    }

    @Override
    public void stopRefreshing() {

    }

    @Override
    public void refreshMarkNoDataList() {

    }

    @Override
    public void hideAd() {

    }

    @Override
    public void loadMore() {

    }


    @Override
    public void refreshForNightModel() {

    }

    @Override
    public void setArticleTopData(ListTagArticleTopDTO listTagArticleTopDTO) {

    }

    @Override
    public void netWorkError() {

    }

    @Override
    public void refreshMokuaiList(List<DayMarkDTO> mokuaiList) {

    }

    @Override
    public void getOrder(MeiwuRestResponse.HasOrderResponse response) {

    }

    @Override
    public void deleteDync(int dyncPosition, String tagId) {

    }

    @Override
    public void deleteQingdan(int qingdanPosition, String tagId) {

    }

    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO categoryFollowedIdsDTO) {

    }

    @Override
    public void updateSingleFollow(List<FollowKolDTO> followKolList, String kolId) {

    }

    @Override
    public void updateFollowMode(int modeType, List<FollowKolDTO> followKolList) {

    }

    @Override
    public void updatePrivated(int position, int status) {

    }

    @Override
    public void updateMark(int position, Mark mark) {

    }

    @Override
    public void updateMark(int position, String bgImg, String bgMusic) {

    }

    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse response, int position) {

    }

    @Override
    public void setPushRemindView(UserRestResponse.SetPushRemindResponse response) {

    }
}
