/*
 * Copies the views of one Template321Adapter row into the nine fields of its holder and later
 * clears them again. bind runs from the holder's constructor through ButterKnife.bind. Each id
 * goes through findOptionalView, which tolerates an id that the inflated layout lacks. This
 * matters because the adapter inflates two different layouts into the same holder class. unbind
 * nulls exactly the fields that bind set, so the holder stops referencing its views.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

import www.linwg.org.lib.LCardView;

public class Template321Adapter$RecyclerViewHolder$$ViewBinder<T extends Template321Adapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument is the lookup's description and is left null; with the optional form, a
    // missing id yields no view rather than a failure.
    view = finder.findOptionalView(source, R.id.good_list_item_image, null);
    // castView turns the found view into the field's declared type, ImageView here, and the quoted
    // text names the field in any error it reports.
    target.good_list_item_image = finder.castView(view, R.id.good_list_item_image, "field 'good_list_item_image'");
    view = finder.findOptionalView(source, R.id.good_list_item_name, null);
    target.good_list_item_name = finder.castView(view, R.id.good_list_item_name, "field 'good_list_item_name'");
    view = finder.findOptionalView(source, R.id.good_list_item_price, null);
    target.good_list_item_price = finder.castView(view, R.id.good_list_item_price, "field 'good_list_item_price'");
    view = finder.findOptionalView(source, R.id.good_list_item_original_price, null);
    target.good_list_item_original_price = finder.castView(view, R.id.good_list_item_original_price, "field 'good_list_item_original_price'");
    view = finder.findOptionalView(source, R.id.good_list_item_quan, null);
    target.good_list_item_quan = finder.castView(view, R.id.good_list_item_quan, "field 'good_list_item_quan'");
    view = finder.findOptionalView(source, R.id.good_list_item_fan, null);
    target.good_list_item_fan = finder.castView(view, R.id.good_list_item_fan, "field 'good_list_item_fan'");
    view = finder.findOptionalView(source, R.id.good_list_item_huodong_tip, null);
    target.good_list_item_huodong_tip = finder.castView(view, R.id.good_list_item_huodong_tip, "field 'good_list_item_huodong_tip'");
    view = finder.findOptionalView(source, R.id.qiang_gou_good_item_huangtiao, null);
    target.qiang_gou_good_item_huangtiao = finder.castView(view, R.id.qiang_gou_good_item_huangtiao, "field 'qiang_gou_good_item_huangtiao'");
    view = finder.findOptionalView(source, R.id.card_321_item, null);
    // The adapter later casts this card's layout params to RecyclerView.LayoutParams to set its
    // left margin, so the card must be the row view attached directly to the RecyclerView.
    target.card_321_item = finder.castView(view, R.id.card_321_item, "field 'card_321_item'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is reset here in the same order, so a field added to bind needs a
    // matching line here.
    target.good_list_item_image = null;
    target.good_list_item_name = null;
    target.good_list_item_price = null;
    target.good_list_item_original_price = null;
    target.good_list_item_quan = null;
    target.good_list_item_fan = null;
    target.good_list_item_huodong_tip = null;
    target.qiang_gou_good_item_huangtiao = null;
    target.card_321_item = null;
  }
}
