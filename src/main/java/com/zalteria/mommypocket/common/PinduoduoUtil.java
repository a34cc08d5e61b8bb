package com.zalteria.mommypocket.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnonor.common.utils.LogUtil;

/**
 * Opens a shop's web link (Pinduoduo, Vipshop, Suning) in its app: the link is loaded in a web
 * view that is never shown, and the first address it is sent on to that is not a web address (the
 * app's own scheme) is handed to the system, which opens the app. isLoading is true meanwhile.
 */
public class PinduoduoUtil {

    public boolean isLoading = false;
    private final Context context;
    private WebView webView;

    public PinduoduoUtil(Context context) {
        this.context = context;
    }

    public void openPinduoduo(String url) {
        if (url == null || isLoading) {
            return;
        }
        if (webView == null) {
            webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String link) {
                    if (link.startsWith("http://") || link.startsWith("https://")) {
                        return false;
                    }
                    isLoading = false;
                    view.stopLoading();
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String link) {
                    isLoading = false;
                }
            });
        }
        isLoading = true;
        webView.loadUrl(url);
    }
}
