/*
 * Copies nine views from a layout source into the matching fields of a
 * CardLikeItemAdapter.ViewHolder, and clears those fields again on unbind. Each field is filled in
 * the same two steps: an optional lookup by resource id, then a typed cast. This means a view
 * missing from the layout leaves its field null instead of failing the bind. bind and unbind touch
 * the same nine fields, so a field added to one must be added to the other.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

/**
 * The type bound T lets one binder serve ViewHolder and any subclass of it, writing straight into
 * its package-visible fields.
 */
public class CardLikeItemAdapter$ViewHolder$$ViewBinder<T extends CardLikeItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView is given no description, so a missing id yields null here rather than an
    // error. The null then passes through the cast into the field.
    view = finder.findOptionalView(source, R.id.view_card_like_item_item_rl, null);
    // castView checks that the found view has the type the field expects, and names the field in
    // its error if it does not.
    view = finder.castView(view, R.id.view_card_like_item_item_rl, "field 'view_card_like_item_item_rl'");
    target.view_card_like_item_item_rl = (RelativeLayout) view;
    view = finder.findOptionalView(source, R.id.view_card_like_item_item_image, null);
    view = finder.castView(view, R.id.view_card_like_item_item_image, "field 'view_card_like_item_item_image'");
    target.view_card_like_item_item_image = (SimpleDraweeView) view;
    view = finder.findOptionalView(source, R.id.view_card_like_item_item_title, null);
    view = finder.castView(view, R.id.view_card_like_item_item_title, "field 'view_card_like_item_item_title'");
    target.view_card_like_item_item_title = (TextView) view;
    view = finder.findOptionalView(source, R.id.view_card_like_item_item_price, null);
    view = finder.castView(view, R.id.view_card_like_item_item_price, "field 'view_card_like_item_item_price'");
    target.view_card_like_item_item_price = (TextView) view;
    view = finder.findOptionalView(source, R.id.view_card_like_item_item_price_zk, null);
    view = finder.castView(view, R.id.view_card_like_item_item_price_zk, "field 'view_card_like_item_item_price_zk'");
    target.view_card_like_item_item_price_zk = (TextView) view;
    view = finder.findOptionalView(source, R.id.card_item_coupon_tv, null);
    view = finder.castView(view, R.id.card_item_coupon_tv, "field 'card_item_coupon_tv'");
    target.card_item_coupon_tv = (TextView) view;
    view = finder.findOptionalView(source, R.id.card_item_fanli_tv, null);
    view = finder.castView(view, R.id.card_item_fanli_tv, "field 'card_item_fanli_tv'");
    target.card_item_fanli_tv = (TextView) view;
    view = finder.findOptionalView(source, R.id.view_card_like_item_item_btn, null);
    view = finder.castView(view, R.id.view_card_like_item_item_btn, "field 'view_card_like_item_item_btn'");
    target.view_card_like_item_item_btn = (TextView) view;
    view = finder.findOptionalView(source, R.id.view_card_like_item_item_change_like, null);
    view = finder.castView(view, R.id.view_card_like_item_item_change_like, "field 'view_card_like_item_item_change_like'");
    target.view_card_like_item_item_change_like = (TextView) view;
  }

  @Override
  public void unbind(T target) {
    // Setting each field to null drops the holder's references to its views, so a holder that
    // outlives its layout no longer keeps those views alive.
    target.view_card_like_item_item_rl = null;
    target.view_card_like_item_item_image = null;
    target.view_card_like_item_item_title = null;
    target.view_card_like_item_item_price = null;
    target.view_card_like_item_item_price_zk = null;
    target.card_item_coupon_tv = null;
    target.card_item_fanli_tv = null;
    target.view_card_like_item_item_btn = null;
    target.view_card_like_item_item_change_like = null;
  }
}
