/*
 * Stacks an X5 WebView under a 48dp CircleProgressbar at the bottom end. This view listens to the
 * ring and turns each tick into meidaWebViewProgressing, plus meidaWebViewUploadRewardTime when
 * the total is reached. Its WebViewClient tells the listener about links and page events, then
 * lets the WebView load each link itself. loadUrl keeps the last page address for reloadUrl, and
 * destroy stops the ticks before destroying the web view.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A web page (X5) with the reading-reward countdown ring over its corner. The listener hears the
 * page load, each link followed inside the page (a novel's page, with its bookId, also as an ad
 * chance), each second of the countdown and its end.
 */
public class MediaWebView extends FrameLayout implements CircleProgressbar.OnCountdownProgressListener {

    public interface WebViewLoadListener {
        void meidaWebViewShowXiaoshuo1AdVideo(String url);

        void meidaWebViewIntoDetails();

        void meidaWebViewPageStarted(WebView webView);

        void meidaWebViewPageFinished(WebView webView);

        void meidaWebViewProgressing(int alreadyProgress);

        void meidaWebViewUploadRewardTime();
    }

    private final WebView webView;
    private final CircleProgressbar progressbar;
    private WebViewLoadListener loadListener;
    private String url;

    public MediaWebView(Context context) {
        this(context, null);
    }

    public MediaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        progressbar = new CircleProgressbar(context);
        // The what tag 0 is not read by onProgress.
        progressbar.setCountdownProgressListener(0, this);
        LayoutParams params = new LayoutParams(size, size, Gravity.END | Gravity.BOTTOM);
        addView(progressbar, params);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // meidaWebViewIntoDetails is called for every link. The ad call follows only when
                // "bookId=" appears anywhere in the address, and it receives the full address.
                if (loadListener != null) {
                    loadListener.meidaWebViewIntoDetails();
                    if (url.contains("bookId="))
                        loadListener.meidaWebViewShowXiaoshuo1AdVideo(url);
                }
                // Returning false lets the WebView load the link in place, unlike
                // BaseX5WebViewClient.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (loadListener != null)
                    loadListener.meidaWebViewPageStarted(view);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadListener != null)
                    loadListener.meidaWebViewPageFinished(view);
            }
        });
    }

    public void setLoadListener(WebViewLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * A page address is remembered for reloadUrl; a "javascript:" call is only run.
     */
    public void loadUrl(String url) {
        // After loading a page and then a "javascript:" call, reloadUrl still reloads the page.
        if (!url.startsWith("javascript:"))
            this.url = url;
        webView.loadUrl(url);
    }

    public void reloadUrl() {
        // Before any page has loaded, url is null and nothing happens.
        if (url != null)
            webView.loadUrl(url);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void destroy() {
        // Removing the pending tick first means no further progress call reaches the listener
        // after the web view is gone.
        progressbar.stop();
        webView.destroy();
    }

    public void setWebVisibility(int visibility) {
        webView.setVisibility(visibility);
    }

    public void setProgressVisibility(int visibility) {
        progressbar.setVisibility(visibility);
    }

    public void setTotalProgress(int totalProgress) {
        progressbar.setTotalProgress(totalProgress);
    }

    public int getProgress() {
        return progressbar.getProgress();
    }

    public void setProgress(int progress) {
        progressbar.setProgress(progress);
    }

    /**
     * Counts down totalTime seconds, from 0 when restart is set, else from the progress so far.
     */
    public void startProgress(int totalTime, boolean restart) {
        // The total is set before starting, so every tick compares against the new value.
        // startProgress(30, false) at progress 10 runs 20 more seconds.
        progressbar.setTotalProgress(totalTime);
        if (restart)
            progressbar.reStart();
        else
            progressbar.start();
    }

    public void pauseProgress() {
        progressbar.stop();
    }

    @Override
    public void onProgress(int what, int progress) {
        if (loadListener == null)
            return;
        loadListener.meidaWebViewProgressing(progress);
        // The tick chain ends on the tick that reaches the total, so one run reports the end once.
        if (progress >= progressbar.getTotalProgress())
            loadListener.meidaWebViewUploadRewardTime();
    }
}
