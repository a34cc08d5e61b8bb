/*
 * Binds the recommendation RecyclerView and the loading animation view from an inflated layout
 * onto FollowMomentsRecommendFragment, and clears both fields on unbind.
 */
package com.zalteria.mommypocket.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.mommypocket.R;

public class FollowMomentsRecommendFragment$$ViewBinder<T extends FollowMomentsRecommendFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids are required: a missing one fails with a message naming the field, and each view is
   * cast to its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_follow_recommend_details_rv, "field 'fragment_follow_recommend_details_rv'");
    target.fragment_follow_recommend_details_rv = finder.castView(view, R.id.fragment_follow_recommend_details_rv, "field 'fragment_follow_recommend_details_rv'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
  }

  /**
   * Clears both bound fields so the fragment holds no views from a torn-down layout.
   */
  @Override public void unbind(T target) {
    target.fragment_follow_recommend_details_rv = null;
    target.animation_view = null;
  }
}
