/*
 * Fills the six view fields of the coupon row holder from the inflated row and clears them again
 * on unbind. Each lookup is optional, so an id missing from the row leaves its field null, and
 * each found view is cast to its field's type. The holder's constructor reaches bind through
 * ButterKnife.bind.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class MyGetMoneyBagAdapter$ViewHolder$$ViewBinder<T extends MyGetMoneyBagAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id gives a null field; onBindViewHolder then throws when it touches that field.
    view = finder.findOptionalView(source, R.id.get_money_ticket_item_tag_iv, null);
    target.get_money_ticket_item_tag_iv = finder.castView(view, R.id.get_money_ticket_item_tag_iv, "field 'get_money_ticket_item_tag_iv'");
    view = finder.findOptionalView(source, R.id.get_money_ticket_item_image_iv, null);
    target.get_money_ticket_item_image_iv = finder.castView(view, R.id.get_money_ticket_item_image_iv, "field 'get_money_ticket_item_image_iv'");
    view = finder.findOptionalView(source, R.id.get_money_ticket_item_title, null);
    target.get_money_ticket_item_title = finder.castView(view, R.id.get_money_ticket_item_title, "field 'get_money_ticket_item_title'");
    view = finder.findOptionalView(source, R.id.get_money_ticket_item_time, null);
    target.get_money_ticket_item_time = finder.castView(view, R.id.get_money_ticket_item_time, "field 'get_money_ticket_item_time'");
    view = finder.findOptionalView(source, R.id.get_money_ticket_item_more, null);
    target.get_money_ticket_item_more = finder.castView(view, R.id.get_money_ticket_item_more, "field 'get_money_ticket_item_more'");
    view = finder.findOptionalView(source, R.id.get_money_ticket_item_select, null);
    // The select image is the one the adapter shows or hides for valid coupons in apply mode.
    target.get_money_ticket_item_select = finder.castView(view, R.id.get_money_ticket_item_select, "field 'get_money_ticket_item_select'");
  }

  @Override
  public void unbind(T target) {
    // Clears fields in bind order, dropping the holder's references to the row's views.
    target.get_money_ticket_item_tag_iv = null;
    target.get_money_ticket_item_image_iv = null;
    target.get_money_ticket_item_title = null;
    target.get_money_ticket_item_time = null;
    target.get_money_ticket_item_more = null;
    target.get_money_ticket_item_select = null;
  }
}
