/*
 * Displays a guide page from the app's assets in a WebView and lets that page's JavaScript drive
 * the screen. onCreate reads the short "channel" extra. initView then registers a bridge object,
 * configures the WebView and loads one of three asset pages chosen by channel. Each time a page
 * starts loading, the client injects the app version code as window.appVersion. Bridge calls post
 * their work through mHandler, so closing the screen, opening ZalteriaSECActivity or relaunching
 * CollectGuideActivity runs on the handler's thread.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseActivity;

/**
 * Shows one bundled HTML guide page picked by the "channel" extra. The page can close this screen,
 * open ZalteriaSECActivity or restart the guide.
 */
public class CollectGuideDetailsActivity extends BaseActivity {
    @Bind(R.id.collect_guide_details_content_wv)
    WebView collect_guide_details_content_wv;

    /**
     * Created while the activity is constructed on the main thread, so Runnables posted here by
     * bridge methods run on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Stays 0 when the intent has no channel extra, and reStart forwards it unchanged.
     */
    private short channel = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_guide_details);
        ButterKnife.bind(this);

        // Must be read before initView, which uses channel to pick the page.
        channel = getIntent().getShortExtra("channel", (short)0);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (collect_guide_details_content_wv != null) {
            collect_guide_details_content_wv.destroy();
        }
    }

    private void initView() {
        // Exposed to page scripts as the global object help, e.g. help.closeview().
        collect_guide_details_content_wv.addJavascriptInterface(new MyJavaScriptInterface(), "help");
        WebSettings webSettings = collect_guide_details_content_wv.getSettings();
        webSettings.setSaveFormData(false);
        webSettings.setAppCacheEnabled(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(false);
        // onPageStarted fires for each page load, so window.appVersion is set again on every page
        // the WebView navigates to.
        collect_guide_details_content_wv.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                setAppVersion();
            }
        });

        // Channel 2 loads step1, 9 loads step2 and 1 loads step3. Any other value, including the
        // default 0, loads nothing and leaves the WebView blank.
        if(channel == 2){
            collect_guide_details_content_wv.loadUrl("file:///android_asset/collect_guide/step1.html");
        }else if(channel == 9){
            collect_guide_details_content_wv.loadUrl("file:///android_asset/collect_guide/step2.html");
        }else if(channel == 1){
            collect_guide_details_content_wv.loadUrl("file:///android_asset/collect_guide/step3.html");
        }

    }

    /**
     * Runs a javascript: URL in the current page. The version code is inserted without quotes, so
     * the page receives it as a bare JavaScript expression.
     */
    public void setAppVersion(){
        collect_guide_details_content_wv.loadUrl("javascript:(function(){" +
                "window.appVersion = " + DeviceInfoUtil.getVersionCode(this) +";" +
                "})()");
    }

    final class MyJavaScriptInterface {
        @JavascriptInterface
        public void closeview(){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });

        }

        @JavascriptInterface
        public void configWechat(){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(CollectGuideDetailsActivity.this, ZalteriaSECActivity.class));
                }
            });
        }

        @JavascriptInterface
        public void reStart(){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(CollectGuideDetailsActivity.this, CollectGuideActivity.class);
                    // Passes the short channel on, so CollectGuideActivity receives the value this
                    // screen was opened with. finish then removes this screen from the back stack.
                    intent.putExtra("channel", channel);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }
}
