/*
 * Sends every link tapped in an X5 page out of the page. It returns true, so the page itself never
 * navigates. It starts the Intent from the application context, and FLAG_ACTIVITY_NEW_TASK is
 * needed because that context is not an Activity.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.SimpleHtmlActivity;

/**
 * BaseWebViewClient for the X5 WebView: a tapped http link opens in SimpleHtmlActivity, any
 * other link goes to the app that handles it.
 */
public class BaseX5WebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent webViewIntent;
        try {
            Context context = ZalteriaApplication.getContext();
            // startsWith("http") also matches https, so both open in SimpleHtmlActivity with the
            // address under the "url" extra. Any other scheme goes to ACTION_VIEW.
            if (url.startsWith("http")) {
                webViewIntent = new Intent(context, SimpleHtmlActivity.class);
                webViewIntent.putExtra("url", url);
            } else {
                webViewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            webViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webViewIntent);
        } catch (Exception e) {
            // If nothing can be started, for example when no app handles the scheme, the failure
            // is only logged and the link is still consumed.
            e.printStackTrace();
        }
        return true;
    }
}
