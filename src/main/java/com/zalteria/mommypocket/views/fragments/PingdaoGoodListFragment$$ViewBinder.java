/*
 * Connects the fragment's layout to its fields and click handler. bind looks up each view in
 * source, casts it to its field's type and stores it on the target, then attaches debounced click
 * listeners to the four sort-bar items and the optional retry view, all forwarding to
 * target.onViewClicked. unbind clears the same nine fields so the target stops holding the views.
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

import www.linwg.org.lib.LCardView;

/**
 * T is bound to PingdaoGoodListFragment so bind and unbind can write its package-visible fields
 * directly.
 */
public class PingdaoGoodListFragment$$ViewBinder<T extends com.zalteria.mommypocket.views.fragments.PingdaoGoodListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener attached below goes to whatever view it
    // holds at that moment.
    View view;
    // findRequiredView fails with the given description when the id is absent, and castView fails
    // when the view is of another type, so a layout lacking any of these views stops binding at
    // that point.
    view = finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    target.fragment_discovery_tag_mark_list_sf = (SwipeRefreshLayout) finder.castView(view, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    view = finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    target.fragment_discovery_tag_mark_list_rv = (PublicMarkLoadMoreRecyclerView) finder.castView(view, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = (LottieAnimationView) finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = (LinearLayout) finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    view = finder.findRequiredView(source, R.id.day_top_bottom_sort_cardView, "field 'day_top_bottom_sort_cardView'");
    target.day_top_bottom_sort_cardView = (LCardView) finder.castView(view, R.id.day_top_bottom_sort_cardView, "field 'day_top_bottom_sort_cardView'");
    view = finder.findRequiredView(source, R.id.include_item0, "field 'include_item0'");
    target.include_item0 = (LinearLayout) finder.castView(view, R.id.include_item0, "field 'include_item0'");
    // DebouncingOnClickListener ignores clicks that follow too closely on an earlier one, so a
    // quick double tap on a sort item does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_item1, "field 'include_item1'");
    target.include_item1 = (LinearLayout) finder.castView(view, R.id.include_item1, "field 'include_item1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_item2, "field 'include_item2'");
    target.include_item2 = (LinearLayout) finder.castView(view, R.id.include_item2, "field 'include_item2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.include_item3, "field 'include_item3'");
    target.include_item3 = (LinearLayout) finder.castView(view, R.id.include_item3, "field 'include_item3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The retry view is optional: when the layout has no such id the lookup returns null, no
    // listener is attached, and no field is stored for it.
    view = finder.findOptionalView(source, R.id.net_error_retry_tv, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    // Exactly the fields assigned in bind are cleared here; the listeners stay attached to the
    // views themselves.
    target.fragment_discovery_tag_mark_list_sf = null;
    target.fragment_discovery_tag_mark_list_rv = null;
    target.animation_view = null;
    target.net_error_ll = null;
    target.day_top_bottom_sort_cardView = null;
    target.include_item0 = null;
    target.include_item1 = null;
    target.include_item2 = null;
    target.include_item3 = null;
  }
}
