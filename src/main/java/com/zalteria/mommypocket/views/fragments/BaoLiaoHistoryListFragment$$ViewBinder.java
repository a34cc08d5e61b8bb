/*
 * Connects the fragment's inflated layout to its view fields and wires the retry button, then lets
 * unbind drop those references again. bind looks up the swipe layout, the list, the loading
 * animation and the error panel as required views, casting each to its field type. The retry text
 * is looked up as an optional view. When it is present, its clicks are routed to the fragment's
 * onViewClicked.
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

public class BaoLiaoHistoryListFragment$$ViewBinder<T extends BaoLiaoHistoryListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming this field description if the id is absent
    // from the layout; castView does the same when the found view is not of the field's type.
    view = (View) finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    target.fragment_discovery_tag_mark_list_sf = (VerticalSwipeRefreshLayout) finder.castView(view, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    view = (View) finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    target.fragment_discovery_tag_mark_list_rv = (PublicMarkLoadMoreRecyclerView) finder.castView(view, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    view = (View) finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = (LottieAnimationView) finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = (View) finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = (LinearLayout) finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    // Because this lookup is optional, a layout without the retry view still binds, and it simply
    // gets no click handling.
    view = (View) finder.findOptionalView(source, R.id.net_error_retry_tv, null);
    if (view != null) {
      // The debouncing listener drops a further click that arrives while an earlier one is still
      // pending, so a double tap triggers only one reload.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    // Only the four view fields are cleared; the click listener stays attached to the retry view
    // itself.
    target.fragment_discovery_tag_mark_list_sf = null;
    target.fragment_discovery_tag_mark_list_rv = null;
    target.animation_view = null;
    target.net_error_ll = null;
  }
}
