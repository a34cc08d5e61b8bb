/*
 * Binds the four view fields of OpenShopStoreHtmlActivity from the layout and routes clicks on the
 * close and return buttons to its onClick. The bind and unbind methods must be paired so the
 * activity drops its view references.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.tencent.smtt.sdk.WebView;

public class OpenShopStoreHtmlActivity$$ViewBinder<T extends OpenShopStoreHtmlActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the quoted text names the field in
        // that error.
        view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
        target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
        view = finder.findRequiredView(source, R.id.simple_html_webview, "field 'simple_html_webview'");
        target.simple_html_webview = finder.castView(view, R.id.simple_html_webview, "field 'simple_html_webview'");
        view = finder.findRequiredView(source, R.id.loading_html_pbar, "field 'loadingHtmlPbar'");
        target.loadingHtmlPbar = finder.castView(view, R.id.loading_html_pbar, "field 'loadingHtmlPbar'");
        view = finder.findRequiredView(source, R.id.close_imgBtn, "field 'close_imgBtn' and method 'onClick'");
        target.close_imgBtn = finder.castView(view, R.id.close_imgBtn, "field 'close_imgBtn'");
        // DebouncingOnClickListener drops repeated taps that arrive before the previous click has
        // been dispatched.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                        android.view.View p0
                ) {
                    target.onClick(
                                                p0
                                            );
                }
            });
        // The return button gets only a click listener; it has no matching field on the activity.
        view = finder.findRequiredView(source, R.id.return_imgBtn, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                        android.view.View p0
                ) {
                    target.onClick(
                                                p0
                                            );
                }
            });
    }

    /**
     * Clears each bound field; the return button needs nothing here because it was never stored.
     */
    @Override public void unbind(T target) {
        target.title_tv = null;
        target.simple_html_webview = null;
        target.loadingHtmlPbar = null;
        target.close_imgBtn = null;
    }
}
