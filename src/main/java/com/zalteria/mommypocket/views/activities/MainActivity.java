/*
 * Runs the app's four-tab home screen: a TabLayout drives a MainTabViewPager, and MainPresenter
 * receives the lifecycle calls and calls back through the MainView methods. onCreate inflates one
 * of two layouts off the UI thread, binds the views, and 500 ms later initViews builds the tabs,
 * picks the startup tab and runs the first-launch dialog chain. Otto events on the UI and data
 * buses arrive at the @Subscribe methods, which switch pages, show popup tips anchored to tabs and
 * update tab badges. A floating count widget is filled from a getDaigouCount request on a worker
 * thread, swaps product images through handler message 0, pulses a ring through message 2 and
 * counts down to its next refresh on a java.util.Timer. onDestroy unregisters everything, stops
 * both timers and clears every pending handler message and runnable.
 */
package com.zalteria.mommypocket.views.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.AsyncLayoutInflater;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CustomOptionDTO;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.model.rest.bean.GetDaigouCountDTO;
import com.zalteria.model.rest.bean.GetQipaoGoodDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.HandAnimationDTO;
import com.zalteria.model.rest.bean.HandAnimationListDTO;
import com.zalteria.model.rest.bean.ShengqianTipDTO;
import com.zalteria.model.rest.bean.ShowMainTipDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.common.TagManagerUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.presenters.DiscoveryTagMarkListPresenter;
import com.zalteria.mommypocket.presenters.MainPresenter;
import com.zalteria.mommypocket.views.adapters.MainTabPagerAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.MainTabViewPager;
import com.zalteria.mommypocket.views.custom_views.ShengQianTipPopupWindow;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.custom_views.system_notification.SwipeFlingAdapterView;
import com.zalteria.mommypocket.views.dialog.AddMarkTipDialog;
import com.zalteria.mommypocket.views.dialog.BindTBAccountDialog;
import com.zalteria.mommypocket.views.dialog.BindTBAccountFailDialog;
import com.zalteria.mommypocket.views.dialog.BottomMiniDialog;
import com.zalteria.mommypocket.views.dialog.CustomFirstAgeSexDialog;
import com.zalteria.mommypocket.views.dialog.InputInviteCodeFollowDialog;
import com.zalteria.mommypocket.views.dialog.PopAgeSelectDialog;
import com.zalteria.mommypocket.views.dialog.PopGoodDialog;
import com.zalteria.mommypocket.views.dialog.PushSettingDialog;
import com.zalteria.mommypocket.views.dialog.UpgradeSucessTipDialog;
import com.zalteria.mommypocket.views.fragments.PindaoGoodHtmlFragment;
import com.zalteria.mommypocket.views.fragments.RecommendTabFragment;
import com.zalteria.mommypocket.views.fragments.ShengQianFragment;
import com.zalteria.mommypocket.views.iviews.MainView;
import com.zalteria.mommypocket.views.popwindow.CollectTipPopupWindow;
import com.zalteria.mommypocket.views.custom_views.MoneyTipPopupWindow;
import com.zalteria.mommypocket.views.popwindow.SexChangeTipPopupWindow;
import com.zalteria.mommypocket.views.responses.FollowMomentsViewResponse;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The MainView callbacks that touch views (abTest, updatePersonalHomeTip,
 * updateFollowMomentsNormalTip) wrap their work in runOnUiThread, so they can be called from a
 * non-UI thread. The others assume they run on the UI thread.
 */
public class MainActivity extends BaseActivity implements MainView {

    /**
     * Replaced with a new popup each time showSexChangeTip runs. It is never dismissed from this
     * class.
     */
    SexChangeTipPopupWindow sexChangeTipPopupWindow;
    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it uses
     * the main looper and handleMessage runs on the UI thread. It carries two self-repeating
     * message loops, 0 (image swap) and 2 (ring pulse), and every delayed runnable in this class.
     * onDestroy removes all of them at once.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Cross-fade loop. Take three pictures p0, p1, p2: setPddDiaGou leaves p0 on top,
                // preloads p1 underneath, and sets showGoodImageIndex=1 and isBottomShow=true. The
                // first message raises the index to 2 and fades the bottom view (p1) in, then
                // loads p2 into the hidden top view. The next message uses index 3 % 3 = 0, fades
                // the top view (p2) in and loads p0 into the bottom view. The visible image
                // therefore cycles p0, p1, p2, p0 every 6 s.
                case 0:
                    // The loop continues only while this holds. setPddDiaGou clears
                    // isChangePlatformImg before each refresh and sets it again only for two or
                    // more pictures, and a null or empty list also fails here. In any of those
                    // cases the message is not reposted and the chain ends.
                    if(isChangePlatformImg && countDTO != null && countDTO.picInfoList != null && countDTO.picInfoList.size() > 0){
                        List<GoodDTO> goodDTOS = countDTO.picInfoList;
                        // countDTO can be replaced by a refresh between messages, so the index is
                        // reduced modulo the current list size instead of being kept within
                        // bounds.
                        showGoodImageIndex = showGoodImageIndex + 1;
                        final GoodDTO goodDTO = goodDTOS.get(showGoodImageIndex % goodDTOS.size());
                        // isBottomShow means "the bottom view is the one to fade in now". The two
                        // branches are mirror images, and the flag is flipped after either one
                        // runs.
                        if (isBottomShow){
                            ObjectAnimator animator = ObjectAnimator.ofFloat(bottom_num_sdv, "alpha", 0, 1);
                            animator.setDuration(500);
                            ObjectAnimator animator1 = ObjectAnimator.ofFloat(top_num_sdv, "alpha", 1, 0);
                            animator1.setDuration(500);
                            animator1.start();
                            animator.start();
                            animator.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The image changes only after the fade-out has finished, so
                                    // the view that just went transparent is preloaded for the
                                    // next swap and the change is never visible.
                                    top_num_sdv.setImageURI(goodDTO.pic);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });

                        }else {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(top_num_sdv, "alpha", 0, 1);
                            animator.setDuration(500);
                            ObjectAnimator animator1 = ObjectAnimator.ofFloat(bottom_num_sdv, "alpha", 1, 0);
                            animator1.setDuration(500);
                            animator1.start();
                            animator.start();
                            animator.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    bottom_num_sdv.setImageURI(goodDTO.pic);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });

                        }
                        isBottomShow = !isBottomShow;
                        // The 6000 ms delay here matches the first delay sent in setPddDiaGou, so
                        // every image stays visible for the same time.
                        MainActivity.this.handler.sendEmptyMessageDelayed(0, 6000);
                    }
                    break;
                // Ring pulse. The ring fades to a low alpha and back over 2000 ms, and the end
                // listener posts the message again. fromAlpha is 0.1 when every counted item is
                // orderable and 0.3 otherwise. Example: countTaobao 2, countPdd 1, countKexiadan 3
                // gives 0.1, and countKexiadan 1 gives 0.3.
                case 2:
                    float fromAlpha = 0.3f;
                    // countDTO is null until the first successful getDaigouCount, and the pulse
                    // starts from initViews regardless, so the null check keeps the default 0.3
                    // until then.
                    if (countDTO != null && countDTO.countKexiadan == countDTO.countTaobao + countDTO.countPdd){
                        fromAlpha = 0.1f;
                    }
                    // A three-value ofFloat passes through 1, fromAlpha and 1 in order, so one run
                    // is a complete dim-and-restore cycle that ends fully opaque.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(pdd_num_grean_iv, "alpha", 1, fromAlpha, 1);
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Each finished pulse posts message 2 again, so the 1 → low → 1 pulse
                            // repeats until the activity is destroyed. initViews sends
                            // the first one.
                            if (!isMainDestroyed) {
                                handler.sendEmptyMessage(2);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animator.start();
                    animator.setDuration(2000);
                    break;
            }
        }
    };
    /**
     * Static flag for other classes. It is set to false at the start of onResume and to true at
     * the start of onPause, both before the super call.
     */
    public static boolean isMainActivityOnPause = false;
    private static final int PLATFORM_IMG_TIME = 500;

    /**
     * Picture for the collect tip, read once by showMainCollectTipResponse and then set to null,
     * so each value produces at most one popup through that path.
     */
    public static String collectTipPic;
    /**
     * Static index of the selected tab. onCreate restores it from the saved bundle, tab selection
     * and changePageResponse update it, and onDestroy resets it to 0. onKeyDown, updatePager and
     * showSelectSexDialog branch on it.
     */
    public static int currentTab;

    /**
     * Kept so dismissBottomMiniDialog and showSelectSexDialog can check whether the login reminder
     * is currently showing. Every show replaces the previous instance.
     */
    public BottomMiniDialog bottomMiniDialog;
    /**
     * Latest getDaigouCount payload. It is written only on the UI thread, and handler messages 0
     * and 2 read it.
     */
    private GetDaigouCountDTO countDTO;

    TextView pdd_num_tv;

    FrameLayout pdd_num_fl;
    SimpleDraweeView top_num_sdv;
    SimpleDraweeView bottom_num_sdv;
    TextView show_time_tv;
    FrameLayout show_time_fl;

    ImageView pdd_num_grean_iv;

    SimpleDraweeView main_ad_sdv;
    FrameLayout main_ad_fl;
    LottieAnimationView animation_view;

    TabLayout main_bottom_tab_tl;
    MainTabViewPager main_center_content;

    /**
     * One-shot gate for the slide-in animation and its impression stat in showDaiGouNumView. It is
     * set back to true when both counts come back zero and on logout, so the next non-empty result
     * animates again.
     */
    private boolean isShowAnimation = true;

    private MainPresenter mainPresenter;
    private MainTabPagerAdapter mainTabPagerAdapter;
    SimpleDraweeView bi_jia_tip_platform_iv;
    SimpleDraweeView bi_jia_tip_sdv;

    RelativeLayout pdd_num_fl_top_rl;
    RelativeLayout pdd_num_good_go_by_rl;
    TextView bi_jia_tip_title;

    /**
     * Filled by setTabView, which runs for positions 0, 1 and 2 in that order. List index
     * therefore equals tab position for those three, and tab 3 has no entry.
     */
    private List<ProgressBar> progressBarList = new ArrayList<>();
    private List<ImageView> tabImageViewList = new ArrayList<>();

    /**
     * bonusTotalCount is always recomputed as friend count plus the count from
     * showMeiqiaMessageTip, so each source can update independently without losing the other.
     */
    private int bonusTotalCount;
    private int bonusfriendCount;
    private int bonusMeiQiaCount;

    /**
     * True only while the current countDTO has two or more pictures. It is the run condition for
     * handler message 0.
     */
    private boolean isChangePlatformImg;
    private boolean isBottomShow;
    /**
     * Index into picInfoList of the picture most recently preloaded. It grows without bound and is
     * reduced modulo the list size on use.
     */
    private int showGoodImageIndex;

    /**
     * Decides whether the countdown reaching zero triggers a new getDaigouCount. It is false only
     * when every counted item is orderable.
     */
    private boolean isNextGetDaiGou;

    /**
     * True from onCreate until the first rotation runs. It stretches the first spin delay to 6000
     * ms so the spin waits behind startup, and later spins wait 500 ms.
     */
    private boolean isCreat;

    /**
     * changeTime is the whole number of seconds left; changeShowTime is its mm:ss text or null.
     * The timer thread writes both and timeTvShow reads the text on the UI thread.
     */
    private String changeShowTime;
    private long changeTime;

    /**
     * Seconds left before the current bubble tip hides, counted down by timerDaiGou. Each new
     * bubble resets it to DAI_GOU_TIP_SHOW_TIME.
     */
    private int daiGouTipShowTime;
    private static int DAI_GOU_TIP_SHOW_TIME = 10;

    /**
     * Guards against a second message-0 chain. It is set when a chain starts and cleared when the
     * counts go to zero, when only one picture remains, or on logout.
     */
    private boolean isAlreadyChange;

    /**
     * timerTb counts down to the next refresh; timerDaiGou hides a bubble tip. Each has at most
     * one live instance because creation is guarded by a null check or preceded by a stop.
     */
    private Timer timerTb;
    private Timer timerDaiGou;
    /**
     * Set in onDestroy. The message-2 listener and the setPddDiaGou UI runnable check it, so
     * callbacks that arrive after destruction do not touch the views.
     */
    private boolean isMainDestroyed;

    CustomFirstAgeSexDialog customFirstAgeSexDialog;
    /**
     * Previous tab position, compared in onTabSelected so MainTabChangeResponse is posted only for
     * a real change of tab.
     */
    public int lastCurrent;
    /**
     * Double-back-to-exit window. It is true for 2000 ms after the first back press, and
     * onBackTimeRunnable clears it.
     */
    private boolean isOnKeyBacking = false;
    UpgradeSucessTipDialog upgradeSucessTipDialog;
    TextView main_yu_fa_tv;

    /**
     * Set by initQuickLoginData's callback when the prefetch reports code 1022. Nothing in this
     * class clears it.
     */
    public static boolean phoneInfoStatusSuccess = false;
    TextView sheng_qian_tip_tv;

    public static final int HUANG_TIAO_TYPE_1 = 1;

    public static final int HUANG_TIAO_TYPE_2 = 2;
    public static final int HUANG_TIAO_TYPE_3 = 3;

    public static final int HUANG_TIAO_TYPE_4 = 4;

    public static final int HUANG_TIAO_TYPE_5 = 5;
    public static final int HUANG_TIAO_TYPE_6 = 6;

    public static final int HUANG_TIAO_TYPE_7 = 7;

    public static final int HUANG_TIAO_TYPE_8 = 8;

    SwipeFlingAdapterView mark_list_swipe_view;
    FrameLayout main_container_fl;
    MoneyTipPopupWindow tipPopupWindow;
    MoneyTipPopupWindow tipPopupWindow1;
    CollectTipPopupWindow collectProductTipWindow;
    ShengQianTipPopupWindow tipPopupWindowShengQian;

    /**
     * Set to true whenever tab 1 is selected in changeTab.
     */
    public static boolean isClickHaoWen = false;

    /**
     * Cleared when a MainDismissLoadingResponse with dismiss true arrives; the same event hides
     * the Lottie loading view.
     */
    public static boolean isShowLoading = true;

    ImageView wen_zhang_da_ka_pian_iv;
    ImageView wen_zhang_pu_bu_liu_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved tab is read before super.onCreate. The support library's fragment state is
        // then nulled so super.onCreate recreates no fragments, and the pager adapter builds fresh
        // ones.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("currentTab");
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);

        // Both buses are registered before any view exists, so @Subscribe methods that use views
        // without a null check can run before the layout is attached. onDestroy unregisters both.
        BusProvider.getUiBusInstance().register(this);
        BusProvider.getDataBusInstance().register(this);
        registerReceiver(addMarkTipReceiver, new IntentFilter("com.zalteria.mommypocket.broadcast.receiver.addMarkTip"));

        // The presenter is created and started before the layout exists. startCreate is deferred
        // until the views are bound.
        mainPresenter = new MainPresenter(this, this);
        mainPresenter.start();

        // Inflation runs off the UI thread and the callback returns on it. The layout chosen
        // depends on ZalteriaApplication.ad_already_show.
        AsyncLayoutInflater asyncLayoutInflater=new AsyncLayoutInflater(this);
        // The inflated layout depends on ZalteriaApplication.ad_already_show. showAdImage sets
        // main_ad_sdv without a null check, so both layouts need that view.
        asyncLayoutInflater.inflate(ZalteriaApplication.ad_already_show?R.layout.activity_main:R.layout.activity_main_have_ad, null, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(View view, int i, ViewGroup viewGroup) {
                // setContentView and ButterKnife.bind must come first, because showAdImage and
                // animation_view use the bound views straight away.
                setContentView(view);
                ButterKnife.bind(MainActivity.this);
                showAdImage();
                animation_view.useHardwareAcceleration(true);
                mainPresenter.startCreate();
                // Tab setup is pushed back 500 ms after binding. If the activity is destroyed
                // before then, onDestroy's removeCallbacksAndMessages drops this runnable and
                // initViews never runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initViews();
                        mainPresenter.listABTestGet();
                    }
                }, 500);
            }
        });
        // Per-day reset of the main tip flags. On the first onCreate of a new date it stores the
        // date, turns the user-and-count tip on and clears the bottom-good-tip flag. Later the
        // same day, if showHaoWenTipResponse has set that flag, the main tip is turned off.
        String showDate = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count_date");
        if (!DateUtil.getFormData(System.currentTimeMillis()).equals(showDate)) {
            SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count_date", DateUtil.getFormData(System.currentTimeMillis()));
            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "show_main_tip_user_and_count_show", true);
            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "discovery_show_bottom_good_tip_main", false);
        }else {
            boolean showBottomTip = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "discovery_show_bottom_good_tip_main");
            if (showBottomTip){
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "show_main_tip_user_and_count_show", false);
            }
        }
        // Starts the hand-animation fetch without waiting for the layout; it writes only the
        // shared static list.
        getHandAnimationData();
        isCreat = true;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Any exception thrown while restoring state is printed and discarded, so the activity
        // continues with whatever state was restored.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        try {
            // Cleared before super is called, so code that checks this static flag during resume
            // already sees the activity as not paused.
            isMainActivityOnPause = false;
            if (StatusBarUtil.canTransparent()){
                super.onResumeTanslucentStatusBar();
            }else {
                super.onResume();
            }
            // The whole resume body sits in one try block, so an exception at any step skips all
            // the steps after it, including the count refresh and the notification check.
            mainPresenter.startResume();

            if (PindaoGoodHtmlFragment.isVisible) {
                BusProvider.getUiBusInstance().post(new MainViewResponse.ReadStoryMovieResumeResponse());
            }

            // Every resume starts a new count fetch. The UI-side result handling is guarded
            // against the layout not yet being attached.
            setPddDiaGou();

            LogUtil.e("isNotificationEnabled-start" + PackageInfoUtil.isNotificationEnabled(activity));
            // When system notifications are found enabled, the pending notification dialog is
            // removed, listeners are told and push status 1 is uploaded. This repeats on every
            // resume while they stay enabled.
            if (PackageInfoUtil.isNotificationEnabled(activity)) {
                dialogManager.removeNotificationDialog();
                LogUtil.e("isNotificationEnabled-end:" + PackageInfoUtil.isNotificationEnabled(activity));
                BusProvider.getUiBusInstance().post(new MainViewResponse.NotificationDialogDismissResponse());
                //更新通知

                DataCenter.getUserRestSource(ZalteriaApplication.getContext())
                        .uploadPushStatus(1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


        /**
         * Picks one of five background drawables by screen aspect ratio bands: below 1.8, 1.8 to
         * 1.95, 1.95 to 2.05, 2.05 to 2.15, and 2.15 or more. For example, a ratio of 2.0 selects
         * the 2160 pair, and isDaKaPian chooses between the two images of that pair.
         */
        public void setImageResource(View view,boolean isDaKaPian){
            double ratio = ScreenCalcUtil.getScreenRatio(MainActivity.this);
            if(ratio <1.8){
               if (isDaKaPian){
                   view.setBackgroundResource(R.drawable.wen_zhang_da_ka_pian_tip_1920);
               }else {
                   view.setBackgroundResource(R.drawable.wen_zhang_pu_bu_liu_tip_1920);
               }

            }else if(ratio >= 1.8 && ratio <1.95 ){
                if (isDaKaPian){
                    view.setBackgroundResource(R.drawable.wen_zhang_da_ka_pian_tip_2040);
                }else {
                    view.setBackgroundResource(R.drawable.wen_zhang_pu_bu_liu_tip_2040);
                }

            }else if(ratio >= 1.95 && ratio <2.05 ){
                if (isDaKaPian){
                    view.setBackgroundResource(R.drawable.wen_zhang_da_ka_pian_tip_2160);
                }else {
                    view.setBackgroundResource(R.drawable.wen_zhang_pu_bu_liu_tip_2160);
                }

            }else if(ratio >= 2.05 && ratio <2.15 ){
                if (isDaKaPian){
                    view.setBackgroundResource(R.drawable.wen_zhang_da_ka_pian_tip_2280);
                }else {
                    view.setBackgroundResource(R.drawable.wen_zhang_pu_bu_liu_tip_2280);
                }

            }else{
                if (isDaKaPian){
                    view.setBackgroundResource(R.drawable.wen_zhang_da_ka_pian_tip_2340);
                }else {
                    view.setBackgroundResource(R.drawable.wen_zhang_pu_bu_liu_tip_2340);
                }

            }

    }


    /**
     * 获取代购数量
     */
    private void setPddDiaGou() {

        // Only for logged-in users. The request runs on a worker thread. countDTO is written on the
        // UI thread and read by the UI runnable and by handler message 0.
        if (ZalteriaApplication.checkLogin()) {
            // The request is a blocking call, so it runs on ThreadManager's pool. Only the
            // assignment and the view work run on the UI thread.
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    MarkRestResponse.GetDaigouCountResponse response = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).getDaigouCount();
                    // Non-200 responses do nothing, so countDTO, the widget and any running image
                    // loop or countdown stay as they were.
                    if (response.code == 200) {
                        final GetDaigouCountDTO data = response.data;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The field is replaced even when the payload is null. A null
                                    // payload then fails the check below and message 0's check,
                                    // which ends the image loop without hiding the widget.
                                    countDTO = data;
                                    // pdd_num_fl is null while the asynchronous inflation is still
                                    // pending, for example when onResume's fetch returns first.
                                    // Such a result is stored but not drawn.
                                    if (pdd_num_fl != null && countDTO != null && !isMainDestroyed) {
                                        isChangePlatformImg = false;
                                        // With nothing counted, the widget and both bubbles hide
                                        // and the two gates reset, so the next non-zero result
                                        // runs a new slide-in and can start a new image chain.
                                        if (countDTO.countPdd == 0 && countDTO.countTaobao == 0) {
                                            pdd_num_fl.setVisibility(View.GONE);
                                            pdd_num_good_go_by_rl.setVisibility(View.GONE);
                                            pdd_num_fl_top_rl.setVisibility(View.GONE);
                                            isAlreadyChange = false;
                                            isShowAnimation = true;
                                        } else {
                                            List<GoodDTO> picLists = countDTO.picInfoList;
                                            // Non-zero counts with a null or empty picture list
                                            // fall through, and the widget keeps its previous
                                            // state.
                                            if (picLists != null && !picLists.isEmpty()) {
                                                pdd_num_fl.setVisibility(View.VISIBLE);
                                                GoodDTO goodDTO = picLists.get(0);
                                                //判断几张图
                                                if (picLists.size() == 1) {
                                                    // A single picture is shown statically on the top
                                                    // view. isChangePlatformImg stays false from the
                                                    // reset above, so no swap loop runs.
                                                    top_num_sdv.setVisibility(View.VISIBLE);
                                                    top_num_sdv.setAlpha(1);
                                                    top_num_sdv.setImageURI(goodDTO.pic);
                                                    isAlreadyChange = false;

                                                } else {
                                                    // Two or more pictures: picture 1 is preloaded
                                                    // invisibly underneath picture 0, and the index
                                                    // starts at 1 so the first swap preloads picture 2.
                                                    // The chain starts only if one is not already
                                                    // running.
                                                    isChangePlatformImg = true;

                                                    bottom_num_sdv.setVisibility(View.VISIBLE);
                                                    bottom_num_sdv.setAlpha(0);
                                                    bottom_num_sdv.setImageURI(picLists.get(1).pic);
                                                    top_num_sdv.setVisibility(View.VISIBLE);
                                                    top_num_sdv.setAlpha(1);
                                                    top_num_sdv.setImageURI(goodDTO.pic);
                                                    showGoodImageIndex = 1;
                                                    if (!isAlreadyChange) {
                                                        isBottomShow = true;
                                                        isAlreadyChange = true;
                                                        handler.sendEmptyMessageDelayed(0, 6000);
                                                    }


                                                }
                                                //判断是否可以代购(绿色/灰色)
                                                if (countDTO.countKexiadan > 0) {
                                                    // Some items can be ordered: a green badge shows
                                                    // countKexiadan, and both product views are forced
                                                    // visible for the spin below.
                                                    pdd_num_tv.setBackgroundResource(R.drawable.pdd_num_tip_bg_green);
                                                    pdd_num_tv.setTextColor(Color.parseColor("#FFFFFF"));
                                                    pdd_num_tv.setText(String.valueOf(countDTO.countKexiadan));
                                                    pdd_num_tv.setVisibility(View.VISIBLE);
                                                    bottom_num_sdv.setVisibility(View.VISIBLE);
                                                    top_num_sdv.setVisibility(View.VISIBLE);
                                                    pdd_num_grean_iv.setVisibility(View.VISIBLE);

                                                    // Green ring and no auto-refresh when every counted
                                                    // item is orderable; otherwise a yellow ring, and
                                                    // the countdown refetches when it ends.
                                                    if (countDTO.countKexiadan == countDTO.countPdd + countDTO.countTaobao) {
                                                        pdd_num_grean_iv.setImageResource(R.drawable.pdd_num_tip_bg_ring_green);
                                                        isNextGetDaiGou = false;
                                                    } else {
                                                        pdd_num_grean_iv.setImageResource(R.drawable.pdd_num_tip_bg_ring_yellow);
                                                        isNextGetDaiGou = true;
                                                    }

                                                    // 商品图旋转一圈，首次创建时延后执行
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // One 2000 ms linear turn about each view's centre,
                                                            // with the same animation object on both views.
                                                            // fillAfter is false, so both views return to 0°
                                                            // afterwards.
                                                            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                                                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                                                            rotateAnimation.setInterpolator(new LinearInterpolator());
                                                            rotateAnimation.setDuration(2000);
                                                            rotateAnimation.setFillAfter(false);
                                                            bottom_num_sdv.startAnimation(rotateAnimation);
                                                            top_num_sdv.startAnimation(rotateAnimation);
                                                            // Cleared after the first spin, so spins from later
                                                            // refreshes start 500 ms after the data arrives.
                                                            isCreat = false;
                                                        }
                                                    }, isCreat ? 6000 : 500);
                                                } else {
                                                    // Nothing is orderable: the text is set to the total
                                                    // but hidden, any spin is cancelled and the ring
                                                    // goes yellow so the countdown refetches.
                                                    pdd_num_tv.setBackgroundResource(R.drawable.pdd_num_tip_bg);
                                                    pdd_num_tv.setTextColor(Color.parseColor("#231916"));
                                                    pdd_num_tv.setText(String.valueOf(countDTO.countPdd + countDTO.countTaobao));
                                                    pdd_num_tv.setVisibility(View.GONE);
                                                    bottom_num_sdv.clearAnimation();
                                                    top_num_sdv.clearAnimation();
                                                    pdd_num_grean_iv.setVisibility(View.VISIBLE);
                                                    pdd_num_grean_iv.setImageResource(R.drawable.pdd_num_tip_bg_ring_yellow);
                                                    isNextGetDaiGou = true;
                                                }

                                                //判断是否显示动画
                                                showDaiGouNumView();

                                                //处理 刷新时间
                                                long tbLeaveTime = countDTO.tb_leave_time / 1000;
                                                // The two leave times in milliseconds are reduced to
                                                // whole seconds, and the smaller positive one
                                                // becomes changeTime. Example: tb_leave_time 90500
                                                // and pdd_leave_time 30000 give 90 and 30, so
                                                // changeTime is 30. If tb is 0 and pdd is 45 s,
                                                // changeTime is 45. Any negative value falls to the
                                                // last branch and gives 0.
                                                long pddLeaveTime = countDTO.pdd_leave_time / 1000;
                                                if (tbLeaveTime > 0 && pddLeaveTime > 0) {
                                                    if (tbLeaveTime < pddLeaveTime) {
                                                        changeTime = tbLeaveTime;
                                                    } else {
                                                        changeTime = pddLeaveTime;
                                                    }

                                                } else if (tbLeaveTime == 0 && pddLeaveTime > 0) {
                                                    changeTime = pddLeaveTime;

                                                } else if (tbLeaveTime > 0 && pddLeaveTime == 0) {
                                                    changeTime = tbLeaveTime;
                                                } else {
                                                    changeTime = 0;
                                                }

                                                // Only one countdown timer exists at a time. If one
                                                // is already running, it picks up the new changeTime
                                                // above on its next tick. With no time left none starts.
                                                if (timerTb == null && changeTime > 0) {
                                                    // Each tick runs on the Timer thread, 1000 ms after
                                                    // scheduling and then every second, and takes one
                                                    // second off changeTime. Only timeTvShow touches
                                                    // views, and it moves to the UI thread itself.
                                                    timerTb = new Timer();
                                                    timerTb.schedule(new TimerTask() {
                                                        @Override
                                                        public void run() {
                                                            changeTime--;
                                                            if (changeTime > 0) {
                                                                changeShowTime = DateUtil.toDate(changeTime * 1000, "mm:ss");
                                                            } else if (changeTime <= 0) {
                                                                stopDaiGouTimer();

                                                                // At zero the timer stops before the refetch, so the
                                                                // new result can start a fresh timer instead of
                                                                // finding timerTb still set. Calling setPddDiaGou
                                                                // from the timer thread is allowed because it only
                                                                // submits a worker task.
                                                                if (isNextGetDaiGou) {
                                                                    setPddDiaGou();
                                                                }
                                                            }
                                                            // Runs after stopDaiGouTimer as well; changeShowTime
                                                            // is then null, so the same call hides the time
                                                            // label.
                                                            timeTvShow();
                                                        }
                                                    }, 1000, 1000);

                                                }

                                            }
                                        }
                                    }
                                }
                            });
                    }
                }
            });
        }

    }

    /**
     * Works with or without a running timer. Clearing changeShowTime makes the next timeTvShow
     * hide the label.
     */
    private void stopDaiGouTimer() {
        if (timerTb != null)
            timerTb.cancel();
        timerTb = null;
        changeTime = 0;
        changeShowTime = null;
    }

    /**
     * 处理并显示时间
     */
    private void timeTvShow() {
        // Called from the timer thread; the label is updated only after the work is moved to the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(changeShowTime)) {
                    show_time_tv.setText(changeShowTime);
                    show_time_fl.setVisibility(View.VISIBLE);

                } else {
                    show_time_fl.setVisibility(View.GONE);

                }

            }
        });

    }

    /**
     * Adding a good stops the refresh countdown and, only while the top bubble is hidden, fades in
     * the go-by bubble for DAI_GOU_TIP_SHOW_TIME. The first tick fires immediately, so the count
     * runs 9, 8, … and reaches 0 at about 9 s, when the bubble hides and the timer stops.
     */
    @Subscribe
    public void daiGouAddGoodResponse(MainViewResponse.DaiGouAddGoodResponse response) {
        stopDaiGouTimer();

        // The null checks cover events that arrive before the layout is attached.
        if (pdd_num_fl_top_rl != null && pdd_num_fl_top_rl.getVisibility() == View.GONE && pdd_num_good_go_by_rl != null) {
            daiGouTipShowTime = DAI_GOU_TIP_SHOW_TIME;
            pdd_num_good_go_by_rl.setVisibility(View.VISIBLE);

            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "bi_jia_qi_pao_show", true);
            ObjectAnimator animator = ObjectAnimator.ofFloat(pdd_num_good_go_by_rl, "alpha", 0, 1);
            animator.setDuration(500);
            animator.start();
            // If a hide timer is already running, only the counter is reset to 10, and that timer
            // keeps counting it down.
            if (timerDaiGou == null) {
                timerDaiGou = new Timer();
                timerDaiGou.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        daiGouTipShowTime--;
                        if (daiGouTipShowTime == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pdd_num_good_go_by_rl.setAlpha(0);
                                    pdd_num_good_go_by_rl.setVisibility(View.GONE);

                                    stopTimer();
                                }
                            });

                        }
                    }
                }, 0, 1000);
            }
        }
    }

    @Subscribe
    public void daiGouFanXianTipGoodResponse(MainViewResponse.DaiGouFanXianTipGoodResponse response) {
        // setPddDiaGou refreshes the widget, and a second getDaigouCount is fetched here only to
        // read end_time_goods_dict for the top bubble.
        stopDaiGouTimer();
        setPddDiaGou();
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                MarkRestResponse.GetDaigouCountResponse response = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).getDaigouCount();
                if (response.code == 200) {
                    // This local shadows the field, so this response never replaces the widget's
                    // countDTO.
                    final GetDaigouCountDTO countDTO = response.data;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (countDTO != null) {
                                GetDaigouCountDTO.BiJiaInfo biJiaInfo = countDTO.end_time_goods_dict;
                                if (biJiaInfo != null) {
                                    daiGouTipShowTime = DAI_GOU_TIP_SHOW_TIME;
                                    bi_jia_tip_sdv.setImageURI(biJiaInfo.goods_img);
                                    bi_jia_tip_platform_iv.setImageURI(biJiaInfo.goods_platform_logo);
                                    bi_jia_tip_title.setText(biJiaInfo.goods_title);

                                    pdd_num_fl_top_rl.setVisibility(View.VISIBLE);
                                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(pdd_num_fl_top_rl, "alpha", 0, 1);
                                    animator1.setDuration(500);
                                    animator1.start();

                                    // Only one bubble shows at a time: the old hide timer stops,
                                    // the go-by bubble is hidden, and a new 10-count timer owns
                                    // the top bubble.
                                    stopTimer();
                                    if (pdd_num_good_go_by_rl != null && pdd_num_good_go_by_rl.getVisibility() == View.VISIBLE) {
                                        pdd_num_good_go_by_rl.setAlpha(0);
                                        pdd_num_good_go_by_rl.setVisibility(View.GONE);
                                    }

                                    timerDaiGou = new Timer();
                                    timerDaiGou.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            daiGouTipShowTime--;
                                            if (daiGouTipShowTime == 0) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        pdd_num_fl_top_rl.setAlpha(0);
                                                        pdd_num_fl_top_rl.setVisibility(View.GONE);

                                                        stopTimer();
                                                    }
                                                });

                                            }
                                        }
                                    }, 0, 1000);
                                }
                            }
                        }
                    });
                }

            }
        });

    }


    /**
     * Can be called when no timer exists. Nulling the field lets the next bubble create a new
     * timer.
     */
    private void stopTimer() {
        if (timerDaiGou != null) {
            timerDaiGou.cancel();
            timerDaiGou = null;
        }

    }

    /**
     * 显示动画
     */
    private void showDaiGouNumView() {
        // Runs once per gate opening: it sends impression stat 12 and, after 500 ms, slides the
        // widget 51 dp left over 300 ms. The slide always starts from translationX 0.
        if (isShowAnimation) {
            isShowAnimation = false;
            JSONObject maiDianMap = new JSONObject();
            maiDianMap.put("userId", ZalteriaApplication.getUserId_2());
            UploadMaidianStatsUtil.sendPopImpression(12,maiDianMap);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The 51 dp is converted to pixels for the current density by dip2px.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(pdd_num_fl, "translationX", 0, -ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 51));
                    animator.setDuration(300);

                    animator.start();
                }
            }, 500);
        }

    }

    /**
     * Logout hides the widget and reopens both gates, so the next logged-in result slides in
     * again, and then asks for the mini login dialog.
     */
    @Subscribe
    public void loginOutResponse(UserRestResponse.LoginOutResponse response){
        pdd_num_fl.setVisibility(View.GONE);
        isAlreadyChange = false;
        isShowAnimation = true;
        BusProvider.getUiBusInstance().post(new MainViewResponse.ShowBottomMiniLoginDialog());
    }


    /**
     * MarkAddService's broadcast once a saved mark is analysed: the tip shows above the tabs.
     */
    private BroadcastReceiver addMarkTipReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered in onCreate for its action and unregistered in onDestroy. Each broadcast
            // builds and shows a new dialog.
            new AddMarkTipDialog(MainActivity.this).show();
        }
    };

    /**
     * Shows the tip only for a pending non-empty picture, then clears it, so repeated events do
     * nothing until collectTipPic is set again.
     */
    @Subscribe
    public void showMainCollectTipResponse(MainViewResponse.ShowMainCollectTipResponse response) {
        if (!TextUtils.isEmpty(collectTipPic)) {
            showCollectProductTip(collectTipPic);
            collectTipPic = null;
        }
    }

    @Override
    public void initMaidianParams() {
        hasUploadMaidianStat = true;
    }

    /**
     * 保存当前tab
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that onCreate reads before super.onCreate.
        super.onSaveInstanceState(outState);
        outState.putInt("currentTab", currentTab);

    }

    /**
     * The early return covers calls before the layout is bound. Posting to the tab layout defers
     * the measuring and placement until the layout has been laid out.
     */
    private void showCollectProductTip(final String pic) {
        if(main_bottom_tab_tl == null){
            return;
        }
        main_bottom_tab_tl.post(new Runnable() {
            @Override
            public void run() {
                int showTime = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "collect_product_tip_window");
                // The tip is limited to 10 showings per install by the counter in preferences.
                if (showTime < 10) {
                    collectProductTipWindow = new CollectTipPopupWindow(MainActivity.this,pic);
                    View contentView = collectProductTipWindow.getContentView();
                    contentView.measure(makeDropDownMeasureSpec(collectProductTipWindow.getWidth()), makeDropDownMeasureSpec(collectProductTipWindow.getHeight()));

                    //将弹窗位置设置到指定位置
                    View view = main_bottom_tab_tl.getTabAt(3).getCustomView();
                    // showAsDropDown offsets from the anchor's bottom-left corner. x moves left by
                    // the width difference, which lines up the right edges when the popup is
                    // wider. y moves up by popup height plus tab height plus 10 dp, so the popup's
                    // bottom sits 10 dp above the tab. Example: popup 300×120 px, tab 270×150 px,
                    // 10 dp = 30 px gives x −30 and y −300.
                    int offerX = Math.abs(collectProductTipWindow.getContentView().getMeasuredWidth() - view.getWidth());
                    int offerY = -(collectProductTipWindow.getContentView().getMeasuredHeight() + view.getHeight() + ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 10));
                    collectProductTipWindow.showAsDropDown(view, -offerX, offerY, Gravity.START);
                    SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "collect_product_tip_window", SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "collect_product_tip_window") + 1);
                }
            }
        });
    }

    /**
     * Placed like the collect tip above tab 3, but aligned against 90% of the tab width, with the
     * double offsets truncated to int. Example: popup 300 px and tab 270 px give 300 − 243 = 57 px
     * left.
     */
    private void showSexChangeTip() {
        main_bottom_tab_tl.post(new Runnable() {
            @Override
            public void run() {
                    sexChangeTipPopupWindow = new SexChangeTipPopupWindow(MainActivity.this);
                    View contentView = sexChangeTipPopupWindow.getContentView();
                    contentView.measure(makeDropDownMeasureSpec(sexChangeTipPopupWindow.getWidth()), makeDropDownMeasureSpec(sexChangeTipPopupWindow.getHeight()));

                    //将弹窗位置设置到指定位置
                    View view = main_bottom_tab_tl.getTabAt(3).getCustomView();
                    double xOffer = Math.abs(sexChangeTipPopupWindow.getContentView().getMeasuredWidth()-view.getWidth()*0.9);
                    double yOffer = -(sexChangeTipPopupWindow.getContentView().getMeasuredHeight()+view.getHeight()+ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 10));
                    sexChangeTipPopupWindow.showAsDropDown(view,-(int)xOffer,(int)yOffer,Gravity.START);

            }
        });
    }
    /**
     * The flag is set before super.onPause, mirroring onResume. The story or movie page is told to
     * pause only while its fragment reports visible.
     */
    @Override
    protected void onPause() {
        isMainActivityOnPause = true;
        super.onPause();
        if (PindaoGoodHtmlFragment.isVisible) {
            BusProvider.getUiBusInstance().post(new MainViewResponse.ReadStoryMoviePauseResponse());
        }
    }

    @Override
    public void stop() {
        super.stop();
    }

    /**
     * isMainDestroyed is set before the timers stop, so a tick already running sees it. Clearing
     * the handler ends both message loops and drops delayed runnables such as initViews and the
     * spin.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mainPresenter.stop();
        BusProvider.getUiBusInstance().unregister(this);
        BusProvider.getDataBusInstance().unregister(this);
        unregisterReceiver(addMarkTipReceiver);
        isMainDestroyed = true;
        stopDaiGouTimer();
        stopTimer();
        handler.removeCallbacksAndMessages(null);

        mainPresenter.AppExit(this);
        // Reset so the static value does not carry over into the next instance.
        currentTab = 0;
    }


    /**
     * Runs once, 500 ms after binding. It builds the adapter and tabs, picks the startup tab,
     * wires the listeners, starts the ring pulse and creates the notification channel.
     */
    private void initViews() {
        mainTabPagerAdapter = new MainTabPagerAdapter(getSupportFragmentManager(), this);
        // With four pages, a limit of 3 keeps every page's fragment alive whichever one is
        // current.
        main_center_content.setOffscreenPageLimit(3);
        main_center_content.setAdapter(mainTabPagerAdapter);

        // Tabs are added before the selection listener is attached, so adding them does not
        // trigger changeTab or updatePager.
        for (int i = 0; i < 4; i++) {
            main_bottom_tab_tl.addTab(main_bottom_tab_tl.newTab().setCustomView(getTabView(i)));
        }
        main_bottom_tab_tl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        // Child 0 of the TabLayout is cast to the LinearLayout that holds the tab views. A long
        // press stores that index as the startup tab and, when logged in, uploads it as
        // defaultLaunch, which is 1-based. Example: long-pressing tab 2 stores 2 and sends 3.
        LinearLayout tabs = (LinearLayout)main_bottom_tab_tl.getChildAt(0);
        for(int i=0;i<tabs.getChildCount();i++){
            int finalI = i;
            tabs.getChildAt(i).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                        ToastFactory.showMainTabLongClickToast(MainTabPagerAdapter.titles[finalI]);
                        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "main_tab_init_index", finalI);

                        // 如果登录，将初始Tab同步到后台
                        if (ZalteriaApplication.checkLogin() && ZalteriaApplication.getUser_2() != null) {
                            UserDTO userDTO = new UserDTO();
                            userDTO.defaultLaunch = finalI + 1;
                            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).alterInfo(userDTO);
                        }
                        return true;
                }
            });
        }

        UploadMaidianStatsUtil.sendClickBtnType("main_tab_click", 1);


        // Selection order matters: changeTab updates the visuals, stats use 1-based positions,
        // MainTabChangeResponse compares against lastCurrent before it is overwritten, and
        // updatePager then switches the page.
        main_bottom_tab_tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    changeTab(tab, true);

                    int position = tab.getPosition();

                    UploadMaidianStatsUtil.sendClickBtnType("main_tab_click", position + 1);

                    // lastCurrent starts at 0, so selecting tab 0 first posts no change event.
                    if (lastCurrent != position) {
                        BusProvider.getUiBusInstance().post(new MainViewResponse.MainTabChangeResponse(lastCurrent, position));
                    }
                    currentTab = position;
                    lastCurrent = position;

                    updatePager(position);

                    // The Lottie loading view is stopped and hidden as soon as any tab other than
                    // 0 is selected.
                    if (position != 0 && animation_view.getVisibility() == View.VISIBLE) {
                        animation_view.setVisibility(View.GONE);
                        animation_view.pauseAnimation();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

                // Reselecting tab 0 swaps its icon for a progress bar and asks the feed to
                // refresh. hideTabProgressBar restores the icon.
                if (tab.getPosition() == 0) {
                    showTabProgressBar(0);
                    BusProvider.getUiBusInstance().post(new MainViewResponse.RefreshGoodResponse());
                }

            }
        });
        // The startup tab comes from the long-press preference unless a logged-in user has a
        // server defaultLaunch, which is 1-based. Example: defaultLaunch 4 selects tab 3. A null
        // or zero defaultLaunch instead uploads the preference plus one.
        currentTab = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "main_tab_init_index");
        if (ZalteriaApplication.checkLogin()) {
            User user = ZalteriaApplication.getUser_2();
            if (user != null) {
                if (user.getDefaultLaunch() == null || user.getDefaultLaunch() == 0) {
                    UserDTO userDTO = new UserDTO();
                    userDTO.defaultLaunch = currentTab + 1;
                    DataCenter.getUserRestSource(ZalteriaApplication.getContext()).alterInfo(userDTO);
                } else {

                    currentTab = user.getDefaultLaunch() - 1;
                }
            }
        }
        // The listener is already attached, so this select runs the normal selection path for the
        // startup tab.
        main_bottom_tab_tl.getTabAt(currentTab).select();

        showOrderedDialogs();


        // The tap sends click stat 12, the same id as the slide-in impression, and opens
        // BiJiaListActivity with isAppOpen 1.
        pdd_num_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject maiDianMap = new JSONObject();
                maiDianMap.put("userId", ZalteriaApplication.getUserId_2());
                UploadMaidianStatsUtil.sendPopClick(12,maiDianMap);

                Intent intent = new Intent(MainActivity.this, BiJiaListActivity.class);
                intent.putExtra("isAppOpen", 1);
                startActivity(intent);
            }

        });

        // The call returns nothing here. shengqianTipResponse is this class's subscriber for
        // MeiwuRestResponse.ShengqianTipResponse events.
        DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).shengqianTip();
        if (ZalteriaApplication.checkLogin()) {
            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).launchApp();
        }

        // Starts the ring-pulse loop of handler message 2; each pulse's end listener keeps it
        // going.
        handler.sendEmptyMessage(2);

        // The returned id is not used here; the call is made only to register the channel with
        // high importance.
        createNotificationChannel("MobPush", "Default", NotificationManager.IMPORTANCE_HIGH);

    }

    /**
     * Notification channels exist from API 26. Below that nothing is created and null is returned.
     */
    private String createNotificationChannel(String channelID, String channelNAME, int level) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(channelID, channelNAME, level);
            manager.createNotificationChannel(channel);
            return channelID;
        } else {
            return null;
        }
    }


    /**
     * 未登录时再次预取号
     */
    private void initQuickLoginData() {
        // The phone-number prefetch runs only if the quick-login SDK was initialised and the user
        // is logged out. It is triggered by the logout event.
        if (!ZalteriaApplication.initQuickLogin || ZalteriaApplication.checkLogin()) {
            return;
        }
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                Log.e("vvv", "再次预取号：" + code + result);
                if (code == 1022) {
                    phoneInfoStatusSuccess = true;
                }
            }
        });
    }

    /**
     * First-launch chain: only one of the three branches runs per call. The first branch also
     * marks the upgrade, version and token flags as done, so a fresh install skips those later
     * steps. The version check, login reminder, push dialog and environment label below it run
     * every time. One try block covers all of it, so an exception skips every remaining step.
     */
    public void showOrderedDialogs() {
        try {
            if (!SharedPreferenesUtil.getDefultBoolean(MainActivity.this, "show_new_function_dialog_new")) {
                SharedPreferenesUtil.setDefultBoolean(MainActivity.this, "show_upgrade_tip_dialog_3", true);
                SharedPreferenesUtil.setDefultBoolean(MainActivity.this, "show_change_version_tip", true);
                SharedPreferenesUtil.setDefultBoolean(MainActivity.this, "deleteHuaWeiToken", true);
                User user = ZalteriaApplication.getUser_2();

                if (!ZalteriaApplication.checkLogin()) {
                    showCustomFirstAgeSexDialog(0);

                } else {

                    // A logged-in user with a known sex other than 2 has the server options
                    // checked first. A user with no sex or sex 2 gets the dialog at position 0
                    // directly.
                    if (user != null && user.getSex() != null && user.getSex() != 2) {
                        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                UserRestResponse.ListMeiwuCustomOptionResponse response = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).listMeiwuCustomOptionSync(1);
                                boolean isShowFirstAgeSex = true;
                                if (response.code == 200) {
                                    CustomOptionDTO data = response.data;
                                    if (data != null && data.list != null && !data.list.isEmpty()) {
                                        List<CustomOptionItemDTO.GroupOptionBean> optionBeans = data.list.get(0).groupOption;
                                        if (optionBeans != null && !optionBeans.isEmpty()) {
                                            for (int i = 0; i < optionBeans.size(); i++) {
                                                CustomOptionItemDTO.GroupOptionBean groupOptionBean = optionBeans.get(i);
                                                // Any checked option with tagId 2 or 3 counts as an
                                                // answer already given and suppresses the dialog.
                                                // The dialog appears only when the response has a
                                                // non-empty list and group options; any other
                                                // response shows nothing.
                                                if (groupOptionBean.tagId == 2 || groupOptionBean.tagId == 3) {
                                                    if (groupOptionBean.isChecked == 1) {
                                                        isShowFirstAgeSex = false;
                                                    }
                                                }

                                            }

                                            final boolean finalIsShowFirstAgeSex = isShowFirstAgeSex;
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (finalIsShowFirstAgeSex) {
                                                        showCustomFirstAgeSexDialog(1);
                                                    }


                                                }
                                            });


                                        }
                                    }

                                }


                                // Reads the final value on the worker thread: the click flag is
                                // stored only when an existing answer was found.
                                if (!isShowFirstAgeSex) {
                                    SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "have_show_custom_first_age_sex_dialog_click", true);
                                }

                            }
                        });




                    } else {
                        showCustomFirstAgeSexDialog(0);

                    }
                }
            } else if (!SharedPreferenesUtil.getDefultBoolean(MainActivity.this, "show_upgrade_tip_dialog_3")) {
                //记录栏目排序
                DataCenter.getUserRestSource(ZalteriaApplication.getContext()).updateMeiwuCustomOption(null, ZalteriaApplication.getContext(), null, 1);
                // Shown while the upgrade flag is false. This method does not set that flag, so it
                // shows again on later launches until something else sets it.
                upgradeSucessTipDialog = new UpgradeSucessTipDialog(MainActivity.this);
                dialogManager.showDialog(upgradeSucessTipDialog);



            } else if (!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "deleteHuaWeiToken")) {
                // One-time token deletion; the flag is stored immediately after the request.
                DataCenter.getUserRestSource(ZalteriaApplication.getContext()).deleteHuaweiToken();
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "deleteHuaWeiToken", true);
            }

            // A change of version code since the last launch makes the tag list refresh for sex
            // once, and the new code is then stored.
            if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "last_app_version_code") != DeviceInfoUtil.getVersionCode(MainActivity.this)){
                DiscoveryTagMarkListPresenter.refreshForSex = true;
                SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "last_app_version_code", DeviceInfoUtil.getVersionCode(MainActivity.this));
            }

            // Logged-out users get the login reminder only when the clipboard is empty or lacks
            // "##sq", the video tip has been played, and the server config's loginTiShiShowType is
            // 1.
            String pasteStr = getClipboardContent();
            if (!ZalteriaApplication.checkLogin() && (TextUtils.isEmpty(pasteStr) || (!TextUtils.isEmpty(pasteStr) && !pasteStr.contains("##sq"))) &&
                    SharedPreferenesUtil.getDefultBoolean(MainActivity.this, "have_play_video_tip")) {

                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        UserRestResponse.GetConfigResponse getConfigResponse = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getConfigSync();
                        if (getConfigResponse.code == 200) {
                            if (getConfigResponse.data != null && getConfigResponse.data.loginTiShiShowType == 1) {
                                // At most once per calendar day: the date is stored before the
                                // dialog is shown.
                                if (!DateUtil.toCurrentDate(new Date(), DateUtil.ymdFormat).equals(SharedPreferenesUtil.getDefultString(MainActivity.this, "get_red_bag_day"))) {
                                    SharedPreferenesUtil.setDefultString(MainActivity.this, "get_red_bag_day", DateUtil.toCurrentDate(new Date(), DateUtil.ymdFormat));

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            bottomMiniDialog = new BottomMiniDialog(MainActivity.this, "立即登录，领现金红包", "戳我登录领取", R.drawable.get_red_bag_image, 3);
                                            dialogManager.showDialog(bottomMiniDialog);
                                        }
                                    });
                                }
                            }
                        }

                    }
                });


            }


            // PushSettingDialog decides whether it is due; the dialog is only queued here.
            if (PushSettingDialog.showPushSetting(MainActivity.this)) {
                dialogManager.showDialog(new PushSettingDialog(MainActivity.this, false));
            }

            String tag = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "preview_tag");
            // The environment value under that preference key selects one of two label prefixes,
            // with the optional preview tag appended. Any other value leaves the label hidden.
            if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "美物环境") == 2) {
                if (!TextUtils.isEmpty(tag)) {
                    main_yu_fa_tv.setText("预发" + tag);
                } else {
                    main_yu_fa_tv.setText("预发");
                }
                main_yu_fa_tv.setVisibility(View.VISIBLE);
            } else if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "美物环境") == 3) {
                if (!TextUtils.isEmpty(tag)) {
                    main_yu_fa_tv.setText("开发" + tag);
                } else {
                    main_yu_fa_tv.setText("开发");
                }
                main_yu_fa_tv.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records that the guide was shown. On dismiss, a logged-out user whose config has
     * loginTiShiShowType 1 gets the login reminder, worded by whether the guide's button was
     * clicked. GuideDismissResponse is posted on every dismiss.
     */
    private void showCustomFirstAgeSexDialog(int position) {
        SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "have_show_custom_first_age_sex_dialog", true);
        customFirstAgeSexDialog = new CustomFirstAgeSexDialog(MainActivity.this, position);
        customFirstAgeSexDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!ZalteriaApplication.checkLogin()) {
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            UserRestResponse.GetConfigResponse getConfigResponse = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getConfigSync();
                            if (getConfigResponse.code == 200) {
                                if (getConfigResponse.data != null && getConfigResponse.data.loginTiShiShowType == 1) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (customFirstAgeSexDialog != null && customFirstAgeSexDialog.click_open_tao_bao_btn) {
                                                bottomMiniDialog = new BottomMiniDialog(MainActivity.this, "已学会查优惠，登录领红包", "点我登录", R.drawable.get_red_bag_image, 3);
                                            } else {
                                                bottomMiniDialog = new BottomMiniDialog(MainActivity.this, "立即登录，领现金红包", "戳我登录领取", R.drawable.get_red_bag_image, 3);
                                            }
                                            dialogManager.showDialog(bottomMiniDialog);


                                        }
                                    });
                                }
                            }
                        }
                    });
                }
                // Posted on every dismiss, logged in or not, even before the config request
                // finishes.
                BusProvider.getUiBusInstance().post(new MainViewResponse.GuideDismissResponse());
            }
        });
        dialogManager.showDialog(customFirstAgeSexDialog);
    }

    /**
     * False until the guide has been created at least once.
     */
    public boolean isGuideShowing() {
        if (customFirstAgeSexDialog != null) {
            return customFirstAgeSexDialog.isShowing();
        }
        return false;
    }

    /**
     * The age dialog needs all of these: an empty clipboard, the feature switch on, showSexAgeTime
     * hours passed since the last showing, no earlier logged-out showing, a user who is not new,
     * and tab 1 selected. Example: showSexAgeTime 24 needs 86,400,000 ms to have passed.
     */
    @Override
    public void showSelectSexDialog() {
        // 满足弹窗条件时，是否弹出年龄性别框由内部判断；不满足时直接弹气泡商品
        boolean showSexAgeDialog = false;

        String pasteStr = getClipboardContent();
        if (TextUtils.isEmpty(pasteStr) && ZalteriaApplication.showSexAge
                && SharedPreferenesUtil.getDefultLong(ZalteriaApplication.getContext(), "showed_sex_age_time")
                + ZalteriaApplication.showSexAgeTime * 60 * 60 * 1000 < DateUtil.getCurrentTime()
                && !SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "showed_sex_age_no_login")
                && ZalteriaApplication.getUser_2() != null
                && (ZalteriaApplication.getUser_2().getIsNewUser() == null || ZalteriaApplication.getUser_2().getIsNewUser() == 0)
                && currentTab == 1) {
            showSexAgeDialog = true;
            // The gate above already set showSexAgeDialog, so if the reminder is showing or the
            // role has been chosen, neither the age dialog nor the bubble good appears on this
            // call.
            if (bottomMiniDialog == null || (bottomMiniDialog != null && !bottomMiniDialog.isShowing())) {
                if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "is_select_first_sex_and_role") == 0) {
                    dialogManager.showDialog(new PopAgeSelectDialog(this));
                    showQiPaoGoodDialog();

                    SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "showed_sex_age_no_login", true);

                    SharedPreferenesUtil.setDefultLong(ZalteriaApplication.getContext(), "showed_sex_age_time", DateUtil.getCurrentTime());

                }
            }
        }

        // Any failed condition falls back to the daily bubble good dialog.
        if (!showSexAgeDialog) {
            showQiPaoGoodDialog();
        }

        // One-shot count upload for the old-user flag, cleared once sent.
        if (SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "show_sex_age_dialog_old_user")) {
            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).recordPopCount();
            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "show_sex_age_dialog_old_user", false);
        }
    }

    /**
     * 控制AB实验
     */
    @Override
    public void abTest(final String value) {
        // Moved to the UI thread so this can be called from any thread; each call shows a new bind
        // dialog for the new-user source.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new BindTBAccountDialog(activity, BindTBAccountDialog.FROM_OPEN_BIND_TAOBAO_NEW_USER).show();
            }
        });
    }

    /**
     * 淘宝授权结果回调
     */
    @Subscribe
    public void tBShouQuanResponse(MarkRestResponse.TBShouQuanResponse tbShouQuanResponse) {
        // Result codes are compared as strings. "200" marks the user as authorised and, for the
        // new-user flow, shows a toast and then the invite dialog.
        if ("200".equals(tbShouQuanResponse.code)) {
            if (tbShouQuanResponse.fromClass == BindTBAccountDialog.FROM_OPEN_BIND_TAOBAO_NEW_USER) {
                ToastFactory.showBindTBToast();
                showInviteFollowDialog();
            }
            ZalteriaApplication.getUser_2().setIsToTaobaoShouquan(0);
        } else if ("-1000".equals(tbShouQuanResponse.code)) {
            // "-1000" goes straight to the invite dialog from any source.
            showInviteFollowDialog();
        } else {
            // Other failures show the fail dialog only for the new-user flow; the invite dialog
            // follows its dismissal.
            if (tbShouQuanResponse.fromClass == BindTBAccountDialog.FROM_OPEN_BIND_TAOBAO_NEW_USER) {
                BindTBAccountFailDialog bindTBAccountFailDialog = new BindTBAccountFailDialog(this, tbShouQuanResponse);
                bindTBAccountFailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        showInviteFollowDialog();
                    }
                });
                bindTBAccountFailDialog.show();
            }
        }
    }

    private void showInviteFollowDialog() {
        // The invite dialog opens 1000 ms later, and dismissing it runs the 2-yuan tip step.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputInviteCodeFollowDialog dialog = new InputInviteCodeFollowDialog(MainActivity.this);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // null is passed because show2YuanTip never reads its event argument.
                        show2YuanTip(null);
                    }
                });
                dialog.show();
            }
        }, 1000);
    }

    /**
     * 返回指定tab对应的view
     */
    public View getTabView(int position) {
        // Positions 0 to 2 go through setTabView and are registered in the progress and icon
        // lists. Position 3 uses its own layout with a SimpleDraweeView logo and starts grey with
        // the unpressed icon.
        View view = null;
        if (position == 1) {
            view = LayoutInflater.from(this).inflate(R.layout.activity_main_tab_sheng_qian_item, null);
            setTabView(view, position);

        } else if (position == 2) {
            view = LayoutInflater.from(this).inflate(R.layout.activity_main_tab_bonus_item, null);
            setTabView(view, position);
        } else if (position == 3) {
            view = LayoutInflater.from(this).inflate(R.layout.activity_main_tab_my_item, null);

            TextView tab_item_title = view.findViewById(R.id.tab_item_title);
            SimpleDraweeView tab_item_logo = view.findViewById(R.id.tab_item_logo);
            tab_item_title.setText(MainTabPagerAdapter.titles[position]);
            tab_item_title.setTextColor(Color.parseColor(position == 0 ? "#FF4C61" : "#A39C9C"));
            tab_item_logo.setImageResource(MainTabPagerAdapter.tabIcons[position]);

        } else {
            view = LayoutInflater.from(this).inflate(R.layout.activity_main_tab_item, null);
            setTabView(view, position);
        }
        return view;
    }

    private void setTabView(View view, int position) {
        // Tab 0 starts red with its pressed icon, which matches the tab that is selected first.
        TextView tab_item_title = view.findViewById(R.id.tab_item_title);
        ImageView tab_item_logo = view.findViewById(R.id.tab_item_logo);
        ProgressBar progressBar = view.findViewById(R.id.tab_item_progress_bar);

        // The add order follows the calls in initViews, so these lists are indexed by tab
        // position.
        progressBarList.add(progressBar);
        tabImageViewList.add(tab_item_logo);

        tab_item_title.setText(MainTabPagerAdapter.titles[position]);
        tab_item_title.setTextColor(Color.parseColor(position == 0 ? "#FF4C61" : "#A39C9C"));
        tab_item_logo.setBackground(ContextCompat.getDrawable(MainActivity.this,
                position == 0 ? MainTabPagerAdapter.tabIconsPressed[position] : MainTabPagerAdapter.tabIcons[position]));

    }

    private void changeTab(TabLayout.Tab tab, boolean isSelect) {
        // Tabs without a custom view are ignored.
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }

        ImageView tab_item_logo = view.findViewById(R.id.tab_item_logo);
        TextView tab_item_title = view.findViewById(R.id.tab_item_title);


        int index = tab.getPosition();

        // Tab 3's logo is a SimpleDraweeView, so its icon is set as an image; the others change
        // their background. Leaving or selecting tab 3 closes the collect tip, and tab 2 closes
        // the money tip.
        if(index == 3){
            if (collectProductTipWindow != null) {
                collectProductTipWindow.dismiss();
            }
            ((SimpleDraweeView)tab_item_logo).setImageResource(isSelect ? MainTabPagerAdapter.tabIconsPressed[index] : MainTabPagerAdapter.tabIcons[index]);
        }else {
            tab_item_logo.setBackground(ContextCompat.getDrawable(MainActivity.this,
                    isSelect ? MainTabPagerAdapter.tabIconsPressed[index] : MainTabPagerAdapter.tabIcons[index]));

            if (index == 2) {
                if (tipPopupWindow != null) {
                    tipPopupWindow.dismiss();
                }

            }
        }

        tab_item_title.setTextColor(Color.parseColor(isSelect ? "#FF4C61" : "#A39C9C"));

        // On selection, every tab except 1 tells the article list to clear. Tab 1 also ends the
        // bubble tip and hides the tip label, and tab 2 closes the change-version or mei dou tip.
        if (isSelect) {

            if (index != 1) {
                BusProvider.getUiBusInstance().post(new MainViewResponse.PinDaoArticleUpdateEmptyResponse());
            }

            if (index == 1) {
                if (tipPopupWindowShengQian != null && tipPopupWindowShengQian.isShowing()) {
                    BusProvider.getUiBusInstance().post(new MainViewResponse.TimeIsStartResponse());

                    tipPopupWindowShengQian.dismiss();

                }
                sheng_qian_tip_tv.setVisibility(View.GONE);
            } else if (index == 2) {

                if (tipPopupWindow1 != null && tipPopupWindow1.isShowing()) {
                    tipPopupWindow1.dismiss();
                }

            }

            if (isSelect) {
                // The stored JSON list of ShowMainTipDTO gets isClickShengQian set for tab 1, or
                // isFuLi for tab 2, on every entry and is written back. An empty or missing value
                // parses to null, and a one-entry list is stored instead.
                String showMainTipUser = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count");
                Type type = new TypeToken<Collection<ShowMainTipDTO>>() {
                }.getType();
                // Gson returns null for empty input, which the null branch below handles.
                List<ShowMainTipDTO> showMainTipDTOS = JsonUtil.getGSON().fromJson(showMainTipUser, type);
                List<ShowMainTipDTO> showMainTipDTOS1 = new ArrayList<>();
                if (showMainTipDTOS != null) {
                    for (int i = 0; i < showMainTipDTOS.size(); i++) {
                        ShowMainTipDTO showMainTipDTO = showMainTipDTOS.get(i);
                        if (index == 1) {
                            showMainTipDTO.isClickShengQian = true;
                            isClickHaoWen = true;
                        } else if (index == 2) {
                            showMainTipDTO.isFuLi = true;
                        }
                        showMainTipDTOS1.add(showMainTipDTO);
                    }

                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count", "");
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count",
                            JsonUtil.getGSON().toJson(showMainTipDTOS1));
                } else {
                    ShowMainTipDTO showMainTipDTO = new ShowMainTipDTO();
                    if (index == 1) {
                        showMainTipDTO.isClickShengQian = true;
                        isClickHaoWen = true;
                    } else if (index == 2) {
                        showMainTipDTO.isFuLi = true;
                    }

                    showMainTipDTOS1.add(showMainTipDTO);
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "show_main_tip_user_and_count",
                            JsonUtil.getGSON().toJson(showMainTipDTOS1));

                }

            }
        }

    }

    private void showQiPaoGoodDialog() {
        // Once per day: the date is stored only after a status-1 good has actually been shown, so
        // a failed or empty fetch is retried on the next call.
        String date = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "show_sheng_qian_page_pop_date");
        if (!DateUtil.getFormData(DateUtil.getCurrentTime()).equals(date)) {
            // Waits 1200 ms, then fetches on a worker thread and shows the dialog back on the UI
            // thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {

                            MeiwuRestResponse.GetQipaoGoodResponse response = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).getQipaoGood();
                            if (response.code == 200) {
                                final GetQipaoGoodDTO data = response.data;
                                if (data != null) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Status 1 is the only value that shows the dialog.
                                            if (data.status == 1) {
                                                dialogManager.showDialog(new PopGoodDialog(activity, data,fromPage,fromPageParams));
                                                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "show_sheng_qian_page_pop_date", DateUtil.getFormData(DateUtil.getCurrentTime()));
                                            }
                                        }
                                    });
                                }
                            }

                        }
                    });
                }
            }, 1200);

        }
    }

    /**
     * 改变pager
     *
     * @param position 拿到TabItem的position设置pager
     */
    @Override
    public void updatePager(int position) {


        // Sets the adapter's page marker and, for a logged-in user on tab 0, flags the circle bar
        // for RecommendTabFragment's current sub-page 0, 1 or 2. The three CircleBar events are
        // always posted, with at most one true.
        boolean isUpdateRecent = false;
        boolean isUpdateCircle = false;
        boolean isUpdateCircleDefault = false;
        if (position == 0) {
            MainTabPagerAdapter.CURRENTSHOW_PAGE = MainTabPagerAdapter.CurrentPage.RECOMMEND_PAGE;

            // Sub-page 0 also tells the follow feed to lazy-load.
            if (RecommendTabFragment.currentPage == 0) {

                if (ZalteriaApplication.checkLogin()) {
                    isUpdateCircle = true;
                    BusProvider.getUiBusInstance().post(new FollowMomentsViewResponse.LazyLoadFollowMonments());
                }

            } else if (RecommendTabFragment.currentPage == 1) {

                if (ZalteriaApplication.checkLogin()) {
                    isUpdateCircleDefault = true;
                }
            } else if (RecommendTabFragment.currentPage == 2) {

                if (ZalteriaApplication.checkLogin()) {
                    isUpdateRecent = true;
                }
            }

        } else if (position == 1) {
            MainTabPagerAdapter.CURRENTSHOW_PAGE = MainTabPagerAdapter.CurrentPage.GOOD_PAGE;

        } else if (position == 2) {
            MainTabPagerAdapter.CURRENTSHOW_PAGE = MainTabPagerAdapter.CurrentPage.BONUS_PAGE;
            dismissBonusTip();

        } else if (position == 3) {
            MainTabPagerAdapter.CURRENTSHOW_PAGE = MainTabPagerAdapter.CurrentPage.MARKLIST_PAGE;

        }
        // Every tab change, including the startup one, tells the tab's top tip to go away.
        BusProvider.getUiBusInstance().post(new MainViewResponse.DismissTabTopTipResponse(position));
        BusProvider.getUiBusInstance().post(new MainViewResponse.CircleBarResponse(isUpdateCircle));
        BusProvider.getUiBusInstance().post(new MainViewResponse.CircleBarDefaultResponse(isUpdateCircleDefault));
        BusProvider.getUiBusInstance().post(new MainViewResponse.CircleBarNewResponse(isUpdateRecent));

        // mFirstLayout is a private ViewPager field, set to true by reflection before the jump. If
        // the reflection fails the exception is discarded and setCurrentItem still runs.
        try {
            Field field = ViewPager.class.getDeclaredField("mFirstLayout");
            field.setAccessible(true);
            field.set(main_center_content, true);
        } catch (Exception e) {

        }

        main_center_content.setCurrentItem(position, false);
        // currentTab has already been updated by the caller, so this reads the tab being opened.
        if (currentTab == 1) {
            mainPresenter.getConfigSycn();
        }
    }

    /**
     * 登录成功回调
     */
    @Override
    public void loginSuccess(final UserDTO user) {
        // The profile fetch runs on a worker thread while the screenshot listener, invite dialog
        // and hand-animation refresh run on the calling thread. One outer try and one inner try
        // catch failures separately.
        try {
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {

                        UserRestResponse.GetInfoResponse getInfoResponse1 = DataCenter.
                                getUserRestSource(ZalteriaApplication.getContext()).getInfoInSync();

                        final UserDTO userDTO = getInfoResponse1.data;
                        if (getInfoResponse1.code == 200 && userDTO != null) {
                            // Changed-profile detection runs only when a key was stored earlier.
                            // An unchanged key sets isRefreshMain to false, and a changed key is
                            // saved.
                            String listKey = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "save_userid_sex_profile");
                            if (!TextUtils.isEmpty(listKey)) {
                                // The key is the plain concatenation of id, sex and profile.
                                // Example: id 42, sex 0, profile 2 gives "4202".
                                String currentKey = "" + userDTO.id + userDTO.sex + userDTO.profile;
                                if (!listKey.equals(currentKey)) {
                                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "save_userid_sex_profile", currentKey);
                                } else {
                                    ZalteriaApplication.isRefreshMain = false;
                                }
                            }

                            List<String> roles = new ArrayList<>();
                            Short sex = userDTO.sex;
                            if (userDTO.isBaoma != null && userDTO.isBaoma == 1) {
                                roles.add("宝爸/宝妈");
                            }
                            if (userDTO.profile == 1) {
                                roles.add("中小学生");
                            } else if (userDTO.profile == 2) {
                                roles.add("打工人");
                            } else if (userDTO.profile == 4) {
                                roles.add("大学生");
                            }else if (userDTO.profile == 5) {
                                roles.add("其他");
                            }
                            Map<String, Object> customTags = new HashMap<>();
                            // Sex 0 and 1 map to the two tag values, and anything else to an empty
                            // string. Roles collect the parent flag plus one profile label.
                            if (sex.shortValue()==0) {
                                customTags.put("sex", "女");
                            } else if (sex.shortValue()==1){
                                customTags.put("sex","男");
                            }else {
                                customTags.put("sex", "");
                            }
                            customTags.put("role", roles);
                            TagManagerUtil.addTagMap(customTags);

                        }


                        // Posted through the handler so the data bus event goes out on the UI
                        // thread. An exception earlier in the try skips it.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                BusProvider.getDataBusInstance().post(new MainViewResponse.UpdatePageResponse());
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            startScreenShotListenManager();

            if (user != null) {
                // A missing createtime is treated as now, so such an account counts as created 0
                // hours ago.
                if (user.createtime == null) {
                    user.createtime = System.currentTimeMillis();
                }
                long d = System.currentTimeMillis() - user.createtime;
                // Integer division truncates, so an account 24 h 59 min old gives 24 and still
                // passes the ≤ 24 check.
                long hour = d / (1000 * 60 * 60);
                if (hour <= 24 && TextUtils.isEmpty(user.userWeixinId) && user.isNewUser == 0) {
                    InputInviteCodeFollowDialog dialog = new InputInviteCodeFollowDialog(MainActivity.this);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            show2YuanTip(null);
                        }
                    });
                    dialog.show();
                }

            }
            // The shared hand-animation list is emptied before the refetch, so the deduplication
            // in getHandAnimationData starts from nothing.
            mainTabPagerAdapter.invisibleXiaoBaShou();
            ZalteriaApplication.handAnimationDTOS.clear();
            getHandAnimationData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe
    public void dismissBottomMiniDialog(MainViewResponse.DismissBottomMiniDialog dismissBottomMiniDialog){
        // Dismisses the reminder only when one exists and is showing.
        if (bottomMiniDialog != null  && bottomMiniDialog.isShowing()){
            bottomMiniDialog.dismiss();
        }
    }

    /**
     * 登出回调
     */
    @Override
    public void userLogOut() {
        // Logout returns to tab 0 through the normal selection path, asks pages to reload and
        // hides the balance tip.
        main_bottom_tab_tl.getTabAt(0).select();
        BusProvider.getDataBusInstance().post(new MainViewResponse.UpdatePageResponse());
        dismissBonusTip();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the presenter after super, and any exception from either is printed and
        // discarded.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            mainPresenter.onActivityResult(requestCode, resultCode, data);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed. Every other key returns false without calling super, so
        // the platform treats it as unhandled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // On tab 1 with sub-tab 5 active, back is passed to that page as an event and does
                // not count toward exiting.
                if (currentTab == 1 && ShengQianFragment.lastCurrentTagId == 5) {
                    BusProvider.getUiBusInstance().post(new MainViewResponse.MainBackPressResponse());
                    return true;
                }
                // A second back within 2000 ms cancels the reset and finishes. Otherwise it opens
                // the window and shows a toast.
                if (isOnKeyBacking) {

                    MobclickAgent.onKillProcess(ZalteriaApplication.getContext());
                    handler.removeCallbacks(onBackTimeRunnable);
                    this.finish();
                } else {
                    isOnKeyBacking = true;
                    ToastFactory.showNormalToast("再按一次退出程序");
                    handler.postDelayed(onBackTimeRunnable, 2000);
                }
                return true;
        }
        return false;
    }

    @Subscribe
    public void fragmentHtmlBackResponse(MainViewResponse.FragmentHtmlBackResponse fragmentHtmlBackResponse) {
        // The same two-press exit used by onKeyDown, for back presses reported by the HTML
        // fragment.
        if (isOnKeyBacking) {

            MobclickAgent.onKillProcess(ZalteriaApplication.getContext());
            handler.removeCallbacks(onBackTimeRunnable);
            this.finish();
        } else {
            isOnKeyBacking = true;
            ToastFactory.showNormalToast("再按一次退出程序");
            handler.postDelayed(onBackTimeRunnable, 2000);
        }
    }

    /**
     * Closes the two-press window 2000 ms after the first press.
     */
    private Runnable onBackTimeRunnable = new Runnable() {
        @Override
        public void run() {
            isOnKeyBacking = false;
        }
    };

    private TextView findTabTextView(int index){
        return main_bottom_tab_tl.getTabAt(index).getCustomView().findViewById(R.id.tab_item_title);
    }

    private ImageView findTabImageView(int index){
        return main_bottom_tab_tl.getTabAt(index).getCustomView().findViewById(R.id.tab_item_logo);
    }


    @Subscribe
    public void mainShowCollectProductGuide(MainViewResponse.MainShowCollectProductTipResponse response){
        showCollectProductTip(response.pic);

    }

    @Subscribe
    public void mainShowSexChangeTipResponse(MainViewResponse.MainShowSexChangeTipResponse response){
        showSexChangeTip();
    }

    @Override
    public void updatePersonalHomeTip(final boolean show,final int count) {
        // Tab 3's badge: a positive count shows the number badge and hides the dot, zero or less
        // shows only the dot, and show false hides both.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(show){
                        if(count > 0){
                            main_bottom_tab_tl.getTabAt(3).getCustomView().findViewById(R.id.tab_item_num_notice_rl).setVisibility(View.VISIBLE);
                            main_bottom_tab_tl.getTabAt(3).getCustomView().findViewById(R.id.tab_item_normal_notice).setVisibility(View.GONE);
                            String text = "";
                            // 98 shows "98", and 99 or more shows "99+".
                            if(count < 99){
                                text = count + "";
                            }else{
                                text = "99+";
                            }
                            ((TextView)main_bottom_tab_tl.getTabAt(3).getCustomView()
                                    .findViewById(R.id.tab_item_num_notice_tv))
                                    .setText(text);
                        }else{
                            main_bottom_tab_tl.getTabAt(3).getCustomView().findViewById(R.id.tab_item_num_notice_rl).setVisibility(View.GONE);
                            main_bottom_tab_tl.getTabAt(3).getCustomView().findViewById(R.id.tab_item_normal_notice).setVisibility(View.VISIBLE);
                        }
                    }else{
                        main_bottom_tab_tl.getTabAt(3).getCustomView().findViewById(R.id.tab_item_normal_notice).setVisibility(View.GONE);
                        main_bottom_tab_tl.getTabAt(3).getCustomView().findViewById(R.id.tab_item_num_notice_rl).setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void updateFollowMomentsNormalTip(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The dot is shown only while the number badge is gone. The bus event is
                    // posted either way so other views can mirror it.
                    ImageView tab_item_normal_notice = (ImageView)main_bottom_tab_tl.getTabAt(0).getCustomView().findViewById(R.id.tab_item_normal_notice);
                    if(show){
                        RelativeLayout tab_item_num_notice_rl = main_bottom_tab_tl.getTabAt(0).getCustomView().findViewById(R.id.tab_item_num_notice_rl);
                        if(tab_item_num_notice_rl.getVisibility() == View.GONE){
                            tab_item_normal_notice.setVisibility(View.VISIBLE);
                        }
                        BusProvider.getUiBusInstance().post(new FollowMomentsViewResponse.ShowOrDismissTabRedot(true));
                    }else{
                        tab_item_normal_notice.setVisibility(View.GONE);
                        BusProvider.getUiBusInstance().post(new FollowMomentsViewResponse.ShowOrDismissTabRedot(false));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 展示进度条，当点击tab之后将icon隐藏
     */
    private void showTabProgressBar(int index) {
        try {
            // An index without an entry (tab 3) throws inside the try and is only printed.
            ProgressBar progressBar = progressBarList.get(index);
            progressBar.setVisibility(View.VISIBLE);
            tabImageViewList.get(index).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏进度条，并展示tab的icon
     */
    public void hideTabProgressBar(int index) {
        try {
            // Reverses showTabProgressBar; the same index rules apply.
            tabImageViewList.get(index).setVisibility(View.VISIBLE);
            progressBarList.get(index).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置显示余额
     */
    @Subscribe
    public void setBonusBancleTip(MainViewResponse.ShowBounsBanlanceTip tip) {
        // The balance text is skipped while the number badge is showing. An update replaces text
        // that is already visible, and a non-update shows the text only while it is hidden.
        RelativeLayout view = main_bottom_tab_tl.getTabAt(2).getCustomView().findViewById(R.id.tab_item_num_notice_rl);
        if (view.getVisibility() != View.VISIBLE) {
            final TextView textView = (TextView) main_bottom_tab_tl.getTabAt(2).getCustomView().findViewById(R.id.tab_item_bonus_balance_tip_tv);
            if ((textView.getVisibility() == View.VISIBLE && tip.isUpdate) || (textView.getVisibility() != View.VISIBLE && !tip.isUpdate)) {
                String showText = "¥" + tip.balance;
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                float margin = getResources().getDimension(R.dimen.bonus_banlance_tip_margin_left);
                // Longer amounts shrink the left margin. "¥1.5" (4 chars) keeps the full margin,
                // "¥12.50" (6) uses 0.66 of it, and "¥123.45" (7) uses 0.5.
                if (showText.length() > 6) {
                    margin = margin * 0.5f;//根据不同的长度设置margin left
                } else if (showText.length() > 5) {
                    margin = margin * 0.66f;
                }
                linearParams.setMargins((int) margin, 0, 0, 0);

                textView.setText(showText);
                textView.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * 展示省钱提示
     */
    @Subscribe
    public void shengqianTipResponse(MeiwuRestResponse.ShengqianTipResponse response) {
        // An empty tip leaves the label hidden. Otherwise the label starts at 3/8 of the screen
        // width, worked in integer steps: 1080 px gives 1080 / 8 × 3 = 405.
        if (response.code == 200) {
            final ShengqianTipDTO data = response.data;
            if (data != null) {
                String tip = data.tip;
                if (TextUtils.isEmpty(tip)) {
                    return;
                }
                sheng_qian_tip_tv.setText(tip);
                ViewGroup.LayoutParams linearParams = sheng_qian_tip_tv.getLayoutParams();

                // The margin is set and the label shown only when the label sits in a FrameLayout.
                if (linearParams instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) linearParams).leftMargin = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0] / 8 * 3;
                    sheng_qian_tip_tv.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * 设置奖励数量提示
     */
    private void setBonusRedNumTip() {
        // Posted through the handler, so it always runs on the UI thread whatever thread updated
        // the counts.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    RelativeLayout relativeLayout = (RelativeLayout) main_bottom_tab_tl.getTabAt(2).getCustomView()
                            .findViewById(R.id.tab_item_num_notice_rl);
                    if (bonusTotalCount > 0) {
                        TextView textView = (TextView) main_bottom_tab_tl.getTabAt(2).getCustomView()
                                .findViewById(R.id.tab_item_bonus_balance_tip_tv);
                        // The number badge takes priority: the balance text goes INVISIBLE, which
                        // keeps its space, while the badge shows. Above 99 it reads "99+", so 99
                        // shows "99" and 100 shows "99+".
                        if (textView.getVisibility() == View.VISIBLE) {
                            textView.setVisibility(View.INVISIBLE);
                        }
                        relativeLayout.setVisibility(View.VISIBLE);
                        ((TextView) main_bottom_tab_tl.getTabAt(2).getCustomView()
                                .findViewById(R.id.tab_item_num_notice_tv)).setText(bonusTotalCount > 99 ? "99+" : "" + bonusTotalCount);
                    } else {
                        if (relativeLayout.getVisibility() == View.VISIBLE) {
                            relativeLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新好友红点数量
     */
    @Subscribe
    public void showFriendRedTip(MainViewResponse.ShowFriendRedTip showFriendRedTip) {
        try {
            // A non-numeric count throws before any field changes, so both counts keep their
            // previous values.
            bonusfriendCount = Integer.parseInt(showFriendRedTip.count);
            bonusTotalCount = bonusfriendCount + bonusMeiQiaCount;
            setBonusRedNumTip();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示美洽消息提示
     */
    @Override
    public void showMeiqiaMessageTip(int meiqiaRedTip) {
        // Keeps its own count so a later friend update can recompute the total.
        bonusMeiQiaCount = meiqiaRedTip;
        bonusTotalCount = meiqiaRedTip + bonusfriendCount;
        setBonusRedNumTip();
    }

    /**
     * 展示2元钱
     */
    @Subscribe
    public void show2YuanTip(MainViewResponse.ShowTwoYuanTip response) {
        // For new users the popup list is requested on every call, before the once-only check
        // below.
        if(SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "is_new_user") == 1){
            DataCenter.getPopupRestSource(ZalteriaApplication.getContext()).listNew();
        }
        // Shown once per install to logged-in users, anchored above tab 2.
        if (ZalteriaApplication.checkLogin() && !SharedPreferenesUtil.getDefultBoolean(this, "show_tow_yuan_tip")) {
            main_bottom_tab_tl.post(new Runnable() {
                @Override
                public void run() {
                    tipPopupWindow = new MoneyTipPopupWindow(MainActivity.this, R.drawable.main_tip_1_yuan);
                    View contentView = tipPopupWindow.getContentView();
                    contentView.measure(makeDropDownMeasureSpec(tipPopupWindow.getWidth()), makeDropDownMeasureSpec(tipPopupWindow.getHeight()));
                    //将弹窗位置设置到指定位置

                    View view = main_bottom_tab_tl.getTabAt(2).getCustomView();
                    // x moves left by |5/9 of popup width − half the tab width|. Example: 270 px
                    // popup and 216 px tab give 150 − 108 = 42 px. y moves up by popup height plus
                    // tab height minus 5 dp, so the popup overlaps the tab by 5 dp.
                    int offerX = Math.abs((int) (tipPopupWindow.getContentView().getMeasuredWidth() / 9.0 * 5 - view.getWidth() / 2));
                    int offerY = -(tipPopupWindow.getContentView().getMeasuredHeight() + view.getHeight() - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5));
                    tipPopupWindow.showAsDropDown(view, -offerX, offerY, Gravity.START);
                    DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getAccountInfo();
                    SharedPreferenesUtil.setDefultBoolean(MainActivity.this, "show_tow_yuan_tip", true);
                }
            });
        }
    }

    /**
     * 展示1元钱
     */
    @Subscribe
    public void show1YuanTip(MainViewResponse.ShowOneYuanTip response) {
        // Same placement as show2YuanTip but with its own once-only flag. It is dismissed after
        // 2000 ms.
        if (ZalteriaApplication.checkLogin() && !SharedPreferenesUtil.getDefultBoolean(this, "show_one_yuan_tip")) {
            main_bottom_tab_tl.post(new Runnable() {
                @Override
                public void run() {
                    tipPopupWindow = new MoneyTipPopupWindow(MainActivity.this, R.drawable.main_tip_1_yuan);
                    View contentView = tipPopupWindow.getContentView();
                    contentView.measure(makeDropDownMeasureSpec(tipPopupWindow.getWidth()), makeDropDownMeasureSpec(tipPopupWindow.getHeight()));
                    //将弹窗位置设置到指定位置

                    View view = main_bottom_tab_tl.getTabAt(2).getCustomView();
                    int offerX = Math.abs((int) (tipPopupWindow.getContentView().getMeasuredWidth() / 9.0 * 5 - view.getWidth() / 2));
                    int offerY = -(tipPopupWindow.getContentView().getMeasuredHeight() + view.getHeight() - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5));
                    tipPopupWindow.showAsDropDown(view, -offerX, offerY, Gravity.START);
                    SharedPreferenesUtil.setDefultBoolean(MainActivity.this, "show_one_yuan_tip", true);

                    // The delayed dismiss reads the field, so if another money tip has replaced it
                    // meanwhile, the newer popup is the one closed.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (tipPopupWindow != null) {
                                tipPopupWindow.dismiss();
                            }
                        }
                    }, 2000);
                }
            });
        }
    }


    /**
     * 隐藏余额提示
     */
    public void dismissBonusTip() {
        // INVISIBLE, not GONE, keeps the tab layout stable. Already hidden text is left alone.
        TextView textView = (TextView) main_bottom_tab_tl.getTabAt(2).getCustomView()
                .findViewById(R.id.tab_item_bonus_balance_tip_tv);
        if (textView.getVisibility() == View.VISIBLE) {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe
    public void mainDismissLoadingResponse(MainViewResponse.MainDismissLoadingResponse response) {
        try {
            // Only a dismiss of true stops and hides the loading view and clears the static flag.
            if (response.dismiss) {
                isShowLoading = false;
                animation_view.pauseAnimation();
                animation_view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }


    @Subscribe
    public void mainDismissIconResponse(MainViewResponse.MainDismissIconResponse response) {
        // The null check covers events that arrive before the layout is attached.
        if (main_ad_fl != null) {
            main_ad_fl.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void logoutInitQuickLoginResponse(MainViewResponse.LogoutInitQuickLoginResponse response){
        // Runs the phone-number prefetch, which checks its own preconditions.
        initQuickLoginData();
    }

    @Subscribe
    public void showHaoWenTipResponse(MainViewResponse.ShowChangeTipResponse response){
        // Anchored to tab 3 and posted so the tab has its final size when the popup is placed.
        final View view = main_bottom_tab_tl.getTabAt(3).getCustomView();
        view.post(new Runnable() {
            @Override
            public void run() {
                showChangeVersionTip(view,R.drawable.change_old_version_img);
            }
        });
    }

    /**
     * 显示好问提示
     */
    @Subscribe
    public void showHaoWenTipResponse(MainViewResponse.ShowHaoWenTipResponse response) {
        // The bubble good is fetched on a worker thread. The popup layout depends on whether tab 1
        // was clicked, and the flag that onCreate's daily check reads is then set. The other
        // branch shows the mei dou tip above tab 2.
        if (response.isShengQian) {
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    MeiwuRestResponse.GetQipaoGoodResponse qipaoGoodResponse = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).getQipaoGood();
                    if(qipaoGoodResponse.code == 200){
                        final GetQipaoGoodDTO qipaoGoodDTO = qipaoGoodResponse.data;
                        if(qipaoGoodDTO != null){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // response is captured from the enclosing method. Both layouts
                                    // anchor to tab 1.
                                    if (response.isClickShengQian) {
                                        showShengQianTip(main_bottom_tab_tl.getTabAt(1).getCustomView(), R.layout.popup_sheng_qian_tip2, qipaoGoodDTO);

                                    } else {
                                        showShengQianTip(main_bottom_tab_tl.getTabAt(1).getCustomView(), R.layout.popup_sheng_qian_tip1, qipaoGoodDTO);
                                    }
                                    SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "discovery_show_bottom_good_tip_main", true);

                                }
                            });

                        }
                    }
                }
            });

        } else {
            // showHaoWenTip takes a drawable here, passed into its layout parameter.
            showHaoWenTip(main_bottom_tab_tl.getTabAt(2).getCustomView(), R.drawable.tip_bonus_mei_dou);
        }
    }

    private void showShengQianTip(View view, int layout, final GetQipaoGoodDTO goodDTO) {
        // Tapping the bubble closes it with TimeIsStartResponse. A status-1 good records today's
        // date, which makes showQiPaoGoodDialog skip today, and opens the good dialog 600 ms
        // later. The tap then switches to tab 1.
        view.post(new Runnable() {
            @Override
            public void run() {
                tipPopupWindowShengQian = new ShengQianTipPopupWindow(MainActivity.this, layout, goodDTO);
                tipPopupWindowShengQian.setTipClickListener(new ShengQianTipPopupWindow.TipClickListener() {
                    @Override
                    public void onTipClick() {
                        if (tipPopupWindowShengQian.isShowing()) {
                            BusProvider.getUiBusInstance().post(new MainViewResponse.TimeIsStartResponse());

                            tipPopupWindowShengQian.dismiss();
                        }
                        // Only status-1 goods open the dialog.
                        if (goodDTO.status == 1) {
                            SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "show_sheng_qian_page_pop_date", DateUtil.getFormData(DateUtil.getCurrentTime()));
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PopGoodDialog dialog = new PopGoodDialog(MainActivity.this, goodDTO,fromPage,fromPageParams);
                                    dialog.show();
                                }
                            }, 600);
                        }

                        // The page is set directly as well as through the tab selection.
                        main_bottom_tab_tl.getTabAt(1).select();
                        main_center_content.setCurrentItem(1, false);
                    }
                });
                View contentView = tipPopupWindowShengQian.getContentView();
                contentView.measure(makeDropDownMeasureSpec(tipPopupWindowShengQian.getWidth()), makeDropDownMeasureSpec(tipPopupWindowShengQian.getHeight()));

                //将弹窗位置设置到指定位置
                int offerX = Math.abs(tipPopupWindowShengQian.getContentView().getMeasuredWidth() / 2 - view.getWidth() / 2);
                // Centred over the anchor tab: x moves left by |half popup width − half tab
                // width|, and y by popup height plus tab height, so the popup's bottom meets the
                // tab's top edge.
                int offerY = -(tipPopupWindowShengQian.getContentView().getMeasuredHeight() + view.getHeight());
                tipPopupWindowShengQian.showAsDropDown(view, -offerX, offerY);

                // Records that the bubble was shown.
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "discovery_show_bottom_good_tip", true);
                // After 10 s the bubble is closed with the same TimeIsStartResponse as a tap. A
                // bubble already closed is skipped.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tipPopupWindowShengQian.isShowing()) {
                            BusProvider.getUiBusInstance().post(new MainViewResponse.TimeIsStartResponse());

                            tipPopupWindowShengQian.dismiss();
                        }
                    }
                },10000);

            }
        });

    }

    private void showChangeVersionTip(View view,int resourceId){
        // Placed 57% of the popup's width to the left of the anchor and directly above it. It is
        // dismissed after 5 s.
        view.post(new Runnable() {
            @Override
            public void run() {
                tipPopupWindow1 = new MoneyTipPopupWindow(MainActivity.this, resourceId);
                View contentView = tipPopupWindow1.getContentView();
                contentView.measure(makeDropDownMeasureSpec(tipPopupWindow1.getWidth()), makeDropDownMeasureSpec(tipPopupWindow1.getHeight()));
                //将弹窗位置设置到指定位置
                int offerX = (int) Math.abs(tipPopupWindow1.getContentView().getMeasuredWidth() *.57);
                int offerY = -(tipPopupWindow1.getContentView().getMeasuredHeight() + view.getHeight());
                tipPopupWindow1.showAsDropDown(view, -offerX, offerY);
                // Reads the field at fire time, so a newer popup stored there is the one checked
                // and closed.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tipPopupWindow1.isShowing()) {
                            tipPopupWindow1.dismiss();
                        }

                    }
                }, 5000);
            }
        });

    }

    private void showHaoWenTip(View view, int layout) {
        // Centred above the anchor, like the bubble tip, and dismissed after 3 s.
        view.post(new Runnable() {
            @Override
            public void run() {
                tipPopupWindow1 = new MoneyTipPopupWindow(MainActivity.this, layout);
                View contentView = tipPopupWindow1.getContentView();
                contentView.measure(makeDropDownMeasureSpec(tipPopupWindow1.getWidth()), makeDropDownMeasureSpec(tipPopupWindow1.getHeight()));
                //将弹窗位置设置到指定位置
                int offerX = Math.abs(tipPopupWindow1.getContentView().getMeasuredWidth() / 2 - view.getWidth() / 2);
                int offerY = -(tipPopupWindow1.getContentView().getMeasuredHeight() + view.getHeight());
                tipPopupWindow1.showAsDropDown(view, -offerX, offerY);
                // Shares tipPopupWindow1 with showChangeVersionTip, so whichever popup was stored
                // last is the one this closes.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tipPopupWindow1.isShowing()) {
                            tipPopupWindow1.dismiss();
                        }

                    }
                }, 3000);
            }
        });

    }

    private void showAdImage() {
        // adId starts at −1. The bundled image for isFromThisToLastTime14 sends −2, and a remote
        // image sends the id stored in preferences.
        int adId = -1;
        // Priority: the isFromThisToLastTime14 flag, then mainTopImage, then mainCommonImage, then
        // the bundled default.
        if (ZalteriaApplication.isFromThisToLastTime14) {
            main_ad_sdv.setImageResource(R.drawable.main_ad_1);
            adId = -2;
        } else {
            //如果为空写死一张图片
            if (TextUtils.isEmpty(ZalteriaApplication.mainTopImage)) {
                // With neither URL set, the bundled image is shown and adId stays −1.
                if (TextUtils.isEmpty(ZalteriaApplication.mainCommonImage)) {
                    main_ad_sdv.setImageResource(R.drawable.main_ad);

                } else {
                    main_ad_sdv.setImageURI(Uri.parse(ZalteriaApplication.mainCommonImage));
                    adId = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "main_common_img_id");
                }
            } else {
                main_ad_sdv.setImageURI(Uri.parse(ZalteriaApplication.mainTopImage));
                adId = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "main_common_img_id");
            }
        }

        JSONObject maiDianMap = new JSONObject();
        // imageId is left out of the page-view stat only when adId is 0.
        if(adId != 0){
            maiDianMap.put("imageId", adId);
        }

        UploadMaidianStatsUtil.sendPageView("LaunchActivity", maiDianMap, null,null);
    }

    private void getHandAnimationData() {
        // Runs on a worker thread and writes the shared static
        // ZalteriaApplication.handAnimationDTOS.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                MarkRestResponse.HandAnimationResponse handAnimationResponse = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).handAnimationSync();
                // Non-200 responses and empty result lists leave the shared list unchanged.
                if (handAnimationResponse.code == 200) {
                    HandAnimationListDTO handAnimationListDTO = handAnimationResponse.data;
                    if (handAnimationListDTO != null && handAnimationListDTO.resultList != null && handAnimationListDTO.resultList.size() > 0) {
                        for (int i = 0; i < handAnimationListDTO.resultList.size(); i++) {
                            HandAnimationDTO handAnimationDTO = handAnimationListDTO.resultList.get(i);

                            // Entries with an id of 0 or less are skipped.
                            if (handAnimationDTO.id > 0) {
                                // result counts existing entries that differ in id and do not
                                // share a non-empty pindaoId. The entry is added only when that
                                // count equals the list size. Example: existing {1, "a"}; new {2,
                                // "a"} gives 0 of 1 and is skipped; {3, "b"} gives 1 of 1 and is
                                // added. An empty list always accepts.
                                int result = 0;
                                for (int j = 0; j < ZalteriaApplication.handAnimationDTOS.size(); j++) {
                                    if (ZalteriaApplication.handAnimationDTOS.get(j).id != handAnimationDTO.id) {
                                        if (!TextUtils.isEmpty(ZalteriaApplication.handAnimationDTOS.get(j).pindaoId) && !TextUtils.isEmpty(handAnimationDTO.pindaoId) && ZalteriaApplication.handAnimationDTOS.get(j).pindaoId.equals(handAnimationDTO.pindaoId)) {

                                        } else {
                                            result++;
                                        }

                                    }
                                }
                                // Entries accepted earlier in this loop are already in the list,
                                // so duplicates within one response are also rejected.
                                if (result == ZalteriaApplication.handAnimationDTOS.size()) {
                                    ZalteriaApplication.handAnimationDTOS.add(handAnimationDTO);

                                }

                            }

                        }
                    }

                }
            }
        });

    }

    /**
     * 跳转界面
     */
    @Subscribe
    public void changePageResponse(MainViewResponse.ChangePageResponse response) {
        // pageType 2 to 5 map to tabs 0 to 3. currentTab is set before select so updatePager reads
        // the new value. Other pageTypes do nothing here.
        if (response.pageType == 2){
            currentTab = 0;
            main_bottom_tab_tl.getTabAt(0).select();
            main_center_content.setCurrentItem(0, false);

        } else if (response.pageType == 3) {
            // A pindaoId of 0 only opens tab 1. Otherwise the channel is handed on below.
            if (response.pindaoId == 0) {
                currentTab = 1;

                main_bottom_tab_tl.getTabAt(1).select();
                main_center_content.setCurrentItem(1,false);

            } else {
                currentTab = 1;
                main_bottom_tab_tl.getTabAt(1).select();
                main_center_content.setCurrentItem(1,false);
                // After 100 ms, so the tab 1 page has switched, a ChangePageResponse with pageType
                // 10000 and the same pindaoId is reposted. This handler ignores pageType 10000, so
                // the repost does not loop back into it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainViewResponse.ChangePageResponse changePageResponse = new MainViewResponse.ChangePageResponse(10000, response.pindaoId);
                        BusProvider.getUiBusInstance().post(changePageResponse);
                    }
                }, 100);


            }
        } else if (response.pageType == 4) {
            currentTab = 2;
            main_bottom_tab_tl.getTabAt(2).select();
            main_center_content.setCurrentItem(2,false);

        } else if (response.pageType == 5) {
            currentTab = 3;
            main_bottom_tab_tl.getTabAt(3).select();
            main_center_content.setCurrentItem(3,false);

        }
    }

    @Subscribe
    public void mainShowGuide(MainViewResponse.MainShowGuideResponse response) {
    }



    @Subscribe
    public void updateMyTabIcon(MainViewResponse.UpdateMyTabIcon response){
    }
}
