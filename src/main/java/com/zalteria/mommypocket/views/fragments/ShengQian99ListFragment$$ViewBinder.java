/*
 * Connects ShengQian99ListFragment to its layout through ButterKnife. bind looks up the tab strip,
 * the pager and the loading animation by id and casts each into the fragment's fields. unbind sets
 * the same three fields back to null.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.MainTabViewPager;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;

public class ShengQian99ListFragment$$ViewBinder<T extends ShengQian99ListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated view, and its message names
    // the field in the quoted description.
    view = finder.findRequiredView(source, R.id.follow_tab, "field 'follow_tab'");
    target.follow_tab = finder.castView(view, R.id.follow_tab, "field 'follow_tab'");
    view = finder.findRequiredView(source, R.id.follow_viewPager, "field 'follow_viewPager'");
    target.follow_viewPager = finder.castView(view, R.id.follow_viewPager, "field 'follow_viewPager'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null is how the fragment later tells that its view was torn down:
    // getAllData's callback checks animation_view for null.
    target.follow_tab = null;
    target.follow_viewPager = null;
    target.animation_view = null;
  }
}
