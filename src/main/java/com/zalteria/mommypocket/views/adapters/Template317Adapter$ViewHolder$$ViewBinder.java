/*
 * Binds the six view fields of a Template317Adapter view holder from a source view and clears them
 * again on unbind. Every lookup goes through findOptionalView, so an id absent from the inflated
 * layout leaves its field null instead of throwing, and unbind nulls exactly the fields that bind
 * set.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

import www.linwg.org.lib.LCardView;

public class Template317Adapter$ViewHolder$$ViewBinder<T extends Template317Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The adapter inflates two different item layouts into this same holder type, so each lookup
    // must tolerate an id the current layout does not contain.
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_317_tag_tv, null);
    target.fragement_day_mark_list_item_template_317_tag_tv = finder.castView(view, R.id.fragement_day_mark_list_item_template_317_tag_tv, "field 'fragement_day_mark_list_item_template_317_tag_tv'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_317_image, null);
    target.simpleDraweeView = finder.castView(view, R.id.fragement_day_mark_list_item_template_317_image, "field 'simpleDraweeView'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_317_good_title, null);
    target.title = finder.castView(view, R.id.fragement_day_mark_list_item_template_317_good_title, "field 'title'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_317_good_zk_price, null);
    target.zkPrice = finder.castView(view, R.id.fragement_day_mark_list_item_template_317_good_zk_price, "field 'zkPrice'");
    view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_317_good_price, null);
    target.price = finder.castView(view, R.id.fragement_day_mark_list_item_template_317_good_price, "field 'price'");
    // This card view is the one whose FrameLayout margins the adapter changes per position.
    view = finder.findOptionalView(source, R.id.card_317_item_fl, null);
    target.card_317_item_fl = finder.castView(view, R.id.card_317_item_fl, "field 'card_317_item_fl'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's references to the views it was bound to.
    target.fragement_day_mark_list_item_template_317_tag_tv = null;
    target.simpleDraweeView = null;
    target.title = null;
    target.zkPrice = null;
    target.price = null;
    target.card_317_item_fl = null;
  }
}
