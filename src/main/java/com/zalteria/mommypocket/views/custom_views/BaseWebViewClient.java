/*
 * Intercepts every navigation in a WebView and hands it to another activity instead of loading it
 * in place.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.SimpleHtmlActivity;

public class BaseWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent webViewIntent;
        try {
            Context context = ZalteriaApplication.getContext();
            // Any URL starting with http, https included, opens in SimpleHtmlActivity; other
            // schemes go to whatever app handles ACTION_VIEW for them.
            if (url.startsWith("http")) {
                webViewIntent = new Intent(context, SimpleHtmlActivity.class);
                webViewIntent.putExtra("url", url);
                webViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                webViewIntent = new Intent();
                webViewIntent.setAction(Intent.ACTION_VIEW);
                webViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                webViewIntent.setData(Uri.parse(url));
            }
            // The application context is not an Activity, so both intents need NEW_TASK.
            context.startActivity(webViewIntent);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        // True is returned even after a failure, so the WebView never follows the link itself.
        return true;
    }
}
