/*
 * Binds SimpleHtmlActivity's views by resource id during bind and clears the stored ones during
 * unbind. Each findRequiredView call fails with the given description if the layout lacks that
 * view. The title, web view, right text and close button are kept in fields. The right text, close
 * button and return button all send clicks through a DebouncingOnClickListener to the single
 * target.onClick, which tells them apart by view id.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.tencent.smtt.sdk.WebView;

public class SimpleHtmlActivity$$ViewBinder<T extends com.zalteria.mommypocket.views.activities.SimpleHtmlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.<TextView>castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.simple_html_webview, "field 'simple_html_webview'");
    target.simple_html_webview = finder.<WebView>castView(view, R.id.simple_html_webview, "field 'simple_html_webview'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'right_tv' and method 'onClick'");
    target.right_tv = finder.<TextView>castView(view, R.id.right_tv, "field 'right_tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.close_imgBtn, "field 'close_imgBtn' and method 'onClick'");
    target.close_imgBtn = finder.<ImageButton>castView(view, R.id.close_imgBtn, "field 'close_imgBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The return button only gets a click listener and is not stored in any field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.return_imgBtn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the four stored fields are nulled; the click listeners set in bind stay attached to
    // their views.
    target.title_tv = null;
    target.simple_html_webview = null;
    target.right_tv = null;
    target.close_imgBtn = null;
  }
}
