/*
 * Binds the four view fields of an OrderJiaBaoTipDialogAdapter row holder, including its two price
 * labels, to views in the row, and nulls them on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by its name and calls bind.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class OrderJiaBaoTipDialogAdapter$ViewHolder$$ViewBinder<T extends OrderJiaBaoTipDialogAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is optional, so an id absent from the row leaves its field null. castView
    // checks the found view against the field's type.
    view = finder.findOptionalView(source, R.id.dialog_return_money_item_title, null);
    target.dialog_return_money_item_title = finder.castView(view, R.id.dialog_return_money_item_title, "field 'dialog_return_money_item_title'");
    view = finder.findOptionalView(source, R.id.dialog_return_money_item_image, null);
    target.dialog_return_money_item_image = finder.castView(view, R.id.dialog_return_money_item_image, "field 'dialog_return_money_item_image'");
    view = finder.findOptionalView(source, R.id.order_jia_bao_tip_price, null);
    target.order_jia_bao_tip_price = finder.castView(view, R.id.order_jia_bao_tip_price, "field 'order_jia_bao_tip_price'");
    view = finder.findOptionalView(source, R.id.order_jia_bao_tip_current_price, null);
    target.order_jia_bao_tip_current_price = finder.castView(view, R.id.order_jia_bao_tip_current_price, "field 'order_jia_bao_tip_current_price'");
  }

  @Override public void unbind(T target) {
    target.dialog_return_money_item_title = null;
    target.dialog_return_money_item_image = null;
    target.order_jia_bao_tip_price = null;
    target.order_jia_bao_tip_current_price = null;
  }
}
