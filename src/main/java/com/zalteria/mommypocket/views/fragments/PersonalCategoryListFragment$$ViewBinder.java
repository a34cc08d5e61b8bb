/*
 * Binds the category-list fragment's swipe-refresh layout and recycler view by id, and clears both
 * fields again on unbind.
 */
package com.zalteria.mommypocket.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class PersonalCategoryListFragment$$ViewBinder<T extends PersonalCategoryListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView leaves the field null instead of throwing when the id is absent, which is
    // why both target fields are marked @Nullable.
    view = finder.findOptionalView(source, R.id.fragement_personal_category_list_sl, null);
    target.mSwipeRefreshLayout = finder.castView(view, R.id.fragement_personal_category_list_sl, "field 'mSwipeRefreshLayout'");
    view = finder.findOptionalView(source, R.id.fragement_personal_category_list_rv, null);
    target.mRecyclerView = finder.castView(view, R.id.fragement_personal_category_list_rv, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
