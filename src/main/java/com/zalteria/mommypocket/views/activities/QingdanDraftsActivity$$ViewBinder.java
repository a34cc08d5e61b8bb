/*
 * ButterKnife view binder for QingdanDraftsActivity. bind looks up five required views by id and
 * casts each into the activity's package-visible field of the same name. It also wires the back
 * button so its clicks reach target.onClick through a debouncing listener. unbind sets the same
 * five fields back to null but leaves the click listener on the button.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import com.zalteria.mommypocket.R;

public class QingdanDraftsActivity$$ViewBinder<T extends com.zalteria.mommypocket.views.activities.QingdanDraftsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is absent from the layout, so each id
    // here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.qingdan_drafts_rv, "field 'loadMoreRecyclerView'");
    target.loadMoreRecyclerView = finder.castView(view, R.id.qingdan_drafts_rv, "field 'loadMoreRecyclerView'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.drafts_list_no_data, "field 'drafts_list_no_data'");
    target.drafts_list_no_data = finder.castView(view, R.id.drafts_list_no_data, "field 'drafts_list_no_data'");
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap on the back
    // button calls onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Clearing the fields stops the activity from holding on to views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.common_title_tv = null;
    target.loadMoreRecyclerView = null;
    target.net_error_ll = null;
    target.animation_view = null;
    target.drafts_list_no_data = null;
  }
}
