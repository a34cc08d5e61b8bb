/*
 * Shows a web page in a WebView, with the URL and optional title taken from intent extras.
 * Navigation is intercepted: Tmall and Taobao item-detail links are handed to
 * OpenShoppingDetailsUtil, other http(s) links load in place with a loading bar, and any other
 * scheme is passed to the system as an ACTION_VIEW intent. Back and return step through web
 * history before finishing. Network images stay blocked until a page finishes loading. The
 * activity registers on the data bus in onCreate and unregisters in onDestroy.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.UrlUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.OpenShoppingDetailsUtil;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class OpenShopStoreHtmlActivity extends BaseActivity {

    private Handler mHandler = new Handler();

    /**
     * Held so the web client can load animations with this activity as context.
     */
    private Activity activity;

    private String url;
    private String clickUrl;
    /**
     * Read from extras and reported only through pageParams.
     */
    private String shopId;
    /**
     * When empty, the loaded page's own title is shown in its place.
     */
    private String title;

    /**
     * Kept as a field so onPageFinished can turn network images back on.
     */
    WebSettings webSettings;
    @Bind(R.id.title_tv)
    TextView title_tv;
    @Bind(R.id.simple_html_webview)
    WebView simple_html_webview;
    @Bind(R.id.loading_html_pbar)
    ProgressBar loadingHtmlPbar;
    @Bind(R.id.close_imgBtn)
    ImageButton close_imgBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_html);
        ButterKnife.bind(this);
        activity = this;

        //设置支持javascript
        webSettings = simple_html_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置是否支持screen width的meta标签 防止横向滚动条
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 允许访问文件
        webSettings.setAllowContentAccess(true);
        // File URLs may not read other files or cross-origin content, while plain file and content
        // access stays enabled.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        // 图片在页面加载完成后再加载
        webSettings.setBlockNetworkImage(true);
        //设置webView调试模式
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // Sets the initial page zoom to 39 percent.
        simple_html_webview.setInitialScale(39);
        simple_html_webview.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        simple_html_webview.setWebViewClient(new MyWebViewClient());
        simple_html_webview.setWebChromeClient(new WebChromeClient());

        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        clickUrl = getIntent().getStringExtra("clickUrl");
        shopId = getIntent().getStringExtra("shopId");


        // A missing url extra leaves the WebView empty.
        if(url != null) {
            simple_html_webview.loadUrl(url);
        }

        if(!TextUtils.isEmpty(title)){
            title_tv.setText(title);
        }

        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void initMaidianParams() {
        pageParams.put( "url", url);
        pageParams.put( "shopId", shopId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's native resources; the null check covers a view that was never
        // bound.
        if(simple_html_webview!=null){
            simple_html_webview.destroy();
        }
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.return_imgBtn, R.id.close_imgBtn})
    void onClick(View view) {
        // return steps back through web history first, while close always finishes.
        switch (view.getId()) {
            case R.id.return_imgBtn:
                if (simple_html_webview.canGoBack()) {
                    simple_html_webview.goBack(); //goBack()表示返回webView的上一页面
                } else {
                    finish();
                }
                break;
            case R.id.close_imgBtn:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first, and only falls through to the default handling
        // once no history remains.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && simple_html_webview.canGoBack()) {
            simple_html_webview.goBack(); //goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // The close button appears once there is history to go back through.
                if (simple_html_webview.canGoBack()) {
                    close_imgBtn.setVisibility(View.VISIBLE);
                }
                if (url.startsWith("http")) {
                    if (url.contains("https://detail.tmall.com/item.htm")
                            || url.contains("https://item.taobao.com/item.htm")
                            || url.contains("https://h5.m.taobao.com/awp/core/detail.htm")) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("platform", 1);
                        try {
                            params.put("numIid", Long.parseLong(UrlUtil.getValueByName(url, "id")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        params.put("fromPage", OpenShopStoreHtmlActivity.this.getClass().getSimpleName());
                        params.put("fromPageParams", pageParams);
                        OpenShoppingDetailsUtil.openShoppingDetails(OpenShopStoreHtmlActivity.this, 24, url, params);
                        return true;
                    } else {
                        view.loadUrl(url);
                    }
                    // The loading bar is shown here and hidden again in onPageFinished.
                    loadingHtmlPbar.setVisibility(View.VISIBLE);
                    loadingHtmlPbar.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_html_hint_show));
                    return false;
                } else {
                    // A non-http link, such as a custom app scheme, goes to whichever app handles
                    // it; if none exists, the exception is caught below.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    OpenShopStoreHtmlActivity.this.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);

            // Images were blocked during load, so unblocking them here fetches them after the page
            // text.
            webSettings.setBlockNetworkImage(false);

            loadingHtmlPbar.setVisibility(View.GONE);
            loadingHtmlPbar.startAnimation(AnimationUtils.loadAnimation(OpenShopStoreHtmlActivity.this, R.anim.loading_html_hint_hide));
            // The page title is used only when no title extra was given.
            if(TextUtils.isEmpty(title) && webView != null){
                title_tv.setText(webView.getTitle());
            }
        }
    }
}
