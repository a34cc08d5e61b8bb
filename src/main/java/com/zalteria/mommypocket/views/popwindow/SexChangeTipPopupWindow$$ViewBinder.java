/*
 * Assigns the three package-visible views of a SexChangeTipPopupWindow from its content view, each
 * looked up by id as a required view and cast to the field's type. unbind() nulls all three so the
 * popup stops holding them.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class SexChangeTipPopupWindow$$ViewBinder<T extends SexChangeTipPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sex_change_tip_pic_sdv, "field 'sex_change_tip_pic_sdv'");
    target.sex_change_tip_pic_sdv = finder.castView(view, R.id.sex_change_tip_pic_sdv, "field 'sex_change_tip_pic_sdv'");
    view = finder.findRequiredView(source, R.id.sex_change_tip_rl, "field 'sex_change_tip_rl'");
    target.sex_change_tip_rl = finder.castView(view, R.id.sex_change_tip_rl, "field 'sex_change_tip_rl'");
    view = finder.findRequiredView(source, R.id.sex_change_tv, "field 'sex_change_tv'");
    target.sex_change_tv = finder.castView(view, R.id.sex_change_tv, "field 'sex_change_tv'");
  }

  @Override
  public void unbind(T target) {
    target.sex_change_tip_pic_sdv = null;
    target.sex_change_tip_rl = null;
    target.sex_change_tv = null;
  }
}
