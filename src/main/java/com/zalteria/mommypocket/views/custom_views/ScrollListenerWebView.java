/*
 * A WebView that forwards its scroll changes, unchanged, to a single callback after its own
 * handling. l and t are the new horizontal and vertical scroll offsets; oldl and oldt are the
 * previous ones.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that tells its callback each scroll of its page.
 */
public class ScrollListenerWebView extends WebView {

    public interface OnScrollChangedCallback {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedCallback onScrollChangedCallback;

    public ScrollListenerWebView(Context context) {
        super(context);
    }

    public ScrollListenerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no callback set, scrolls are handled only by the WebView itself.
        if (onScrollChangedCallback != null)
            onScrollChangedCallback.onScroll(l, t, oldl, oldt);
    }
}
