/*
 * Hosts the follow tab's content, which is a frame holding one child fragment (either the
 * followed-moments list or the recommend page) plus a Lottie loading animation. Bus events drive
 * the swaps between the two pages. The static isAddFollowPage flag records which child is current,
 * and noRecommendData gates automatic rebuilds. lazyLoad and isOnShowing decide when the list is
 * first built and when page-view stats are sent or dropped. Follow-related REST events refresh the
 * user info and may rebuild the list page, with that work returning from a worker thread through
 * the handler.
 */
package com.zalteria.mommypocket.views.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.FragmentUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.MainActivity;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.dialog.FollowNewFunctionTipDialog;
import com.zalteria.mommypocket.views.responses.FollowMomentsViewResponse;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

/**
 * Holds a single child page in fragment_follow_container and swaps it between the list page and
 * FollowMomentsRecommendFragment. It stays registered on both buses from onCreate until onDestroy,
 * so its handlers also run while no view exists.
 */
public class FollowMomentsFragment extends BaseFragment{

    FrameLayout fragment_follow_container;

    LottieAnimationView animation_view;

    public BaseFragment baseFragment;

    /**
     * Read only in onCreateView; when true, each view creation calls lazyLoad straight away.
     */
    public boolean doLazyLoad;

    /**
     * Set by lazyLoad so that it builds the list page only once per instance; updateFragment
     * itself never checks this flag.
     */
    public boolean initView;

    public Handler handler = new Handler();

    /**
     * Static, so it is shared by every instance. It becomes true when
     * recommendNoDataUpdateFollowMonments shows the recommend page, and updateFragment resets it
     * to false.
     */
    public static boolean isAddFollowPage;//是否是addFollowFragment

    /**
     * Static and only read in this class; while it is true, dyncFollowResponse never rebuilds the
     * child page.
     */
    public static boolean noRecommendData;//推荐是否有数据

    public int loadCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);
    }

    @Override
    public void initMaidianParams() {
        pageParams.put("tagName", "\u5173\u6ce8");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_follow_moments, container, false);
        // Binding must come before the Lottie calls below, because they read animation_view; the
        // composition is then loaded synchronously from the assets file on the calling thread.
        ButterKnife.bind(this, view);

        //开启硬件加速
        animation_view.setComposition(LottieCompositionFactory.fromAssetSync(ZalteriaApplication.getContext(), "pindao_video_load_action.json").getValue());
        animation_view.useHardwareAcceleration(true);

        // Even when the flag is set, lazyLoad does nothing unless isOnShowing is true.
        if(doLazyLoad){
            lazyLoad();
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-view timing is touched only while this page is the visible one, so pausing under
        // another tab leaves the stats alone.
        if(isOnShowing()){
            removePageViewStatDelay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isOnShowing()){
            resetStartTime();
        }
    }

    @Override
    public void lazyLoad() {
        // On the first visible call the list page is built; every visible call, including later
        // ones, schedules a page-view stat.
        if(isOnShowing()) {
            if (!initView) {
                initView = true;
                updateFragment();
            }
            sendPageViewStatDelay();
        }
    }

    @Subscribe
    public void sendRecommendTimeResponse(MainViewResponse.SendRecommendTimeResponse response) {
        // A pending page-view stat is withdrawn only when the event reports page 0 as the page
        // being left.
        if (response.lastCurrentPage == 0) {
            removePageViewStatDelay();
        }
    }

    @Override
    public boolean isOnShowing() {
        // Both indices are static fields of other classes, so the result reflects the app's
        // current tab and page rather than this fragment's own lifecycle.
        return MainActivity.currentTab == 0
                && RecommendTabFragment.currentPage == 0;
    }

    //更新布局内容
    public void updateFragment() {
        try {
            // Clearing the flag marks the list page as current before it is even created, which is
            // the state dyncFollowResponse checks later.
            isAddFollowPage = false;
            FollowMomentsListNewFragment followMomentsListFragment = new FollowMomentsListNewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("_userId", ZalteriaApplication.getUserId_2());
            bundle.putInt("dynamicListType", 8);
            followMomentsListFragment.setArguments(bundle);
            baseFragment = followMomentsListFragment;
            // baseFragment always points at the child most recently put into the container.
            FragmentUtil.replaceFragment(getChildFragmentManager(), R.id.fragment_follow_container, baseFragment);
            // Only while the page is visible does a LazyLoadFollowMonments event go out on the UI
            // bus, 500 ms later rather than at once.
            if (isOnShowing()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BusProvider.getUiBusInstance().post(new FollowMomentsViewResponse.LazyLoadFollowMonments());
                    }
                }, 500);
            }
        } catch (Exception e) {
            // Failures are only printed; by then isAddFollowPage and baseFragment may already have
            // changed.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
    }

    @Subscribe
    public void showFollowMoments(FollowMomentsViewResponse.ShowFollowMonmentPage showFollowMonmentPage){
        // Starts the loading animation and then rebuilds the list page from scratch.
        animation_view.playAnimation();
        animation_view.setVisibility(View.VISIBLE);
        updateFragment();
    }

    @Subscribe
    public void recommendNoDataUpdateFollowMonments(FollowMomentsViewResponse.RecommendNoDataUpdateFollowMonments recommendNoDataUpdateFollowMonments) {
        boolean hasFollow = ZalteriaApplication.checkFollow();
        // Because && binds tighter than ||, an isSelectRecommendData event always swaps in a fresh
        // recommend page. Otherwise, hasFollow true with isAddFollowPage false swaps it once, and
        // a second such event is ignored because the flag is then true.
        if (recommendNoDataUpdateFollowMonments.isSelectRecommendData || hasFollow && !isAddFollowPage) {
            isAddFollowPage = true;
            baseFragment = new FollowMomentsRecommendFragment();
            FragmentUtil.replaceFragment(getChildFragmentManager(), R.id.fragment_follow_container, baseFragment);
        }
    }

    @Subscribe
    public void animationViewShow(FollowMomentsViewResponse.AnimationViewShow animationViewShow) {
        // Hiding uses GONE and pauses the animation, so it stops rendering and takes no layout
        // space.
        if (animationViewShow.visible) {
            animation_view.playAnimation();
            animation_view.setVisibility(View.VISIBLE);
        } else {
            animation_view.pauseAnimation();
            animation_view.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void GetUserFollowedResponse(FollowRestResponse.GetUserFollowedResponse getUserFollowedResponse) {
        // Either follow-list response just triggers a user-info request; the response body is
        // ignored.
        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getInfo();
    }

    @Subscribe
    public void GetSiteFollowedResponse(FollowRestResponse.GetSiteFollowedResponse getSiteFollowedResponse) {
        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getInfo();
    }

    @Subscribe
    public void dyncFollowResponse(DynamicRestResponse.DyncFollowResponse dyncFollowResponse) {
        // The user-info call here is synchronous, so it runs on a ThreadManager worker instead of
        // the bus thread.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {

                    UserRestResponse.GetInfoResponse getInfoResponse = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getInfoInSync();
                    // Only a 200 code with data present updates the stored login user; any other
                    // result leaves everything unchanged.
                    if (getInfoResponse.code.intValue() == 200 && getInfoResponse.data != null) {
                        DataCenter.getUserDbSource(ZalteriaApplication.getContext()).storeLoginUserInfo(getInfoResponse.data);

                        boolean hasFollow = ZalteriaApplication.checkFollow();

                        // Both branches require noRecommendData to be false. For example, no
                        // follows while the list page is shown rebuilds the list, and follows
                        // present while the recommend page is shown switches back to the list; the
                        // two mixed states do nothing.
                        if (!hasFollow && !isAddFollowPage && !noRecommendData || (hasFollow && isAddFollowPage && !noRecommendData)) {
                            // The rebuild is posted to the handler so the fragment transaction
                            // leaves the worker thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateFragment();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void showFollowMomentsTip() {
        try {
            // The dialog appears only while the preference reads false; nothing here sets it, so
            // it shows again on every call until other code changes it.
            if(!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(),"show_follow_function_dialog")) {
                FollowNewFunctionTipDialog followNewFunctionTipDialog = new FollowNewFunctionTipDialog(getActivity());
                followNewFunctionTipDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
