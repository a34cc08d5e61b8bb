/*
 * Binds the ViewHolder's one text field to the view with id item_child_tv in the inflated row, and
 * sets that field back to null on unbind so the holder no longer holds the view.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class CustomFirstAgeOtherChildAdapter$ViewHolder$$ViewBinder<T extends CustomFirstAgeOtherChildAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.item_child_tv, null);
    target.item_child_tv = finder.castView(view, R.id.item_child_tv, "field 'item_child_tv'");
  }

  @Override
  public void unbind(T target) {
    target.item_child_tv = null;
  }
}
