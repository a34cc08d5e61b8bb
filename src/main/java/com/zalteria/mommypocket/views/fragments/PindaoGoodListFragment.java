/*
 * Shows one channel's goods in a two-column staggered list, with pull-to-refresh, a loading
 * animation and a network-error panel with retry. Loading starts lazily: lazyLoad runs initView
 * once, which builds the presenter, adapter and listeners and requests the channel's categories.
 * pinDaoCategoryResponse then feeds the adapter and requests the first goods page, and
 * refreshGoodListFromServer or netWorkError ends each cycle through the handler. Scrolling to the
 * end loads further pages while the PageManager reports more. The fragment also listens on the UI
 * bus for tab changes and TB authorization results, and can start that authorization itself and
 * post its result to the bus.
 */
package com.zalteria.mommypocket.views.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.alibaba.alibclogin.AlibcLogin;
import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;
import com.alibaba.alibcprotocol.route.proxy.IAlibcLoginProxy;
import com.randy.alibcextend.auth.AuthCallback;
import com.randy.alibcextend.auth.TopAuth;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.DailyMarkListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GetTbShouquanInfoDTO;
import com.zalteria.model.rest.bean.PinDaoCategoryDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PayRestResponse;
import com.zalteria.model.rest.response.TbkRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.PingdaoGoodListPresenter;
import com.zalteria.mommypocket.views.activities.MainActivity;
import com.zalteria.mommypocket.views.adapters.MainTabPagerAdapter;
import com.zalteria.mommypocket.views.adapters.PindaoGoodListNewAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.base.BaseRecyclerView;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.dialog.BindTBAccountDialog;
import com.zalteria.mommypocket.views.dialog.BindTBAccountFailDialog;
import com.zalteria.mommypocket.views.dialog.PopAgeSelectDialog;
import com.zalteria.mommypocket.views.iviews.PindaoGoodListNewView;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

import java.util.Iterator;
import java.util.List;

public class PindaoGoodListFragment extends BaseFragment implements PindaoGoodListNewView, PindaoGoodListNewAdapter.ClickTBAuthListener {
    /**
     * Only the channel with this id reacts to TB authorization results in tBShouQuanResponse.
     */
    public static final int CAI_NI_XI_HUAN_ID = 11;

    /**
     * Static, so every instance of this fragment shares one pool of recycled item views; onDestroy
     * of any instance empties it for all.
     */
    public static RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    SwipeRefreshLayout fragment_discovery_tag_mark_list_sf;//刷新控件
    public PublicMarkLoadMoreRecyclerView fragment_discovery_tag_mark_list_rv;//列表
    LottieAnimationView animation_view;//加载动画
    LinearLayout net_error_ll;//网络请求失败
    private StaggeredGridLayoutManager mLayoutManager;

    public PindaoGoodListNewAdapter pindaoGoodListNewAdapter;//适配器
    public PingdaoGoodListPresenter pingdaoGoodListPresenter;
    private View mView = null;
    /**
     * Set when lazyLoad runs before onCreateView has bound the views; onCreateView then replays
     * lazyLoad once.
     */
    private boolean doLazyLoad = false;//视图创建后是否需要执行懒加载
    public MainActivity activity;
    private boolean hasLoadInitData = false;
    private PageManager pageManager;
    /**
     * Set when an impression upload came due while the fragment was hidden, so the next lazyLoad
     * performs it.
     */
    private boolean upLoadMarks;
    public int sortType;
    private int topId;
    private int pindaoId;

    private String pindaoName;

    /**
     * False until the first lazyLoad finishes, so the page-view stat is sent only on the second
     * and later lazyLoad calls.
     */
    private boolean uploadPindaoGoodListPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments must be present; the "tagId" argument becomes pindaoId and also keys the
        // list's paramMap and the page stat params.
        topId = getArguments().getInt("topId");
        pindaoId = getArguments().getInt("tagId");
        pindaoName = getArguments().getString("tagName");
        super.onCreate(savedInstanceState);
        // The cast requires the fragment to be hosted by MainActivity; activity is used later for
        // runOnUiThread, dialogs and hiding the tab progress bar.
        activity = (MainActivity) getActivity();
    }

    @Override
    public void initMaidianParams() {
        pageParams.put("pindaoId", pindaoId);
        pageParams.put("topId", topId);
    }

    @Override
    public void onDestroy() {
        // If initView never ran, the presenter is null and the fragment was never registered on
        // the bus; the catch keeps failures such as the bus unregister from escaping onDestroy.
        try {
            super.onDestroy();
            if(null != pingdaoGoodListPresenter){
                pingdaoGoodListPresenter.stop();
            }
            viewPool.clear();
            BusProvider.getUiBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_pingdao_good_list_cai_ni, container, false);
        ButterKnife.bind(this, mView);
        // Covers lazyLoad having been requested before the views existed; the flag is cleared
        // first so the replay happens once.
        if (doLazyLoad) {
            doLazyLoad = false;
            lazyLoad();
        }
        return mView;
    }

    //初始化界面
    public void initView() {
        // Wiring order matters: the presenter and PageManager exist before the adapter and
        // listeners that use them, and the category request at the end starts the first load.
        pingdaoGoodListPresenter = new PingdaoGoodListPresenter(this, getActivity());
        pingdaoGoodListPresenter.start();
        pageManager = new PageManager();
        pingdaoGoodListPresenter.setManager(pageManager);
        BusProvider.getUiBusInstance().register(this);
        fragment_discovery_tag_mark_list_sf.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
        // The composition is loaded synchronously from assets on the calling thread before the
        // animation starts playing.
        LottieComposition composition = LottieCompositionFactory.fromAssetSync(ZalteriaApplication.getContext(), "pindao_video_load_action.json").getValue();
        animation_view.setComposition(composition);
        animation_view.useHardwareAcceleration(true);
        animation_view.playAnimation();
        animation_view.setVisibility(View.VISIBLE);
        fragment_discovery_tag_mark_list_rv.setParentPage(getClass());
        fragment_discovery_tag_mark_list_rv.setPageParams(pageParams);
        fragment_discovery_tag_mark_list_rv.paramMap.put("tagId", pindaoId);
        fragment_discovery_tag_mark_list_rv.paramMap.put("tagName", pindaoName);
        fragment_discovery_tag_mark_list_rv.setItemViewCacheSize(20);
        fragment_discovery_tag_mark_list_rv.setRecycledViewPool(viewPool);

        pindaoGoodListNewAdapter = new PindaoGoodListNewAdapter(getActivity());
        pindaoGoodListNewAdapter.pageName = getClass().getSimpleName();
        pindaoGoodListNewAdapter.pageParams = pageParams;
        pindaoGoodListNewAdapter.setFromWhichCode(8);
        pindaoGoodListNewAdapter.setPindaoId(pindaoId);
        pindaoGoodListNewAdapter.setPageManager(pageManager);
        pindaoGoodListNewAdapter.setTbAuthListener(this);
        // Two columns in a vertical staggered grid; refreshGoodListFromServer scrolls this manager
        // back to the top after a top refresh.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        fragment_discovery_tag_mark_list_rv.setLayoutManager(mLayoutManager);
        fragment_discovery_tag_mark_list_rv.setAdapter(pindaoGoodListNewAdapter);
        fragment_discovery_tag_mark_list_sf.setColorSchemeResources(R.color.primary, R.color.primary);
        fragment_discovery_tag_mark_list_sf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullRefresh();
            }
        });

        fragment_discovery_tag_mark_list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Cached in the listener after the first logged-in check, so later idle scrolls reuse
            // it instead of calling getUser_2 again.
            User user = null;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                pindaoGoodListNewAdapter.dayMarkDTOList.size();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The dialog check runs only when scrolling settles and the app-wide switch is on.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && ZalteriaApplication.showSexAge) {
                    long shownTime = SharedPreferenesUtil.getDefultLong(ZalteriaApplication.getContext(), "showed_sex_age_time");
                    long currentTime = DateUtil.getCurrentTime();
                    // showSexAgeTime is in hours: 24 gives 24 × 60 × 60 × 1000 = 86,400,000 ms, so
                    // the dialog is offered at least a day after the last showing, and only while
                    // "showed_sex_age_no_login" is not set.
                    if ((shownTime + (ZalteriaApplication.showSexAgeTime * 60.0F * 60.0F * 1000.0F)) < currentTime && !SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "showed_sex_age_no_login")) {
                        // A logged-in user is asked only if age or sex is missing; a logged-out
                        // user is asked whenever the time check passes.
                        if (ZalteriaApplication.checkLogin()) {
                            if (null == user) {
                                user = ZalteriaApplication.getUser_2();
                            }
                            if (null != user && (null == user.getAge() || null == user.getSex())) {
                                showSelectSexAgeDialog((BaseRecyclerView) recyclerView);
                            }
                        } else {
                            showSelectSexAgeDialog((BaseRecyclerView) recyclerView);
                        }
                    }
                }
            }
        });
        fragment_discovery_tag_mark_list_rv.setLoadMoreListener(new PublicMarkLoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The load-more path passes true to the presenter, where the category path passes
                // false; nothing loads once PageManager reports no more pages.
                if (pageManager.hasMore()) {
                    pingdaoGoodListPresenter.loadGoodsFromServer(true, pindaoId, sortType, 1);
                }
            }
        });
        pingdaoGoodListPresenter.pindaoCategoryList(pindaoId);
    }

    /**
     * Looks at the visible items and shows the age dialog when one of them asks for it, recording
     * the time so the scroll check waits out the interval.
     */
    private void showSelectSexAgeDialog(BaseRecyclerView mRv) {
        int[] firstAndLastPostion = mRv.getFirstAndLastPostion();
        int firstVisibleItemPosition = firstAndLastPostion[0];
        int lastVisibleItemPosition = firstAndLastPostion[1];
        List<DayMarkDTO> dayMarkDTOList = pindaoGoodListNewAdapter.dayMarkDTOList;
        // Guards subList against a visible range beyond the adapter's data, such as footer or
        // stale positions.
        if (lastVisibleItemPosition >= dayMarkDTOList.size() || firstVisibleItemPosition >= dayMarkDTOList.size())
            return;

        // The end index is exclusive, so first 2 and last 5 give items 2 through 5.
        List<DayMarkDTO> dayList = dayMarkDTOList.subList(firstVisibleItemPosition, lastVisibleItemPosition + 1);
        for (DayMarkDTO dayMarkDTO : dayList) {
            // Only the first visible item with genderPop 1 is acted on; the loop stops there
            // whether or not the dialog is shown.
            if (null != dayMarkDTO.genderPop && dayMarkDTO.genderPop == 1) {
                int is_select_first_sex_and_role = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "is_select_first_sex_and_role");
                // The dialog shows only while this stored flag is 0.
                if (is_select_first_sex_and_role == 0) {
                    new PopAgeSelectDialog(activity).show();
                    if (!ZalteriaApplication.checkLogin())
                        SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "show_sex_age_dialog_old_user", true);
                    SharedPreferenesUtil.setDefultLong(ZalteriaApplication.getContext(), "showed_sex_age_time", DateUtil.getCurrentTime());
                    // While this flag stays set, the scroll check above never calls this method
                    // again.
                    SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "showed_sex_age_no_login", true);
                }
                break;
            }
        }
    }

    @Override
    public void lazyLoad() {
        // The list field is non-null only after ButterKnife has bound the views in onCreateView.
        if (null != fragment_discovery_tag_mark_list_rv) {
            if (!hasLoadInitData) {
                hasLoadInitData = true;
                // Guarded by hasLoadInitData so the presenter, adapter and bus registration are
                // created once per fragment.
                initView();
            }
            if (upLoadMarks) {
                upLoadMarks = false;
                fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
            }
            if (uploadPindaoGoodListPage) {
                sendPageViewStatDelay();
            }
            uploadPindaoGoodListPage = true;
        } else
            doLazyLoad = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isOnShowing())
            resetStartTime();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isOnShowing())
            removePageViewStatDelay();
    }

    @Subscribe
    public void sendShengQianTimeResponse(MainViewResponse.SendShengQianTimeResponse response) {
        if (response.tagId == topId) {
            removePageViewStatDelay();
        }
    }

    @Subscribe
    public void mainTabChangeResponse(MainViewResponse.MainTabChangeResponse response) {
        // Reacts only when this fragment's top tag is selected; leaving main tab 1 cancels the
        // pending page stat, and entering it restarts the timing.
        if (ShengQianFragment.lastCurrentTagId == topId) {
            if (response.mainLastCurrentPage == 1)
                removePageViewStatDelay();
            if (response.mainCurrentPage == 1)
                resetStartTime();
        }
    }

    @Override
    public boolean isOnShowing() {
        // Visible means the pager hint is set, the main tab is the goods page, and this fragment's
        // top id is the selected tag in ShengQianFragment.
        return getUserVisibleHint() && MainTabPagerAdapter.CURRENTSHOW_PAGE == MainTabPagerAdapter.CurrentPage.GOOD_PAGE && ShengQianFragment.lastCurrentTagId == topId;
    }

    public void pullRefresh() {
        if (null != fragment_discovery_tag_mark_list_sf) {
            if (!fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                fragment_discovery_tag_mark_list_sf.setRefreshing(true);
            }
            // A pull restarts from the category request, which in turn reloads the first goods
            // page.
            pingdaoGoodListPresenter.pindaoCategoryList(pindaoId);
        }
    }

    @Override
    public void pinDaoCategoryResponse(final PinDaoCategoryDTO pinDaoCategoryDTO) {
        // The presenter may call back off the main thread, so adapter updates run on the UI
        // thread; nothing happens if initView has not yet created the adapter.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != pindaoGoodListNewAdapter) {
                    pindaoGoodListNewAdapter.setGoodDTOS(pinDaoCategoryDTO.list);
                    pindaoGoodListNewAdapter.setSearchSelectCatId(pinDaoCategoryDTO.category1Id);
                    pingdaoGoodListPresenter.loadGoodsFromServer(false, pindaoId, sortType, 1);
                }
            }
        });
    }

    @Override
    public void dismissPddShouquan() {
    }

    @Override
    public void showPddShouquan() {
    }

    @Subscribe
    public void tBShouQuanResponse(MarkRestResponse.TBShouQuanResponse response) {
        // Every instance receives this bus event, but only the CAI_NI_XI_HUAN_ID channel reacts.
        // FROM_PINDAO_GOOD_LIST_FRAGMENT is the fromClass this class posts after the auth dialog,
        // and only then is feedback shown.
        if (pindaoId == CAI_NI_XI_HUAN_ID) {
            if ("200".equals(response.code)) {
                if (response.fromClass == BindTBAccountDialog.FROM_PINDAO_GOOD_LIST_FRAGMENT) {
                    ToastFactory.showBindTBToast();
                }
                User user = ZalteriaApplication.getUser_2();
                if (null != user) {
                    user.setIsToTaobaoShouquan(0);
                }
                pingdaoGoodListPresenter.loadGoodsFromServer(false, pindaoId, sortType, 1);
            } else {
                if (response.fromClass == BindTBAccountDialog.FROM_PINDAO_GOOD_LIST_FRAGMENT) {
                    BindTBAccountFailDialog accountFailDialog = new BindTBAccountFailDialog(getActivity(), response);
                    accountFailDialog.show();
                }
            }
        }
    }

    @Override
    public void refreshGoodListFromServer(DailyMarkListDTO goodDTOS) {
        // isTopRefresh decides between replacing the data, for a first page, and appending to it,
        // for a later page.
        if (pingdaoGoodListPresenter.isTopRefresh)
            pindaoGoodListNewAdapter.dayMarkDTOList = goodDTOS.list;
        else
            pindaoGoodListNewAdapter.dayMarkDTOList.addAll(goodDTOS.list);

        // View work runs on the UI thread: stop the indicators, show the list again after an error
        // had hidden it, and schedule impressions 800 ms later so the layout can settle first.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopRefreshing();
                fragment_discovery_tag_mark_list_sf.setVisibility(View.VISIBLE);
                fragment_discovery_tag_mark_list_rv.notifyFinish();
                if (pingdaoGoodListPresenter.isTopRefresh) {
                    mLayoutManager.scrollToPosition(0);
                }
                handler.sendEmptyMessageDelayed(upload_record, 800);
            }
        });
    }


    @Override
    public void stopRefreshing() {
        handler.sendEmptyMessage(stop_refresh);
    }

    @Override
    public void netWorkError() {
        // The error panel appears after a one-second delay through the handler.
        handler.sendEmptyMessageDelayed(net_error, 1000);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.net_error_retry_tv:
                // Retry hides the panel, restarts the loading animation and starts over from the
                // category request, as on first load.
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                pingdaoGoodListPresenter.pindaoCategoryList(pindaoId);
                break;
        }
    }


    private final static int stop_refresh = 1;//停止刷新
    private static final int refresh = 2;//开始刷新
    private static final int net_error = 3;//网络异常
    private final static int upload_record = 4;//上传记录

    /**
     * The handler is tied to the Looper of the thread that builds the fragment, so its view
     * changes run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case stop_refresh:
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    activity.hideTabProgressBar(0);
                    break;
                case refresh:
                    fragment_discovery_tag_mark_list_sf.setRefreshing(true);
                    break;
                case net_error:
                    // An error hides both the animation and the list, leaving only the error
                    // panel; refreshGoodListFromServer makes the list visible again.
                    if (fragment_discovery_tag_mark_list_sf.isRefreshing()) {
                        fragment_discovery_tag_mark_list_sf.setRefreshing(false);
                    }
                    animation_view.setVisibility(View.GONE);
                    animation_view.pauseAnimation();
                    fragment_discovery_tag_mark_list_sf.setVisibility(View.GONE);
                    net_error_ll.setVisibility(View.VISIBLE);
                    break;
                case upload_record:
                    // With data present, impressions upload now if the fragment is visible;
                    // otherwise they are deferred to the next lazyLoad through upLoadMarks.
                    if (pindaoGoodListNewAdapter.dayMarkDTOList.size() > 0) {
                        if (isOnShowing()) {
                            fragment_discovery_tag_mark_list_rv.uploadImpressionStats();
                            upLoadMarks = false;
                        } else {
                            upLoadMarks = true;
                        }
                    }
                    break;
            }
            super.handleMessage(message);
        }
    };

    @Override
    public void tbAuth() {
        // The authorization info is fetched synchronously on a worker thread, and the login step
        // runs back on the UI thread only for a non-null response with code 200.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                final TbkRestResponse.GetTbShouquanInfoResponse response = DataCenter.getTbkRestSource(ZalteriaApplication.getContext()).getTbShouquanInfoSync();
                try {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (response != null && response.code == 200) {
                                GetTbShouquanInfoDTO data = response.data;
                                loginTb(activity, data.AppKey);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Skips the login screen when the login proxy already reports a session; a failed login shows
     * the failure dialog built from a response with code "-1".
     */
    private void loginTb(final Activity context, final String appkey) {
        IAlibcLoginProxy loginProxy = AlibcLogin.getInstance();
        if (loginProxy.isLogin()) {
            gotoAliSdkWebViewActivity(context, appkey);
        } else {
            loginProxy.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(String s, String s1) {
                    gotoAliSdkWebViewActivity(context, appkey);
                }

                @Override
                public void onFailure(int i, String s) {
                    MarkRestResponse.TBShouQuanResponse response = new MarkRestResponse.TBShouQuanResponse("-1", "", 0, null);
                    BindTBAccountFailDialog accountFailDialog = new BindTBAccountFailDialog(activity, response);
                    accountFailDialog.show();
                }
            });
        }
    }

    /**
     * After the auth dialog succeeds, the access token and app key go to the server on a worker
     * thread; a 200 response with data is posted on the UI bus as a TBShouQuanResponse with
     * fromClass 2, which tBShouQuanResponse then handles.
     */
    private void gotoAliSdkWebViewActivity(final Activity context, final String appkey) {
        try {
            TopAuth.showAuthDialog(context, R.mipmap.icon, DeviceInfoUtil.getAppName(), appkey, new AuthCallback() {
                @Override
                public void onSuccess(final String accessToken, String expireTime) {
                    Log.e("aa", "expireTime=" + expireTime);
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            final PayRestResponse.TaobaoShouquanResponse taobaoShouquanResponse = DataCenter.getPayRestSource(ZalteriaApplication.getContext()).taobaoShouquanSync(accessToken, appkey);

                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (taobaoShouquanResponse.code == 200) {
                                        if (null != taobaoShouquanResponse.data) {
                                            BusProvider.getUiBusInstance().post(new MarkRestResponse.TBShouQuanResponse(taobaoShouquanResponse.data.resultCode,
                                                    taobaoShouquanResponse.data.resultMessage, 2, null));
                                        }
                                    }
                                }
                            });
                        }
                    });

                }

                @Override
                public void onError(String code, String msg) {
                    Log.e("aa", "code=" + code + ", msg=" + msg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
