/*
 * Binds the list screen's views by resource id into the activity's fields and routes their clicks
 * to the activity. bind runs when the activity calls ButterKnife.bind after setContentView, and
 * each required id must exist in that layout or binding fails. Optional ids get only a click
 * listener, and only when present. Every click handler calls the same onViewClicked, which picks
 * the action by view id. unbind sets the stored fields back to null.
 */
package com.zalteria.mommypocket.views.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;

public class BiJiaListActivity$$ViewBinder<T extends BiJiaListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, so removing any of these views
    // from the layout breaks the screen at startup.
    view = finder.findRequiredView(source, R.id.bi_jia_title_tv, "field 'bi_jia_title_tv'");
    target.bi_jia_title_tv = finder.castView(view, R.id.bi_jia_title_tv, "field 'bi_jia_title_tv'");
    view = finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    target.fragment_discovery_tag_mark_list_sf = finder.castView(view, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
    view = finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    target.fragment_discovery_tag_mark_list_rv = finder.castView(view, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.bi_jia_no_data, "field 'bi_jia_no_data'");
    target.bi_jia_no_data = finder.castView(view, R.id.bi_jia_no_data, "field 'bi_jia_no_data'");
    view = finder.findRequiredView(source, R.id.bi_jia_text1, "field 'bi_jia_text1'");
    target.bi_jia_text1 = finder.castView(view, R.id.bi_jia_text1, "field 'bi_jia_text1'");
    // The listener goes on the bi_jia_text1 view found just above. DebouncingOnClickListener drops
    // quick repeat taps, so one tap runs a single action.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bi_jia_text2, "field 'bi_jia_text2'");
    target.bi_jia_text2 = finder.castView(view, R.id.bi_jia_text2, "field 'bi_jia_text2'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    // Optional lookup returns null when the layout lacks the id. No field is stored, so the only
    // effect is the click hookup.
    view = finder.findOptionalView(source, R.id.net_error_retry_tv, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.bi_jia_return_imgBtn, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    }
  }

  /**
   * Only the field references are cleared here. The click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.bi_jia_title_tv = null;
    target.fragment_discovery_tag_mark_list_sf = null;
    target.fragment_discovery_tag_mark_list_rv = null;
    target.animation_view = null;
    target.bi_jia_no_data = null;
    target.bi_jia_text1 = null;
    target.bi_jia_text2 = null;
    target.net_error_ll = null;
  }
}
