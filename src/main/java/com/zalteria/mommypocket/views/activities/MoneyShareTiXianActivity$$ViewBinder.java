/*
 * Looks up each view of the activity's layout by id and stores it in the matching field of the
 * activity, then clears those fields again on unbind. bind runs once the layout is set; the
 * activity calls it from onCreate right after setContentView, before any code reads the fields.
 * unbind nulls the same eight fields, so a new field needs a line in both methods.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.HorizontalRecyclerView;

/**
 * The type bound T limits the binder to this activity or its subclasses, which lets it write the
 * package-visible view fields directly.
 */
public class MoneyShareTiXianActivity$$ViewBinder<T extends MoneyShareTiXianActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with the quoted field description if the id is missing from the
   * layout, and the cast then checks the view against the field's type, so a layout change that
   * renames an id or swaps a widget class shows up here first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money_share_rl, "field 'money_share_rl'");
    target.money_share_rl = (RelativeLayout) finder.castView(view, R.id.money_share_rl, "field 'money_share_rl'");
    view = finder.findRequiredView(source, R.id.money_share_img_rl, "field 'money_share_img_rl'");
    target.money_share_img_rl = (RelativeLayout) finder.castView(view, R.id.money_share_img_rl, "field 'money_share_img_rl'");
    view = finder.findRequiredView(source, R.id.good_image_share_recycleView, "field 'good_image_share_recycleView'");
    target.good_image_share_recycleView = (HorizontalRecyclerView) finder.castView(view, R.id.good_image_share_recycleView, "field 'good_image_share_recycleView'");
    view = finder.findRequiredView(source, R.id.sheng_le_tv, "field 'sheng_le_tv'");
    target.sheng_le_tv = (TextView) finder.castView(view, R.id.sheng_le_tv, "field 'sheng_le_tv'");
    view = finder.findRequiredView(source, R.id.lei_ji_fan_xian_tv, "field 'lei_ji_fan_xian_tv'");
    target.lei_ji_fan_xian_tv = (TextView) finder.castView(view, R.id.lei_ji_fan_xian_tv, "field 'lei_ji_fan_xian_tv'");
    view = finder.findRequiredView(source, R.id.gang_gang_tv, "field 'gang_gang_tv'");
    target.gang_gang_tv = (TextView) finder.castView(view, R.id.gang_gang_tv, "field 'gang_gang_tv'");
    view = finder.findRequiredView(source, R.id.money_share_qrcode, "field 'money_share_qrcode'");
    target.money_share_qrcode = (ImageView) finder.castView(view, R.id.money_share_qrcode, "field 'money_share_qrcode'");
    view = finder.findRequiredView(source, R.id.xiu_gai_tv, "field 'xiu_gai_tv'");
    target.xiu_gai_tv = (TextView) finder.castView(view, R.id.xiu_gai_tv, "field 'xiu_gai_tv'");
  }

  /**
   * Releases every view reference set in bind; it touches no views, only the target's fields.
   */
  @Override public void unbind(T target) {
    target.money_share_rl = null;
    target.money_share_img_rl = null;
    target.good_image_share_recycleView = null;
    target.sheng_le_tv = null;
    target.lei_ji_fan_xian_tv = null;
    target.gang_gang_tv = null;
    target.money_share_qrcode = null;
    target.xiu_gai_tv = null;
  }
}
