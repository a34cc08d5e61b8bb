/*
 * Connects PingCeActivity's layout views to its fields and sends back-button taps to its
 * onViewClicked handler. ButterKnife.bind(this) in the activity runs bind, so the fields stay null
 * until then, and unbind clears them again.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class PingCeActivity$$ViewBinder<T extends PingCeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, and
    // castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.ping_ce_rv, "field 'ping_ce_rv'");
    target.ping_ce_rv = finder.castView(view, R.id.ping_ce_rv, "field 'ping_ce_rv'");
    // The return button is looked up only to attach a listener and is not kept in a field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.animation_view = null;

    target.common_title_tv = null;

    target.ping_ce_rv = null;
  }
}
