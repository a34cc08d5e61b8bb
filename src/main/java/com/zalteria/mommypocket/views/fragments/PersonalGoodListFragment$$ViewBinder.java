/*
 * Binds the views of a PersonalGoodListFragment layout to the fragment's package-visible fields
 * and routes clicks on the retry view to the fragment's OnClick. bind finds each view by id in the
 * source, casts it to the field's type and assigns it. unbind nulls the same six fields
 * afterwards.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;

import com.zalteria.mommypocket.R;

public class PersonalGoodListFragment$$ViewBinder<T extends com.zalteria.mommypocket.views.fragments.PersonalGoodListFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so every id used
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.fragment_mark_list_recyclerview, "field 'mRecyclerViewList'");
    target.mRecyclerViewList = finder.castView(view, R.id.fragment_mark_list_recyclerview, "field 'mRecyclerViewList'");
    view = finder.findRequiredView(source, R.id.fragment_mark_category_recyclerview, "field 'mRecyclerViewCategory'");
    target.mRecyclerViewCategory = finder.castView(view, R.id.fragment_mark_category_recyclerview, "field 'mRecyclerViewCategory'");
    view = finder.findRequiredView(source, R.id.favorite_no_data_ll, "field 'favorite_no_data_ll'");
    target.favorite_no_data_ll = finder.castView(view, R.id.favorite_no_data_ll, "field 'favorite_no_data_ll'");
    view = finder.findRequiredView(source, R.id.collect_fragment_no_date_tv, "field 'collect_fragment_no_date_tv'");
    target.collect_fragment_no_date_tv = finder.castView(view, R.id.collect_fragment_no_date_tv, "field 'collect_fragment_no_date_tv'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    // The retry view is looked up only to attach a listener and is kept in no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.net_error_retry_tv, "method 'OnClick'");
    // DebouncingOnClickListener passes each accepted click straight to target.OnClick with the
    // clicked view.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mRecyclerViewList = null;
    target.mRecyclerViewCategory = null;
    target.favorite_no_data_ll = null;
    target.collect_fragment_no_date_tv = null;
    target.net_error_ll = null;
    target.animation_view = null;
  }
}
