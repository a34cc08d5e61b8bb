/*
 * Hosts an authorization page in a WebView and turns its redirect into an event on the UI bus.
 * onCreate reads the start URL, a redirect prefix (judge), a caller code (fromClass) and a
 * callback value from the intent, then loads the page. The client checks each navigation: when a
 * URL starts with the prefix, it extracts two query values, posts them with the caller code and
 * callback, triggers a user info fetch and closes. Bus events are also posted on creation and
 * destruction.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ali.auth.third.ui.context.CallbackContext;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.views.dialog.BindTBAccountDialog;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

public class AliSdkWebViewProxyActivity extends Activity {


    WebView webView;
    WebSettings webSettings;
    TextView common_title_tv;

    private String url;
    private int fromClass;
    private String judge;
    private String callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_sdk_webview_proxy);
        // The client needs judge to be set: startsWith(null) throws, the catch swallows the error,
        // and returning true blocks every navigation.
        fromClass = getIntent().getIntExtra("fromClass", 0);
        judge = getIntent().getStringExtra("judge");
        url = getIntent().getStringExtra("url");
        callback = getIntent().getStringExtra("callback");
        initView();
        BusProvider.getUiBusInstance().post(new MainViewResponse.CreateCategoryFromVideoResponse());
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }

    private void initView() {
        ButterKnife.bind(this);
        common_title_tv.setText("淘宝授权");
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(url);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from screens that the auth SDK starts are handed to its CallbackContext.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes only once there is nothing to go
        // back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Only the new-user binding caller is told of the cancel, with code "-1000", an empty
            // user id and no callback.
            if (fromClass == BindTBAccountDialog.FROM_OPEN_BIND_TAOBAO_NEW_USER) {
                BusProvider.getUiBusInstance().post(new MarkRestResponse.TBShouQuanResponse("-1000",
                        "", fromClass, null));
            }
            finish();
        }
    }

    final class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // For a URL ending in state/?params=abc&user_id=42, the values are abc and 42. A
                // pair with nothing after = leaves its value null. A URL without state/? or
                // without a second pair throws, and the catch returns true, so the page is not
                // loaded and the activity stays open.
                if (url.startsWith(judge)) {

                    // query after "state/?": "params=...&user_id=..."
                    String subUrl = url.split("state/\\?")[1];
                    String[] params = subUrl.split("&");
                    String params_value = null;
                    String user_id_value = null;

                    String params_array[] = params[0].split("=");
                    if (params_array.length > 1)
                        params_value = params_array[1];
                    String user_id_array[] = params[1].split("=");
                    if (user_id_array.length > 1)
                        user_id_value = user_id_array[1];
                    BusProvider.getUiBusInstance().post(new MarkRestResponse.TBShouQuanResponse(params_value,
                            user_id_value, fromClass, callback));

                    UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext()).getInfo();

                    finish();

                    return true;
                } else if (url.startsWith("http")) {
                    return false;
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops a page with a certificate error from loading.
            handler.cancel();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted whether the activity closed by redirect, by back or by the return button.
        BusProvider.getUiBusInstance().post(new MainViewResponse.LoginFromVideoResponse());
    }

}
