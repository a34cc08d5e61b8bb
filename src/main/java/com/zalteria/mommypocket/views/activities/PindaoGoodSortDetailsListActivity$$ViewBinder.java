/*
 * Binds the views of PindaoGoodSortDetailsListActivity in ButterKnife's generated-binder form.
 * bind looks up each view by id in the source through the Finder, casts it to the declared field
 * type and stores it on the activity. The four sort-bar items send clicks to onSortClicked. The
 * authorise button and the optional retry and back buttons send clicks to onViewClicked. unbind
 * clears the stored fields so the activity stops holding those views.
 */
package com.zalteria.mommypocket.views.activities;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;

import www.linwg.org.lib.LCardView;

/**
 * T is bounded by the activity so the generated code can assign its package-private view fields
 * and call its click handlers directly.
 */
public class PindaoGoodSortDetailsListActivity$$ViewBinder<T extends PindaoGoodSortDetailsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached to whatever view it holds
    // right after that view's cast.
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field name goes
    // into that error message; castView gives the same kind of message if the view has another
    // type.
    view = (View) finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = (TextView) finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = (View) finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    target.fragment_discovery_tag_mark_list_sf = (SwipeRefreshLayout) finder.castView(view, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    view = (View) finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    target.fragment_discovery_tag_mark_list_rv = (PublicMarkLoadMoreRecyclerView) finder.castView(view, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    view = (View) finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = (LottieAnimationView) finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = (View) finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = (LinearLayout) finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    view = (View) finder.findRequiredView(source, R.id.day_top_bottom_sort_cardView, "field 'day_top_bottom_sort_cardView'");
    target.day_top_bottom_sort_cardView = (LCardView) finder.castView(view, R.id.day_top_bottom_sort_cardView, "field 'day_top_bottom_sort_cardView'");
    // include_item0 is the platform toggle, while include_item1 to include_item3 are the sort
    // tabs; onSortClicked tells them apart by view id, so all four share one handler.
    view = (View) finder.findRequiredView(source, R.id.include_item0, "field 'include_item0'");
    target.include_item0 = (LinearLayout) finder.castView(view, R.id.include_item0, "field 'include_item0'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // double tap runs doClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSortClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.include_item1, "field 'include_item1'");
    target.include_item1 = (LinearLayout) finder.castView(view, R.id.include_item1, "field 'include_item1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSortClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.include_item2, "field 'include_item2'");
    target.include_item2 = (LinearLayout) finder.castView(view, R.id.include_item2, "field 'include_item2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSortClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.include_item3, "field 'include_item3'");
    target.include_item3 = (LinearLayout) finder.castView(view, R.id.include_item3, "field 'include_item3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSortClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.bind_pdd_sv, "field 'bind_pdd_sv'");
    target.bind_pdd_sv = (NestedScrollView) finder.castView(view, R.id.bind_pdd_sv, "field 'bind_pdd_sv'");
    view = (View) finder.findRequiredView(source, R.id.bind_pdd_title_tv, "field 'bind_pdd_title_tv'");
    target.bind_pdd_title_tv = (TextView) finder.castView(view, R.id.bind_pdd_title_tv, "field 'bind_pdd_title_tv'");
    view = (View) finder.findRequiredView(source, R.id.dialog_bind_pdd_bag, "field 'dialog_bind_pdd_bag'");
    target.dialog_bind_pdd_bag = (TextView) finder.castView(view, R.id.dialog_bind_pdd_bag, "field 'dialog_bind_pdd_bag'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.dialog_bind_pdd_progress_bar, "field 'dialog_bind_pdd_progress_bar'");
    target.dialog_bind_pdd_progress_bar = (ProgressBar) finder.castView(view, R.id.dialog_bind_pdd_progress_bar, "field 'dialog_bind_pdd_progress_bar'");
    // The retry and back buttons are looked up as optional and have no activity field. If a layout
    // lacks them, no listener is attached and nothing fails.
    view = (View) finder.findOptionalView(source, R.id.net_error_retry_tv, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    }
    view = (View) finder.findOptionalView(source, R.id.common_title_return_imgBtn, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    }
  }

  /**
   * Only the fields set in bind are cleared; the listeners stay on the views, and the optional
   * buttons never had fields.
   */
  @Override
  public void unbind(T target) {
    target.common_title_tv = null;
    target.fragment_discovery_tag_mark_list_sf = null;
    target.fragment_discovery_tag_mark_list_rv = null;
    target.animation_view = null;
    target.net_error_ll = null;
    target.day_top_bottom_sort_cardView = null;
    target.include_item0 = null;
    target.include_item1 = null;
    target.include_item2 = null;
    target.include_item3 = null;
    target.bind_pdd_sv = null;
    target.bind_pdd_title_tv = null;
    target.dialog_bind_pdd_bag = null;
    target.dialog_bind_pdd_progress_bar = null;
  }
}
