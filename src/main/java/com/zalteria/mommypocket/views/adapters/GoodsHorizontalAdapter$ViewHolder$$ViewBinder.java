/*
 * Fills the six view fields of a GoodsHorizontalAdapter.ViewHolder from the given source view and
 * clears them again on unbind. Every lookup is optional, so an id missing from the inflated layout
 * leaves its field null instead of failing. This lets one holder class serve both layouts the
 * adapter inflates.
 */
package com.zalteria.mommypocket.views.adapters;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class GoodsHorizontalAdapter$ViewHolder$$ViewBinder<T extends GoodsHorizontalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // The null passed to findOptionalView is its description argument. The string passed to
    // castView names the field in the error thrown if the found view has the wrong type.
    target.card_313_item_fl = finder.castView(finder.findOptionalView(source, R.id.card_313_item_fl, null), R.id.card_313_item_fl, "field 'card_313_item_fl'");
    target.simpleDraweeView = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_311_image, null), R.id.fragement_day_mark_list_item_template_311_image, "field 'simpleDraweeView'");
    target.title = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_311_title, null), R.id.fragement_day_mark_list_item_template_311_title, "field 'title'");
    target.zkPrice = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_311_zk_price, null), R.id.fragement_day_mark_list_item_template_311_zk_price, "field 'zkPrice'");
    target.price = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_311_price, null), R.id.fragement_day_mark_list_item_template_311_price, "field 'price'");
    target.num = finder.castView(finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_311_person_num, null), R.id.fragement_day_mark_list_item_template_311_person_num, "field 'num'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's references to the views.
    target.card_313_item_fl = null;
    target.simpleDraweeView = null;
    target.title = null;
    target.zkPrice = null;
    target.price = null;
    target.num = null;
  }
}
