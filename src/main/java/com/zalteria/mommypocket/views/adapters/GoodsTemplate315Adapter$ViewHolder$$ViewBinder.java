/*
 * Fills the five view fields of a GoodsTemplate315Adapter.ViewHolder from a source view and nulls
 * them on unbind. Each lookup is optional, so an id absent from the item layout leaves its field
 * null rather than throwing.
 */
package com.zalteria.mommypocket.views.adapters;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class GoodsTemplate315Adapter$ViewHolder$$ViewBinder<T extends GoodsTemplate315Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // The string argument names the field in the error thrown if the view found under this id has
    // an incompatible type.
    target.topImageView = finder.castView(finder.findOptionalView(source, R.id.template_314_item_item_top, null), R.id.template_314_item_item_top, "field 'topImageView'");
    target.simpleDraweeView = finder.castView(finder.findOptionalView(source, R.id.template_314_item_item_imageView, null), R.id.template_314_item_item_imageView, "field 'simpleDraweeView'");
    target.title = finder.castView(finder.findOptionalView(source, R.id.template_314_item_item_title, null), R.id.template_314_item_item_title, "field 'title'");
    target.zkPrice = finder.castView(finder.findOptionalView(source, R.id.template_314_item_item_title_zkPrice, null), R.id.template_314_item_item_title_zkPrice, "field 'zkPrice'");
    target.price = finder.castView(finder.findOptionalView(source, R.id.template_314_item_item_title_price, null), R.id.template_314_item_item_title_price, "field 'price'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the holder's hold on the item views.
    target.topImageView = null;
    target.simpleDraweeView = null;
    target.title = null;
    target.zkPrice = null;
    target.price = null;
  }
}
