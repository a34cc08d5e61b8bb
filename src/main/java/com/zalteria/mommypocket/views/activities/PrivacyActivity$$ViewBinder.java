/*
 * Connects PrivacyActivity's title text and web view to its fields and sends return-button taps to
 * its onClick method. ButterKnife.bind(this) in the activity runs bind, and unbind clears the two
 * fields again; the button is not stored in a field, so it needs no clearing.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class PrivacyActivity$$ViewBinder<T extends PrivacyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.simple_html_webview, "field 'simple_html_webview'");
    target.simple_html_webview = finder.castView(view, R.id.simple_html_webview, "field 'simple_html_webview'");
    view = finder.findRequiredView(source, R.id.return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title_tv = null;

    target.simple_html_webview = null;
  }
}
