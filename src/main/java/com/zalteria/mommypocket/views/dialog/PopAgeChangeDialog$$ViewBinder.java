/*
 * Looks up the required sex_change_img_tv view in PopAgeChangeDialog's layout through
 * ButterKnife's Finder, casts it into the field, and nulls the field again on unbind; binding
 * throws if the id is absent.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class PopAgeChangeDialog$$ViewBinder<T extends com.zalteria.mommypocket.views.dialog.PopAgeChangeDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sex_change_img_tv, "field 'sex_change_img_tv'");
    target.sex_change_img_tv = finder.castView(view, R.id.sex_change_img_tv, "field 'sex_change_img_tv'");
  }

  @Override
  public void unbind(T target) {
    target.sex_change_img_tv = null;
  }
}
