/*
 * Binds ChouJiangActivity's fields to the views in its layout. `bind` looks up each required view
 * in `source`, casts it into the matching field on `target`, and routes two clicks to
 * `target.onClick`. `unbind` clears those fields again. The activity's `ButterKnife.bind(this)`
 * call, made right after `setContentView`, is what runs `bind`, so the layout must already be in
 * place.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.mommypocket.R;

public class ChouJiangActivity$$ViewBinder<T extends ChouJiangActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses `findRequiredView`, which fails with the quoted description if the id is not
   * in `source`. `castView` then gives the view the field's type. The local `view` is reused for
   * every lookup, so a listener must be attached before the next lookup reassigns it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.common_title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.simple_html_webview, "field 'simple_html_webview'");
    target.simple_html_webview = finder.castView(view, R.id.simple_html_webview, "field 'simple_html_webview'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.choujiang_bottom_bar_ll, "field 'choujiang_bottom_bar_ll'");
    target.choujiang_bottom_bar_ll = finder.castView(view, R.id.choujiang_bottom_bar_ll, "field 'choujiang_bottom_bar_ll'");
    view = finder.findRequiredView(source, R.id.choujiang_bottom_bar_baoming_rl, "field 'choujiang_bottom_bar_baoming_rl'");
    target.choujiang_bottom_bar_baoming_rl = finder.castView(view, R.id.choujiang_bottom_bar_baoming_rl, "field 'choujiang_bottom_bar_baoming_rl'");
    view = finder.findRequiredView(source, R.id.choujiang_bottom_bar_status_rl, "field 'choujiang_bottom_bar_status_rl'");
    target.choujiang_bottom_bar_status_rl = finder.castView(view, R.id.choujiang_bottom_bar_status_rl, "field 'choujiang_bottom_bar_status_rl'");
    view = finder.findRequiredView(source, R.id.choujiang_bottom_bar_baoming_meidou_tv, "field 'choujiang_bottom_bar_baoming_meidou_tv'");
    target.choujiang_bottom_bar_baoming_meidou_tv = finder.castView(view, R.id.choujiang_bottom_bar_baoming_meidou_tv, "field 'choujiang_bottom_bar_baoming_meidou_tv'");
    // The submit view is both a field and a debounced click target. Its clicks forward to
    // `target.onClick`, where the view id selects the sign-up branch that checks login and sends
    // the sign-up request.
    view = finder.findRequiredView(source, R.id.choujiang_bottom_bar_baoming_submit_tv, "field 'choujiang_bottom_bar_baoming_submit_tv' and method 'onClick'");
    target.choujiang_bottom_bar_baoming_submit_tv = finder.castView(view, R.id.choujiang_bottom_bar_baoming_submit_tv, "field 'choujiang_bottom_bar_baoming_submit_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choujiang_bottom_bar_status_meidou_tv, "field 'choujiang_bottom_bar_status_meidou_tv'");
    target.choujiang_bottom_bar_status_meidou_tv = finder.castView(view, R.id.choujiang_bottom_bar_status_meidou_tv, "field 'choujiang_bottom_bar_status_meidou_tv'");
    view = finder.findRequiredView(source, R.id.choujiang_bottom_bar_status_tv, "field 'choujiang_bottom_bar_status_tv'");
    target.choujiang_bottom_bar_status_tv = finder.castView(view, R.id.choujiang_bottom_bar_status_tv, "field 'choujiang_bottom_bar_status_tv'");
    view = finder.findRequiredView(source, R.id.choujiang_bottom_bar_status_submit_tv, "field 'choujiang_bottom_bar_status_submit_tv'");
    target.choujiang_bottom_bar_status_submit_tv = finder.castView(view, R.id.choujiang_bottom_bar_status_submit_tv, "field 'choujiang_bottom_bar_status_submit_tv'");
    // The return button gets only a click listener and no field, so `unbind` has nothing to clear
    // for it. Its clicks reach the same `onClick`, which switches on the view id.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled. The listeners set in `bind` stay on the views, so this drops the
   * activity's references without detaching click handling.
   */
  @Override public void unbind(T target) {
    target.title_tv = null;
    target.simple_html_webview = null;
    target.animation_view = null;
    target.choujiang_bottom_bar_ll = null;
    target.choujiang_bottom_bar_baoming_rl = null;
    target.choujiang_bottom_bar_status_rl = null;
    target.choujiang_bottom_bar_baoming_meidou_tv = null;
    target.choujiang_bottom_bar_baoming_submit_tv = null;
    target.choujiang_bottom_bar_status_meidou_tv = null;
    target.choujiang_bottom_bar_status_tv = null;
    target.choujiang_bottom_bar_status_submit_tv = null;
  }
}
