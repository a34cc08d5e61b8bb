/*
 * Butter Knife binder that finds the recycler view and the container layout by id in the source
 * and casts them into the dialog's fields. Unbind clears both fields again.
 */
package com.zalteria.mommypocket.views.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class SmartMenuDialog$$ViewBinder<T extends SmartMenuDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so the bound layout must
    // contain both views.
    view = finder.findRequiredView(source, R.id.smart_menu_content_rv, "field 'mRrecyclerView'");
    target.mRrecyclerView = (RecyclerView) finder.castView(view, R.id.smart_menu_content_rv, "field 'mRrecyclerView'");
    view = finder.findRequiredView(source, R.id.smart_menu_container_rl, "field 'smart_menu_container_rl'");
    target.smart_menu_container_rl = (RelativeLayout) finder.castView(view, R.id.smart_menu_container_rl, "field 'smart_menu_container_rl'");
  }

  @Override public void unbind(T target) {
    target.mRrecyclerView = null;
    target.smart_menu_container_rl = null;
  }
}
