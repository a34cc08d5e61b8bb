/*
 * Binds the recycler view and the empty-state layout of MeiDouFragment. Both lookups are required,
 * so bind fails with a message naming the field if the layout lacks either id. unbind sets both
 * fields back to null.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class MeiDouFragment$$ViewBinder<T extends com.zalteria.mommypocket.views.fragments.MeiDouFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field integral_rv is looked up under the id meiDouRecyclerView.
    view = finder.findRequiredView(source, R.id.meiDouRecyclerView, "field 'integral_rv'");
    target.integral_rv = finder.castView(view, R.id.meiDouRecyclerView, "field 'integral_rv'");
    view = finder.findRequiredView(source, R.id.integral_no, "field 'integral_no'");
    target.integral_no = finder.castView(view, R.id.integral_no, "field 'integral_no'");
  }

  @Override
  public void unbind(T target) {
    target.integral_rv = null;
    target.integral_no = null;
  }
}
