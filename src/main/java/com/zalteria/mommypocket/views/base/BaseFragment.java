package com.zalteria.mommypocket.views.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.model.rest.bean.HandAnimationDTO;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.custom_views.HandAnimationView;

/**
 * Base of the app's fragments. A fragment in a pager loads lazily: lazyLoad runs when its page
 * becomes visible and onInvisible when it is left. Page-view stats: resetStartTime starts the
 * page's time, sendPageViewStatDelay sends the view once the page stayed a moment,
 * removePageViewStatDelay ends it (dropping a view not yet sent) and sends the time spent.
 */
public class BaseFragment extends Fragment {

    /**
     * A page counts as viewed after this many milliseconds.
     */
    private static final long PAGE_VIEW_DELAY = 1000;

    public Activity activity;
    public JSONObject pageParams = new JSONObject();
    public String fromPage;
    public JSONObject fromPageParams;
    private long startTime;
    /**
     * The page was shown since it was last left.
     */
    private boolean shown;
    private final Handler statHandler = new Handler();
    private final Runnable pageViewStat = new Runnable() {
        @Override
        public void run() {
            sendPageViewStat();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            fromPage = arguments.getString("fromPage");
            Object params = arguments.getSerializable("fromPageParams");
            if (params instanceof JSONObject) {
                fromPageParams = (JSONObject) params;
            }
        }
        initMaidianParams();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            shown = true;
            lazyLoad();
        } else if (shown) {
            shown = false;
            onInvisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        statHandler.removeCallbacks(pageViewStat);
    }

    /**
     * Loads the page's data when it becomes visible.
     */
    public void lazyLoad() {
    }

    /**
     * The page was left.
     */
    public void onInvisible() {
    }

    /**
     * Whether this page is the one on screen.
     */
    public boolean isOnShowing() {
        return getUserVisibleHint() && isResumed();
    }

    /**
     * Fills pageParams for the page's stats.
     */
    public void initMaidianParams() {
    }

    public String getSimpleName() {
        return getClass().getSimpleName();
    }

    public void resetStartTime() {
        startTime = System.currentTimeMillis();
    }

    public void sendPageViewStatDelay() {
        resetStartTime();
        statHandler.removeCallbacks(pageViewStat);
        statHandler.postDelayed(pageViewStat, PAGE_VIEW_DELAY);
    }

    public void sendPageViewStat() {
        UploadMaidianStatsUtil.sendPageView(getSimpleName(), pageParams, fromPage, fromPageParams);
    }

    public void removePageViewStatDelay() {
        statHandler.removeCallbacks(pageViewStat);
        if (startTime > 0) {
            UploadMaidianStatsUtil.sendPageExit(getSimpleName(), pageParams, fromPage, fromPageParams,
                    System.currentTimeMillis() - startTime);
        }
        startTime = 0;
    }

    public boolean checkLogin() {
        return ZalteriaApplication.checkLogin();
    }

    public void startLoginActivity(int maiDianType) {
        startLoginActivity(maiDianType, 0);
    }

    /**
     * Opens the login screen; the codes tell the stats where login was asked for.
     */
    public void startLoginActivity(int maiDianType, int maiDianSubType) {
        Intent intent = new Intent().setClassName(getActivity(), BaseActivity.USER_LOGIN_ACTIVITY);
        intent.putExtra("maiDianType", maiDianType);
        intent.putExtra("maiDianSubType", maiDianSubType);
        startActivity(intent);
    }

    public void showHandAnimationBase(HandAnimationView handAnimationView, HandAnimationDTO animationDTO) {
        BaseActivity.showHandAnimation(handAnimationView, animationDTO, getSimpleName(), pageParams);
    }

    /**
     * Shrinks the hand hint while the list is being scrolled, and restores it.
     */
    public void showHandAnimationSmall(HandAnimationView handAnimationView, boolean isSmall) {
        if (handAnimationView != null) {
            float scale = isSmall ? 0.6f : 1f;
            handAnimationView.setScaleX(scale);
            handAnimationView.setScaleY(scale);
        }
    }

    public static int makeDropDownMeasureSpec(int measureSpec) {
        return BaseActivity.makeDropDownMeasureSpec(measureSpec);
    }
}
