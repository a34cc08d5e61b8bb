/*
 * Wires a SameMarkActivity to its layout. bind looks up four required views by id and casts each
 * into the matching activity field, then puts a debounced click listener on the title's return
 * button that forwards to the activity's click method. unbind sets the same four fields back to
 * null so the activity stops holding the views.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class SameMarkActivity$$ViewBinder<T extends SameMarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws IllegalStateException when the id is absent from the layout, and the
    // quoted description names the field in that error, so a layout without this view fails at
    // bind time rather than later.
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.animation_view_fl, "field 'animation_view_fl'");
    target.animation_view_fl = finder.castView(view, R.id.animation_view_fl, "field 'animation_view_fl'");
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    view = finder.findRequiredView(source, R.id.activity_same_mark_list_rv, "field 'activitySameMarkListRv'");
    target.activitySameMarkListRv = finder.castView(view, R.id.activity_same_mark_list_rv, "field 'activitySameMarkListRv'");
    // The return button is looked up only to attach the listener; no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops taps that come in again before the previous one has been
      // handled, so a quick double tap reaches click once.
      @Override public void doClick(
        View clickedView
      ) {
        target.click(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.animation_view = null;
    target.animation_view_fl = null;
    target.commonTitleTv = null;
    target.activitySameMarkListRv = null;
  }
}
