/*
 * Shows the page named by the "url" intent extra in a WebView and acts as the bridge between that
 * page and the app. The page reaches Java in two ways: MyWebViewClient.shouldOverrideUrlLoading
 * catches navigations to custom schemes, and MyJavaScriptInterface methods post work to the main
 * thread. Results go back by loading "javascript:" URLs that call a callback name the page
 * supplied. Some replies are sent directly; others wait for an event on the data or UI bus, which
 * the activity joins in onCreate and leaves in onDestroy. Closing first asks the page through
 * PageBridge.webviewWillClose when the page defines it.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.PermissionUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.common.utils.UrlUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.AddCalendarDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.model.rest.response.JdRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PayRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.BaseX5JavaScriptInterface;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.dialog.BindTBAccountDialog;
import com.zalteria.mommypocket.views.dialog.BindTBAccountFailDialog;
import com.zalteria.mommypocket.views.dialog.PermissionDescriptionDialog;
import com.zalteria.mommypocket.views.dialog.PushSettingDialog;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Subscribe;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * 用于打开简单的H5页面或者需要java给H5传值的页面
 */

public class SimpleHtmlActivity extends BaseActivity {

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind in onCreate; close_imgBtn is made
     * visible once the page has back history.
     */
    TextView title_tv;
    WebView simple_html_webview;
    TextView right_tv;
    ImageButton close_imgBtn;

    private Context context;
    private User user;

    private String url;
    private String right_title;
    private String right_url;
    private String title;
    /**
     * Comes from the "listType" extra, default 0, and is passed to getPddShouquan when
     * checkPddShouquan runs.
     */
    private int listType;
    /**
     * isIntoPddAuth and pddAuthCallback are set together by the pddAuth bridge method. The next
     * onResume clears the flag and reports the check result to that callback, so the pair works as
     * a one-shot pending request.
     */
    private boolean isIntoPddAuth;
    private String pddAuthCallback;
    private UserDbSource userDbSource;
    /**
     * resumeCount counts onResume calls so that the first resume, which follows the load in
     * onCreate, does not reload the page.
     */
    private boolean resumeRefresh = false;
    private int resumeCount = 0;

    /**
     * Created with the activity, so the bridge methods post through it to run on the main thread.
     * onDestroy removes anything still queued, including the 2500 ms delayed callback.
     */
    private Handler mHandler = new Handler();
    /**
     * Kept as a field so onPageFinished can lift the image block set in initWebview.
     */
    WebSettings webSettings;

    public String getUrl() {
        return url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so url is already set before the base class's onCreate runs;
        // initMaidianParams reads this field.
        url = getIntent().getStringExtra("url");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_html);
        // Must run before initWebview, because the bind is what fills simple_html_webview.
        ButterKnife.bind(this);
        context = this;

        // Relies on context, set just above, for the version code appended to the user agent.
        initWebview();

        listType = getIntent().getIntExtra("listType", 0);
        title = getIntent().getStringExtra("title");
        right_title = getIntent().getStringExtra("right_title");
        right_url = getIntent().getStringExtra("right_url");
        resumeRefresh = getIntent().getBooleanExtra("resumeRefresh", false);

        if (url != null) {
            if (url.contains("https://help.shop.example/")) {
                url = url.replace("https://help.shop.example/", Constants.HELP_SERVER_DOMAIN);
            }
            if (url.contains("http://help.shop.example/")) {
                url = url.replace("http://help.shop.example/", Constants.HELP_SERVER_DOMAIN);
            }
            simple_html_webview.loadUrl(url);
        }

        // With no title extra, title_tv is filled from the page's own title in onPageFinished.
        if (!TextUtils.isEmpty(title)) {
            title_tv.setText(title);
        }

        // The right label arrives URL-encoded, for example "a%20b" shows as "a b". The right
        // button stays hidden when there is no label or decoding throws.
        if (!TextUtils.isEmpty(right_title)) {
            try {
                String utf8String = URLDecoder.decode(right_title, "utf-8");
                right_tv.setText(utf8String);
                right_tv.setVisibility(View.VISIBLE);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // The user is loaded only when logged in; otherwise user stays null for the getUserInfo
        // and howToGetQuDou branches.
        if (ZalteriaApplication.checkLogin()) {
            userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
            user = userDbSource.loadUserInfoByUserid();
        }


        // Pairs with the unregister calls in onDestroy; the @Subscribe methods below receive
        // events from both buses.
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);
    }

    @Override
    public void initMaidianParams() {
        // Adds the page url to pageParams, which onClick and shouldOverrideUrlLoading also pass
        // along when opening deep links.
        pageParams.put("url", url);
        hasUploadMaidianStat = true;
    }

    @Override
    protected void onResume() {
        // The counter is incremented before super.onResume. The first resume after creation makes
        // it 1, so reloads happen only from the second resume on, and only when the
        // "resumeRefresh" extra was true.
        resumeCount++;
        super.onResume();
        if (resumeCount > 1 && resumeRefresh) {
            simple_html_webview.reload();
        }
        // The flag is cleared first so each pddAuth call gets one check. The blocking check runs
        // on ThreadManager, off the main thread, and its result goes to the page callback on the
        // UI thread: '1' when authorized, '0' when not.
        if (isIntoPddAuth) {
            isIntoPddAuth = false;
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    boolean hasShouQuan = checkPddShouquan();
                    if (hasShouQuan) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                simple_html_webview.loadUrl("javascript:" + pddAuthCallback + "('1')");
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                simple_html_webview.loadUrl("javascript:" + pddAuthCallback + "('0')");
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Makes a blocking request and returns false only for a 200 response with data whose isBeian
     * is 0 and whose beianLink is non-empty. Every other outcome counts as authorized, including a
     * null response, another code or missing fields. For example, code 200, isBeian 0 and
     * beianLink "x" give false, while code 500 gives true.
     */
    public boolean checkPddShouquan() {
        JdRestResponse.PddShouquanResponse pddShouquanResponse = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).getPddShouquan(listType);
        if (pddShouquanResponse != null && pddShouquanResponse.code == 200 && pddShouquanResponse.data != null) {
            Integer isShouquan = pddShouquanResponse.data.getInteger("isBeian");
            String beianLink = pddShouquanResponse.data.getString("beianLink");
            if (isShouquan != null && isShouquan == 0 && !TextUtils.isEmpty(beianLink)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued posts keeps delayed runnables from reaching the web view after it is
        // destroyed below.
        mHandler.removeCallbacksAndMessages(null);
        if (simple_html_webview != null){
            simple_html_webview.destroy();
        }
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
    }

    /**
     * The close button always goes through the page handshake in loadColoseJs. The return button
     * first steps back through history. The right label opens right_url as a deep link with source
     * code 42 and this page's params.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_imgBtn:
                loadColoseJs();
                break;
            case R.id.return_imgBtn:
                if (simple_html_webview.canGoBack()) {
                    simple_html_webview.goBack();
                } else {
                    loadColoseJs();
                }
                break;
            case R.id.right_tv:
                DeepLinkUtil.openDeepLink(right_url, 42, getClass().getSimpleName(), pageParams);
                break;
        }
    }

    /**
     * Works the same as the return button, going back in history first and otherwise running the
     * close handshake.
     */
    @Override
    public void onBackPressed() {
        if (simple_html_webview.canGoBack()) {
            simple_html_webview.goBack();
        } else {
           loadColoseJs();
        }
    }

    /**
     * The evaluated result is a JSON string such as "\"function\"", so contains is used. When the
     * page defines webviewWillClose it is called and the activity stays open, leaving the close to
     * the page. Otherwise the activity finishes.
     */
    private void loadColoseJs(){
        simple_html_webview.evaluateJavascript("javascript:typeof PageBridge.webviewWillClose", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (value.contains("function")) {
                    simple_html_webview.loadUrl("javascript:PageBridge.webviewWillClose()");
                }else {
                    finish();
                }
            }
        });
    }

    /**
     * Returning true means the navigation was handled natively or dropped; returning false lets
     * the WebView load the URL itself.
     */
    final class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            try {
                // The close button is shown once history exists and is never hidden again here.
                if (simple_html_webview.canGoBack()) {
                    close_imgBtn.setVisibility(View.VISIBLE);
                }
                if (url.startsWith("sq://help?action=howToGetQuDou")) {
                    Intent intent = new Intent(SimpleHtmlActivity.this, IntegralListActivity.class);
                    intent.putExtra("user", user);
                    startActivity(intent);
                    return true;
                }

                if (url.startsWith("sq://help?action=openInvitePage")) {
                    Intent intent = new Intent(SimpleHtmlActivity.this, SimpleHtmlActivity.class);
                    intent.putExtra("url", "http://shop.example/invite/invite-friend.html");
                    intent.putExtra("title", "邀好友 得奖励");
                    startActivity(intent);
                    return true;
                }

                if (url.startsWith("sq://help?action=getUserInfo")) {
                    String callbackName = (url.split("callback="))[1];
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("userId", user.getUserid());
                    hashMap.put("userName", user.getNickname());
                    hashMap.put("avatar", user.getHeadPic());
                    view.loadUrl("javascript:" + callbackName + "(" + JsonUtil.getGSON().toJson(hashMap) + ");");
                    return true;
                }

                // Posts the three query values with quanNum parsed as a double and quanIsValid as
                // an int, then closes. A missing or non-numeric value throws, is caught below, and
                // leaves the activity open with the navigation consumed.
                if (url.startsWith("sq://help?action=userUseTiXianQuan")) {
                    LogUtil.e(url);
                    String quanId = UrlUtil.getValueByName(url, "quanId");
                    String quanNum = UrlUtil.getValueByName(url, "quanNum");
                    String quanIsValid = UrlUtil.getValueByName(url, "quanIsValid");
                    BusProvider.getDataBusInstance().post(new GoodsRestResponse.WithdrawIdResponse(quanId, Double.parseDouble(quanNum),Integer.parseInt(quanIsValid)));
                    finish();
                    return true;
                }

                if (url.startsWith("sq://help?action=userUseGaoFanQuan")) {
                    String quanId = UrlUtil.getValueByName(url, "quanId");
                    String useQuan = UrlUtil.getValueByName(url, "useQuan");
                    String isSuper = UrlUtil.getValueByName(url, "isSuper");

                    // Only a non-empty quanId together with useQuan exactly "1" goes on; anything
                    // else is swallowed. The same values are posted on the bus and returned
                    // through setResult code 1000, with isSuper defaulting to 0 when absent.
                    if (TextUtils.isEmpty(quanId) || TextUtils.isEmpty(useQuan) || !useQuan.equals("1")) {
                        return true;
                    }
                    BusProvider.getDataBusInstance().post(new MainViewResponse.UseGaofanQuanMessage(quanId, TextUtils.isEmpty(isSuper) ? 0 : Integer.parseInt(isSuper)));
                    Intent intent = new Intent();
                    intent.putExtra("quanId", quanId);
                    intent.putExtra("isSuper", TextUtils.isEmpty(isSuper) ? 0 : Integer.parseInt(isSuper));
                    setResult(1000, intent);
                    finish();
                    return true;
                }

                // When this page itself was opened on one of the two BIJIA constants and the link
                // targets BiJiaListActivity, the page also closes after handing off.
                if (url.startsWith("meishuqian.com:")) {
                    DeepLinkUtil.openDeepLink(url, 42, SimpleHtmlActivity.class.getSimpleName(), pageParams);
                    if ((SimpleHtmlActivity.this.url.startsWith(Constants.PIN_DUO_DUO_BIJIA) || SimpleHtmlActivity.this.url.startsWith(Constants.TB_BIJIA)) && url.startsWith("meishuqian.com://app/openActivity/BiJiaListActivity")) {
                        finish();
                    }
                    return true;
                }

                // Only the app's own pages stay in this WebView, which holds the bridges; other
                // sites' links open in a browser.
                if (url.startsWith("http") && UrlUtil.isTrustedUrl(url, SimpleHtmlActivity.this.url)) {
                    // Only http URLs that UrlUtil.isTrustedUrl accepts reach this point. A link
                    // with "apk" or "APK" anywhere in it goes to a VIEW intent; other links return
                    // false and load in place.
                    if (url.contains("apk") || url.contains("APK")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                        return true;
                    }
                    return false;
                }

                // Links with this scheme are consumed and ignored.
                if (url.startsWith("bilibili:")) {
                    return true;
                }

                // Any other URL goes to a VIEW intent in a new task; if startActivity throws
                // because nothing handles it, the catch logs the error and true is still returned.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The version is injected here and again in onPageFinished, so the finished document
            // has window.appVersion as well.
            setAppVersion();

            if (!TextUtils.isEmpty(title)) {
                return;
            }

            if (view != null) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("title", title);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Images were blocked in initWebview and load only from this point on, after the rest
            // of the page.
            webSettings.setBlockNetworkImage(false);
            setAppVersion();

            // The page's own title is used only when no title extra was given.
            if (!TextUtils.isEmpty(title)) {
                return;
            }
            if (view != null) {
                title_tv.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Needs context to be set, since the version code is appended straight onto the existing user
     * agent with no separator. For example, "...Mobile" with version code 123 becomes
     * "...Mobilemwqd:123".
     */
    public void initWebview() {
        webSettings = simple_html_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置是否允许webview使用content url access
        webSettings.setAllowContentAccess(true);
        //设置webview是否支持从一个 file 运行的脚本访问其他的源（包括 file: 和 content： ）
        webSettings.setAllowFileAccessFromFileURLs(false);
        //设置webview是否允许一个 file 访问其他的源，包括 http, https ,file,content scheme
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //设置WebView 是否支持一个 file 访问资源
        webSettings.setAllowFileAccess(true);
        // Stays blocked until onPageFinished turns it off.
        webSettings.setBlockNetworkImage(true);

        // 开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);

        String userAgent = webSettings.getUserAgentString();
        webSettings.setUserAgentString(userAgent + "mwqd:" + DeviceInfoUtil.getVersionCode(context));
        String userAgent_after = webSettings.getUserAgentString();
        System.out.println(userAgent_after);

        // Remote debugging of web contents is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        simple_html_webview.setInitialScale(39);
        //页面滚动模式设置，禁止过度滚动
        simple_html_webview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        simple_html_webview.setWebViewClient(new MyWebViewClient());
        simple_html_webview.setWebChromeClient(new WebChromeClient());
        // Three separate instances are registered under "help", "base" and "open_wx", so page
        // scripts can reach the same methods under any of these names.
        simple_html_webview.addJavascriptInterface(new MyJavaScriptInterface(context, simple_html_webview), "help");
        simple_html_webview.addJavascriptInterface(new MyJavaScriptInterface(context, simple_html_webview), "base");
        simple_html_webview.addJavascriptInterface(new MyJavaScriptInterface(context, simple_html_webview), "open_wx");
    }

    /**
     * For example, version code 123 and name "2.1.0" set window.appVersion to '123/2.1.0'.
     */
    public void setAppVersion() {
        //向页面注入 app 版本号
        String js = "javascript:(function(){window.appVersion = '" + DeviceInfoUtil.getVersionCode(this) + "/" + DeviceInfoUtil.getVersionName(this) + "';})()";
        simple_html_webview.loadUrl(js);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK with history goes back and consumes the event; otherwise default handling applies,
        // which leads to onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && simple_html_webview.canGoBack()) {
            simple_html_webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Methods here are called from page JavaScript, and each posts its work to mHandler so that
     * fields and views are touched on the main thread.
     */
    final class MyJavaScriptInterface extends BaseX5JavaScriptInterface {

        public MyJavaScriptInterface(Context context, WebView webView) {
            super(context, webView);
        }

        @JavascriptInterface
        public void pddAuth(final String beianLink, final String callback) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // An empty beianLink is ignored and the page gets no callback. Otherwise the
                    // pending state is set before posting, so the check in onResume runs when the
                    // user returns.
                    if (!TextUtils.isEmpty(beianLink)) {
                        pddAuthCallback = callback;
                        isIntoPddAuth = true;
                        BusProvider.getDataBusInstance().post(new MainViewResponse.OpenPinduoduo(beianLink));
                    }
                }
            });
        }

        @JavascriptInterface
        public void openByWebview(final String url) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Posts the same event as pddAuth but sets no pending flag, so the page gets
                    // no callback on return.
                    BusProvider.getDataBusInstance().post(new MainViewResponse.OpenPinduoduo(url));
                }
            });
        }

        @JavascriptInterface
        public void removeAccount(final int success) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only a value of 1 posts the account-removal event and closes the page; other
                    // values are ignored.
                    if (success == 1) {
                        BusProvider.getDataBusInstance().post(new UserRestResponse.LoginRemoveAccountResponse());
                        SimpleHtmlActivity.this.finish();
                    }
                }
            });

        }

        @JavascriptInterface
        public void getLocationPermission(final String callBackName) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Callback codes are '1' when the permission was already granted, '2' when
                    // granted after the request, and '3' when denied. The explanation dialog stays
                    // up during request 225 and is dismissed on either outcome.
                    String[] deniedPermissions = PermissionUtil.getDeniedPermissions(MyJavaScriptInterface.this.context, PermissionUtil.fineLocationPermissions);
                    if (deniedPermissions.length > 0) {
                        final PermissionDescriptionDialog permissionDescriptionDialog = new PermissionDescriptionDialog(SimpleHtmlActivity.this.activity);
                        permissionDescriptionDialog.setContent(2, "外卖定位权限", "允许后将为您推荐附近的外卖优惠");
                        permissionDescriptionDialog.show();
                        PermissionUtil.requestPermissions(MyJavaScriptInterface.this.context, 225, deniedPermissions, new PermissionUtil.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                simple_html_webview.loadUrl("javascript:" + callBackName + "('2')");
                                permissionDescriptionDialog.dismiss();
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermission) {
                                simple_html_webview.loadUrl("javascript:" + callBackName + "('3')");
                                permissionDescriptionDialog.dismiss();
                            }
                        });
                    } else {
                        simple_html_webview.loadUrl("javascript:" + callBackName + "('1')");
                    }
                }
            });
        }
    }

    @Subscribe
    public void webViewLoadSuccessResponse(MainViewResponse.GoOtherAppResponse webViewLoadSuccessResponse) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Subscribe
    public void userLoginResponse(UserViewResponse.UserLoginResponse userLoginResponse) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the fixed global getuid_callback rather than a name supplied by the page.
                simple_html_webview.loadUrl("javascript:getuid_callback('" + ZalteriaApplication.getUserId_2() + "')");
            }
        });
    }

    @Subscribe
    public void bindPhoneSuccessResponse(UserViewResponse.BindPhoneSuccessResponse bindPhoneSuccessResponse) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reloads so the page shows its state after the phone bind.
                simple_html_webview.reload();
            }
        });
    }

    @Subscribe
    public void inviateUserSuccessResponse(UserViewResponse.InviateUserSuccessResponse inviateUserSuccessResponse) {
        // The push-settings dialog is offered only when notifications are disabled for the app.
        if (!PackageInfoUtil.isNotificationEnabled(this)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PushSettingDialog pushSettingDialog = new PushSettingDialog(SimpleHtmlActivity.this, false);
                    pushSettingDialog.show();
                }
            });
        }
    }

    @Subscribe
    public void tBShouQuanResponse(final MarkRestResponse.TBShouQuanResponse tbShouQuanResponse) {
        // Only events with a matching fromClass are handled. Code "200" clears the user's flag,
        // shows a toast and sends '1' after 2500 ms. Code "skip" sends '3' at once. Any other code
        // shows the failure dialog, and on dismissal sends '1' for "901" and '2' for everything
        // else.
        if (tbShouQuanResponse.fromClass == BindTBAccountDialog.FROM_OPEN_BIND_TAOBAO_ACTIVITY) {
            if ("200".equals(tbShouQuanResponse.code)) {
                ZalteriaApplication.getUser_2().setIsToTaobaoShouquan(0);
                ToastFactory.showBindTBShortToast();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        simple_html_webview.loadUrl("javascript:" + tbShouQuanResponse.callback + "('1')");

                    }
                }, 2500);
            } else if ("skip".equals(tbShouQuanResponse.code)) {
                simple_html_webview.loadUrl("javascript:" + tbShouQuanResponse.callback + "('3')");
            } else {
                final BindTBAccountFailDialog bindTBAccountFailDialog = new BindTBAccountFailDialog(this, tbShouQuanResponse);
                bindTBAccountFailDialog.show();
                bindTBAccountFailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if ("901".equals(tbShouQuanResponse.code)) {
                            simple_html_webview.loadUrl("javascript:" + tbShouQuanResponse.callback + "('1')");
                        } else {
                            simple_html_webview.loadUrl("javascript:" + tbShouQuanResponse.callback + "('2')");
                        }
                    }
                });
            }
        }
    }

    @Subscribe
    public void applyGetMoneySuccessResponse(UserViewResponse.ApplyGetMoneySuccessResponse applyGetMoneySuccessResponse) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reloads so the page reflects the completed withdrawal request.
                simple_html_webview.reload();
            }
        });
    }

    @Subscribe
    public void addCalendarSuccessResponse(MainViewResponse.AddCalendarSuccessResponse response) {
        AddCalendarDTO addCalendarDTO = response.addCalendarDTO;
        if (addCalendarDTO != null) {
            int result = 0;
            // Denial is checked first, so a denied permission gives 2 even when addResult is true;
            // otherwise the result is 1 for added and 0 for not.
            if(response.permissionDenied){
                result = 2;
            }else{
                result = response.addResult ? 1 : 0;
            }
            String callBack = addCalendarDTO.callback;
            simple_html_webview.loadUrl("javascript:" + callBack + "('" + result + "')");
        }
    }

    @Subscribe
    public void calendarPermissionUserMainDeniedResponse(MainViewResponse.CalendarPermissionUserMainDeniedResponse response) {
        AddCalendarDTO addCalendarDTO = response.addCalendarDTO;
        if (addCalendarDTO != null) {
            // Sends 1 when the user denied the permission from the main settings, 0 otherwise.
            int result = response.userMainDenied ? 1 : 0;
            String callBack = addCalendarDTO.callback;
            simple_html_webview.loadUrl("javascript:" + callBack + "('" + result + "')");
        }
    }

    @Subscribe
    public void payResultResponse(PayRestResponse.PayResultResponse response) {
        // payResult is appended as a whole script after "javascript:" rather than used as a
        // callback name; an empty value sends nothing.
        String callback=response.payResult;
        if (!TextUtils.isEmpty(callback)){
            simple_html_webview.loadUrl("javascript:"+callback);
        }

    }
}
