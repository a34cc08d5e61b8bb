package com.zalteria.mommypocket.common;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads the page whose address mark/popUrl gives (where links copied to the clipboard are read)
 * in a web view that is never shown, so that its scripts run on the phone as in a browser.
 */
public class MarkXiaoHongShuAnalysisUtil {

    private final WebView webView;

    public MarkXiaoHongShuAnalysisUtil(Context context) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    public void xiaoHongShuAnalysis(String url) {
        webView.loadUrl(url);
    }
}
