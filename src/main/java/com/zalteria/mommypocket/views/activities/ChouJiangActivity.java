/*
 * Shows a web page in a WebView above a bottom bar whose content depends on the user's reward
 * state. The reward info is requested from the REST source and arrives as bus events in the
 * `@Subscribe` methods. `onCreate` registers on the data bus and asks for reward info, and
 * `getRewardInfo` fills the bar from the result. The submit button requests sign-up, and
 * `rewardSignUp` turns the response into a `BaomingDialog`; if no reward info has arrived yet, the
 * code waits in `qrCode` until the next info response. `MyWebViewClient` either loads links in the
 * page or hands them to other apps, and swaps a loading animation for the page once it finishes.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.RewardInfoDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.shadow.ShadowProperty;
import com.zalteria.mommypocket.views.custom_views.shadow.ShadowViewDrawable;
import com.zalteria.mommypocket.views.dialog.BaomingDialog;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.UMShareAPI;

public class ChouJiangActivity extends BaseActivity {

    @Bind(R.id.common_title_tv)
    TextView title_tv;
    @Bind(R.id.simple_html_webview)
    WebView simple_html_webview;
    @Bind(R.id.animation_view)
    LottieAnimationView animation_view;

    @Bind(R.id.choujiang_bottom_bar_ll)
    LinearLayout choujiang_bottom_bar_ll;
    @Bind(R.id.choujiang_bottom_bar_baoming_rl)
    RelativeLayout choujiang_bottom_bar_baoming_rl;
    @Bind(R.id.choujiang_bottom_bar_status_rl)
    RelativeLayout choujiang_bottom_bar_status_rl;
    @Bind(R.id.choujiang_bottom_bar_baoming_meidou_tv)
    TextView choujiang_bottom_bar_baoming_meidou_tv;
    @Bind(R.id.choujiang_bottom_bar_baoming_submit_tv)
    TextView choujiang_bottom_bar_baoming_submit_tv;
    @Bind(R.id.choujiang_bottom_bar_status_meidou_tv)
    TextView choujiang_bottom_bar_status_meidou_tv;
    @Bind(R.id.choujiang_bottom_bar_status_tv)
    TextView choujiang_bottom_bar_status_tv;
    @Bind(R.id.choujiang_bottom_bar_status_submit_tv)
    TextView choujiang_bottom_bar_status_submit_tv;

    /**
     * Holds the last successful reward info. It stays null until a code-200 response arrives, and
     * `rewardSignUp` uses that null to decide whether to defer its dialog.
     */
    RewardInfoDTO rewardInfo;
    /**
     * Holds a sign-up code waiting for reward info. Only `rewardSignUp` sets it, and only while
     * `rewardInfo` is null; `getRewardInfo` clears it after showing the dialog.
     */
    private String qrCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choujiang);
        // Views are bound before registering, so any bus event finds its fields set. Registering
        // before the request means the response cannot arrive while this activity is not yet a
        // subscriber.
        ButterKnife.bind(this);
        BusProvider.getDataBusInstance().register(this);
        DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).getRewardInfo(ZalteriaApplication.getUserId_2());

        // The WebView stays hidden and the animation visible until
        // `MyWebViewClient.onPageFinished` swaps them.
        animation_view.setAlpha(1);
        simple_html_webview.setVisibility(View.GONE);
        WebSettings webSettings = simple_html_webview.getSettings();
        webSettings.setSaveFormData(false);
        webSettings.setAppCacheEnabled(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // `setMixedContentMode` exists only from API 21, hence the guard. Compatibility mode lets
        // an HTTPS page load some HTTP subresources.
        if(Build.VERSION.SDK_INT >= 21){
            simple_html_webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        simple_html_webview.loadUrl("https://help.example/push/2018/fuli.html");

        title_tv.setText("福利");
        simple_html_webview.setWebViewClient(new MyWebViewClient());
        simple_html_webview.setWebChromeClient(new WebChromeClient());

        // shadow on the top side of the bottom bar
        ShadowProperty sp = new ShadowProperty()
                .setShadowColor(Color.parseColor("#33000000"))
                .setShadowRadius(ScreenCalcUtil.dip2px(this, 3f))
                .setShadowSide(16);
        ShadowViewDrawable sd = new ShadowViewDrawable(sp, Color.WHITE, 0, 0);
        ViewCompat.setBackground(choujiang_bottom_bar_ll, sd);
        ViewCompat.setLayerType(choujiang_bottom_bar_ll, ViewCompat.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and the bus unregistered, so no later event reaches handlers
        // that write to views of this finished activity.
        super.onDestroy();
        if(simple_html_webview!=null){
            simple_html_webview.destroy();
        }
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK, so share flows started from this screen can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.choujiang_bottom_bar_baoming_submit_tv, R.id.common_title_return_imgBtn})
    void onClick(View v) {
        switch (v.getId()){
            case R.id.common_title_return_imgBtn:
                // The title's return button first walks back the WebView's history and finishes
                // only from the first page, matching `onKeyDown`.
                if(simple_html_webview.canGoBack()){
                    simple_html_webview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.choujiang_bottom_bar_baoming_submit_tv:
                // Users who are not logged in go to the login screen and no request is made, so
                // after logging in they must tap again.
                if(!checkLogin()){
                    startActivity(new Intent(ChouJiangActivity.this, UserLoginActivity.class));
                    return;
                }
                // The result does not come back here; it arrives later in `rewardSignUp`.
                DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).rewardSignUp(ZalteriaApplication.getUserId_2());
                break;
        }
    }

    /**
     * Runs for every reward-info response, whether from `onCreate`, a forward sign-up or a
     * deferred sign-up. Otto calls it on the posting thread, which need not be the main thread, so
     * the view updates are posted to the UI thread.
     */
    @Subscribe
    public void getRewardInfo(final PocketRestResponse.RewardInfoResponse response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // The bar becomes visible before the code check, so it shows on failures too.
                    // A 200 response with null data throws inside the `try`, leaving only this
                    // step done.
                    choujiang_bottom_bar_ll.setVisibility(View.VISIBLE);
                    if (response.code == 200) {
                        rewardInfo = response.data;
                        // A code parked by `rewardSignUp` is shown now that `successNum` is known.
                        // It is then cleared so later refreshes do not show it again.
                        if (qrCode != null) {
                            new BaomingDialog(ChouJiangActivity.this, rewardInfo.successNum, qrCode).show();
                            qrCode = null;
                        }
                        if (rewardInfo.isSignUp == 1) {
                            choujiang_bottom_bar_baoming_rl.setVisibility(View.GONE);
                            choujiang_bottom_bar_status_rl.setVisibility(View.VISIBLE);
                            choujiang_bottom_bar_status_meidou_tv.setText("本周已获" + rewardInfo.weekBeans + "美豆");
                            // Example: with `successNum` 5 and `scanNum` 3, the status text
                            // reports 5 − 3 = 2 scans still needed. With `scanNum` 5 or more, it
                            // switches to the success text with `rewardDate`.
                            if (rewardInfo.scanNum >= rewardInfo.successNum) {
                                choujiang_bottom_bar_status_submit_tv.setText("报名成功 | " + rewardInfo.rewardDate + "日开奖");
                            } else {
                                choujiang_bottom_bar_status_submit_tv.setText("已转发海报，还差" + (rewardInfo.successNum - rewardInfo.scanNum) + "人扫描 ");
                            }
                            choujiang_bottom_bar_status_tv.setText("得到" + rewardInfo.scanNum + "个抽奖名额");

                        } else {
                            // When not signed up, only the sign-up panel shows, with `weekBeans`.
                            choujiang_bottom_bar_baoming_rl.setVisibility(View.VISIBLE);
                            choujiang_bottom_bar_status_rl.setVisibility(View.GONE);
                            choujiang_bottom_bar_baoming_meidou_tv.setText(rewardInfo.weekBeans + "美豆");
                        }

                        // Restores the drawable, undoing the grey background that a failed
                        // response sets below.
                        choujiang_bottom_bar_baoming_submit_tv.setBackgroundResource(R.drawable.choujiang_baoming_bg);

                    } else {
                        // Any non-200 code resets the bar to the sign-up panel with 0 and a grey
                        // submit button. The click listener stays active.
                        choujiang_bottom_bar_baoming_rl.setVisibility(View.VISIBLE);
                        choujiang_bottom_bar_status_rl.setVisibility(View.GONE);
                        choujiang_bottom_bar_baoming_meidou_tv.setText("0美豆");
                        choujiang_bottom_bar_baoming_submit_tv.setBackgroundColor(Color.parseColor("#DDDDDD"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe
    public void forwardSignUp(final PocketRestResponse.ForwardSignUpResponse response) {
        // Any forward sign-up event simply requests reward info again, so `getRewardInfo`
        // refreshes the bar.
        DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).getRewardInfo(ZalteriaApplication.getUserId_2());
    }

    @Subscribe
    public void rewardSignUp(final PocketRestResponse.RewardSignUpResponse response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A missing payload yields an empty code rather than null.
                String code = response.data == null? "":response.data.qrCode;
                if (rewardInfo == null) {
                    // Signed in after the screen opened: the dialog waits for the reward info.
                    qrCode = code;
                    // This request makes `getRewardInfo` pick up `qrCode`. If that response is not
                    // code 200, the code stays parked until a later successful one.
                    DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).getRewardInfo(ZalteriaApplication.getUserId_2());
                    return;
                }
                // With info already at hand, the dialog opens at once, using `successNum` from the
                // last info response.
                BaomingDialog baomingDialog = new BaomingDialog(ChouJiangActivity.this, rewardInfo.successNum, code);
                baomingDialog.show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back mirrors the title's return button: web history first, then the default
        // behaviour.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && simple_html_webview.canGoBack()) {
            simple_html_webview.goBack(); //goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Decides for each link whether the WebView loads it or another app handles it, and hides the
     * loading animation when a page finishes.
     */
    final class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {

            try {

                // Links in the app's own scheme open through an `ACTION_VIEW` intent, and
                // returning true keeps the WebView from loading them.
                if (url.startsWith("app.example://")) {

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);

                    return true;
                } else if (url.startsWith("http")) {
                    // `startsWith("http")` also covers https. The APK test is a plain substring
                    // check, so "apk" or "APK" anywhere in the URL, such as in a query string,
                    // sends the link to an external viewer.
                    if (url.contains("apk") || url.contains("APK")) { //is apk
                        Intent intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);

                        return true;
                    } else {
                        // Other http links load here, with the animation shown until
                        // `onPageFinished` hides it.
                        view.loadUrl(url);
                        animation_view.playAnimation();
                        animation_view.setVisibility(View.VISIBLE);
                    }

                    //handle http url
                    return false;

                } else {

                    // Any other scheme goes to whichever app claims it.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);

                    return true;
                }

            } catch (Exception e) {
                // When no app handles the intent, `startActivity` throws. Returning true then
                // keeps the WebView from trying to load the link itself.
                e.printStackTrace();
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This is the first point where the WebView becomes visible. It runs for each finished
            // page, so the animation hides again after every in-page navigation.
            animation_view.pauseAnimation();
            animation_view.setVisibility(View.GONE);
            simple_html_webview.setVisibility(View.VISIBLE);
        }
    }


}
