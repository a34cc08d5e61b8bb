/*
 * Binds the ten view fields of MoneyShareActivity to views in its inflated layout, and clears them
 * again. ButterKnife calls bind when the activity binds itself. Each field is looked up by its
 * resource id, cast to its declared type and assigned directly, so the target's fields must not be
 * private. unbind sets every one of those fields back to null.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.HorizontalRecyclerView;

public class MoneyShareActivity$$ViewBinder<T extends MoneyShareActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same local variable is reused for every lookup. findRequiredView fails with an error
        // naming the field when an id is absent from source. castView fails the same way when the
        // view is not of the declared type. So a layout missing any of these ids stops binding at
        // that field, and the later fields stay unset.
        View view;
        view = finder.findRequiredView(source, R.id.money_share_rl, "field \'money_share_rl\'");
        target.money_share_rl = (RelativeLayout) finder.castView(view, R.id.money_share_rl, "field \'money_share_rl\'");
        view = finder.findRequiredView(source, R.id.money_share_ll, "field \'money_share_ll\'");
        target.money_share_ll = (LinearLayout) finder.castView(view, R.id.money_share_ll, "field \'money_share_ll\'");
        view = finder.findRequiredView(source, R.id.money_share_img_rl, "field \'money_share_img_rl\'");
        target.money_share_img_rl = (RelativeLayout) finder.castView(view, R.id.money_share_img_rl, "field \'money_share_img_rl\'");
        view = finder.findRequiredView(source, R.id.good_image_share_recycleView, "field \'good_image_share_recycleView\'");
        target.good_image_share_recycleView = (HorizontalRecyclerView) finder.castView(view, R.id.good_image_share_recycleView, "field \'good_image_share_recycleView\'");
        view = finder.findRequiredView(source, R.id.sheng_le_tv, "field \'sheng_le_tv\'");
        target.sheng_le_tv = (TextView) finder.castView(view, R.id.sheng_le_tv, "field \'sheng_le_tv\'");
        view = finder.findRequiredView(source, R.id.fan_xian_tv, "field \'fan_xian_tv\'");
        target.fan_xian_tv = (TextView) finder.castView(view, R.id.fan_xian_tv, "field \'fan_xian_tv\'");
        view = finder.findRequiredView(source, R.id.yi_ti_xian_tv, "field \'yi_ti_xian_tv\'");
        target.yi_ti_xian_tv = (TextView) finder.castView(view, R.id.yi_ti_xian_tv, "field \'yi_ti_xian_tv\'");
        view = finder.findRequiredView(source, R.id.you_hui_tv, "field \'you_hui_tv\'");
        target.you_hui_tv = (TextView) finder.castView(view, R.id.you_hui_tv, "field \'you_hui_tv\'");
        view = finder.findRequiredView(source, R.id.xiu_gai_tv, "field \'xiu_gai_tv\'");
        target.xiu_gai_tv = (TextView) finder.castView(view, R.id.xiu_gai_tv, "field \'xiu_gai_tv\'");
        view = finder.findRequiredView(source, R.id.money_share_qrcode, "field \'money_share_qrcode\'");
        target.money_share_qrcode = (ImageView) finder.castView(view, R.id.money_share_qrcode, "field \'money_share_qrcode\'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the activity's views can be garbage-collected, and any later use of these
        // fields in the activity would throw NullPointerException.
        target.money_share_rl = null;
        target.money_share_ll = null;
        target.money_share_img_rl = null;
        target.good_image_share_recycleView = null;
        target.sheng_le_tv = null;
        target.fan_xian_tv = null;
        target.yi_ti_xian_tv = null;
        target.you_hui_tv = null;
        target.xiu_gai_tv = null;
        target.money_share_qrcode = null;
    }
}
