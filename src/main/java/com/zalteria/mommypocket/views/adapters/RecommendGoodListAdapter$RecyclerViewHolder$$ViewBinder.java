/*
 * Binds the views of one list row to the fields of a RecommendGoodListAdapter.RecyclerViewHolder,
 * and releases them again. bind looks each id up with findOptionalView, so an id that the inflated
 * layout lacks leaves its field null instead of failing. This matters because the holder is built
 * from both the product layout and the footer layout, which can carry different ids. unbind nulls
 * every field that bind assigned.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagFlowLayoutLine;

public class RecommendGoodListAdapter$RecyclerViewHolder$$ViewBinder<T extends RecommendGoodListAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.good_list_item, null);
    target.good_list_item = (LinearLayout) finder.castView(view, R.id.good_list_item, "field 'good_list_item'");
    view = finder.findOptionalView(source, R.id.good_list_item_image, null);
    target.good_list_item_image = (SimpleDraweeView) finder.castView(view, R.id.good_list_item_image, "field 'good_list_item_image'");
    view = finder.findOptionalView(source, R.id.good_list_item_name, null);
    target.good_list_item_name = (TextView) finder.castView(view, R.id.good_list_item_name, "field 'good_list_item_name'");
    view = finder.findOptionalView(source, R.id.good_list_item_price, null);
    target.good_list_item_price = (TextView) finder.castView(view, R.id.good_list_item_price, "field 'good_list_item_price'");
    view = finder.findOptionalView(source, R.id.good_list_item_original_price, null);
    target.good_list_item_original_price = (TextView) finder.castView(view, R.id.good_list_item_original_price, "field 'good_list_item_original_price'");
    view = finder.findOptionalView(source, R.id.good_list_item_coupon, null);
    target.good_list_item_coupon = (TextView) finder.castView(view, R.id.good_list_item_coupon, "field 'good_list_item_coupon'");
    view = finder.findOptionalView(source, R.id.good_list_item_fan, null);
    target.good_list_item_fan = (TextView) finder.castView(view, R.id.good_list_item_fan, "field 'good_list_item_fan'");
    // The id and the field name differ here. onBindViewHolder reads this field to make the footer
    // span the full width.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
    target.fragement_day_mark_list_foot_item = (FrameLayout) finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
    target.fragement_mark_list_foot_item_tv = (TextView) finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
    // This field is a plain View, so the found view is stored without a cast.
    view = finder.findOptionalView(source, R.id.good_list_item_image_top_line, null);
    target.good_list_item_image_top_line = view;
    view = finder.findOptionalView(source, R.id.good_list_item_flow_layout, null);
    target.good_list_item_flow_layout = (TagFlowLayoutLine) finder.castView(view, R.id.good_list_item_flow_layout, "field 'good_list_item_flow_layout'");
    view = finder.findOptionalView(source, R.id.good_list_item_flow_tv, null);
    target.good_list_item_flow_tv = (TextView) finder.castView(view, R.id.good_list_item_flow_tv, "field 'good_list_item_flow_tv'");
    view = finder.findOptionalView(source, R.id.good_list_item_price_kuo_hao, null);
    target.good_list_item_price_kuo_hao = (TextView) finder.castView(view, R.id.good_list_item_price_kuo_hao, "field 'good_list_item_price_kuo_hao'");
  }

  @Override
  public void unbind(T target) {
    target.good_list_item = null;
    target.good_list_item_image = null;
    target.good_list_item_name = null;
    target.good_list_item_price = null;
    target.good_list_item_original_price = null;
    target.good_list_item_coupon = null;
    target.good_list_item_fan = null;
    target.fragement_day_mark_list_foot_item = null;
    target.fragement_mark_list_foot_item_tv = null;
    target.good_list_item_image_top_line = null;
    target.good_list_item_flow_layout = null;
    target.good_list_item_flow_tv = null;
    target.good_list_item_price_kuo_hao = null;
  }
}
