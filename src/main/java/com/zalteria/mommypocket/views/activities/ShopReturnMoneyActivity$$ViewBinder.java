/*
 * Wires ShopReturnMoneyActivity's views and clicks from its inflated layout. bind looks up each
 * layout id in source through the finder, casts the view and stores it in the matching target
 * field, and unbind sets those same fields back to null. ButterKnife.bind(this) in the activity's
 * onCreate reaches bind after setContentView, so every id must already exist in the content view.
 * Four views get debounced listeners that all forward to the single target.onClick, which tells
 * them apart by view id: the order button, jia_bao_ll, the title back button and the title's right
 * text.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

/**
 * The view fields of ShopReturnMoneyActivity have no access modifier, so this class must stay in
 * the activity's package to assign them; T is bounded by that activity for the same field access.
 */
public class ShopReturnMoneyActivity$$ViewBinder<T extends ShopReturnMoneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an IllegalStateException naming the quoted field or method when an id
   * is absent, so a layout missing any of these ids fails here rather than later at use. castView
   * casts to the field's declared type and throws if the view has another class, for example if
   * the shop_return_money_fan_iv id were placed on a TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn, so each listener is attached right after its
    // lookup, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.shop_return_money_title, "field 'shop_return_money_title'");
    target.shop_return_money_title = finder.castView(view, R.id.shop_return_money_title, "field 'shop_return_money_title'");
    view = finder.findRequiredView(source, R.id.shop_return_money_return, "field 'shop_return_money_return'");
    target.shop_return_money_return = finder.castView(view, R.id.shop_return_money_return, "field 'shop_return_money_return'");
    view = finder.findRequiredView(source, R.id.shop_return_money_return_content, "field 'shop_return_money_return_content'");
    target.shop_return_money_return_content = finder.castView(view, R.id.shop_return_money_return_content, "field 'shop_return_money_return_content'");
    view = finder.findRequiredView(source, R.id.shop_return_money_price, "field 'shop_return_money_price'");
    target.shop_return_money_price = finder.castView(view, R.id.shop_return_money_price, "field 'shop_return_money_price'");
    view = finder.findRequiredView(source, R.id.shop_return_money_content, "field 'shop_return_money_content'");
    target.shop_return_money_content = finder.castView(view, R.id.shop_return_money_content, "field 'shop_return_money_content'");
    view = finder.findRequiredView(source, R.id.shop_return_money_original_tip, "field 'shop_return_money_original_tip'");
    target.shop_return_money_original_tip = finder.castView(view, R.id.shop_return_money_original_tip, "field 'shop_return_money_original_tip'");
    view = finder.findRequiredView(source, R.id.shop_return_money_coupon, "field 'shop_return_money_coupon'");
    target.shop_return_money_coupon = finder.castView(view, R.id.shop_return_money_coupon, "field 'shop_return_money_coupon'");
    view = finder.findRequiredView(source, R.id.shop_return_money_fan, "field 'shop_return_money_fan'");
    target.shop_return_money_fan = finder.castView(view, R.id.shop_return_money_fan, "field 'shop_return_money_fan'");
    view = finder.findRequiredView(source, R.id.shop_return_money_fan_iv, "field 'shop_return_money_fan_iv'");
    target.shop_return_money_fan_iv = finder.castView(view, R.id.shop_return_money_fan_iv, "field 'shop_return_money_fan_iv'");
    view = finder.findRequiredView(source, R.id.shop_return_money_text1, "field 'shop_return_money_text1'");
    target.shop_return_money_text1 = finder.castView(view, R.id.shop_return_money_text1, "field 'shop_return_money_text1'");
    view = finder.findRequiredView(source, R.id.shop_return_money_text1_2, "field 'shop_return_money_text1_2'");
    target.shop_return_money_text1_2 = finder.castView(view, R.id.shop_return_money_text1_2, "field 'shop_return_money_text1_2'");
    view = finder.findRequiredView(source, R.id.shop_return_money_text2, "field 'shop_return_money_text2'");
    target.shop_return_money_text2 = finder.castView(view, R.id.shop_return_money_text2, "field 'shop_return_money_text2'");
    view = finder.findRequiredView(source, R.id.shop_return_money_text2_2, "field 'shop_return_money_text2_2'");
    target.shop_return_money_text2_2 = finder.castView(view, R.id.shop_return_money_text2_2, "field 'shop_return_money_text2_2'");
    view = finder.findRequiredView(source, R.id.shop_return_money_text3, "field 'shop_return_money_text3'");
    target.shop_return_money_text3 = finder.castView(view, R.id.shop_return_money_text3, "field 'shop_return_money_text3'");
    view = finder.findRequiredView(source, R.id.shop_return_money_text3_2, "field 'shop_return_money_text3_2'");
    target.shop_return_money_text3_2 = finder.castView(view, R.id.shop_return_money_text3_2, "field 'shop_return_money_text3_2'");
    view = finder.findRequiredView(source, R.id.shop_return_money_image, "field 'shop_return_money_image'");
    target.shop_return_money_image = finder.castView(view, R.id.shop_return_money_image, "field 'shop_return_money_image'");
    // The description names both a field and a method because this view is stored and also gets a
    // click listener just below.
    view = finder.findRequiredView(source, R.id.shop_return_money_toTaoBao, "field 'shop_return_money_toTaoBao' and method 'onClick'");
    target.shop_return_money_toTaoBao = finder.castView(view, R.id.shop_return_money_toTaoBao, "field 'shop_return_money_toTaoBao'");
    // DebouncingOnClickListener forwards to doClick and then ignores clicks from every view using
    // it until a re-enable task it posts to the view has run. This keeps a fast double tap on the
    // order button from opening the shop twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view itself, which is what lets target.onClick switch
        // on getId.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_return_money_tao_bao_ll, "field 'shop_return_money_tao_bao_ll'");
    target.shop_return_money_tao_bao_ll = finder.castView(view, R.id.shop_return_money_tao_bao_ll, "field 'shop_return_money_tao_bao_ll'");
    view = finder.findRequiredView(source, R.id.shop_return_money_jing_dong_ll, "field 'shop_return_money_jing_dong_ll'");
    target.shop_return_money_jing_dong_ll = finder.castView(view, R.id.shop_return_money_jing_dong_ll, "field 'shop_return_money_jing_dong_ll'");
    view = finder.findRequiredView(source, R.id.shop_return_money_jing_dong_tv3, "field 'shop_return_money_jing_dong_tv3'");
    target.shop_return_money_jing_dong_tv3 = finder.castView(view, R.id.shop_return_money_jing_dong_tv3, "field 'shop_return_money_jing_dong_tv3'");
    view = finder.findRequiredView(source, R.id.shop_return_money_jing_dong_ll_4, "field 'shop_return_money_jing_dong_ll_4'");
    target.shop_return_money_jing_dong_ll_4 = finder.castView(view, R.id.shop_return_money_jing_dong_ll_4, "field 'shop_return_money_jing_dong_ll_4'");
    view = finder.findRequiredView(source, R.id.shop_return_money_jing_dong_tv4, "field 'shop_return_money_jing_dong_tv4'");
    target.shop_return_money_jing_dong_tv4 = finder.castView(view, R.id.shop_return_money_jing_dong_tv4, "field 'shop_return_money_jing_dong_tv4'");
    // Only here do the layout id and the field name differ: the id vertical_banner_view is stored
    // in bannerView.
    view = finder.findRequiredView(source, R.id.vertical_banner_view, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.vertical_banner_view, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.jia_bao_sdv, "field 'jia_bao_sdv'");
    target.jia_bao_sdv = finder.castView(view, R.id.jia_bao_sdv, "field 'jia_bao_sdv'");
    view = finder.findRequiredView(source, R.id.jia_bao_ll, "field 'jia_bao_ll' and method 'onClick'");
    target.jia_bao_ll = finder.castView(view, R.id.jia_bao_ll, "field 'jia_bao_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and comment_right_tv below are fetched only to attach listeners. No target field
    // holds them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_right_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind clears exactly the 26 fields that bind assigned, in the same order, dropping the
   * activity's references to its views. The click listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.common_title_tv = null;
    target.shop_return_money_title = null;
    target.shop_return_money_return = null;
    target.shop_return_money_return_content = null;
    target.shop_return_money_price = null;
    target.shop_return_money_content = null;
    target.shop_return_money_original_tip = null;
    target.shop_return_money_coupon = null;
    target.shop_return_money_fan = null;
    target.shop_return_money_fan_iv = null;
    target.shop_return_money_text1 = null;
    target.shop_return_money_text1_2 = null;
    target.shop_return_money_text2 = null;
    target.shop_return_money_text2_2 = null;
    target.shop_return_money_text3 = null;
    target.shop_return_money_text3_2 = null;
    target.shop_return_money_image = null;
    target.shop_return_money_toTaoBao = null;
    target.shop_return_money_tao_bao_ll = null;
    target.shop_return_money_jing_dong_ll = null;
    target.shop_return_money_jing_dong_tv3 = null;
    target.shop_return_money_jing_dong_ll_4 = null;
    target.shop_return_money_jing_dong_tv4 = null;
    target.bannerView = null;
    target.jia_bao_sdv = null;
    target.jia_bao_ll = null;
  }
}
