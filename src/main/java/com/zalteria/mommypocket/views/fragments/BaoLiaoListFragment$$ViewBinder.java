/*
 * Binds the fragment's view fields to views in the inflated layout, and unbinds them. `bind` looks
 * up each id in `source` through the ButterKnife `Finder` and casts it to the field's type. Four
 * fields get typed views and `bao_liao_top_view` gets a plain `View`. The retry text view is
 * optional and only gets a click handler that forwards to `onViewClicked`. `unbind` nulls the same
 * five fields.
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

public class BaoLiaoListFragment$$ViewBinder<T extends BaoLiaoListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the id is missing from the layout, and the quoted field
    // description is used in that error.
    view = finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    target.fragment_discovery_tag_mark_list_sf = finder.<VerticalSwipeRefreshLayout>castView(view, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    view = finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    target.fragment_discovery_tag_mark_list_rv = finder.<PublicMarkLoadMoreRecyclerView>castView(view, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.<LottieAnimationView>castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = finder.<LinearLayout>castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    view = finder.findRequiredView(source, R.id.bao_liao_top_view, "field 'bao_liao_top_view'");
    // The top view is stored as a plain `View`, so no cast is done.
    target.bao_liao_top_view = view;
    // If the optional lookup finds no view it returns null, and then no listener is attached at
    // all.
    view = finder.findOptionalView(source, R.id.net_error_retry_tv, null);
    if (view != null) {
      // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap triggers at most
      // one retry request.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener set on the retry view stays attached to
    // it.
    target.fragment_discovery_tag_mark_list_sf = null;
    target.fragment_discovery_tag_mark_list_rv = null;
    target.animation_view = null;
    target.net_error_ll = null;
    target.bao_liao_top_view = null;
  }
}
