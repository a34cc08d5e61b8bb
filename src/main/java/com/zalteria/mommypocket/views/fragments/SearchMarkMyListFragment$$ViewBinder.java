/*
 * Connects the three view fields of SearchMarkMyListFragment to the views in an inflated layout
 * for ButterKnife.bind, and clears those fields again on unbind.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.PersonalMarkLoadMoreRecyclerView;

public class SearchMarkMyListFragment$$ViewBinder<T extends SearchMarkMyListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a view missing from source makes ButterKnife throw, and the
    // quoted field name goes into that error.
    view = finder.findRequiredView(source, R.id.mark_search_result_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (PersonalMarkLoadMoreRecyclerView) finder.castView(view, R.id.mark_search_result_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_mark_tv, "field 'empty_mark_tv'");
    target.empty_mark_tv = (TextView) finder.castView(view, R.id.empty_mark_tv, "field 'empty_mark_tv'");
    view = finder.findRequiredView(source, R.id.search_list_bg, "field 'search_list_bg'");
    target.search_list_bg = (FrameLayout) finder.castView(view, R.id.search_list_bg, "field 'search_list_bg'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the views be freed once the fragment's view is gone.
    target.mRecyclerView = null;
    target.empty_mark_tv = null;
    target.search_list_bg = null;
  }
}
