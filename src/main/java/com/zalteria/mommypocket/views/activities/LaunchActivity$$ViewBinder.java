/*
 * Binds the launch screen's views into a LaunchActivity. bind looks up each required view by id
 * and casts it into its field. Clicks on the ad image and on the skip text both go to the same
 * target.onClick, which tells them apart by view id. unbind clears the three fields again.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class LaunchActivity$$ViewBinder<T extends LaunchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_show_image, "field 'ad_show_image' and method 'onClick'");
    target.ad_show_image = finder.castView(view, R.id.ad_show_image, "field 'ad_show_image'");
    // The click is wrapped in ButterKnife's debouncing listener and only reaches the activity
    // through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_show_container, "field 'ad_show_container'");
    target.ad_show_container = finder.castView(view, R.id.ad_show_container, "field 'ad_show_container'");
    view = finder.findRequiredView(source, R.id.skip_view, "field 'skip_view' and method 'onClick'");
    target.skip_view = finder.castView(view, R.id.skip_view, "field 'skip_view'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulling the fields stops the activity from holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ad_show_image = null;
    target.ad_show_container = null;
    target.skip_view = null;
  }
}
