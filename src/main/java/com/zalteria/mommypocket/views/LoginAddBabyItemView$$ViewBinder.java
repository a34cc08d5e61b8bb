/*
 * Wires a LoginAddBabyItemView's only TextView: bind finds add_baby_item_name in the source, casts
 * it and stores it on the target, failing if the id is absent, and unbind clears that field again.
 */
package com.zalteria.mommypocket.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class LoginAddBabyItemView$$ViewBinder<T extends LoginAddBabyItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_baby_item_name, "field 'add_baby_item_name'");
    target.add_baby_item_name = finder.castView(view, R.id.add_baby_item_name, "field 'add_baby_item_name'");
  }

  @Override public void unbind(final T target) {
    target.add_baby_item_name = null;
  }
}
