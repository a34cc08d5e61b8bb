/*
 * Binds three views from an inflated layout onto FollowAlreadyFragment's fields, and clears those
 * fields again on unbind.
 */
package com.zalteria.mommypocket.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.mommypocket.R;

public class FollowAlreadyFragment$$ViewBinder<T extends FollowAlreadyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as a required view, so a missing id fails here with a message naming the
   * field, and the view is then cast to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.follow_already_recyclerView, "field 'follow_already_recyclerView'");
    target.follow_already_recyclerView = finder.castView(view, R.id.follow_already_recyclerView, "field 'follow_already_recyclerView'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.animation_view_fl, "field 'animation_view_fl'");
    target.animation_view_fl = finder.castView(view, R.id.animation_view_fl, "field 'animation_view_fl'");
  }

  /**
   * Nulls the same three fields that bind set, so the fragment keeps no references to views from a
   * destroyed layout.
   */
  @Override public void unbind(T target) {
    target.follow_already_recyclerView = null;
    target.animation_view = null;
    target.animation_view_fl = null;
  }
}
