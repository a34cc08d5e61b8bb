/*
 * Wires a CommentListFragment to its layout: bind looks up the comment list view and the
 * empty-state layout by id and stores them on the fragment, and unbind clears both references.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;

public class CommentListFragment$$ViewBinder<T extends com.zalteria.mommypocket.views.fragments.CommentListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, so a layout lacking this id fails binding, and the quoted field name
    // labels that failure.
    view = finder.findRequiredView(source, R.id.comment_list_rv, "field 'comment_list_rv'");
    target.comment_list_rv = finder.castView(view, R.id.comment_list_rv, "field 'comment_list_rv'");
    view = finder.findRequiredView(source, R.id.no_comment_ll, "field 'no_comment_ll'");
    target.no_comment_ll = finder.castView(view, R.id.no_comment_ll, "field 'no_comment_ll'");
  }

  /**
   * Nulling both fields drops the fragment's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.comment_list_rv = null;
    target.no_comment_ll = null;
  }
}
