/*
 * Connects the fragment's inflated layout to its fields and hooks the retry button to the
 * fragment's click handler. bind looks up each view by id in source, casts it to the field's type
 * and assigns it. unbind clears the same five fields, so they are null before bind and after
 * unbind.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.VerticalSwipeRefreshLayout;

public class ShengQian99ItemFragment$$ViewBinder<T extends ShengQian99ItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent, so all five of
    // these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    target.fragment_discovery_tag_mark_list_sf = (VerticalSwipeRefreshLayout) finder.castView(view, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    view = finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    target.fragment_discovery_tag_mark_list_rv = (PublicMarkLoadMoreRecyclerView) finder.castView(view, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = (LottieAnimationView) finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = (LinearLayout) finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    view = finder.findRequiredView(source, R.id.bao_liao_top_view, "field 'bao_liao_top_view'");
    target.bao_liao_top_view = view;
    // The retry view is optional. If the layout lacks it, no listener is attached and bind still
    // succeeds.
    view = finder.findOptionalView(source, R.id.net_error_retry_tv, null);
    if (view != null) {
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
      // sends one onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }
  }

  @Override public void unbind(T target) {
    // Only the view fields are cleared; the retry listener stays attached to its view.
    target.fragment_discovery_tag_mark_list_sf = null;
    target.fragment_discovery_tag_mark_list_rv = null;
    target.animation_view = null;
    target.net_error_ll = null;
    target.bao_liao_top_view = null;
  }
}
