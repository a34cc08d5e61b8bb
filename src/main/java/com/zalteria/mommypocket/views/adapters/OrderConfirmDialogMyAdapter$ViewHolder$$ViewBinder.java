/*
 * Fills the four view fields of an OrderConfirmDialogMyAdapter row holder from its row view, and
 * clears them on unbind. It runs when the holder's constructor calls ButterKnife.bind, which finds
 * this class by its name.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class OrderConfirmDialogMyAdapter$ViewHolder$$ViewBinder<T extends OrderConfirmDialogMyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView returns null for an id missing from the row, so the matching field stays
    // null rather than the bind failing. castView only checks the found view against the field's
    // type.
    view = finder.findOptionalView(source, R.id.dialog_return_money_item_title, null);
    target.dialog_return_money_item_title = finder.castView(view, R.id.dialog_return_money_item_title, "field 'dialog_return_money_item_title'");
    view = finder.findOptionalView(source, R.id.dialog_return_money_item_image, null);
    target.dialog_return_money_item_image = finder.castView(view, R.id.dialog_return_money_item_image, "field 'dialog_return_money_item_image'");
    view = finder.findOptionalView(source, R.id.shop_return_money_item_price, null);
    target.shop_return_money_item_price = finder.castView(view, R.id.shop_return_money_item_price, "field 'shop_return_money_item_price'");
    view = finder.findOptionalView(source, R.id.dialog_return_money_item_time, null);
    target.dialog_return_money_item_time = finder.castView(view, R.id.dialog_return_money_item_time, "field 'dialog_return_money_item_time'");
  }

  @Override public void unbind(T target) {
    target.dialog_return_money_item_title = null;
    target.dialog_return_money_item_image = null;
    target.shop_return_money_item_price = null;
    target.dialog_return_money_item_time = null;
  }
}
