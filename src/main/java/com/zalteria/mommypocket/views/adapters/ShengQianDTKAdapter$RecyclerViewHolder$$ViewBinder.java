/*
 * Connects each view of a ShengQianDTKAdapter row holder to its field: bind looks up every id in
 * the source through ButterKnife's Finder and casts the view into the matching holder field, and
 * unbind sets those fields back to null. Every lookup is optional, so any field whose id is absent
 * from the inflated layout stays null instead of failing. The adapter inflates both its goods
 * layout and its footer layout into this one holder type, which relies on that. bind runs when the
 * holder constructor calls ButterKnife.bind, and unbind clears the references later.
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

public class ShengQianDTKAdapter$RecyclerViewHolder$$ViewBinder<T extends ShengQianDTKAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Passing null as the description to findOptionalView makes a missing id give null rather than
     * an error, and castView casts that null through unchanged. The quoted string only names the
     * field in a cast failure message, so it must match the field when fields are renamed.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        //底部占位
        target.fragement_day_mark_list_foot_item = (FrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null), R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
        // Footer row views: setFootItem sets the full-span flag on the frame and writes the
        // loading or end-of-list text here.
        target.fragement_mark_list_foot_item_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null), R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");


        // The image view also stores its current URL as a tag, which processByTemplate compares to
        // skip reloading.
        target.day_top_item_image = (SimpleDraweeView) finder.castView((View) finder.findOptionalView(source, R.id.day_top_item_image, null), R.id.day_top_item_image, "field 'day_top_item_image'");
        target.day_top_item_name = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.day_top_item_name, null), R.id.day_top_item_name, "field 'day_top_item_name'");
        // The field name zkPrice differs from its id day_top_item_zkPrice. It shows the
        // struck-through price before the coupon and is hidden when there is no coupon.
        target.zkPrice = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.day_top_item_zkPrice, null), R.id.day_top_item_zkPrice, "field 'zkPrice'");
        target.price = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.day_top_item_price, null), R.id.day_top_item_price, "field 'price'");

        //添加到宝宝库

        target.mark_list_item_template_add_baby = (RelativeLayout) finder.castView((View) finder.findOptionalView(source, R.id.mark_list_item_template_add_baby, null), R.id.mark_list_item_template_add_baby, "field 'mark_list_item_template_add_baby'");
        target.add_baby_text = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.add_baby_text, null), R.id.add_baby_text, "field 'add_baby_text'");
        //进入淘宝授权界面
        target.mark_list_item_template_tb_auth = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.mark_list_item_template_tb_auth, null), R.id.mark_list_item_template_tb_auth, "field 'mark_list_item_template_tb_auth'");
        // Rank badge: the image is shown for the first three positions, and the frame with its
        // text is shown for the rest.
        target.sheng_qian_dtk_top_iv = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.sheng_qian_dtk_top_iv, null), R.id.sheng_qian_dtk_top_iv, "field 'sheng_qian_dtk_top_iv'");
        target.sheng_qian_dtk_top_fl = (FrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.sheng_qian_dtk_top_fl, null), R.id.sheng_qian_dtk_top_fl, "field 'sheng_qian_dtk_top_fl'");
        target.sheng_qian_dtk_top_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.sheng_qian_dtk_top_tv, null), R.id.sheng_qian_dtk_top_tv, "field 'sheng_qian_dtk_top_tv'");
        //活动提示
        target.day_top_item_huodong_tip_fl = (FrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.day_top_item_huodong_tip_fl, null), R.id.day_top_item_huodong_tip_fl, "field 'day_top_item_huodong_tip_fl'");
        target.day_top_item_huodong_tip = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.day_top_item_huodong_tip, null), R.id.day_top_item_huodong_tip, "field 'day_top_item_huodong_tip'");
        target.day_top_item_huodong_tag = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.day_top_item_huodong_tag, null), R.id.day_top_item_huodong_tag, "field 'day_top_item_huodong_tag'");
        //品牌
        target.fragement_mark_list_staggered_item_pin_pai = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_pin_pai, null), R.id.fragement_mark_list_staggered_item_pin_pai, "field 'fragement_mark_list_staggered_item_pin_pai'");
        //所属商城
        target.sheng_qian_dtk_platform = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.sheng_qian_dtk_platform, null), R.id.sheng_qian_dtk_platform, "field 'sheng_qian_dtk_platform'");

    }

    /**
     * Nulls the same fields that bind assigned, so the holder holds no view references after
     * release. A field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        //底部占位
        target.fragement_day_mark_list_foot_item = null;
        target.fragement_mark_list_foot_item_tv = null;


        target.day_top_item_image = null;
        target.day_top_item_name = null;
        target.zkPrice = null;
        target.price = null;
        //添加到宝宝库
        target.mark_list_item_template_add_baby = null;
        target.add_baby_text = null;
        //授权按钮
        target.mark_list_item_template_tb_auth = null;
        target.sheng_qian_dtk_top_iv = null;
        target.sheng_qian_dtk_top_fl = null;
        target.sheng_qian_dtk_top_tv = null;
        //活动提示
        target.day_top_item_huodong_tip_fl = null;
        target.day_top_item_huodong_tip = null;
        target.day_top_item_huodong_tag = null;
        //品牌
        target.fragement_mark_list_staggered_item_pin_pai = null;
        //所属商城
        target.sheng_qian_dtk_platform = null;
    }
}
