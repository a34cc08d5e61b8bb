/*
 * Connects the fragment's views and its retry click: bind looks up each required view by resource
 * id in the source, casts it to the type of the target's field and stores it there, then gives the
 * retry view a click listener that forwards to the target's OnClick. unbind clears the six view
 * fields on the target so it no longer refers to those views.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class PersonalMarkListFragment$$ViewBinder<T extends com.zalteria.mommypocket.views.fragments.PersonalMarkListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so the
    // inflated layout must contain every one of these views.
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
    view = finder.findRequiredView(source, R.id.net_error_retry_tv, "method 'OnClick'");
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on retry reaches
    // OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerViewList = null;
    target.mRecyclerViewCategory = null;
    target.favorite_no_data_ll = null;
    target.collect_fragment_no_date_tv = null;
    target.net_error_ll = null;
    target.animation_view = null;
  }
}
