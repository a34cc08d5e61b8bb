/*
 * Fills each view field of a BiJiaListAdapter.RecyclerViewHolder from the holder's item view, and
 * clears those fields again on unbind. The holder's constructor calls ButterKnife.bind(this,
 * itemView), and ButterKnife uses this binder for that call. One holder class serves several row
 * layouts, so each lookup is optional: an id that a layout lacks leaves its field null instead of
 * throwing. castView converts each found view to the field's declared type, and the quoted field
 * name is used in the error if that cast fails.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class BiJiaListAdapter$RecyclerViewHolder$$ViewBinder<T extends BiJiaListAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The null description is passed because an optional lookup never reports a missing view; in
    // that case findOptionalView returns null and the field stays null.
    view = finder.findOptionalView(source, R.id.bi_jia_item_tip, null);
    target.bi_jia_item_tip = finder.castView(view, R.id.bi_jia_item_tip, "field 'bi_jia_item_tip'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
    target.fragement_mark_list_foot_item = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_mark_list_foot_item'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
    target.fragement_mark_list_foot_item_tv = finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
    view = finder.findOptionalView(source, R.id.day_top_item_image, null);
    target.day_top_item_image = finder.castView(view, R.id.day_top_item_image, "field 'day_top_item_image'");
    view = finder.findOptionalView(source, R.id.day_top_item_image_logo, null);
    target.day_top_item_image_logo = finder.castView(view, R.id.day_top_item_image_logo, "field 'day_top_item_image_logo'");
    view = finder.findOptionalView(source, R.id.day_top_item_name, null);
    target.day_top_item_name = finder.castView(view, R.id.day_top_item_name, "field 'day_top_item_name'");
    view = finder.findOptionalView(source, R.id.day_top_item_price_left, null);
    target.day_top_item_price_left = finder.castView(view, R.id.day_top_item_price_left, "field 'day_top_item_price_left'");
    view = finder.findOptionalView(source, R.id.day_top_item_price, null);
    // From here the field names differ from the ids: the price, quan and fanLi fields take the
    // day_top_item_price, quan and fan views, and the error text names the field, not the id.
    target.price = finder.castView(view, R.id.day_top_item_price, "field 'price'");
    view = finder.findOptionalView(source, R.id.day_top_item_quan, null);
    target.quan = finder.castView(view, R.id.day_top_item_quan, "field 'quan'");
    view = finder.findOptionalView(source, R.id.day_top_item_fan, null);
    target.fanLi = finder.castView(view, R.id.day_top_item_fan, "field 'fanLi'");
    view = finder.findOptionalView(source, R.id.bi_jia_item_fan_btn, null);
    target.bi_jia_item_fan_btn = finder.castView(view, R.id.bi_jia_item_fan_btn, "field 'bi_jia_item_fan_btn'");
    view = finder.findOptionalView(source, R.id.bi_jia_item_fan_delete, null);
    target.bi_jia_item_fan_delete = finder.castView(view, R.id.bi_jia_item_fan_delete, "field 'bi_jia_item_fan_delete'");
    view = finder.findOptionalView(source, R.id.bi_jia_item_gao_fan, null);
    target.bi_jia_item_gao_fan = finder.castView(view, R.id.bi_jia_item_gao_fan, "field 'bi_jia_item_gao_fan'");
    view = finder.findOptionalView(source, R.id.bi_jia_good_bottom_ll, null);
    target.bi_jia_good_bottom_ll = finder.castView(view, R.id.bi_jia_good_bottom_ll, "field 'bi_jia_good_bottom_ll'");
    view = finder.findOptionalView(source, R.id.bi_jia_good_bottom_line, null);
    // This field is declared as a plain View, so the lookup result is stored as it is without
    // castView.
    target.bi_jia_good_bottom_line = view;
    view = finder.findOptionalView(source, R.id.bi_jia_into_new_iv, null);
    target.bi_jia_into_new_iv = finder.castView(view, R.id.bi_jia_into_new_iv, "field 'bi_jia_into_new_iv'");
    view = finder.findOptionalView(source, R.id.bi_jia_good_bottom_tv, null);
    target.bi_jia_good_bottom_tv = finder.castView(view, R.id.bi_jia_good_bottom_tv, "field 'bi_jia_good_bottom_tv'");
    view = finder.findOptionalView(source, R.id.bi_jia_item_foot_fl, null);
    target.bi_jia_item_foot_fl = finder.castView(view, R.id.bi_jia_item_foot_fl, "field 'bi_jia_item_foot_fl'");
  }

  @Override
  public void unbind(T target) {
    target.bi_jia_item_tip = null;
    target.fragement_mark_list_foot_item = null;
    target.fragement_mark_list_foot_item_tv = null;
    target.day_top_item_image = null;
    target.day_top_item_image_logo = null;
    target.day_top_item_name = null;
    target.day_top_item_price_left = null;
    target.price = null;
    target.quan = null;
    target.fanLi = null;
    target.bi_jia_item_fan_btn = null;
    target.bi_jia_item_fan_delete = null;
    target.bi_jia_item_gao_fan = null;
    target.bi_jia_good_bottom_ll = null;
    target.bi_jia_good_bottom_line = null;
    target.bi_jia_into_new_iv = null;
    target.bi_jia_good_bottom_tv = null;
    target.bi_jia_item_foot_fl = null;
  }
}
