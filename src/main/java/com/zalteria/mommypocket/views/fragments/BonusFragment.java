/*
 * Drives the bonus tab: a loading overlay, an embedded web page, a looping image banner, account
 * and coupon figures, a sign-in button, an invite card, an activity grid and a red bag row.
 * onCreate registers the fragment on a data bus and a UI bus, and initView and updateFragment fire
 * REST requests whose answers come back as @Subscribe events that fill the views. Loading is lazy:
 * lazyLoad waits until onCreateView has bound the views, runs initView once, and afterwards only
 * refreshes. The web page reaches the app through custom-scheme URLs caught in MyWebViewClient,
 * and the app answers by loading javascript: URLs; a Handler-driven runnable turns the banner.
 */
package com.zalteria.mommypocket.views.fragments;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.bean.BonusDTO;
import com.zalteria.model.rest.bean.FuliHongBaoInfoDTO;
import com.zalteria.model.rest.bean.FuliInfomListDTO;
import com.zalteria.model.rest.bean.GetAccountInfoDTO;
import com.zalteria.model.rest.bean.HandAnimationDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.activities.GetMoneyDetailsActivity;
import com.zalteria.mommypocket.views.activities.IntegralListActivity;
import com.zalteria.mommypocket.views.activities.MyGetMoneyTicketActivity;
import com.zalteria.mommypocket.views.activities.SimpleHtmlActivity;
import com.zalteria.mommypocket.views.adapters.BonusScrollTextAdapter;
import com.zalteria.mommypocket.views.adapters.FuliHuodongAdapter;
import com.zalteria.mommypocket.views.adapters.MainTabPagerAdapter;
import com.zalteria.mommypocket.views.adapters.ThemePagerAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.base.BaseRecyclerView;
import com.zalteria.mommypocket.views.custom_views.BannerRectView;
import com.zalteria.mommypocket.views.custom_views.BaseJavaScriptInterface;
import com.zalteria.mommypocket.views.custom_views.HandAnimationView;
import com.zalteria.mommypocket.views.custom_views.WrapViewPager;
import com.zalteria.mommypocket.views.custom_views.text_view.VerticalBannerView;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BonusFragment extends BaseFragment {

    /**
     * Account figures copied from the last successful GetAccountInfoResponse; they are static, so
     * they outlive this fragment instance and are shared by every instance, and they hold their
     * defaults until the first response arrives.
     */
    public static double balance;
    public static int beans;
    public static double cash;
    public static double tixianZhong;
    public static double total;

    /**
     * Address of the embedded bonus page; its host is also the only host allowed to receive user
     * info through the getUserInfo URL.
     */
    private static final String HTML_URL = Constants.PUB_EMBED_FULI_INDEX;

    /**
     * Inflated once and kept across view recreation, so that onCreateView can hand back the same
     * tree instead of inflating a new one.
     */
    View view;
    @BindView(R.id.bonus_ll)
    LinearLayout bonus_ll;
    @BindView(R.id.bonus_scrollView)
    NestedScrollView bonus_scrollView;
    @BindView(R.id.animation_view)
    LottieAnimationView animation_view;
    @BindView(R.id.bonus_animation_mask)
    View bonus_animation_mask;
    @BindView(R.id.net_error_ll)
    LinearLayout net_error_ll;
    @BindView(R.id.bonus_webView)
    WebView bonus_webView;
    @BindView(R.id.errorView)
    TextView mErrorView;

    @BindView(R.id.bonus_banner)
    RelativeLayout bonus_banner;
    @BindView(R.id.bonus_banner_vp)
    WrapViewPager bonus_banner_vp;
    @BindView(R.id.bannerRectView)
    BannerRectView bannerRectView;
    /**
     * Cleared by either onReceivedError overload and set back to true by a tap on the error view
     * before it reloads; onPageFinished reads it to choose between showing the page and showing
     * the error view.
     */
    private boolean mIsLoadSuccess = true;

    @BindView(R.id.bonus_huang_guan_ll)
    LinearLayout bonus_huang_guan_ll;
    @BindView(R.id.bonus_huang_guan_tv)
    TextView bonus_huang_guan_tv;
    @BindView(R.id.bonus_huang_guan_line)
    View bonus_huang_guan_line;
    @BindView(R.id.bonus_huang_guan_title)
    TextView bonus_huang_guan_title;
    @BindView(R.id.bonus_huang_guan_content)
    TextView bonus_huang_guan_content;
    @BindView(R.id.bonus_huang_guan_up)
    TextView bonus_huang_guan_up;
    @BindView(R.id.bonus_huang_guan_arrow_iv)
    ImageView bonus_huang_guan_arrow_iv;
    @BindView(R.id.bonus_huang_guan_iv)
    ImageView bonus_huang_guan_iv;

    @BindView(R.id.tab_item_num_notice_tv)
    TextView tab_item_num_notice_tv;
    @BindView(R.id.tab_item_num_notice_rl)
    RelativeLayout tab_item_num_notice_rl;

    @BindView(R.id.bonus_no_login_fl)
    RelativeLayout bonus_no_login_fl;
    @BindView(R.id.bonus_login_ll)
    LinearLayout bonus_login_ll;
    @BindView(R.id.bonus_meidou_price_tv)
    TextView bonus_meidou_price_tv;
    @BindView(R.id.bonus_meidou_num_tv)
    TextView bonus_meidou_num_tv;
    @BindView(R.id.gao_fan_num_tv)
    TextView gao_fan_num_tv;
    @BindView(R.id.bonus_meidou_advance_tv)
    TextView bonus_update_advance_tv;
    @BindView(R.id.xian_jin_num_tv)
    TextView xian_jin_num_tv;
    @BindView(R.id.fragment_bonus_get_money_details)
    TextView fragment_bonus_get_money_details;
    @BindView(R.id.bonus_card)
    LinearLayout bonus_card;

    @BindView(R.id.bonus_invite_fl)
    FrameLayout bonus_invite_fl;
    @BindView(R.id.bonus_invite_normal_cl)
    ConstraintLayout bonus_invite_normal_cl;
    @BindView(R.id.bonus_invite_empty_iv)
    SimpleDraweeView bonus_invite_empty_iv;
    @BindView(R.id.bonus_invite_my_frientd_tv2)
    TextView bonus_invite_my_frientd_tv2;
    @BindView(R.id.bonus_invite_my_cash_tv2)
    TextView bonus_invite_my_cash_tv2;
    @BindView(R.id.bonus_invite_my_meidou)
    TextView bonus_invite_my_meidou;
    @BindView(R.id.bonus_invite_my_gaofan)
    TextView bonus_invite_my_gaofan;
    @BindView(R.id.bonus_invite_normal_iv)
    SimpleDraweeView bonus_invite_normal_iv;
    @BindView(R.id.bonus_invite_normal_new_tip)
    TextView bonus_invite_normal_new_tip;
    @BindView(R.id.bonus_invite_normal_tip)
    TextView bonus_invite_normal_tip;
    @BindView(R.id.signBtn)
    TextView signBtn;

    @BindView(R.id.bonus_invitecode_tip_ll)
    LinearLayout bonus_invitecode_tip_ll;
    @BindView(R.id.bonus_invitecode_tip_bottom_line)
    View bonus_invitecode_tip_bottom_line;
    @BindView(R.id.bonus_invite_bannerView)
    VerticalBannerView bannerView;

    /**
     * Assigned in initView, so handlers that run before the first initView see null;
     * verifyInvitationCode and the activity-grid job check for that.
     */
    PocketRestSource pocketRestSource;

    /**
     * Set when lazyLoad runs before the views are bound; onCreateView clears it and replays
     * lazyLoad once binding is done.
     */
    private boolean doLazyLoad;
    /**
     * True once initView has run; updatePage resets it while the tab is hidden, so the next
     * lazyLoad runs initView again and reloads the web page.
     */
    private boolean initView;

    @BindView(R.id.bonus_huodong_rv)
    BaseRecyclerView bonus_huodong_rv;

    WebSettings webSettings;
    private long lastClickTime = 0;

    /**
     * Posts work to the looper of the thread that builds the fragment; it carries the banner
     * timer, the activity-grid result and the delayed overlay fade.
     */
    private Handler handler = new Handler();
    /**
     * Last ViewPager scroll state; ViewPagerRunnable only advances the banner while it is 0, the
     * value of SCROLL_STATE_IDLE, so it never fights a finger drag.
     */
    private int viewPagerState;
    /**
     * Page index the banner should rest on, kept between 1 and viewPagerSize - 2 by onPageSelected
     * so it always names a real page and not one of the two wrap-around copies.
     */
    private int viewPagerPosition = 0;
    /**
     * Number of banner pages including the two copies setBanner adds, for example 5 for a list of
     * 3 items.
     */
    private int viewPagerSize = 0;
    /**
     * Milliseconds between automatic banner turns; setBanner replaces the 10 second default when
     * the stored preference is positive.
     */
    private int viewPagerChangeTime = 10000;
    private ViewPagerRunnable viewPagerRunnable;
    /**
     * Kept so setBanner can remove the previous listener before adding a new one; without that
     * every banner refresh would stack another listener.
     */
    private ViewPager.OnPageChangeListener bannerPageChangeListener;

    /**
     * Read once in onCreate; the crown styling in updateFragment uses this copy, while the
     * web-view handlers fetch a fresh user each time.
     */
    private User user;

    @BindView(R.id.handAnimationView)
    HandAnimationView handAnimationView;


    /**
     * Registers on both buses before any view exists, so bus events can reach handlers whose views
     * are still unbound; those handlers mostly catch the resulting exceptions.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);
        user = ZalteriaApplication.getUser_2();
    }

    /**
     * Returns the cached view when there is one: a View can have only one parent, so it is first
     * detached from the container it was attached to before the fragment's view was destroyed.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_bonus, null);
        }
        // Binding runs on every call, because ButterKnife fields must point at the tree being
        // returned, whether it is fresh or reused.
        ButterKnife.bind(this, view);
        // onDestroyView removed the banner timer; posting it again here restarts the turning when
        // the view comes back.
        if (viewPagerRunnable != null) {
            handler.removeCallbacks(viewPagerRunnable);
            handler.post(viewPagerRunnable);
        }
        // Replays a lazyLoad that arrived before binding; the flag is cleared first so the replay
        // happens only once.
        if (doLazyLoad) {
            doLazyLoad = false;
            lazyLoad();
        }
        return view;
    }

    /**
     * Stops the banner timer so it does not keep posting itself while no view is attached.
     */
    @Override
    public void onDestroyView() {
        if (viewPagerRunnable != null) {
            handler.removeCallbacks(viewPagerRunnable);
        }
        super.onDestroyView();
    }

    /**
     * One-time setup run from lazyLoad: starts the loading animation, configures and loads the web
     * view, fires the first REST requests and shows any hand guide registered for this class.
     */
    private void initView() {

        // The animation is read from an asset synchronously on the calling thread and plays until
        // getData reports an error or onPageFinished hides it.
        animation_view.setComposition(LottieCompositionFactory.fromAssetSync(ZalteriaApplication.getContext(),
                "pindao_video_load_action.json").getValue());
        animation_view.useHardwareAcceleration(true);
        animation_view.playAnimation();
        // When the status bar is transparent the content would slide under it, so the top margin
        // is set to the status bar height.
        if (StatusBarUtil.canTransparent()) {
            FrameLayout.LayoutParams statusBarLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            statusBarLayoutParams.topMargin = ScreenCalcUtil.getStatusBarHeightPixel(getActivity());
            bonus_ll.setLayoutParams(statusBarLayoutParams);
        }

        // The timestamp query gives every load a distinct URL, so a cached copy of the page is not
        // reused.
        bonus_webView.loadUrl(HTML_URL + "?_=" + System.currentTimeMillis());
        webSettings = bonus_webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//关键点
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setAllowContentAccess(true); // default is true
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setBlockNetworkImage(true);    //为了让WebView能够先显示网页的其他内容
        webSettings.setDatabaseEnabled(true);    //开启Database storage API功能
        webSettings.setDomStorageEnabled(true);//开启DOM storage API 功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.LOAD_NORMAL);
        }
        /*WebView的调试功能支持API 19以上，建议只在debug环境下开启调试功能，线上环境应该禁用WebView的调试*/
        if (Build.VERSION.SDK_INT >= 19
                && (ZalteriaApplication.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        bonus_webView.setInitialScale(39);
        bonus_webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        bonus_webView.setWebViewClient(new MyWebViewClient());
        bonus_webView.setWebChromeClient(new WebChromeClient());
        // Exposes the shared JavaScript bridge to page scripts under the global name "help".
        bonus_webView.addJavascriptInterface(new BaseJavaScriptInterface(getActivity(), bonus_webView), "help");
        // Retry path for a failed page load: loads again with a fresh timestamp and sets the flag
        // back so onPageFinished shows the page if no error follows.
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bonus_webView.loadUrl(HTML_URL + "?_=" + System.currentTimeMillis());
                mIsLoadSuccess = true;
            }
        });
        // The three requests answer through getData, fuliInfomListResponse and
        // fuliHongBaoInfoListResponse; updateFragment repeats the last two on each refresh.
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
        pocketRestSource.getBonusList();
        pocketRestSource.fuliInfomList();
        pocketRestSource.fuliHongbaoInfo();

        // Walks the application-wide list of hand guides and shows each entry whose className
        // equals this fragment's simple class name; two matching entries would both be shown on
        // the same view.
        List<HandAnimationDTO> handAnimationDTOS = ZalteriaApplication.handAnimationDTOS;
        for (int i = 0; i < handAnimationDTOS.size(); i++) {
            HandAnimationDTO handAnimationDTO = handAnimationDTOS.get(i);
            if (getClass().getSimpleName().equals(handAnimationDTO.className)) {
                //展示手型引导动画
                showHandAnimationBase(handAnimationView, handAnimationDTO);
            }
        }
    }

    /**
     * Refreshes only once initView has run; before that lazyLoad does the first load, and calling
     * pageLoad() on a page not yet loaded would have no function to reach.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bonus_webView != null && initView) {
            updateFragment();
            // Asks the already loaded page to refresh itself through its own pageLoad() function
            // instead of reloading the URL.
            bonus_webView.loadUrl("javascript:pageLoad()");
        }
    }

    /**
     * Banner items from the last BonusListResponse; onPageSelected reads it, so it must stay in
     * step with the pages built in setBanner.
     */
    List<BonusDTO> jiaodianList;

    /**
     * Called when the tab becomes the one shown; the first call builds everything through
     * initView, and later calls only refresh the native parts and the page.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        //视图尚未绑定时，推迟到onCreateView中再执行
        if (tab_item_num_notice_tv == null) {
            doLazyLoad = true;
            return;
        }
        if (!initView) {
            initView = true;
            initView();
        } else {

            if (bonus_webView != null) {
                bonus_webView.loadUrl("javascript:pageLoad()");
            }
        }
        updateFragment();
        // Nudges the scroll view by a pixel or two: when the content bottom already touches the
        // viewport bottom a downward scroll cannot move, so it steps up by one instead, otherwise
        // down by two.
        if (bonus_scrollView != null) {
            int scrollY = bonus_scrollView.getScrollY();
            if (bonus_scrollView.getChildAt(0).getHeight() <= scrollY + bonus_scrollView.getHeight()) {
                bonus_scrollView.scrollBy(0, -1);
            } else {
                bonus_scrollView.scrollBy(0, 2);
            }
        }
    }

    /**
     * On a bus-wide refresh request the visible fragment refreshes at once; a hidden one only
     * clears initView, so its next lazyLoad runs the full setup again.
     */
    @Subscribe
    public void updatePage(MainViewResponse.UpdatePageResponse response) {
        if (getUserVisibleHint()) {
            updateFragment();
        } else {
            initView = false;
        }
    }

    /**
     * Public refresh used by onResume, lazyLoad, updatePage and the network retry button; it sets
     * visibility for the review build and the login state, then fires requests whose answers
     * arrive through the bus handlers.
     */
    public void updateFragment() {
        // When DoubleClickUtil reports a double click the whole refresh is skipped, so calls that
        // come close together may leave only the first one effective.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Every view access sits in this try block, so a call with unbound views only prints a
        // stack trace.
        try {
            if (ZalteriaApplication.isCommitVersion) {//审核版本
                bonus_card.setVisibility(View.GONE);
                bonus_banner_vp.setVisibility(View.GONE);
                bannerRectView.setVisibility(View.GONE);
            } else {
                bonus_card.setVisibility(View.VISIBLE);
                bonus_banner_vp.setVisibility(View.VISIBLE);
                bannerRectView.setVisibility(View.VISIBLE);
            }
            // Logged in: the sign list, account info and invite info requests answer through
            // getList, getAccountInfo and getInviteAccountInfoResponse.
            if (ZalteriaApplication.checkLogin()) {
                bonus_no_login_fl.setVisibility(View.GONE);
                bonus_login_ll.setVisibility(View.VISIBLE);
                // The crown panel is set to gone in both login branches here; the tier styling
                // below only prepares how it looks.
                bonus_huang_guan_ll.setVisibility(View.GONE);
                DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getSignList();
                DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getAccountInfo();
                DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getInvateAccountInfo();

                // 显示皇冠
                if (user != null) {
                    // Tier order: isSuper equal to 1 wins over gaoyong equal to 1, and any other
                    // value, including null, falls to the basic tier; each branch sets every
                    // styled view so no earlier tier's look is left behind.
                    if (user.getIsSuper() != null && user.getIsSuper() == 1) {
                        bonus_huang_guan_ll.setBackgroundResource(R.drawable.bonus_huang_guan_bg_3);
                        bonus_huang_guan_iv.setImageResource(R.drawable.bonus_huang_guan_img_3);
                        bonus_huang_guan_tv.setText("超级会员");
                        bonus_huang_guan_tv.setTextColor(Color.parseColor("#B3904A"));
                        bonus_huang_guan_line.setBackgroundColor(Color.parseColor("#B3904A"));
                        bonus_huang_guan_title.setText(user.getSuperEnd() + "到期");
                        bonus_huang_guan_title.setTextColor(Color.parseColor("#B3904A"));
                        bonus_huang_guan_content.setText("已获全网最高返现金额");
                        bonus_huang_guan_content.setTextColor(Color.parseColor("#B3904A"));
                        bonus_huang_guan_up.setVisibility(View.GONE);
                        bonus_huang_guan_arrow_iv.setImageResource(R.drawable.bonus_huang_guan_arrow_img_2);
                    } else if (user.getGaoyong() != null && user.getGaoyong() == 1) {
                        bonus_huang_guan_ll.setBackgroundResource(R.drawable.bonus_huang_guan_bg_2);
                        bonus_huang_guan_iv.setImageResource(R.drawable.bonus_huang_guan_img_2);
                        bonus_huang_guan_tv.setText("高级会员");
                        bonus_huang_guan_tv.setTextColor(Color.parseColor("#AF7D53"));
                        bonus_huang_guan_line.setBackgroundColor(Color.parseColor("#BD8F68"));
                        bonus_huang_guan_title.setText(user.getGaoyongEnd() + "到期");
                        bonus_huang_guan_title.setTextColor(Color.parseColor("#BD8F68"));
                        bonus_huang_guan_content.setText("返现提升30%");
                        bonus_huang_guan_content.setTextColor(Color.parseColor("#AF7D53"));
                        bonus_huang_guan_up.setVisibility(View.GONE);
                        bonus_huang_guan_arrow_iv.setImageResource(R.drawable.bonus_huang_guan_arrow_img_3);
                    } else {//显示初级会员
                        bonus_huang_guan_ll.setBackgroundResource(R.drawable.bonus_huang_guan_bg);
                        bonus_huang_guan_iv.setImageResource(R.drawable.bonus_huang_guan_img);
                        bonus_huang_guan_tv.setText("初级会员");
                        bonus_huang_guan_tv.setTextColor(Color.parseColor("#FFFFFF"));
                        bonus_huang_guan_line.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        bonus_huang_guan_title.setText("升级高级会员");
                        bonus_huang_guan_title.setTextColor(Color.parseColor("#FFFFFF"));
                        bonus_huang_guan_content.setText("返现提升30%");
                        bonus_huang_guan_content.setTextColor(Color.parseColor("#FFFFFF"));
                        bonus_huang_guan_up.setVisibility(View.VISIBLE);
                        bonus_huang_guan_arrow_iv.setImageResource(R.drawable.bonus_huang_guan_arrow_img);
                    }
                }
            } else {
                // Logged out: invite info is still requested so the card can show its empty
                // picture, and the sign button goes back to its unsigned look.
                bonus_no_login_fl.setVisibility(View.VISIBLE);
                bonus_login_ll.setVisibility(View.GONE);
                bonus_huang_guan_ll.setVisibility(View.GONE);
                DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getInvateAccountInfo();
                noSign();
            }
            // Repeated on every refresh, whatever the login state; both handlers check the login
            // themselves and hide their rows when logged out.
            pocketRestSource.fuliInfomList();
            pocketRestSource.fuliHongbaoInfo();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Handles the banner list: a non-empty list builds the banner, an empty or missing one hides
     * it, and a non-200 code swaps the loading animation for the error panel. The activity grid is
     * fetched afterwards in every case.
     */
    @Subscribe
    public void getData(PocketRestResponse.BonusListResponse response) {
        try {
            // A 200 response with null data changes nothing here, neither the banner nor the
            // loading overlay.
            if (response.code == 200) {
                if (response.data != null) {
                    List<BonusDTO> jiaodianList = response.data.jiaodianList;
                    if (jiaodianList != null && jiaodianList.size() != 0) {
                        setBanner(jiaodianList);
                    } else {
                        bonus_banner.setVisibility(View.GONE);
                    }
                }
            } else {
                // Stops the loading animation and shows the mask with the network error panel; the
                // retry button in onClick undoes this and asks again.
                animation_view.pauseAnimation();
                animation_view.setVisibility(View.GONE);
                bonus_animation_mask.setVisibility(View.VISIBLE);
                net_error_ll.setVisibility(View.VISIBLE);
            }
            /*福利活动列表 */
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (pocketRestSource != null) {
                        // fuliHuodongList is a blocking call, which is why it runs on a
                        // ThreadManager thread; the result is then posted to the handler so the
                        // views are only touched on its looper.
                        PocketRestResponse.FuliHuodongListResponse fuliHuodongListResponse = pocketRestSource.fuliHuodongList();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The grid is shown only for a 200 code with a non-empty list; any
                                // other outcome hides it.
                                if (fuliHuodongListResponse.code == 200
                                        && fuliHuodongListResponse.data != null
                                        && !fuliHuodongListResponse.data.isEmpty()) {
                                    FuliHuodongAdapter fuliHuodongAdapter = new FuliHuodongAdapter(getActivity(), fuliHuodongListResponse.data);
                                    fuliHuodongAdapter.pageName = BonusFragment.this.getClass().getSimpleName();
                                    // Four columns, so for example 6 activities fill one row of 4
                                    // and a second row of 2.
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
                                    bonus_huodong_rv.setLayoutManager(gridLayoutManager);
                                    bonus_huodong_rv.setAdapter(fuliHuodongAdapter);
                                    bonus_huodong_rv.setVisibility(View.VISIBLE);
                                    fuliHuodongAdapter.notifyDataSetChanged();
                                } else {
                                    bonus_huodong_rv.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds a looping banner: with more than one item the pages are the last item, all items,
     * then the first item. For items [A, B, C] the pages are [C, A, B, C, A], the banner starts on
     * page 1 (A), and the listener jumps from either copy to its real page once scrolling stops.
     */
    private void setBanner(List<BonusDTO> jiaodianList) {
        if (jiaodianList == null) {
            return;
        }
        List<View> bannerList = new ArrayList<>();
        this.jiaodianList = jiaodianList;
        // A single item gets no copies, no timer and no indicator, so it does not loop.
        if (jiaodianList.size() > 1) {
            BonusDTO lasitem = jiaodianList.get(jiaodianList.size() - 1);
            setBannerItem(lasitem, bannerList);
        }
        for (BonusDTO bonusDTO : jiaodianList) {
            setBannerItem(bonusDTO, bannerList);
        }
        if (jiaodianList.size() > 1) {
            BonusDTO firstItem = jiaodianList.get(0);
            setBannerItem(firstItem, bannerList);
        }
        // With more than one item this is always the item count plus 2.
        viewPagerSize = bannerList.size();

        // The preference holds seconds; for example a stored 5 becomes 5000 ms, while 0 or a
        // negative value keeps the current interval.
        int focus_image_change_time = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "focus_image_change_time");
        if (focus_image_change_time > 0) {
            viewPagerChangeTime = focus_image_change_time * 1000;
        }
        ThemePagerAdapter themeAdapter = new ThemePagerAdapter(bannerList);
        bonus_banner_vp.setAdapter(themeAdapter);
        bonus_banner_vp.setPageMargin(ScreenCalcUtil.dip2px(getActivity(), 10));
        // Keeps every page alive, so the copies and their real pages are all built at once and the
        // jumps between them do not inflate anything.
        bonus_banner_vp.setOffscreenPageLimit(viewPagerSize);//设置最多加载几个相邻页面
        // The old timer is removed before a new one is made, so a second banner response cannot
        // leave two timers running.
        if (viewPagerRunnable != null) {
            handler.removeCallbacks(viewPagerRunnable);
            viewPagerRunnable = null;
        }
        if (jiaodianList.size() > 1) {
            viewPagerRunnable = new ViewPagerRunnable(bonus_banner_vp);
            handler.post(viewPagerRunnable);
        }
        if (bannerPageChangeListener != null) {
            bonus_banner_vp.removeOnPageChangeListener(bannerPageChangeListener);
        }
        // Keeps viewPagerPosition on a real page and reports each impression; the copies at both
        // ends are mapped to the real pages they stand for.
        bannerPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Mapping with 5 pages: page 4 (copy of the first item) becomes 1, page 0 (copy of
                // the last) becomes 3, and pages 1 to 3 stay as they are.
                if (position == viewPagerSize - 1) {
                    viewPagerPosition = 1;
                } else if (position == 0) {
                    viewPagerPosition = viewPagerSize - 2;
                } else {
                    viewPagerPosition = position;
                }
                Map<String, String> params = new HashMap<>();
                params.put("page", "第" + viewPagerPosition + "页");

                // Real pages start at 1, so subtracting 1 gives the item index; for position 3 of
                // [C, A, B, C, A] that is index 2, item C.
                BonusDTO bonus = jiaodianList.get(viewPagerPosition - 1);
                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                jsonObject.put("imageId",bonus.id);
                UploadMaidianStatsUtil.sendContentImpressionNo(6,jsonObject,BonusFragment.this.getClass().getSimpleName(),null);

                //滚动页面
                bannerRectView.updateView(viewPagerPosition - 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                viewPagerState = state;
                // Once the scroll settles the pager jumps without animation to viewPagerPosition,
                // which moves it from a copy onto its matching real page; for example from page 4
                // to page 1.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    bonus_banner_vp.setCurrentItem(viewPagerPosition, false);
                }
            }
        };
        bonus_banner_vp.addOnPageChangeListener(bannerPageChangeListener);

        // Clears the indicators from a previous banner before setNum builds new ones for the
        // current list.
        if (bannerRectView.num > 0) {
            bannerRectView.removeAllViews();
        }
        if (jiaodianList != null && jiaodianList.size() >= 2) {
            bannerRectView.setNum(jiaodianList.size());
        }
        // Starts on page 1, the first real item when copies exist.
        bonus_banner_vp.setCurrentItem(1);
    }

    /**
     * Inflates one banner page and attaches its click handler; the item is stored as the view's
     * tag, so the handler reads the item of the page that was tapped, copies included.
     */
    private void setBannerItem(BonusDTO item, List<View> bannerList) {
        View layout = getActivity().getLayoutInflater().inflate(R.layout.bonus_banner_item, null);
        layout.setTag(item);
        SimpleDraweeView image = layout.findViewById(R.id.bonus_banner_item_image);
        image.setImageURI(Uri.parse(item.picurl));
        bannerList.add(layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, String> params = new HashMap<>();
                params.put("page", "第" + viewPagerPosition + "页");

                BonusDTO tag = (BonusDTO) v.getTag();

                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                jsonObject.put("imageId",tag.id);
                UploadMaidianStatsUtil.sendContentClick(6,jsonObject,BonusFragment.this.getClass().getSimpleName(),null);

                // An empty clickurl does nothing; an http or https address opens in the in-app
                // HTML screen, and any other scheme needs a login before it is sent as a VIEW
                // intent.
                if (!TextUtils.isEmpty(tag.clickurl)) {
                    if (tag.clickurl.startsWith("http")) {
                        Intent intent = new Intent(getActivity(), SimpleHtmlActivity.class);
                        intent.putExtra("url", tag.clickurl);
                        getActivity().startActivity(intent);
                    } else {
                        if (!ZalteriaApplication.checkLogin()) {
                            startLoginActivity(2);
                        } else {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.addCategory("android.intent.category.DEFAULT");
                            intent.setData(Uri.parse(tag.clickurl));
                            // No app may handle the custom scheme, so the missing-handler
                            // exception is caught and printed.
                            try {
                                getActivity().startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Shows the balance, the bean count and the two coupon counts, and copies all five figures
     * into the static fields; a non-200 code leaves the screen as it was.
     */
    @Subscribe
    public void getAccountInfo(GoodsRestResponse.GetAccountInfoResponse response) {
        if (getActivity() == null) {
            return;
        }
        // The bus may deliver on a background thread, so the work is moved to the UI thread; the
        // inner runOnUiThread call runs at once because it is already there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (response.code == 200) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GetAccountInfoDTO getAccountInfoDTO = response.data;

                                cash = getAccountInfoDTO.cash;
                                tixianZhong = getAccountInfoDTO.tixianZhong;
                                balance = getAccountInfoDTO.balance;
                                total = getAccountInfoDTO.total;
                                beans = getAccountInfoDTO.beans;

                                // The balance goes through moneyFormat2point, while the bean count
                                // is shown as a plain integer.
                                bonus_meidou_price_tv.setText(StringFormatUtil.moneyFormat2point(getAccountInfoDTO.balance));
                                bonus_meidou_num_tv.setText("" + getAccountInfoDTO.beans);

                                // Each coupon count shows as the number with a unit only when it
                                // is above 0; at 0 the label is hidden.
                                if (getAccountInfoDTO.gaofanCouponCount > 0) {
                                    gao_fan_num_tv.setText(getAccountInfoDTO.gaofanCouponCount + "张");
                                    gao_fan_num_tv.setVisibility(View.VISIBLE);
                                } else {
                                    gao_fan_num_tv.setVisibility(View.GONE);
                                }

                                if (getAccountInfoDTO.couponCount > 0) {
                                    xian_jin_num_tv.setText(getAccountInfoDTO.couponCount + "张");
                                    xian_jin_num_tv.setVisibility(View.VISIBLE);
                                } else {
                                    xian_jin_num_tv.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    /**
     * Answers the new-reward check started from getInviteAccountInfoResponse; a positive count
     * replaces the normal tip with a new-reward tip.
     */
    @Subscribe
    public void getFriendsRewardNewCountResponse(GoodsRestResponse.GetFriendsRewardNewCountResponse response) {
        if (response.code == 200 && response.data != null) {
            // Stores the time of this answer; the next request sends it back, so the count covers
            // rewards received after this moment.
            SharedPreferenesUtil.setUserLong(ZalteriaApplication.getContext(), "lastGetFriendsRewardNewCountTime", System.currentTimeMillis());
            if (response.data.newCount > 0) {
                bonus_invite_normal_new_tip.setVisibility(View.VISIBLE);
                bonus_invite_normal_new_tip.setText("有" + response.data.newCount + "个新奖励");
                bonus_invite_normal_tip.setVisibility(View.GONE);
            } else {
                bonus_invite_normal_new_tip.setVisibility(View.GONE);
                if (bonus_invite_normal_tip.getVisibility() != View.VISIBLE) {
                    bonus_invite_normal_tip.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Fills the invite card. Logged out, or logged in with no friends, shows the empty picture;
     * logged in with friends shows the picture, the figures and possibly a new-reward check. A
     * non-200 code leaves the card as it was.
     */
    @Subscribe
    public void getInviteAccountInfoResponse(GoodsRestResponse.GetInviteAccountInfoResponse response) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (response.code == 200) {
                        // The click listener is set again on every response; tapping needs a login
                        // and then opens the recruit page with a withdrawal link in the title bar.
                        bonus_invite_fl.setVisibility(View.VISIBLE);
                        bonus_invite_fl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ZalteriaApplication.checkLogin()) {
                                    startLoginActivity(2, 1);
                                } else {
                                    Intent intent = new Intent(activity, SimpleHtmlActivity.class);
                                    intent.putExtra("url", Constants.HD_RECRUIT_202008);
                                    intent.putExtra("right_title", "提现");
                                    intent.putExtra("right_url", "meishuqian.com://app/openActivity/OpenGetMoneyFriendDialogActivity");
                                    startActivity(intent);
                                }
                            }
                        });
                        GetAccountInfoDTO getAccountInfoDTO = response.data;
                        // Login is checked when the response arrives, not when it was requested.
                        if (!ZalteriaApplication.checkLogin()) {
                            bonus_invite_normal_iv.setVisibility(View.GONE);
                            bonus_invite_empty_iv.setVisibility(View.VISIBLE);
                            ImageUtils.handleImageRatio(bonus_invite_empty_iv, getAccountInfoDTO.friendNoDataPic);
                            bonus_invite_normal_cl.setVisibility(View.GONE);
                        } else {
                            if (getAccountInfoDTO.haoYouCount > 0) {

                                bonus_invite_empty_iv.setVisibility(View.GONE);
                                bonus_invite_normal_iv.setVisibility(View.VISIBLE);
                                ImageUtils.handleImageRatio(bonus_invite_normal_iv, getAccountInfoDTO.friendDataPic);

                                if (!TextUtils.isEmpty(getAccountInfoDTO.friendMessage)) {
                                    // friendMessage is read as HTML, so markup in the server text
                                    // is rendered; an empty message keeps the current tip text.
                                    bonus_invite_normal_tip.setText(Html.fromHtml(getAccountInfoDTO.friendMessage));
                                }
                                bonus_invite_normal_cl.setVisibility(View.VISIBLE);
                                bonus_invite_my_frientd_tv2.setText("" + getAccountInfoDTO.haoYouCount);
                                // Zero values show as a dash, with the unit kept for beans and
                                // coupons; for example 0 beans gives "-个" and 12 beans gives
                                // "12个".
                                bonus_invite_my_cash_tv2.setText(getAccountInfoDTO.balance == 0 ? "-" : "" + getAccountInfoDTO.balance);
                                bonus_invite_my_meidou.setText(getAccountInfoDTO.beans == 0 ? "-个" : getAccountInfoDTO.beans + "个");
                                bonus_invite_my_gaofan.setText(getAccountInfoDTO.gaofanCouponCount == 0 ? "-张" : getAccountInfoDTO.gaofanCouponCount + "张");

                                // The new-reward check runs only while this fragment is visible
                                // and the main tabs report the bonus page as current, so hidden
                                // tabs send no request.
                                if (getUserVisibleHint() && MainTabPagerAdapter.CURRENTSHOW_PAGE == MainTabPagerAdapter.CurrentPage.BONUS_PAGE) {
                                    //根据时间 看是否需要在接口请求新的好友
                                    long lastGetFriendsRewardNewCountTime = SharedPreferenesUtil.getUserLong(ZalteriaApplication.getContext(), "lastGetFriendsRewardNewCountTime");
                                    DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getFriendsRewardNewCount(lastGetFriendsRewardNewCountTime);
                                }
                            } else {
                                bonus_invite_normal_iv.setVisibility(View.GONE);
                                bonus_invite_empty_iv.setVisibility(View.VISIBLE);
                                ImageUtils.handleImageRatio(bonus_invite_empty_iv, getAccountInfoDTO.friendNoDataPic);

                                bonus_invite_normal_cl.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });

    }

    /**
     * Shows the sign state; when today is not signed it shows the unsigned look and asks the
     * server to sign at once, and signResponse then reloads the list so this handler can show the
     * streak.
     */
    @Subscribe
    public void getList(UserRestResponse.SignListResponse response) {
        try {
            if (response.code == 200) {
                if (response.data != null) {
                    if (response.data.signined == 1) { // 已经签到
                        signSuccessBt(response.data.signinDay);
                    } else {
                        noSign();
                        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).sign();
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * After a successful sign both the account info and the sign list are requested again; the
     * list answer returns to getList with the streak day count.
     */
    @Subscribe
    public void signResponse(UserRestResponse.SignInResponse response) {
        try {
            if (response.code == 200) {
                if (response.data != null) {
                    DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getAccountInfo();
                    DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getSignList();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * One handler for every clickable view bound by id; most cases open a page and send a click
     * event whose number, 1 to 6, marks the button.
     */
    @OnClick({R.id.bonus_get_mei_dou_rl, R.id.common_title_return_call, R.id.bonus_no_login_fl, R.id.bonus_meidou_detail_tv,
            R.id.bonus_meidou_advance_tv, R.id.fragment_bonus_get_money_details_fl, R.id.net_error_retry_tv, R.id.bonus_login_ll, R.id.bonus_help_tv, R.id.sign_btn})
    public void onClick(View view) {
        Map<String, String> params = new HashMap<>();
        switch (view.getId()) {
            case R.id.bonus_get_mei_dou_rl:
                Intent intent6 = new Intent(getActivity(), SimpleHtmlActivity.class);
                intent6.putExtra("url", Constants.MEIDOU_PAGE);
                startActivity(intent6);
                UploadMaidianStatsUtil.sendClickBtnType("fuli_btn_click",5);
                break;
            case R.id.bonus_help_tv:
                Intent intent = new Intent(getActivity(), SimpleHtmlActivity.class);
                intent.putExtra("url", Constants.HELP_PAGE + "?currentTimeMillis=" + System.currentTimeMillis());
                startActivity(intent);
                UploadMaidianStatsUtil.sendClickBtnType("fuli_btn_click",6);
                break;
            case R.id.bonus_login_ll:
                startActivity(new Intent(getActivity(), GetMoneyDetailsActivity.class));
                UploadMaidianStatsUtil.sendClickBtnType("fuli_btn_click",1);
                break;
            case R.id.fragment_bonus_get_money_details_fl:
                startActivity(new Intent(getActivity(), GetMoneyDetailsActivity.class));
                UploadMaidianStatsUtil.sendClickBtnType("fuli_btn_click",2);
                break;
            // Both coupon entries go to the login screen with different second arguments when
            // logged out, and open their pages only after login.
            case R.id.bonus_meidou_advance_tv:
                if (!ZalteriaApplication.checkLogin()) {
                    params.put("loginPage", "福利页高返券登录");
                    startLoginActivity(2, 3);
                } else {
                    Intent give = new Intent(getActivity(), SimpleHtmlActivity.class);
                    give.putExtra("url", Constants.GAOFAN_PAGE + "?fuli=2");
                    startActivity(give);
                    UploadMaidianStatsUtil.sendClickBtnType("fuli_btn_click",3);
                }
                break;
            case R.id.bonus_meidou_detail_tv:
                if (!ZalteriaApplication.checkLogin()) {
                    params.put("loginPage", "福利页我的现金券登录");
                    startLoginActivity(2, 4);
                } else {
                    Intent give = new Intent(getActivity(), MyGetMoneyTicketActivity.class);
                    startActivity(give);
                    UploadMaidianStatsUtil.sendClickBtnType("fuli_btn_click",4);
                }
                break;
            // When the unread badge is visible the button opens the chat deep link, otherwise the
            // help page with a timestamp query.
            case R.id.common_title_return_call:
                if (tab_item_num_notice_rl.getVisibility() == View.VISIBLE) {
                    Intent intent3 = new Intent();
                    intent3.setAction("android.intent.action.VIEW");
                    intent3.addCategory("android.intent.category.DEFAULT");
                    intent3.setData(Uri.parse("meishuqian.com://gl/meiqia"));
                    startActivity(intent3);
                } else {
                    Intent intent2 = new Intent(getActivity(), SimpleHtmlActivity.class);
                    intent2.putExtra("url", Constants.HELP_PAGE + "?currentTimeMillis=" + System.currentTimeMillis());
                    startActivity(intent2);
                }
                break;
            // Retry after a banner error: hides the error panel, restarts the loading animation
            // and requests both the screen data and the banner list again.
            case R.id.net_error_retry_tv:
                net_error_ll.setVisibility(View.GONE);
                animation_view.playAnimation();
                animation_view.setVisibility(View.VISIBLE);
                updateFragment();
                pocketRestSource.getBonusList();
                break;
            case R.id.bonus_no_login_fl:
                params.put("loginPage", "福利页立即登录按钮");
                startLoginActivity(2, 2);
                break;
            // Only acts when logged out; a logged-in user is signed automatically by getList, so a
            // tap does nothing then.
            case R.id.sign_btn:
                if (!ZalteriaApplication.checkLogin()) {
                    params.put("loginPage", "福利页签到登录");
                    startLoginActivity(2, 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Signed look: the text shows the streak length, for example day 3 gives "连签 · 3天", on a grey
     * style.
     */
    private void signSuccessBt(int day) {
        try {
            signBtn.setText("连签 · " + day + "天");
            signBtn.setBackgroundResource(R.drawable.bonus_invite_sign_have_bg);
            signBtn.setTextColor(Color.parseColor("#C4C4C4"));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void noSign() {
        try {
            signBtn.setText("签到");
            signBtn.setBackgroundResource(R.drawable.bonus_invite_sign_bg);
            signBtn.setTextColor(Color.parseColor("#FF7272"));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Defines window.appVersion in the current page as the version code and name joined by a
     * slash, for example '57/2.3.1' for code 57 and name 2.3.1.
     */
    public void setAppVersion() {
        bonus_webView.loadUrl("javascript:(function(){window.appVersion = '" + DeviceInfoUtil.getVersionCode(getContext()) + "/" + DeviceInfoUtil.getVersionName(getContext()) + "';})()");
    }

    /**
     * Handles the page's navigation, load results and SSL errors; custom-scheme URLs serve as
     * calls from the page into the app.
     */
    final class MyWebViewClient extends WebViewClient {
        /**
         * Returning true keeps the web view from loading the URL itself; only http URLs without
         * "apk" in them return false, so every other URL, and any URL that throws, ends at the
         * final return true.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Opens the bean list for a logged-in user; when logged out the URL is still
                // consumed and nothing opens.
                if (url.startsWith("sq://help?action=howToGetQuDou")) {
                    if (ZalteriaApplication.checkLogin()) {
                        User user = ZalteriaApplication.getUser_2();
                        Intent intent = new Intent(BonusFragment.this.getActivity(), IntegralListActivity.class);
                        intent.putExtra("user", user);
                        startActivity(intent);
                    }
                    return true;
                } else if (url.startsWith("sq://help?action=openInvitePage")) {
                    // Opens a fixed invite page in the in-app HTML screen with its own title.
                    Intent intent = new Intent(BonusFragment.this.getActivity(), SimpleHtmlActivity.class);
                    intent.putExtra("url", "http://app.example/invite/invite-friend.html");
                    intent.putExtra("title", "邀好友 得奖励");
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("sq://help?action=getUserInfo")) {
                    // User info is only given when logged in and the current page is on the host
                    // of HTML_URL; otherwise the URL is consumed with no reply.
                    String pageHost = view.getUrl() == null ? null : Uri.parse(view.getUrl()).getHost();
                    if (ZalteriaApplication.checkLogin() && pageHost != null
                            && pageHost.equals(Uri.parse(HTML_URL).getHost())) {
                        User user = ZalteriaApplication.getUser_2();
                        String callback = url.split("callback=")[1];
                        // The name is spliced into a javascript: URL, so it must be a plain or
                        // dotted JavaScript identifier such as onUser or app.onUser; any other
                        // text gets no reply.
                        if (!callback.matches("[A-Za-z_$][A-Za-z0-9_$.]*")) {
                            return true;
                        }
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("userId", user.getUserid());
                        params.put("userName", user.getNickname());
                        params.put("avatar", user.getHeadPic());
                        String json = JsonUtil.getGSON().toJson(params);
                        // Calls the page function with a JSON object holding the user id, nickname
                        // and avatar, for example javascript:onUser({"userId":"42",...});
                        view.loadUrl("javascript:" + callback + "(" + json + ");");
                    }
                    return true;
                } else if (url.startsWith("meishuqian.com:")) {

                    Intent appIntent = new Intent();
                    appIntent.setAction("android.intent.action.VIEW");
                    appIntent.addCategory("android.intent.category.DEFAULT");

                    appIntent.setData(Uri.parse(url));
                    startActivity(appIntent);
                    return true;
                } else if (url.startsWith("sq://help?action=invFriendRedNum")) { //显示邀好友的人数
                    // The text after "redNum=" is posted as a string on the UI bus for whoever
                    // shows the friend count badge.
                    String redNum = url.split("redNum=")[1];
                    BusProvider.getUiBusInstance().post(new MainViewResponse.ShowFriendRedTip(redNum));
                    return true;
                } else if (url.startsWith("http")) {
                    // Any http URL containing "apk" in either case is handed to the system as a
                    // VIEW intent, and the web view does not load it.
                    if (url.contains("apk") || url.contains("APK")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        return false;
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return true;
        }

        /**
         * The version value is injected when every page starts loading and again when it finishes.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            setAppVersion();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            setAppVersion();
            // Images were blocked in initView; they are let in once the page has finished.
            webSettings.setBlockNetworkImage(false);
            // The loading overlay is only faded out after a load with no error; after an error the
            // error view stays and the page is hidden.
            if (mIsLoadSuccess) {
                mErrorView.setVisibility(View.GONE);
                // In the review build the page stays hidden even after a successful load.
                if (ZalteriaApplication.isCommitVersion) {
                    bonus_webView.setVisibility(View.GONE);
                } else {
                    bonus_webView.setVisibility(View.VISIBLE);
                }
                // After 900 ms the animation stops and the mask fades over 500 ms; it is set to
                // gone at the end so the transparent mask stops taking layout space and touches.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        net_error_ll.setVisibility(View.GONE);
                        animation_view.pauseAnimation();
                        animation_view.setVisibility(View.GONE);
                        bonus_animation_mask.animate().alpha(0).setDuration(500).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                bonus_animation_mask.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        }).start();
                    }
                }, 900);
            } else {
                // Failure path: the page stays hidden behind the error view until a tap on that
                // view reloads it.
                mErrorView.setVisibility(View.VISIBLE);
                bonus_webView.setVisibility(View.GONE);
            }
        }

        /**
         * Older error callback; every error reported through it counts as a failed page load.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            mErrorView.setVisibility(View.VISIBLE);
            bonus_webView.setVisibility(View.GONE);
            bonus_animation_mask.setVisibility(View.VISIBLE);
            mIsLoadSuccess = false;
        }

        /**
         * Newer error callback; only errors of the main frame count, so a failing image or script
         * inside the page does not hide the whole page.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                mErrorView.setVisibility(View.VISIBLE);
                bonus_webView.setVisibility(View.GONE);
                bonus_animation_mask.setVisibility(View.VISIBLE);
                mIsLoadSuccess = false;
            }
        }

        /**
         * A certificate error cancels the load instead of going on with it; the page then does not
         * appear.
         */
        @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    }

    /**
     * After login the page learns the new user id through its getuid_callback function, without
     * being reloaded.
     */
    @Subscribe
    public void userLoginResponse(UserViewResponse.UserLoginResponse response) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String uid = ZalteriaApplication.getUserId_2();
                bonus_webView.loadUrl("javascript:getuid_callback('" + uid + "')");
            }
        });

    }

    /**
     * After logout the page receives an empty user id, and the coupon counts are hidden because
     * they belonged to the old account.
     */
    @Subscribe
    public void userLogoutResponse(UserViewResponse.UserLogoutResponse response) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bonus_webView.loadUrl("javascript:getuid_callback('')");
                gao_fan_num_tv.setVisibility(View.GONE);
                xian_jin_num_tv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A valid invitation code asks for the information list again, so the scrolling tips reflect
     * the change.
     */
    @Subscribe
    public void verifyInvitationCode(UserRestResponse.VerifyCodeResponse response) {
        if (getActivity() == null) {
            return;
        }

        if (response.code == 200) {
            if (pocketRestSource != null) {
                pocketRestSource.fuliInfomList();
            }
        }
    }

    /**
     * Shows the unread message count on the title badge; values above 99 show as "99+", so 150
     * gives "99+" and 7 gives "7", and 0 or less hides the badge.
     */
    @Subscribe
    public void showMeiqiaMessageTip(MainViewResponse.ShowMeiqiaMessageTip showMeiqiaMessageTip) {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (showMeiqiaMessageTip.count > 0) {
                        tab_item_num_notice_rl.setVisibility(View.VISIBLE);
                        tab_item_num_notice_tv.setText(showMeiqiaMessageTip.count > 99 ? "99+" : "" + showMeiqiaMessageTip.count);
                    } else {
                        if (tab_item_num_notice_rl.getVisibility() == View.VISIBLE) {
                            tab_item_num_notice_rl.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Fills the scrolling tip banner under the invite card: logged out, or with an empty list, the
     * banner is hidden and the separator line shown; with items the banner is shown and the line
     * hidden.
     */
    @Subscribe
    public void fuliInfomListResponse(PocketRestResponse.FuliInfomListResponse response) {
        try {
            // The banner is hidden first, so a non-200 code or missing data leaves it hidden.
            if (ZalteriaApplication.checkLogin()) {
                bonus_invitecode_tip_ll.setVisibility(View.GONE);
                bonus_invitecode_tip_bottom_line.setVisibility(View.VISIBLE);

                if (response.code == 200) {
                    if (response.data != null) {
                        FuliInfomListDTO fuliInfomListDTO = response.data;
                        List<FuliInfomListDTO.FuliInfomDTO> data = fuliInfomListDTO.list;
                        if (!data.isEmpty()) {
                            bonus_invitecode_tip_ll.setVisibility(View.VISIBLE);
                            bonus_invitecode_tip_bottom_line.setVisibility(View.GONE);
                            if (data != null && !data.isEmpty()) {
                                BonusScrollTextAdapter bonusScrollTextAdapter = new BonusScrollTextAdapter(data);
                                bonusScrollTextAdapter.setPageParams(BonusFragment.this.getClass().getSimpleName(), pageParams);
                                bannerView.setAdapter(bonusScrollTextAdapter);
                                // The scrolling starts 200 ms after the adapter is set rather than
                                // at once.
                                bannerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        bannerView.start();
                                    }
                                }, 200);
                            }
                        }
                    }
                }
            } else {
                bonus_invitecode_tip_ll.setVisibility(View.GONE);
                bonus_invitecode_tip_bottom_line.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Red bag row bound here instead of with the other fields; ButterKnife binds it like the
     * others.
     */
    @BindView(R.id.bonus_red_bag_ll)
    LinearLayout bonus_red_bag_ll;
    @BindView(R.id.bonus_red_bag_value)
    TextView bonus_red_bag_value;
    @BindView(R.id.bonus_red_bag_bottom_line)
    View bonus_red_bag_bottom_line;

    /**
     * Shows the red bag row only for a logged-in user whose data has fuliHongbaoDoor equal to 1;
     * the row shows the usable amount and opens the deep link from the response when tapped. A
     * non-200 code or missing data leaves the row as it was.
     */
    @Subscribe
    public void fuliHongBaoInfoListResponse(PocketRestResponse.FuliHongBaoInfoListResponse response) {
        try {
            if (ZalteriaApplication.checkLogin()) {
                if (response.code == 200) {
                    if (response.data != null) {
                        FuliHongBaoInfoDTO data = response.data;
                        if (data != null) {
                            if (data.fuliHongbaoDoor == 1) {
                                // The amount is formatted with moneyFormat2point before it is
                                // placed between the surrounding words.
                                bonus_red_bag_value.setText("还剩" + StringFormatUtil.moneyFormat2point(data.canUse) + "元可用");
                                bonus_red_bag_ll.setVisibility(View.VISIBLE);
                                bonus_red_bag_bottom_line.setVisibility(View.VISIBLE);
                                bonus_red_bag_ll.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //打开红包列表页
                                        DeepLinkUtil.openDeepLink(data.android_deeplink, 0,null, null);
                                    }
                                });
                            } else {
                                bonus_red_bag_ll.setVisibility(View.GONE);
                                bonus_red_bag_bottom_line.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } else {
                bonus_red_bag_ll.setVisibility(View.GONE);
                bonus_red_bag_bottom_line.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // Whether any part of the view is shown on the screen: the banner turns only while it is seen.
    private boolean checkIsVisible(Context context, View view) {
        // The view's visible rectangle in window coordinates must overlap the screen rectangle,
        // and the view and all its parents must be shown.
        int[] widthAndHeight = ScreenCalcUtil.getWidthAndHeight(context);
        Rect rect = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(rect)
                && Rect.intersects(rect, new Rect(0, 0, widthAndHeight[0], widthAndHeight[1]));
    }

    /**
     * Self-repeating banner timer: each run may move one page forward and always schedules the
     * next run; onDestroyView and setBanner remove it.
     */
    class ViewPagerRunnable implements Runnable {
        WrapViewPager viewPager;

        public ViewPagerRunnable(WrapViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void run() {
            try {
                // The page moves only while the banner is on screen and not being dragged;
                // otherwise this run only schedules the next one.
                if (checkIsVisible(getActivity(), viewPager) && viewPagerState == 0) {
                    // The step goes onto the page after the current one, and the modulo keeps the
                    // index inside the page count; with 5 pages, from 3 it goes to page 4, the
                    // copy of the first item, and onPageSelected then maps that back to 1.
                    viewPagerPosition += 1;
                    viewPager.setCurrentItem(viewPagerPosition % viewPagerSize);
                }
                // The delay is read on every run, so a new interval from setBanner takes effect at
                // the next turn.
                handler.postDelayed(this, viewPagerChangeTime);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
