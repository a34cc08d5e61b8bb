/*
 * Binds the tip popup's container and close icon by id onto the popup's fields, and clears both on
 * unbind.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class ApplyGetMoneyTipPopupWindow$$ViewBinder<T extends ApplyGetMoneyTipPopupWindow>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: the Finder fails with a message naming the field when the id is
   * absent, so layout ids and field names must match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.apply_get_money_tip_rl, "field 'apply_get_money_tip_rl'");
    target.apply_get_money_tip_rl = finder.<RelativeLayout>castView(view, R.id.apply_get_money_tip_rl, "field 'apply_get_money_tip_rl'");
    view = finder.findRequiredView(source, R.id.apply_get_money_colose, "field 'apply_get_money_colose'");
    target.apply_get_money_colose = finder.<ImageView>castView(view, R.id.apply_get_money_colose, "field 'apply_get_money_colose'");
  }

  /**
   * Nulls both fields so the popup stops holding the view tree after unbinding.
   */
  @Override public void unbind(T target) {
    target.apply_get_money_tip_rl = null;
    target.apply_get_money_colose = null;
  }
}
