/*
 * Connects MyFootArticleListFragment to its inflated layout. bind finds four required views by id,
 * casts them into the fragment's fields and sends clicks on the retry view to the fragment's
 * OnClick, and unbind clears those fields. ButterKnife.bind(fragment, view) reaches this class by
 * its name.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class MyFootArticleListFragment$$ViewBinder<T extends com.zalteria.mommypocket.views.fragments.MyFootArticleListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when an id is absent, so the layout must
    // contain all five ids used here.
    view = finder.findRequiredView(source, R.id.favorites_mark_list_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.favorites_mark_list_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animationView'");
    target.animationView = finder.castView(view, R.id.animation_view, "field 'animationView'");
    view = finder.findRequiredView(source, R.id.favorite_no_data_ll, "field 'favorite_no_data_ll'");
    target.favorite_no_data_ll = finder.castView(view, R.id.favorite_no_data_ll, "field 'favorite_no_data_ll'");
    view = finder.findRequiredView(source, R.id.net_error_retry_tv, "method 'OnClick'");
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a fast
    // double tap on retry triggers a single reload.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.OnClick(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to a view tree that is being discarded.
    target.mRecyclerView = null;
    target.net_error_ll = null;
    target.animationView = null;
    target.favorite_no_data_ll = null;
  }
}
