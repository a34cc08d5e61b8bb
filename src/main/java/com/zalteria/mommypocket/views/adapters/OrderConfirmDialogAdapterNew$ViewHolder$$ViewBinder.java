/*
 * Connects the five view fields of an OrderConfirmDialogAdapterNew row holder to the views in its
 * inflated row, and clears them again. ButterKnife.bind, called from the holder's constructor,
 * finds this class by its name and runs bind with the row view as the source. unbind nulls the
 * same five fields.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class OrderConfirmDialogAdapterNew$ViewHolder$$ViewBinder<T extends OrderConfirmDialogAdapterNew.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is optional. If the row has no view with the id, the field is set to null
    // instead of the bind throwing. castView fails only when the found view is not of the field's
    // type.
    view = finder.findOptionalView(source, R.id.dialog_return_money_item_title, null);
    target.dialog_return_money_item_title = finder.castView(view, R.id.dialog_return_money_item_title, "field 'dialog_return_money_item_title'");
    view = finder.findOptionalView(source, R.id.dialog_return_money_item_image, null);
    target.dialog_return_money_item_image = finder.castView(view, R.id.dialog_return_money_item_image, "field 'dialog_return_money_item_image'");
    view = finder.findOptionalView(source, R.id.shop_return_money_item_price, null);
    target.shop_return_money_item_price = finder.castView(view, R.id.shop_return_money_item_price, "field 'shop_return_money_item_price'");
    view = finder.findOptionalView(source, R.id.shop_return_money_price_item_title, null);
    target.shop_return_money_price_item_title = finder.castView(view, R.id.shop_return_money_price_item_title, "field 'shop_return_money_price_item_title'");
    view = finder.findOptionalView(source, R.id.dialog_return_money_item_share, null);
    target.dialog_return_money_item_share = finder.castView(view, R.id.dialog_return_money_item_share, "field 'dialog_return_money_item_share'");
  }

  @Override public void unbind(T target) {
    target.dialog_return_money_item_title = null;
    target.dialog_return_money_item_image = null;
    target.shop_return_money_item_price = null;
    target.shop_return_money_price_item_title = null;
    target.dialog_return_money_item_share = null;
  }
}
