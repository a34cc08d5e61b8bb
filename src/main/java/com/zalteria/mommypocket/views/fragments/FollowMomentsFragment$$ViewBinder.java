/*
 * Binds the fragment's container frame and Lottie animation view from an inflated layout, and
 * clears both references on unbind.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.mommypocket.R;

public class FollowMomentsFragment$$ViewBinder<T extends FollowMomentsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required: findRequiredView fails with the quoted field description if an id is
   * missing, and castView checks the view's type before it is assigned to the target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_follow_container, "field 'fragment_follow_container'");
    target.fragment_follow_container = (FrameLayout) finder.castView(view, R.id.fragment_follow_container, "field 'fragment_follow_container'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = (LottieAnimationView) finder.castView(view, R.id.animation_view, "field 'animation_view'");
  }

  /**
   * Nulling the fields lets the fragment drop its view references once the view is gone.
   */
  @Override public void unbind(T target) {
    target.fragment_follow_container = null;
    target.animation_view = null;
  }
}
