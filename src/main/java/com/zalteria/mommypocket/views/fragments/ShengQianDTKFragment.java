/*
 * Runs a paged product list for one category and rank type, fetching each page off the main thread
 * and applying the answer through handler. onCreate reads topId, cid, rankType and cname from the
 * arguments and registers on the UI and data buses; onCreateView inflates and binds the layout,
 * and lazyLoad, run directly or replayed from onCreateView, calls initView, which configures the
 * list and starts the first request. getDtkData is the single fetch path used by first load,
 * load-more, retry and the bus refresh event, and pageManager.current_page carries the next page
 * to ask for between these calls. Bus events carrying a cid, and for timing also a rankType, are
 * matched against this instance before they act.
 */
package com.zalteria.mommypocket.views.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.bean.GoodListDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.MainActivity;
import com.zalteria.mommypocket.views.adapters.ShengQianDTKAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

/**
 * Shows one paged goods list for a single cid and rankType. Data loads lazily the first time each
 * created view becomes visible; after that, every visibility only restarts the page-view timer.
 */
public class ShengQianDTKFragment extends BaseFragment {
    private boolean hasLoadInitData;

    //region bind -- view
    public PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;
    LottieAnimationView animation_view;

    LinearLayout net_error_ll;
    //endregion

    private int cid;
    private int screenWidth;
    public MainActivity activity;

    MeiwuRestSource meiwuRestSource;
    private ShengQianDTKAdapter shengQianDTKAdapter;

    private PageManager pageManager;
    private int topId, rankType;
    private String cname;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {

            // Both buses are registered here and unregistered in onDestroy, so events reach this
            // instance for its whole life, including while it has no view.
            BusProvider.getUiBusInstance().register(this);
            BusProvider.getDataBusInstance().register(this);

            activity = (MainActivity) getActivity();
            topId = getArguments().getInt("topId");
            cid = getArguments().getInt("cid");
            rankType = getArguments().getInt("rankType");
            cname = getArguments().getString("cname");

            super.onCreate(savedInstanceState);

            screenWidth = ScreenCalcUtil.getWidthAndHeight(activity)[0];

            meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());

            pageManager = new PageManager();
            shengQianDTKAdapter = new ShengQianDTKAdapter(activity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set when lazyLoad is called before the list view exists; onCreateView then replays lazyLoad
     * once the bindings are in place.
     */
    private boolean doLazyLoad;

    @Override
    public void lazyLoad() {
        // A null list field means the views are not bound yet, so the work is deferred instead of
        // touching missing views.
        if (fragment_discovery_tag_mark_list_rv != null) {
            // initView, and so the first request, runs at most once per created view.
            if (!hasLoadInitData) {
                hasLoadInitData = true;
                initView();
            }

            resetStartTime();

        } else {
            doLazyLoad = true;
        }
    }

    @Subscribe
    public void sendShengQianBangDanTimeStartResponse(MainViewResponse.SendShengQianBangDanTimeStartResponse sendShengQianBangDanTimeStartResponse) {
        int _cid = sendShengQianBangDanTimeStartResponse.cid;
        int _rankType = sendShengQianBangDanTimeStartResponse.rankType;

        // Every registered instance receives each timing event, so both cid and rankType must
        // match for this list to restart its timer.
        if (cid == _cid && rankType == _rankType) {
            resetStartTime();
        }
    }

    @Subscribe
    public void sendShengQianBangDanTimeResponse(MainViewResponse.SendShengQianBangDanTimeResponse sendShengQianBangDanTimeResponse) {
        int _cid = sendShengQianBangDanTimeResponse.cid;
        int _rankType = sendShengQianBangDanTimeResponse.rankType;

        // Same cid and rankType match as the start event, so other lists on the bus ignore it.
        if (cid == _cid && rankType == _rankType) {
            removePageViewStatDelay();
        }
    }

    @Override
    public void initMaidianParams() {
        // Uses values set in onCreate; before that has run, all three are zero.
        pageParams.put("cid", cid);
        pageParams.put("topId", topId);
        pageParams.put("rankType", rankType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Mirrors the two registrations made in onCreate.
            BusProvider.getUiBusInstance().unregister(this);
            BusProvider.getDataBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_pingdao_good_list, container, false);

        ButterKnife.bind(this, mView);

        // A recreated view needs its own setup, so initView runs again on it.
        hasLoadInitData = false;

        // Replays a lazyLoad that arrived before the view existed; the list field is now bound, so
        // lazyLoad takes its first branch and runs initView.
        if (doLazyLoad) {
            doLazyLoad = false;
            lazyLoad();
        }

        return mView;

    }

    public void initView() {
        try {

            // Binds again on mView, which onCreateView already bound, so the fields point at the
            // current view.
            ButterKnife.bind(this, mView);

            mLayoutManager = new LinearLayoutManager(activity);
            fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);
            fragment_discovery_tag_mark_list_rv.setParentPage(getClass());

            fragment_discovery_tag_mark_list_rv.setPageParams(pageParams);
            fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);

            shengQianDTKAdapter.pageName = this.getClass().getSimpleName();
            shengQianDTKAdapter.pageParams = pageParams;
            shengQianDTKAdapter.setPageManager(pageManager);

            fragment_discovery_tag_mark_list_rv.setAdapter(shengQianDTKAdapter);

            fragment_discovery_tag_mark_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // current_page already holds the next page number, because each successful
                    // response increments it, so this asks for the following page only while
                    // pageManager reports more.
                    if (pageManager.hasMore()) {
                        getDtkData();
                    }
                }
            });


            fragment_discovery_tag_mark_list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // scrollHeight is the net vertical offset since the listener was added: dy is
                    // negative when scrolling up, so 1500 down then 400 up gives 1100.
                    scrollHeight = scrollHeight + dy;

                    // Show the right-arrow hint once, after the list has scrolled past one screen height
                    if(!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "discovery_show_right_arrow_sheng_qian")){
                        if(scrollHeight > screenH){
                            // Setting the flag before posting makes later scroll events, in this
                            // or any list reading the same key, skip the post.
                            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "discovery_show_right_arrow_sheng_qian", true);
                            BusProvider.getUiBusInstance().post(new MainViewResponse.ShowRightArrowShengQianResponse());
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });

            // fromAssetSync parses the asset on the calling thread, so the animation is ready
            // before the first request is started.
            animation_view.setComposition(LottieCompositionFactory.fromAssetSync(ZalteriaApplication.getContext(), "pindao_video_load_action.json").getValue());
            animation_view.useHardwareAcceleration(true);
            animation_view.playAnimation();
            animation_view.setVisibility(View.VISIBLE);

            // Loads from page 1 so the answer replaces any items kept from an earlier view.
            pageManager.current_page = 1;
            getDtkData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A no-argument Handler uses the looper of the thread that builds the fragment; getDtkData
     * posts results here so view changes run on that thread rather than on the worker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case stop_refresh:
                    break;
                case refresh:
                    break;
                case net_error:
                    // net_error swaps the loading animation for the error panel, whose retry view
                    // leads to onViewClicked.
                    animation_view.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    break;
                case upload_record:
                    // upload_record is sent 800 ms after a first-page answer; the size check skips
                    // the impression upload when that page brought no items.
                    if (shengQianDTKAdapter.goodDTOS.size() > 0) {
                        fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private static final int stop_refresh = 0x001;
    private static final int refresh = 0x002;
    private static final int net_error = 0x003;
    private static final int upload_record = 0x004;
    private static final int play_animation = 0x005;
    LinearLayoutManager mLayoutManager;
    private float scrollHeight;
    /**
     * Read once when the fragment is built, from the application context; index 1 of the returned
     * pair is the threshold used by the scroll listener.
     */
    private int screenH = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[1];

    private void getDtkData() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a ThreadManager thread; the page number and page size are read from
                // pageManager when the task runs, not when it was queued.
                final MeiwuRestResponse.ListPindaoGoodsResponse listPindaoGoodsResponse = meiwuRestSource.listDtkCategoryGoods(cid, pageManager.current_page, pageManager.page_num, rankType);
                //更新数据有UI线程处理
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null list field means the views are no longer bound when the answer
                        // arrives, so the result is dropped without touching pageManager.
                        if (fragment_discovery_tag_mark_list_rv == null) {
                            return;
                        }
                        if (listPindaoGoodsResponse.code == 200) {
                            GoodListDTO data = listPindaoGoodsResponse.data;
                            // With code 200 but null data nothing changes, so the loading
                            // animation keeps showing.
                            if (data != null) {
                                // The server's pageNo, not the requested page, decides whether to
                                // clear: a page-1 answer replaces the list, hides loading and
                                // error views, tells listeners to stop refreshing and schedules
                                // the impression upload.
                                if (data.pageNo == 1) {
                                    shengQianDTKAdapter.goodDTOS.clear();
                                    animation_view.pauseAnimation();
                                    animation_view.setVisibility(View.GONE);
                                    net_error_ll.setVisibility(View.GONE);
                                    BusProvider.getUiBusInstance().post(new MainViewResponse.StopShengQianRefreshResponse());
                                    handler.sendEmptyMessageDelayed(upload_record, 800);
                                }
                                // Any nonzero isLastPage marks the last page. After page 1
                                // arrives, current_page becomes 2, so the next load-more asks for
                                // page 2.
                                pageManager.isLastPage = data.isLastPage == 0 ? false : true;
                                pageManager.current_page += 1;
                                shengQianDTKAdapter.goodDTOS.addAll(data.list);
                                fragment_discovery_tag_mark_list_rv.notifyFinish();
                            }
                        } else {
                            // A non-200 code shows the error panel even for a load-more page and
                            // leaves current_page unchanged.
                            handler.sendEmptyMessage(net_error);
                        }
                    }
                });
            }
        });
    }

    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                // Retry starts again from page 1, so a successful answer replaces whatever list
                // was shown.
                case R.id.net_error_retry_tv:
                    net_error_ll.setVisibility(View.GONE);
                    animation_view.setVisibility(View.VISIBLE);
                    pageManager.current_page = 1;
                    getDtkData();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void refreshShengQianPageResponse(MainViewResponse.RefreshShengQianPageResponse refreshShengQianPageResponse) {
        int _cid = refreshShengQianPageResponse.cid;
        // Matches on cid only, so every rankType list of that category reloads from page 1.
        if (cid == _cid) {
            pageManager.current_page = 1;
            getDtkData();
        }
    }
}
