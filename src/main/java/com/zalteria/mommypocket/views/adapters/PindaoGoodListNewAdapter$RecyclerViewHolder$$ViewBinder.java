/*
 * Copies views out of an inflated row into the fields of
 * PindaoGoodListNewAdapter.RecyclerViewHolder, and later releases them. The holder's constructor
 * calls ButterKnife.bind, which runs bind here. bind resolves every field by resource ID with
 * findOptionalView, so an ID that the row's layout lacks leaves that field null instead of
 * failing. The adapter inflates several layouts into this one holder class: footer, add-baby,
 * authorization and item template. Each holder therefore ends up with only the fields of its own
 * layout filled. unbind sets the same fields back to null.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

/**
 * T is bounded by the holder type so the binder can assign the holder's fields directly. Those
 * fields have package access, and this class sits in the same package, so no reflection is needed.
 */
public class PindaoGoodListNewAdapter$RecyclerViewHolder$$ViewBinder<T extends PindaoGoodListNewAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Passing null as the description marks the binding as optional: when the ID is not found, the
    // lookup yields null rather than an exception.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
    // castView converts the found view to the field's declared type, here a FrameLayout. The
    // quoted field name only labels the error raised when the view in the layout has an
    // incompatible type.
    target.fragement_day_mark_list_foot_item = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
    target.fragement_mark_list_foot_item_tv = finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
    view = finder.findOptionalView(source, R.id.mark_list_item_template_add_baby, null);
    target.mark_list_item_template_add_baby = finder.castView(view, R.id.mark_list_item_template_add_baby, "field 'mark_list_item_template_add_baby'");
    view = finder.findOptionalView(source, R.id.add_baby_text, null);
    target.add_baby_text = finder.castView(view, R.id.add_baby_text, "field 'add_baby_text'");
    view = finder.findOptionalView(source, R.id.qiang_gou_good_item_huangtiao, null);
    target.qiang_gou_good_item_huangtiao = finder.castView(view, R.id.qiang_gou_good_item_huangtiao, "field 'qiang_gou_good_item_huangtiao'");
    view = finder.findOptionalView(source, R.id.mark_list_item_template_tb_auth, null);
    target.mark_list_item_template_tb_auth = finder.castView(view, R.id.mark_list_item_template_tb_auth, "field 'mark_list_item_template_tb_auth'");
    // From here on, most fields are read by the adapter's processByTemplate. A holder inflated
    // from one of the other layouts keeps whichever of them its layout lacks as null.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item, null);
    target.fragement_mark_list_staggered_item = finder.castView(view, R.id.fragement_mark_list_staggered_item, "field 'fragement_mark_list_staggered_item'");
    view = finder.findOptionalView(source, R.id.fragment_mark_list_staggered_item_image_glide, null);
    target.fragment_mark_list_staggered_item_image_glide = finder.castView(view, R.id.fragment_mark_list_staggered_item_image_glide, "field 'fragment_mark_list_staggered_item_image_glide'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_name, null);
    target.fragement_mark_list_staggered_item_name = finder.castView(view, R.id.fragement_mark_list_staggered_item_name, "field 'fragement_mark_list_staggered_item_name'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_price, null);
    target.fragement_mark_list_staggered_item_price = finder.castView(view, R.id.fragement_mark_list_staggered_item_price, "field 'fragement_mark_list_staggered_item_price'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_original_price, null);
    target.fragement_mark_list_staggered_item_original_price = finder.castView(view, R.id.fragement_mark_list_staggered_item_original_price, "field 'fragement_mark_list_staggered_item_original_price'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_coupon, null);
    target.fragement_mark_list_staggered_item_coupon = finder.castView(view, R.id.fragement_mark_list_staggered_item_coupon, "field 'fragement_mark_list_staggered_item_coupon'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_fan, null);
    target.fragement_mark_list_staggered_item_fan = finder.castView(view, R.id.fragement_mark_list_staggered_item_fan, "field 'fragement_mark_list_staggered_item_fan'");
    view = finder.findOptionalView(source, R.id.good_list_item_image_top_line, null);
    // This field is a plain View, so the lookup result is stored without a cast. The same holds
    // for the other two View fields below.
    target.good_list_item_image_top_line = view;
    view = finder.findOptionalView(source, R.id.tag_347_flow_layout, null);
    // The layout must declare this ID as the custom TagFlowLayoutLine view, or the cast fails
    // while the holder is being constructed.
    target.tag_347_flow_layout = finder.castView(view, R.id.tag_347_flow_layout, "field 'tag_347_flow_layout'");
    view = finder.findOptionalView(source, R.id.tag_347_flow_tv, null);
    target.tag_347_flow_tv = finder.castView(view, R.id.tag_347_flow_tv, "field 'tag_347_flow_tv'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_kuo_hao, null);
    target.fragement_mark_list_staggered_item_kuo_hao = finder.castView(view, R.id.fragement_mark_list_staggered_item_kuo_hao, "field 'fragement_mark_list_staggered_item_kuo_hao'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_price_ll, null);
    target.fragement_mark_list_staggered_item_price_ll = finder.castView(view, R.id.fragement_mark_list_staggered_item_price_ll, "field 'fragement_mark_list_staggered_item_price_ll'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_price_container_ll, null);
    target.fragement_mark_list_staggered_item_price_container_ll = finder.castView(view, R.id.fragement_mark_list_staggered_item_price_container_ll, "field 'fragement_mark_list_staggered_item_price_container_ll'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_source_rl, null);
    target.fragement_mark_list_staggered_item_source_rl = finder.castView(view, R.id.fragement_mark_list_staggered_item_source_rl, "field 'fragement_mark_list_staggered_item_source_rl'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_price_view, null);
    target.fragement_mark_list_staggered_item_price_view = view;
    view = finder.findOptionalView(source, R.id.template_310_item_huang_tiao, null);
    // This text view and the frame bound next are switched together by the adapter: the frame's
    // visibility hides or shows the text inside it.
    target.template_310_item_huang_tiao = finder.castView(view, R.id.template_310_item_huang_tiao, "field 'template_310_item_huang_tiao'");
    view = finder.findOptionalView(source, R.id.template_310_item_huang_tiao_fl, null);
    target.template_310_item_huang_tiao_fl = finder.castView(view, R.id.template_310_item_huang_tiao_fl, "field 'template_310_item_huang_tiao_fl'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_pin_pai, null);
    target.fragement_mark_list_staggered_item_pin_pai = finder.castView(view, R.id.fragement_mark_list_staggered_item_pin_pai, "field 'fragement_mark_list_staggered_item_pin_pai'");
    view = finder.findOptionalView(source, R.id.template_347_close_iv, null);
    target.template_347_close_iv = finder.castView(view, R.id.template_347_close_iv, "field 'template_347_close_iv'");
    view = finder.findOptionalView(source, R.id.template347_feedback_view_title, null);
    target.template347_feedback_view_title = finder.castView(view, R.id.template347_feedback_view_title, "field 'template347_feedback_view_title'");
    view = finder.findOptionalView(source, R.id.template347_feedback_view_btn, null);
    target.template347_feedback_view_btn = finder.castView(view, R.id.template347_feedback_view_btn, "field 'template347_feedback_view_btn'");
    view = finder.findOptionalView(source, R.id.template347_feedback_view, null);
    // The feedback overlay is kept as a plain View because the adapter only toggles its visibility
    // and click listener.
    target.template347_feedback_view = view;
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_biao_qian, null);
    target.fragement_mark_list_staggered_item_biao_qian = finder.castView(view, R.id.fragement_mark_list_staggered_item_biao_qian, "field 'fragement_mark_list_staggered_item_biao_qian'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_biao_qian_fl, null);
    target.fragement_mark_list_staggered_item_biao_qian_fl = finder.castView(view, R.id.fragement_mark_list_staggered_item_biao_qian_fl, "field 'fragement_mark_list_staggered_item_biao_qian_fl'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_source_ll, null);
    target.fragement_mark_list_staggered_item_source_ll = finder.castView(view, R.id.fragement_mark_list_staggered_item_source_ll, "field 'fragement_mark_list_staggered_item_source_ll'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_source_image, null);
    target.fragement_mark_list_staggered_item_source_image = finder.castView(view, R.id.fragement_mark_list_staggered_item_source_image, "field 'fragement_mark_list_staggered_item_source_image'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_source_name, null);
    target.fragement_mark_list_staggered_item_source_name = finder.castView(view, R.id.fragement_mark_list_staggered_item_source_name, "field 'fragement_mark_list_staggered_item_source_name'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_zan_num, null);
    target.fragement_mark_list_staggered_item_zan_num = finder.castView(view, R.id.fragement_mark_list_staggered_item_zan_num, "field 'fragement_mark_list_staggered_item_zan_num'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_zan_image, null);
    target.fragement_mark_list_staggered_item_zan_image = finder.castView(view, R.id.fragement_mark_list_staggered_item_zan_image, "field 'fragement_mark_list_staggered_item_zan_image'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_hot_ll, null);
    target.fragement_mark_list_staggered_item_hot_ll = finder.castView(view, R.id.fragement_mark_list_staggered_item_hot_ll, "field 'fragement_mark_list_staggered_item_hot_ll'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_hot_tv, null);
    // This lookup happens once, at holder creation. The adapter later inflates extra views with
    // this same ID into the hot-tag container, and those are not reflected in this field.
    target.fragement_mark_list_staggered_item_hot_tv = finder.castView(view, R.id.fragement_mark_list_staggered_item_hot_tv, "field 'fragement_mark_list_staggered_item_hot_tv'");
  }

  @Override
  public void unbind(T target) {
    target.fragement_day_mark_list_foot_item = null;
    target.fragement_mark_list_foot_item_tv = null;
    target.mark_list_item_template_add_baby = null;
    target.add_baby_text = null;
    target.qiang_gou_good_item_huangtiao = null;
    target.mark_list_item_template_tb_auth = null;
    target.fragement_mark_list_staggered_item = null;
    target.fragment_mark_list_staggered_item_image_glide = null;
    target.fragement_mark_list_staggered_item_name = null;
    target.fragement_mark_list_staggered_item_price = null;
    target.fragement_mark_list_staggered_item_original_price = null;
    target.fragement_mark_list_staggered_item_coupon = null;
    target.fragement_mark_list_staggered_item_fan = null;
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
