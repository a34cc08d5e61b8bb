/*
 * Binds the views that PindaoHtmlContentActivity uses. bind looks up each id in source, casts it,
 * and stores it in the matching field of the target. It also attaches debounced click listeners to
 * both return buttons, and both listeners call target.onClick. unbind sets the stored fields back
 * to null.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.MediaWebView;

/**
 * ButterKnife.bind(this) in the activity's onCreate finds this binder by the activity's class
 * name. The field assignments work only because those fields are package-private in the same
 * package.
 */
public class PindaoHtmlContentActivity$$ViewBinder<T extends PindaoHtmlContentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The target's fields are set in layout-id order, so they are all filled before onCreate reaches
   * initView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and the quoted
    // description appears in that error message, so a renamed id fails at bind time rather than
    // later.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.title_rl, "field 'title_rl'");
    target.title_rl = finder.castView(view, R.id.title_rl, "field 'title_rl'");
    view = finder.findRequiredView(source, R.id.simple_html_fl, "field 'simple_html_fl'");
    target.simple_html_fl = finder.castView(view, R.id.simple_html_fl, "field 'simple_html_fl'");
    // common_title_line is declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.common_title_line, "field 'common_title_line'");
    target.common_title_line = view;
    // return_imgBtn_video is both stored in a field and wired to onClick; the description names
    // both uses.
    view = finder.findRequiredView(source, R.id.return_imgBtn_video, "field 'return_imgBtn_video' and method 'onClick'");
    target.return_imgBtn_video = finder.castView(view, R.id.return_imgBtn_video, "field 'return_imgBtn_video'");
    // DebouncingOnClickListener ignores repeated taps that arrive before it re-enables itself, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.media_webview, "field 'media_webview'");
    target.media_webview = finder.castView(view, R.id.media_webview, "field 'media_webview'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.express_container, "field 'mExpressContainer'");
    target.mExpressContainer = finder.castView(view, R.id.express_container, "field 'mExpressContainer'");
    // return_imgBtn is wired only for clicks and has no field; onClick tells the two return
    // buttons apart by view id.
    view = finder.findRequiredView(source, R.id.return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.title_tv = null;
    target.title_rl = null;
    target.simple_html_fl = null;
    target.common_title_line = null;
    target.return_imgBtn_video = null;
    target.media_webview = null;
    target.animation_view = null;
    target.mExpressContainer = null;
  }
}
