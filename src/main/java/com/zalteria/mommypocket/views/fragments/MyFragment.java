/*
 * Shows the signed-in user's profile panel and an embedded web page, or a login prompt when no one
 * is signed in. Views are bound in onCreateView, then lazyLoad and initView pick the panel, start
 * the web load and render user data read from the local database. Bus events drive updates:
 * getUserInfo stores fetched profile data and re-renders it, login and logout events pass the user
 * id to the page, and another event refreshes an unread badge. MyWebViewClient intercepts custom
 * links from the page, toggles the loading animation and error view, and reports failure through
 * the shared mIsLoadSuccess flag. The initView and isFirstRefreshUserInfo flags decide whether
 * later lifecycle calls re-render or re-fetch.
 */
package com.zalteria.mommypocket.views.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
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

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.aliyun.svideo.common.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.HandAnimationDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.HeadLetterUtils;
import com.zalteria.mommypocket.common.MessageManager;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.activities.FollowUserListActivity;
import com.zalteria.mommypocket.views.activities.IntegralListActivity;
import com.zalteria.mommypocket.views.activities.MyCollectActivity;
import com.zalteria.mommypocket.views.activities.MyFansListActivity;
import com.zalteria.mommypocket.views.activities.MyFootPrintActivity;
import com.zalteria.mommypocket.views.activities.MyHomePageActivity;
import com.zalteria.mommypocket.views.activities.NoticeListActivity;
import com.zalteria.mommypocket.views.activities.PersonalCenterActivity;
import com.zalteria.mommypocket.views.activities.SimpleHtmlActivity;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.BaseJavaScriptInterface;
import com.zalteria.mommypocket.views.custom_views.HandAnimationView;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Its package-visible view fields are filled by MyFragment$$ViewBinder and stay null until
 * ButterKnife.bind runs in onCreateView; clicks from the bound views arrive at onClick.
 */
public class MyFragment extends BaseFragment {

    /**
     * Width in pixels read once in onCreate; used as the end offset of the slide in
     * showDengJiBgView.
     */
    private int screenWidth;

    LottieAnimationView animation_view;

    HandAnimationView handAnimationView;

    WebView my_webView;

    TextView mErrorView;

    LinearLayout net_error_ll;

    /* load my html */
    private boolean mIsLoadSuccess = true;

    /**
     * True once initView has run for the current view state; updatePage clears it when the page is
     * hidden so the next lazyLoad rebuilds, and onResume, getUserInfo and loadMessageNum do
     * nothing while it is false.
     */
    private boolean initView;

    /**
     * Created at field initialization, so it posts to the looper of the thread that constructs the
     * fragment; used to move work back from web callbacks and the background badge count.
     */
    private Handler handler = new Handler();

    WebSettings webSettings;

    View bonus_animation_mask;

    private boolean doLazyLoad;

    RelativeLayout fragment_favorite_no_login_rl;

    FrameLayout fragment_favorite_login_fl;

    TextView yin_si_xie_yi;

    TextView my_pocket_name;

    SimpleDraweeView my_pocket_headView;

    TextView my_pocket_fans_num;

    TextView my_pocket_follow_num;

    TextView sign_day_tv;

    TextView sign_day_tv2;

    LinearLayout my_member_deng_ji_ll;

    TextView my_member_deng_ji_content;

    TextView my_member_deng_ji;

    ImageView my_member_sheng_ji_arrow;

    RelativeLayout favorite_msg_num_notice_rl;

    TextView favorite_msg_num_notice_tv;

    View my_member_deng_ji_bg_view;

    private UserRestSource userRestSource;

    private User user;

    /**
     * Inflated once and kept across onCreateView calls, so the same hierarchy and WebView are
     * reused when the fragment's view is recreated.
     */
    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());

        user = ZalteriaApplication.getUser_2();
        screenWidth = ScreenUtils.getWidth(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeated call the cached view may still be attached to the previous container;
        // removing it first lets the framework add it to the new one, since a view that already
        // has a parent cannot be added again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_my, null);
        }

        ButterKnife.bind(this, view);

        // Loads the Lottie composition from assets synchronously on the calling thread before the
        // view is returned.
        animation_view.setComposition(LottieCompositionFactory.fromAssetSync(ZalteriaApplication.getContext(), "pindao_video_load_action.json").getValue());
        animation_view.useHardwareAcceleration(true);

        webSettings = my_webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置此属性，可任意比例缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置webview推荐使用的窗口，使html界面自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //启用或禁用WebView访问文件数据默认值为true
        webSettings.setAllowFileAccess(true);
        //先屏蔽网络图片，页面加载完成后再放开
        webSettings.setBlockNetworkImage(true);
        //启用数据库
        webSettings.setDatabaseEnabled(true);
        //开启DomStorage缓存
        webSettings.setDomStorageEnabled(true);

        // Any insecure resource requested by a secure page is refused.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Remote debugging of web contents follows the app's debuggable flag, so it is on only for
        // debuggable builds.
        WebView.setWebContentsDebuggingEnabled((ZalteriaApplication.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        //让页面可以自适应宽度。
        my_webView.setInitialScale(39);
        my_webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // MyWebViewClient receives the navigation and load callbacks for this WebView.
        my_webView.setWebViewClient(new MyWebViewClient());
        my_webView.setWebChromeClient(new WebChromeClient());

        // Exposes the interface object to page script under the global name help.
        my_webView.addJavascriptInterface(new BaseJavaScriptInterface(getActivity(), my_webView), "help");

        // Called here because a lazyLoad that arrives before binding only records doLazyLoad; this
        // call performs the first initView once views exist.
        lazyLoad();
        return view;
    }

    /**
     * Chooses between the logged-in and logged-out panels and starts the web load; updateFragment
     * runs it again, so every step must tolerate repetition, including replacing the retry
     * listener and re-triggering hand animations.
     */
    private void initView() {
        initView = true;

        animation_view.playAnimation();

        if (StatusBarUtil.canTransparent()) {
            // With a transparent status bar the content would sit under it, so the logged-in
            // container is pushed down by the status bar height.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = ScreenCalcUtil.getStatusBarHeightPixel(getActivity());
            fragment_favorite_login_fl.setLayoutParams(layoutParams);

        }

        // Logged out: the mask, animation and web container are hidden and the login prompt is
        // shown; no web load or user rendering happens.
        if (!ZalteriaApplication.checkLogin()) {
            bonus_animation_mask.setVisibility(View.GONE);
            animation_view.setVisibility(View.GONE);
            fragment_favorite_login_fl.setVisibility(View.GONE);
            fragment_favorite_no_login_rl.setVisibility(View.VISIBLE);

            // The underlined link text is shown only for one app channel value; on other channels
            // its visibility stays as the layout set it.
            if ("huawei".equals(DeviceInfoUtil.getAppChannel(getContext()))) {//华为渠道显示隐私协议入口
                String underline = "<u>" + "用户注册及隐私协议" + "</u>";
                yin_si_xie_yi.setText(Html.fromHtml(underline));
                yin_si_xie_yi.setVisibility(View.VISIBLE);
            }
        } else {
            bonus_animation_mask.setVisibility(View.VISIBLE);
            animation_view.setVisibility(View.VISIBLE);
            animation_view.playAnimation();
            fragment_favorite_login_fl.setVisibility(View.VISIBLE);
            fragment_favorite_no_login_rl.setVisibility(View.GONE);

            // The current time in milliseconds is appended as a query parameter so each load has a
            // distinct URL and is not served from cache.
            my_webView.loadUrl(Constants.PUB_APP_MORE_SERVICE_INDEX + "?_=" + System.currentTimeMillis());
            initUserInfo();
        }

        // Retry sets mIsLoadSuccess after starting the load; loadUrl returns before the page
        // loads, so an error callback for this attempt can still set it back to false before
        // onPageFinished reads it.
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                my_webView.loadUrl(Constants.PUB_APP_MORE_SERVICE_INDEX + "?_=" + System.currentTimeMillis());
                mIsLoadSuccess = true;
            }
        });

        // showHandAnimationBase is called once for each configured entry whose className equals
        // this class's simple name, so two matching entries mean two calls.
        List<HandAnimationDTO> handAnimationDTOs = ZalteriaApplication.handAnimationDTOS;
        for (int i = 0; i < handAnimationDTOs.size(); i++) {
            HandAnimationDTO handAnimationDTO = handAnimationDTOs.get(i);
            if (getClass().getSimpleName().equals(handAnimationDTO.className)) {
                showHandAnimationBase(handAnimationView, handAnimationDTO);
            }
        }
    }

    /**
     * Re-fetches profile data on each resume while signed in, but only after initView has run.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ZalteriaApplication.checkLogin()) {
            if (initView) {
                refreshInfo();
            }
        }
    }

    /**
     * Clearing isFirstRefreshUserInfo lets later lazyLoad calls refresh too; getUserInfo handles
     * the GetInfoResponse event that carries the profile data.
     */
    private void refreshInfo() {
        isFirstRefreshUserInfo = false;
        if (userRestSource != null) {
            userRestSource.getInfo();
        }
    }

    /**
     * Runs initView at most once per view state, then refreshes only when signed in and a refresh
     * has already happened. Trace: the first call from onCreateView initializes but skips the
     * refresh because isFirstRefreshUserInfo is true; onResume then calls refreshInfo, which
     * clears it; a later lazyLoad refreshes and plays the slide.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();

        // This field is null when lazyLoad is invoked before onCreateView has bound the views.
        if (fragment_favorite_login_fl == null) {
            doLazyLoad = true;
        } else {
            if (!initView) {
                initView();
            }
            if (ZalteriaApplication.checkLogin() && initView) {
                if (!isFirstRefreshUserInfo) {
                    refreshInfo();
                    showDengJiBgView();
                }
            }
        }
    }

    /**
     * Slides the overlay from its own position to screenWidth pixels to the right over 350 ms and
     * keeps it visible only while animating; on a 1080-pixel-wide screen it moves 1080 pixels and
     * is hidden at the end.
     */
    private void showDengJiBgView() {
        ObjectAnimator colorAnim = ObjectAnimator.ofFloat(my_member_deng_ji_bg_view,
                "translationX", 0F, screenWidth);
        colorAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                my_member_deng_ji_bg_view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                my_member_deng_ji_bg_view.setVisibility(View.GONE);
            }
        });
        colorAnim.setDuration(350L);
        colorAnim.start();
    }

    /**
     * When the page is visible it rebuilds at once; when hidden it clears initView so the next
     * lazyLoad runs initView again.
     */
    @Subscribe
    public void updatePage(MainViewResponse.UpdatePageResponse updatePageResponse) {

        if (getUserVisibleHint()) {
            updateFragment();
        } else {
            initView = false;
        }
    }

    /**
     * Renders profile fields from the locally stored user, so it shows whatever was last stored;
     * any exception is printed and can leave the views partly updated.
     */
    private void initUserInfo() {

        try {
            user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();

            if (user != null) {
                // Null fields are replaced with empty or zero values, so the equals calls, string
                // concatenation and sums below don't fail on null.
                if (user.getHeadPic() == null) user.setHeadPic("");
                if (user.getNickname() == null) user.setNickname("");
                if (user.getFansCount() == null) user.setFansCount(0);
                if (user.getHeat() == null) user.setHeat(0);
                if (user.getFollowCount() == null) user.setFollowCount(0);
                if (user.getFollowSiteCount() == null) user.setFollowSiteCount(0);

                // The view's tag holds the URL last applied. If it equals the current URL the
                // image is not reloaded; if it differs the tab icon is told to update. On the
                // first render the tag is null, so the image is set but no icon event is posted.
                boolean ifSetHeadPic = true;
                if (my_pocket_headView.getTag() != null) {
                    String headPicUrl = my_pocket_headView.getTag().toString();
                    if (user.getHeadPic().equals(headPicUrl)) {
                        ifSetHeadPic = false;
                    } else {
                        //设置主页头像
                        BusProvider.getUiBusInstance().post(new MainViewResponse.UpdateMyTabIcon(user.getHeadPic()));
                    }
                }

                if (ifSetHeadPic) {
                    my_pocket_headView.setTag(user.getHeadPic());

                    if (!TextUtils.isEmpty(user.getHeadPic())) {
                        my_pocket_headView.setImageURI(user.getHeadPic());
                    } else {
                        // An empty URI clears any previous image so the letter background derived
                        // from the nickname is visible.
                        my_pocket_headView.setImageURI("");
                        my_pocket_headView.setBackground(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(user.getNickname()))));
                    }

                }

                my_pocket_name.setText(user.getNickname());

                //显示“设置头像和昵称”
                if ((TextUtils.isEmpty(user.getHeadPic())
                        && TextUtils.isEmpty(user.getNickname()))
                        || (!TextUtils.isEmpty(user.getHeadPic())
                        && TextUtils.isEmpty(user.getNickname()))) {
                    // Both halves of the condition require an empty nickname, so this prompt
                    // replaces the name whenever the nickname is empty, whatever the head picture.
                    my_pocket_name.setText("设置头像和昵称");
                }

                my_pocket_name.invalidate();
                my_pocket_fans_num.setText(user.getFansCount() + "");
                // The number shown is users followed plus sites followed, e.g. 3 and 2 display as
                // 5.
                my_pocket_follow_num.setText((user.getFollowCount() + user.getFollowSiteCount()) + "");

                // d stays 0 when there is no register time; otherwise it is getTimeDifference of
                // the parsed time plus one, so a difference of 0 displays as 1.
                int d = 0;
                if (!TextUtils.isEmpty(user.getRegistertime())) {
                    long userTime = DateUtil.getUnixTime(user.getRegistertime(), "yyyy-MM-dd HH:mm:ss");
                    int time = DateUtil.getTimeDifference(userTime);
                    d = time + 1;
                }

                sign_day_tv.setText("已注册" + d + "天，累计签到 ");
                sign_day_tv2.setText(String.valueOf(user.getTotalSigninDayCount()));

                // Flags are checked in priority order, isSuper, then gaoyong, then isZhongji, else
                // the default style; a user with several flags set gets only the first match.
                if (user.getIsSuper() != null && user.getIsSuper() == 1) {
                    my_member_deng_ji_ll.setBackgroundResource(R.drawable.my_member_chao_ji);
                    my_member_deng_ji.setText("超级会员");
                    my_member_deng_ji.setTextColor(Color.parseColor("#FFFFFF"));
                    my_member_deng_ji.setBackgroundResource(R.drawable.my_fragment_chao_ji_bg);
                    my_member_deng_ji_content.setText("最高多返150%！" + user.getSuperEnd() + "到期");
                    my_member_deng_ji_content.setTextColor(Color.parseColor("#111111"));
                    my_member_sheng_ji_arrow.setImageResource(R.drawable.my_member_chao_ji_arrow);
                } else {
                    if (user.getGaoyong() != null && user.getGaoyong() == 1) {
                        my_member_deng_ji_ll.setBackgroundResource(R.drawable.my_member_gao_ji);
                        my_member_deng_ji.setText("高级会员");
                        my_member_deng_ji.setTextColor(Color.parseColor("#333333"));
                        my_member_deng_ji.setBackgroundResource(R.drawable.my_fragment_chu_ji_bg);
                        my_member_deng_ji_content.setText("单单多返30%，" + user.getGaoyongEnd() + "到期");
                        my_member_deng_ji_content.setTextColor(Color.parseColor("#FFFFFF"));
                        my_member_sheng_ji_arrow.setImageResource(R.drawable.my_member_chu_ji_arrow);
                    } else if (user.getIsZhongji() != null && user.getIsZhongji() == 1) {
                        my_member_deng_ji_ll.setBackgroundResource(R.drawable.my_member_zhong_ji);
                        my_member_deng_ji.setText("中级会员");
                        my_member_deng_ji.setTextColor(Color.parseColor("#4D3A05"));
                        my_member_deng_ji.setBackgroundResource(R.drawable.my_fragment_chu_ji_bg);
                        my_member_deng_ji_content.setText("升级高级会员，单单多返30%");
                        my_member_deng_ji_content.setTextColor(Color.parseColor("#FFFFFF"));
                        my_member_sheng_ji_arrow.setImageResource(R.drawable.my_member_chu_ji_arrow);
                    } else {
                        my_member_deng_ji_ll.setBackgroundResource(R.drawable.my_member_chu_ji);
                        my_member_deng_ji.setText("初级会员");
                        my_member_deng_ji.setTextColor(Color.parseColor("#4D3A05"));
                        my_member_deng_ji.setBackgroundResource(R.drawable.my_fragment_chu_ji_bg);
                        my_member_deng_ji_content.setText("升级中级会员，单单多返10%");
                        my_member_deng_ji_content.setTextColor(Color.parseColor("#FFFFFF"));
                        my_member_sheng_ji_arrow.setImageResource(R.drawable.my_member_chu_ji_arrow);
                    }
                }

                // A null or 0 flag triggers the category split request on every render while the
                // stored value stays so.
                if (user.getIsSplitCategory() == null || user.getIsSplitCategory() == 0) {
                    //拆分好文、好物分类
                    DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).splitHaoWenHaoWuCategory();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a successful fetch in the database and then re-renders from it; non-200 codes and
     * null data are ignored, and nothing is rendered until initView has run.
     */
    @Subscribe
    public void getUserInfo(UserRestResponse.GetInfoResponse getInfoResponse) {
        if (getInfoResponse.code == 200 && getInfoResponse.data != null) {
            DataCenter.getUserDbSource(ZalteriaApplication.getContext()).storeLoginUserInfo(getInfoResponse.data);

            if (ZalteriaApplication.checkLogin()) {
                if (initView) {
                    initUserInfo();
                }
            }
        }
    }

    public void updateFragment() {
        initView();
    }

    /**
     * Starts true so the first lazyLoad after creation skips the refresh; refreshInfo sets it
     * false.
     */
    private boolean isFirstRefreshUserInfo = true;

    /**
     * After a successful sign-in, requests fresh account info and the sign list; exceptions from
     * starting the requests are printed and ignored.
     */
    @Subscribe
    public void signResponse(UserRestResponse.SignInResponse signInResponse) {
        try {
            if (signInResponse.code == 200 && signInResponse.data != null) {
                DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getAccountInfo();
                DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getSignList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives every click wired by the binder and branches on the view id; an unlisted id does
     * nothing.
     */
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.fragment_favorite_no_login://登录
                Map<String, String> map = new HashMap<>();
                map.put("loginPage", "我的页面登录");

                startLoginActivity(4);
                break;
            case R.id.my_pocket_fans_ll:
                intent = new Intent(getActivity(), MyFansListActivity.class);
                intent.putExtra("isNewFans",0);
                startActivity(intent);
                break;
            case R.id.my_pocket_follow_ll:
                intent = new Intent(getActivity(), FollowUserListActivity.class);
                intent.putExtra("fromPage",getClass().getSimpleName());
                startActivity(intent);
                break;
            case R.id.my_info_ll:
                Intent startPersonalInfoActivity = new Intent(getActivity(), PersonalCenterActivity.class);
                startActivity(startPersonalInfoActivity);

                UploadMaidianStatsUtil.sendClickBtnType("mine_info_click", 2);
                break;
            case R.id.my_fragment_xiao_xi_ll:
                intent = new Intent(getActivity(), NoticeListActivity.class);
                startActivity(intent);

                break;
            case R.id.my_fragment_zu_ji_ll://我的足迹
                intent = new Intent(getActivity(), MyFootPrintActivity.class);
                startActivity(intent);
                break;
            case R.id.my_fragment_shou_cang_ll://我的收藏
                intent = new Intent(getActivity(), MyCollectActivity.class);
                startActivity(intent);
                break;
            case R.id.my_member_deng_ji_ll://会员等级
                Intent member_intent = new Intent(activity, SimpleHtmlActivity.class);
                member_intent.putExtra("right_title", "详细规则");
                member_intent.putExtra("right_url", Constants.PUB_APP_MEMBER_RULES);
                member_intent.putExtra("url", Constants.PUB_APP_MEMBER_INDEX);
                startActivity(member_intent);
                break;
            case R.id.my_fragment_fa_bu_ll://发布
                startActivity(new Intent(getActivity(), MyHomePageActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Inner class, so its callbacks reach the fragment's views, settings, handler and
     * mIsLoadSuccess directly.
     */
    final class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url.startsWith("sq://help?action=howToGetQuDou")) {
                    if (ZalteriaApplication.checkLogin()) {
                        User user = ZalteriaApplication.getUser_2();
                        Intent intent = new Intent(getActivity(), IntegralListActivity.class);
                        intent.putExtra("user", user);
                        startActivity(intent);
                    }
                    return true;
                } else if (url.startsWith("sq://help?action=openInvitePage")) {
                    Intent intent = new Intent(getActivity(), SimpleHtmlActivity.class);
                    intent.putExtra("url", "http://invite.example/invite/invite-friend.html");
                    intent.putExtra("title", "邀好友 得奖励");
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("sq://help?action=getUserInfo")) {
                    // User data is passed only when the host of the page now shown equals the host
                    // of the configured index URL; other hosts get nothing.
                    String pageHost = view.getUrl() == null ? null : Uri.parse(view.getUrl()).getHost();
                    if (ZalteriaApplication.checkLogin() && pageHost != null
                            && pageHost.equals(Uri.parse(Constants.PUB_APP_MORE_SERVICE_INDEX).getHost())) {
                        User user = ZalteriaApplication.getUser_2();
                        // The text after callback= is taken as the function name; without that
                        // marker the index throws and the catch consumes the link.
                        String callback = url.split("callback=")[1];
                        // Only names made of identifier parts and dots pass, e.g. app.onUser; a
                        // value such as f(1) fails, so nothing but a name is pasted into the
                        // script below.
                        if (!callback.matches("[A-Za-z_$][A-Za-z0-9_$.]*")) {
                            return true;
                        }

                        Map<String, String> map = new HashMap<>();
                        map.put("userId", user.getUserid());
                        map.put("userName", user.getNickname());
                        map.put("avatar", user.getHeadPic());

                        // Gson renders the map as a JSON object, which is a valid script
                        // expression, so the page's function receives userId, userName and avatar
                        // as properties.
                        view.loadUrl("javascript:" + callback + "(" + JsonUtil.getGSON().toJson(map) + ");");
                    }

                    return true;
                } else if (url.startsWith("shop.example:")) {

                    // Handed to whichever installed app handles the link; if none does,
                    // startActivity throws and the catch consumes the URL.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse(url));
                    startActivity(intent);

                    return true;
                } else if (url.startsWith("sq://help?action=invFriendRedNum")) {
                    // The text after redNum= is forwarded unparsed, as a string, on the UI bus.
                    String redNum = url.split("redNum=")[1];
                    BusProvider.getUiBusInstance().post(new MainViewResponse.ShowFriendRedTip(redNum));

                    return true;
                } else if (url.startsWith("http")) {
                    // Any http URL containing apk or APK anywhere, including in its query, goes to
                    // an external viewer; other http URLs load in place.
                    if (url.contains("apk") || url.contains("APK")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    } else {
                        return false;
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }

            return true;
        }

        /**
         * appVersion is injected at both start and finish; the second injection ensures the
         * document that ends up loaded has the value.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            setAppVersion();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            setAppVersion();

            // Re-enables the network images blocked during setup, now that the page has finished.
            webSettings.setBlockNetworkImage(false);
            // mIsLoadSuccess is set false by main-frame errors and back to true only by the retry
            // listener.
            if (mIsLoadSuccess) {//web页面加载成功
                mErrorView.setVisibility(View.GONE);
                my_webView.setVisibility(View.VISIBLE);

                // Posted so the view changes run as a later message on the handler's looper, after
                // this callback returns.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        net_error_ll.setVisibility(View.GONE);
                        animation_view.pauseAnimation();
                        animation_view.setVisibility(View.GONE);

                        // Fades the mask to transparent over 500 ms, then hides it and plays the
                        // slide from showDengJiBgView.
                        bonus_animation_mask.animate().alpha(0).setDuration(500).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                bonus_animation_mask.setVisibility(View.GONE);

                                showDengJiBgView();
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        }).start();
                    }
                });
            } else {//web页面加载失败不显示
                // On failure the error view replaces the page, and the animation and mask are
                // removed at once with no fade.
                mErrorView.setVisibility(View.VISIBLE);
                my_webView.setVisibility(View.GONE);
                animation_view.pauseAnimation();
                animation_view.setVisibility(View.GONE);
                bonus_animation_mask.setVisibility(View.GONE);
            }
        }

        /**
         * This older overload covers main resource failures; both overloads hide the page and mark
         * the load as failed for onPageFinished.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            mErrorView.setVisibility(View.VISIBLE);
            my_webView.setVisibility(View.GONE);

            mIsLoadSuccess = false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Subresource failures, such as a missing image, are ignored; only a main-frame
            // failure switches to the error view.
            if (request.isForMainFrame()) {

                mErrorView.setVisibility(View.VISIBLE);
                my_webView.setVisibility(View.GONE);

                mIsLoadSuccess = false;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load instead of proceeding past the certificate error.
            handler.cancel();
        }
    }

    /**
     * Runs a script that sets window.appVersion to the version code, a slash, then the version
     * name.
     */
    public void setAppVersion() {
        my_webView.loadUrl("javascript:(function(){"
                + "window.appVersion = '" + DeviceInfoUtil.getVersionCode(getContext()) + "/" + DeviceInfoUtil.getVersionName(getContext()) + "';"
                + "})()");
    }

    /**
     * runOnUiThread makes the script call execute on the UI thread whichever thread delivered the
     * event; the page's getuid_callback receives the user id as a quoted string.
     */
    @Subscribe
    public void userLoginResponse(UserViewResponse.UserLoginResponse userLoginResponse) {
        // Skipped when the fragment is detached, since there is no activity to run on.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                my_webView.loadUrl("javascript:getuid_callback('" + ZalteriaApplication.getUserId_2() + "')");
            }
        });
    }

    @Subscribe
    public void userLogoutResponse(UserViewResponse.UserLogoutResponse userLogoutResponse) {

        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                my_webView.loadUrl("javascript:getuid_callback('')");
            }
        });
    }

    /**
     * Counts unread items on a worker thread, then updates the badge on the handler's thread;
     * skipped when signed out or before initView has run.
     */
    @Subscribe
    public void loadMessageNum(MainViewResponse.RefreshPersonalHomeRedTip refreshPersonalHomeRedTip) {
        if (ZalteriaApplication.checkLogin()) {
            if (initView) {
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        int totalCount = MessageManager.getTotalPersonalHomeRedTip();

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (totalCount > 0) {
                                        // Counts above 99 are capped: 5 shows 5 and 100 shows 99+.
                                        // A zero count makes the badge INVISIBLE, which keeps its
                                        // layout space.
                                        String num = totalCount <= 99 ? totalCount + "" : "99+";
                                        favorite_msg_num_notice_rl.setVisibility(View.VISIBLE);
                                        favorite_msg_num_notice_tv.setText(num);
                                    } else {
                                        favorite_msg_num_notice_rl.setVisibility(View.INVISIBLE);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
        }

    }
}
