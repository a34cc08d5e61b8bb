/*
 * Wires the tag mark list fragment's layout to its fields and its click handler. bind looks up the
 * swipe-refresh container, the load-more list, the animation view and the network-error layout by
 * id, and casts each to its field type. unbind nulls those same four fields. The four required
 * lookups go through the finder's required-view path, while the retry button is looked up as
 * optional and gets a listener only when present.
 */
package com.zalteria.mommypocket.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;

public class DiscoveryTagMarkListFragment$$ViewBinder<T extends DiscoveryTagMarkListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    target.fragment_discovery_tag_mark_list_sf = (SwipeRefreshLayout) finder.castView(view, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    view = finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    target.fragment_discovery_tag_mark_list_rv = (PublicMarkLoadMoreRecyclerView) finder.castView(view, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = (LottieAnimationView) finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = (LinearLayout) finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    // Because the retry view is optional, a layout without it simply gets no click listener
    // instead of failing the bind.
    view = finder.findOptionalView(source, R.id.net_error_retry_tv, null);
    if (view != null) {
      // The debouncing listener forwards to onViewClicked, which checks the view id itself before
      // acting.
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
    // Once these references are nulled, the fragment's own null checks on these fields (such as
    // the one in pullRefresh) treat the view as gone.
    target.fragment_discovery_tag_mark_list_sf = null;
    target.fragment_discovery_tag_mark_list_rv = null;
    target.animation_view = null;
    target.net_error_ll = null;
  }
}
