/*
 * Binds an AliSdkWebViewProxyActivity to its layout: the web view and title text are looked up by
 * id and cast into the target's fields, and the return button gets a debounced listener that calls
 * onClick. unbind clears the two fields but leaves the listener on the button.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class AliSdkWebViewProxyActivity$$ViewBinder<T extends com.zalteria.mommypocket.views.activities.AliSdkWebViewProxyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    // The return button has no field and is bound only for clicks.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.common_title_tv = null;
  }
}
