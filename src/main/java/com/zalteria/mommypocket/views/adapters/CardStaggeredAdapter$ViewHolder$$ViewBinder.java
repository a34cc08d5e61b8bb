/*
 * Connects each view field of CardStaggeredAdapter.ViewHolder to the child view with the matching
 * resource id inside a row layout, and clears those fields again. ButterKnife calls bind with the
 * holder as target and the inflated row view as source, and calls unbind when the binding is
 * released. Every lookup is optional, so one holder type can serve layouts that contain only some
 * of these ids.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

import www.linwg.org.lib.LCardView;

public class CardStaggeredAdapter$ViewHolder$$ViewBinder<T extends CardStaggeredAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findOptionalView returns null instead of failing when an id is absent from source, and
   * castView passes that null through, so a field whose view is not in the inflated layout simply
   * stays null. A view of the wrong class makes castView throw, with the field named in the
   * message.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.card_LCardView, null);
    target.card_LCardView = (LCardView) finder.castView(view, R.id.card_LCardView, "field 'card_LCardView'");
    view = finder.findOptionalView(source, R.id.card_staggered_item_image, null);
    target.card_staggered_item_image = (SimpleDraweeView) finder.castView(view, R.id.card_staggered_item_image, "field 'card_staggered_item_image'");
    view = finder.findOptionalView(source, R.id.card_staggered_item_name, null);
    target.card_staggered_item_name = (TextView) finder.castView(view, R.id.card_staggered_item_name, "field 'card_staggered_item_name'");
    view = finder.findOptionalView(source, R.id.card_staggered_item_price, null);
    target.card_staggered_item_price = (TextView) finder.castView(view, R.id.card_staggered_item_price, "field 'card_staggered_item_price'");
    view = finder.findOptionalView(source, R.id.card_staggered_item_original_price, null);
    target.card_staggered_item_original_price = (TextView) finder.castView(view, R.id.card_staggered_item_original_price, "field 'card_staggered_item_original_price'");
    view = finder.findOptionalView(source, R.id.card_staggered_item_coupon, null);
    target.card_staggered_item_coupon = (TextView) finder.castView(view, R.id.card_staggered_item_coupon, "field 'card_staggered_item_coupon'");
    view = finder.findOptionalView(source, R.id.card_staggered_item_fan, null);
    target.card_staggered_item_fan = (TextView) finder.castView(view, R.id.card_staggered_item_fan, "field 'card_staggered_item_fan'");
    // The field fragement_day_mark_list_foot_item is filled from the id
    // fragement_mark_list_foot_item; the two names differ, so a rename has to touch both.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
    target.fragement_day_mark_list_foot_item = (FrameLayout) finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
    target.fragement_mark_list_foot_item_tv = (TextView) finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
    view = finder.findOptionalView(source, R.id.card_staggered_item_introduce, null);
    target.card_staggered_item_introduce = (TextView) finder.castView(view, R.id.card_staggered_item_introduce, "field 'card_staggered_item_introduce'");
  }

  /**
   * Nulls every field that bind sets, so the holder no longer refers to the row's views after
   * release.
   */
  @Override public void unbind(T target) {
    target.card_LCardView = null;
    target.card_staggered_item_image = null;
    target.card_staggered_item_name = null;
    target.card_staggered_item_price = null;
    target.card_staggered_item_original_price = null;
    target.card_staggered_item_coupon = null;
    target.card_staggered_item_fan = null;
    target.fragement_day_mark_list_foot_item = null;
    target.fragement_mark_list_foot_item_tv = null;
    target.card_staggered_item_introduce = null;
  }
}
