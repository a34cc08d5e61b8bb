/*
 * Fills and clears the view fields of ShoppingMarkGoodListAdapter.RecyclerViewHolder from an
 * inflated layout. ButterKnife.bind in the holder's constructor calls bind with the inflated view
 * as source, and bind looks up each id in that view and stores the result in the matching holder
 * field. Every lookup is optional, so an id missing from the layout leaves its field null instead
 * of failing. This matters because the adapter inflates two different layouts into this one holder
 * type: an item layout and a footer layout. unbind sets the same fields back to null.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagFlowLayoutLine;

/**
 * Typed on T so the same binder serves RecyclerViewHolder and any subclass of it. It only writes
 * the holder's package-visible fields and keeps no state of its own.
 */
public class ShoppingMarkGoodListAdapter$RecyclerViewHolder$$ViewBinder<T extends ShoppingMarkGoodListAdapter.RecyclerViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Takes its views from source through finder. Each statement looks up one id, casts the found
   * view to the field's declared type and assigns it, in the same order the fields are declared in
   * the holder. Nothing is cached between calls, so binding a second holder repeats every lookup.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Root container of the item layout. In a footer holder this lookup can come back empty and
    // leave the field null, and the adapter only reads this field when binding normal items.
    target.fragement_mark_list_staggered_item = ((LinearLayout)finder.castView((View)finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item, null), R.id.fragement_mark_list_staggered_item, "field 'fragement_mark_list_staggered_item'"));
    target.fragment_mark_list_staggered_item_image_glide = ((ImageView)finder.castView((View)finder.findOptionalView(source, R.id.fragment_mark_list_staggered_item_image_glide, null), R.id.fragment_mark_list_staggered_item_image_glide, "field 'fragment_mark_list_staggered_item_image_glide'"));
    target.fragement_mark_list_staggered_item_name = ((TextView)finder.castView((View)finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_name, null), R.id.fragement_mark_list_staggered_item_name, "field 'fragement_mark_list_staggered_item_name'"));
    target.fragement_mark_list_staggered_item_price = ((TextView)finder.castView((View)finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_price, null), R.id.fragement_mark_list_staggered_item_price, "field 'fragement_mark_list_staggered_item_price'"));
    target.fragement_mark_list_staggered_item_original_price = ((TextView)finder.castView((View)finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_original_price, null), R.id.fragement_mark_list_staggered_item_original_price, "field 'fragement_mark_list_staggered_item_original_price'"));
    target.fragement_mark_list_staggered_item_coupon = ((TextView)finder.castView((View)finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_coupon, null), R.id.fragement_mark_list_staggered_item_coupon, "field 'fragement_mark_list_staggered_item_coupon'"));
    target.fragement_mark_list_staggered_item_fan = ((TextView)finder.castView((View)finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_fan, null), R.id.fragement_mark_list_staggered_item_fan, "field 'fragement_mark_list_staggered_item_fan'"));
    // The field name differs from the id here: fragement_day_mark_list_foot_item receives the view
    // with id fragement_mark_list_foot_item, and the quoted description repeats the field name,
    // not the id. The adapter reads this field and the next one only when binding the footer.
    target.fragement_day_mark_list_foot_item = ((FrameLayout)finder.castView((View)finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null), R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'"));
    target.fragement_mark_list_foot_item_tv = ((TextView)finder.castView((View)finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null), R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'"));
    // Declared as plain View, so the found view is assigned without a castView step. The same
    // holds for the two other View-typed fields below.
    target.good_list_item_image_top_line = ((View)finder.findOptionalView(source, R.id.good_list_item_image_top_line, null));
    // TagFlowLayoutLine is a project view type. The adapter gives it a TagAdapterLine when a
    // good's remark holds several comma-separated values.
    target.tag_347_flow_layout = ((TagFlowLayoutLine)finder.castView((View)finder.findOptionalView(source, R.id.tag_347_flow_layout, null), R.id.tag_347_flow_layout, "field 'tag_347_flow_layout'"));
    target.tag_347_flow_tv = ((TextView)finder.castView((View)finder.findOptionalView(source, R.id.tag_347_flow_tv, null), R.id.tag_347_flow_tv, "field 'tag_347_flow_tv'"));
    target.fragement_mark_list_staggered_item_kuo_hao = ((TextView)finder.castView((View)finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_kuo_hao, null), R.id.fragement_mark_list_staggered_item_kuo_hao, "field 'fragement_mark_list_staggered_item_kuo_hao'"));
    target.fragement_mark_list_staggered_item_price_ll = ((LinearLayout)finder.castView((View)finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_price_ll, null), R.id.fragement_mark_list_staggered_item_price_ll, "field 'fragement_mark_list_staggered_item_price_ll'"));
    target.fragement_mark_list_staggered_item_price_container_ll = ((LinearLayout)finder.castView((View)finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_price_container_ll, null), R.id.fragement_mark_list_staggered_item_price_container_ll, "field 'fragement_mark_list_staggered_item_price_container_ll'"));
    target.fragement_mark_list_staggered_item_source_rl = ((RelativeLayout)finder.castView((View)finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_source_rl, null), R.id.fragement_mark_list_staggered_item_source_rl, "field 'fragement_mark_list_staggered_item_source_rl'"));
    // The adapter shows price_view only when a good has no huangtiao text, and hides it otherwise.
    target.fragement_mark_list_staggered_item_price_view = ((View)finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_price_view, null));
    target.template_310_item_huang_tiao = ((TextView)finder.castView((View)finder.findOptionalView(source, R.id.template_310_item_huang_tiao, null), R.id.template_310_item_huang_tiao, "field 'template_310_item_huang_tiao'"));
    target.template_310_item_huang_tiao_fl = ((FrameLayout)finder.castView((View)finder.findOptionalView(source, R.id.template_310_item_huang_tiao_fl, null), R.id.template_310_item_huang_tiao_fl, "field 'template_310_item_huang_tiao_fl'"));
    target.fragement_mark_list_staggered_item_pin_pai = ((TextView)finder.castView((View)finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_pin_pai, null), R.id.fragement_mark_list_staggered_item_pin_pai, "field 'fragement_mark_list_staggered_item_pin_pai'"));
    target.template_347_close_iv = ((ImageView)finder.castView((View)finder.findOptionalView(source, R.id.template_347_close_iv, null), R.id.template_347_close_iv, "field 'template_347_close_iv'"));
    target.template347_feedback_view_title = ((TextView)finder.castView((View)finder.findOptionalView(source, R.id.template347_feedback_view_title, null), R.id.template347_feedback_view_title, "field 'template347_feedback_view_title'"));
    target.template347_feedback_view_btn = ((TextView)finder.castView((View)finder.findOptionalView(source, R.id.template347_feedback_view_btn, null), R.id.template347_feedback_view_btn, "field 'template347_feedback_view_btn'"));
    // The adapter shows or hides this view as a whole, and fills the title and button fields above
    // separately.
    target.template347_feedback_view = ((View)finder.findOptionalView(source, R.id.template347_feedback_view, null));
    target.fragement_mark_list_staggered_item_biao_qian = ((TextView)finder.castView((View)finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_biao_qian, null), R.id.fragement_mark_list_staggered_item_biao_qian, "field 'fragement_mark_list_staggered_item_biao_qian'"));
    target.fragement_mark_list_staggered_item_biao_qian_fl = ((FrameLayout)finder.castView((View)finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_biao_qian_fl, null), R.id.fragement_mark_list_staggered_item_biao_qian_fl, "field 'fragement_mark_list_staggered_item_biao_qian_fl'"));
    target.fragement_mark_list_staggered_item_source_ll = ((LinearLayout)finder.castView((View)finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_source_ll, null), R.id.fragement_mark_list_staggered_item_source_ll, "field 'fragement_mark_list_staggered_item_source_ll'"));
    // SimpleDraweeView is Fresco's image view. The adapter fills it through ImageUtils, not
    // through the ImageLoaderImpl it uses for the main picture.
    target.fragement_mark_list_staggered_item_source_image = ((SimpleDraweeView)finder.castView((View)finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_source_image, null), R.id.fragement_mark_list_staggered_item_source_image, "field 'fragement_mark_list_staggered_item_source_image'"));
    target.fragement_mark_list_staggered_item_source_name = ((TextView)finder.castView((View)finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_source_name, null), R.id.fragement_mark_list_staggered_item_source_name, "field 'fragement_mark_list_staggered_item_source_name'"));
    target.fragement_mark_list_staggered_item_zan_num = ((TextView)finder.castView((View)finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_zan_num, null), R.id.fragement_mark_list_staggered_item_zan_num, "field 'fragement_mark_list_staggered_item_zan_num'"));
    target.fragement_mark_list_staggered_item_zan_image = ((ImageView)finder.castView((View)finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_zan_image, null), R.id.fragement_mark_list_staggered_item_zan_image, "field 'fragement_mark_list_staggered_item_zan_image'"));
    target.fragement_mark_list_staggered_item_hot_ll = ((LinearLayout)finder.castView((View)finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_hot_ll, null), R.id.fragement_mark_list_staggered_item_hot_ll, "field 'fragement_mark_list_staggered_item_hot_ll'"));
    // The adapter also looks up this same id inside each tag label it inflates for picTag, using a
    // separate findViewById. So this holder field and those inflated labels share the id.
    target.fragement_mark_list_staggered_item_hot_tv = ((TextView)finder.castView((View)finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_hot_tv, null), R.id.fragement_mark_list_staggered_item_hot_tv, "field 'fragement_mark_list_staggered_item_hot_tv'"));
  }

  /**
   * Drops every view reference that bind assigned, in the same order, so the holder no longer pins
   * its views. It does not touch the views themselves or any listeners set on them.
   */
  @Override
  public void unbind(T target)
  {
    // Each field that bind writes is nulled here, 33 in all. A field added to bind needs a
    // matching line in this list.
    target.fragement_mark_list_staggered_item = null;
    target.fragment_mark_list_staggered_item_image_glide = null;
    target.fragement_mark_list_staggered_item_name = null;
    target.fragement_mark_list_staggered_item_price = null;
    target.fragement_mark_list_staggered_item_original_price = null;
    target.fragement_mark_list_staggered_item_coupon = null;
    target.fragement_mark_list_staggered_item_fan = null;
    target.fragement_day_mark_list_foot_item = null;
    target.fragement_mark_list_foot_item_tv = null;
    target.good_list_item_image_top_line = null;
    target.tag_347_flow_layout = null;
    target.tag_347_flow_tv = null;
    target.fragement_mark_list_staggered_item_kuo_hao = null;
    target.fragement_mark_list_staggered_item_price_ll = null;
    target.fragement_mark_list_staggered_item_price_container_ll = null;
    target.fragement_mark_list_staggered_item_source_rl = null;
    target.fragement_mark_list_staggered_item_price_view = null;
    target.template_310_item_huang_tiao = null;
    target.template_310_item_huang_tiao_fl = null;
    target.fragement_mark_list_staggered_item_pin_pai = null;
    target.template_347_close_iv = null;
    target.template347_feedback_view_title = null;
    target.template347_feedback_view_btn = null;
    target.template347_feedback_view = null;
    target.fragement_mark_list_staggered_item_biao_qian = null;
    target.fragement_mark_list_staggered_item_biao_qian_fl = null;
    target.fragement_mark_list_staggered_item_source_ll = null;
    target.fragement_mark_list_staggered_item_source_image = null;
    target.fragement_mark_list_staggered_item_source_name = null;
    target.fragement_mark_list_staggered_item_zan_num = null;
    target.fragement_mark_list_staggered_item_zan_image = null;
    target.fragement_mark_list_staggered_item_hot_ll = null;
    target.fragement_mark_list_staggered_item_hot_tv = null;
  }
}
