/*
 * Connects every view field of GoodImageShareActivity to its view in the inflated layout, and
 * later clears those fields again. ButterKnife.bind(this) in the activity's onCreate reaches bind,
 * which looks up each resource id through the Finder, casts the view to the field's declared type
 * and assigns it. unbind sets the same fields back to null. Both methods cover the same 43 fields,
 * so a field added to one list must be added to the other. The layout must contain every id,
 * because each lookup is required rather than optional.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.HorizontalRecyclerView;

/**
 * Generic over T, so the binder also serves subclasses of GoodImageShareActivity. ButterKnife
 * pairs it with the activity through the $$ViewBinder suffix on the class name, so renaming either
 * class without the other breaks that lookup.
 */
public class GoodImageShareActivity$$ViewBinder<T extends GoodImageShareActivity> implements ButterKnife.ViewBinder<T>{

    /**
     * Runs after the content view is set, since every lookup reads the already inflated hierarchy.
     * When called through ButterKnife.bind(this), source is the activity itself. The statements do
     * not depend on one another. Their order only decides which missing id is reported, because
     * the first failing lookup throws and the remaining fields stay unassigned.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an IllegalStateException naming the quoted field description
        // when the id is absent. castView turns a type mismatch into an exception carrying the
        // same description. The target type, here HorizontalRecyclerView, is inferred from the
        // field being assigned.
        target.good_image_share_recycleView = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_recycleView, "field 'good_image_share_recycleView'"), R.id.good_image_share_recycleView, "field 'good_image_share_recycleView'");
        target.good_image_share_edit_et = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_edit_et, "field 'good_image_share_edit_et'"), R.id.good_image_share_edit_et, "field 'good_image_share_edit_et'");
        // Each of the five picture slots contributes four fields: the shown image, its frame, a
        // _copy image and a check box. The activity loads the same URI into the shown image and
        // the _copy image. It captures the _copy image when slot 2 to 5 is checked, so both ids
        // must exist in the layout.
        target.good_image_share_pic1 = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_pic1, "field 'good_image_share_pic1'"), R.id.good_image_share_pic1, "field 'good_image_share_pic1'");
        // The frame is the tap target: the activity toggles the slot's check box when the frame is
        // clicked. It also hides the frame or makes it invisible, depending on how many small
        // pictures the product has.
        target.good_image_share_pic1_fl = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_pic1_fl, "field 'good_image_share_pic1_fl'"), R.id.good_image_share_pic1_fl, "field 'good_image_share_pic1_fl'");
        target.good_image_share_pic1_copy = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_pic1_copy, "field 'good_image_share_pic1_copy'"), R.id.good_image_share_pic1_copy, "field 'good_image_share_pic1_copy'");
        target.good_image_share_pic1_check = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_pic1_check, "field 'good_image_share_pic1_check'"), R.id.good_image_share_pic1_check, "field 'good_image_share_pic1_check'");
        target.good_image_share_pic2_fl = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_pic2_fl, "field 'good_image_share_pic2_fl'"), R.id.good_image_share_pic2_fl, "field 'good_image_share_pic2_fl'");
        target.good_image_share_pic2_copy = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_pic2_copy, "field 'good_image_share_pic2_copy'"), R.id.good_image_share_pic2_copy, "field 'good_image_share_pic2_copy'");
        target.good_image_share_pic2 = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_pic2, "field 'good_image_share_pic2'"), R.id.good_image_share_pic2, "field 'good_image_share_pic2'");
        target.good_image_share_pic2_check = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_pic2_check, "field 'good_image_share_pic2_check'"), R.id.good_image_share_pic2_check, "field 'good_image_share_pic2_check'");
        target.good_image_share_pic3_fl = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_pic3_fl, "field 'good_image_share_pic3_fl'"), R.id.good_image_share_pic3_fl, "field 'good_image_share_pic3_fl'");
        target.good_image_share_pic3 = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_pic3, "field 'good_image_share_pic3'"), R.id.good_image_share_pic3, "field 'good_image_share_pic3'");
        target.good_image_share_pic3_copy = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_pic3_copy, "field 'good_image_share_pic3_copy'"), R.id.good_image_share_pic3_copy, "field 'good_image_share_pic3_copy'");
        target.good_image_share_pic3_check = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_pic3_check, "field 'good_image_share_pic3_check'"), R.id.good_image_share_pic3_check, "field 'good_image_share_pic3_check'");
        target.good_image_share_pic4_fl = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_pic4_fl, "field 'good_image_share_pic4_fl'"), R.id.good_image_share_pic4_fl, "field 'good_image_share_pic4_fl'");
        target.good_image_share_pic4_copy = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_pic4_copy, "field 'good_image_share_pic4_copy'"), R.id.good_image_share_pic4_copy, "field 'good_image_share_pic4_copy'");
        target.good_image_share_pic4 = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_pic4, "field 'good_image_share_pic4'"), R.id.good_image_share_pic4, "field 'good_image_share_pic4'");
        target.good_image_share_pic4_check = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_pic4_check, "field 'good_image_share_pic4_check'"), R.id.good_image_share_pic4_check, "field 'good_image_share_pic4_check'");
        target.good_image_share_pic5_fl = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_pic5_fl, "field 'good_image_share_pic5_fl'"), R.id.good_image_share_pic5_fl, "field 'good_image_share_pic5_fl'");
        target.good_image_share_pic5_copy = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_pic5_copy, "field 'good_image_share_pic5_copy'"), R.id.good_image_share_pic5_copy, "field 'good_image_share_pic5_copy'");
        target.good_image_share_pic5 = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_pic5, "field 'good_image_share_pic5'"), R.id.good_image_share_pic5, "field 'good_image_share_pic5'");
        target.good_image_share_pic5_check = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_pic5_check, "field 'good_image_share_pic5_check'"), R.id.good_image_share_pic5_check, "field 'good_image_share_pic5_check'");
        // The title, price and coupon text views come in plain and _copy pairs, and initGoodInfo
        // writes identical text into both members of each pair.
        target.good_image_share_title_tv = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_title_tv, "field 'good_image_share_title_tv'"), R.id.good_image_share_title_tv, "field 'good_image_share_title_tv'");
        target.good_image_share_original_price_tv = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_original_price_tv, "field 'good_image_share_original_price_tv'"), R.id.good_image_share_original_price_tv, "field 'good_image_share_original_price_tv'");
        target.good_image_share_coupon_tv = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_coupon_tv, "field 'good_image_share_coupon_tv'"), R.id.good_image_share_coupon_tv, "field 'good_image_share_coupon_tv'");
        target.good_image_share_price_tv = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_price_tv, "field 'good_image_share_price_tv'"), R.id.good_image_share_price_tv, "field 'good_image_share_price_tv'");
        // good_image_share_real_ll is the container that getBitmaps renders into a bitmap for the
        // first picture slot, so it decides what the first saved image contains.
        target.good_image_share_real_ll = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_real_ll, "field 'good_image_share_real_ll'"), R.id.good_image_share_real_ll, "field 'good_image_share_real_ll'");
        target.good_image_share_title_tv_copy = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_title_tv_copy, "field 'good_image_share_title_tv_copy'"), R.id.good_image_share_title_tv_copy, "field 'good_image_share_title_tv_copy'");
        target.good_image_share_original_price_tv_copy = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_original_price_tv_copy, "field 'good_image_share_original_price_tv_copy'"), R.id.good_image_share_original_price_tv_copy, "field 'good_image_share_original_price_tv_copy'");
        target.good_image_share_coupon_tv_copy = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_coupon_tv_copy, "field 'good_image_share_coupon_tv_copy'"), R.id.good_image_share_coupon_tv_copy, "field 'good_image_share_coupon_tv_copy'");
        target.good_image_share_price_tv_copy = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_price_tv_copy, "field 'good_image_share_price_tv_copy'"), R.id.good_image_share_price_tv_copy, "field 'good_image_share_price_tv_copy'");
        // Receives the QR bitmap that initGoodInfo generates from the share URL.
        target.good_image_share_qrcode = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_qrcode, "field 'good_image_share_qrcode'"), R.id.good_image_share_qrcode, "field 'good_image_share_qrcode'");
        // castView is skipped here because the field is declared as plain View, so no narrower
        // type has to be checked. initGoodInfo later gives this view the shadow drawable as its
        // background.
        target.good_image_share_line = (View) finder.findRequiredView(source, R.id.good_image_share_line, "field 'good_image_share_line'");
        target.good_image_share_copy_code = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_copy_code, "field 'good_image_share_copy_code'"), R.id.good_image_share_copy_code, "field 'good_image_share_copy_code'");
        target.good_image_share_fl = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_fl, "field 'good_image_share_fl'"), R.id.good_image_share_fl, "field 'good_image_share_fl'");
        target.good_image_share_ll = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_ll, "field 'good_image_share_ll'"), R.id.good_image_share_ll, "field 'good_image_share_ll'");
        // Bound like the other views. initPic attaches the click listener that finishes the
        // activity.
        target.return_imgBtn = finder.castView((View) finder.findRequiredView(source, R.id.return_imgBtn, "field 'return_imgBtn'"), R.id.return_imgBtn, "field 'return_imgBtn'");
        target.good_image_share_coupon_ll = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_coupon_ll, "field 'good_image_share_coupon_ll'"), R.id.good_image_share_coupon_ll, "field 'good_image_share_coupon_ll'");
        target.good_image_share_coupon_ll_copy = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_coupon_ll_copy, "field 'good_image_share_coupon_ll_copy'"), R.id.good_image_share_coupon_ll_copy, "field 'good_image_share_coupon_ll_copy'");
        target.good_image_share_original_price_tip = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_original_price_tip, "field 'good_image_share_original_price_tip'"), R.id.good_image_share_original_price_tip, "field 'good_image_share_original_price_tip'");
        target.good_image_share_original_price_tip_copy = finder.castView((View) finder.findRequiredView(source, R.id.good_image_share_original_price_tip_copy, "field 'good_image_share_original_price_tip_copy'"), R.id.good_image_share_original_price_tip_copy, "field 'good_image_share_original_price_tip_copy'");
        // The two tag views keep their layout visibility unless the product has presale text. In
        // that case initGoodInfo shows both and fills them with the first entry.
        target.comment_tag_name_tv = finder.castView((View) finder.findRequiredView(source, R.id.comment_tag_name_tv, "field 'comment_tag_name_tv'"), R.id.comment_tag_name_tv, "field 'comment_tag_name_tv'");
        target.comment_tag_name_copy_tv = finder.castView((View) finder.findRequiredView(source, R.id.comment_tag_name_copy_tv, "field 'comment_tag_name_copy_tv'"), R.id.comment_tag_name_copy_tv, "field 'comment_tag_name_copy_tv'");
    }

    /**
     * Called by ButterKnife.unbind with the same target. It only drops the references and leaves
     * the views themselves untouched. After it runs, any activity code that reads these fields
     * meets null.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they were bound, which keeps the two lists easy to
        // compare when one of them changes.
        target.good_image_share_recycleView = null;
        target.good_image_share_edit_et = null;
        target.good_image_share_pic1 = null;
        target.good_image_share_pic1_fl = null;
        target.good_image_share_pic1_copy = null;
        target.good_image_share_pic1_check = null;
        target.good_image_share_pic2_fl = null;
        target.good_image_share_pic2_copy = null;
        target.good_image_share_pic2 = null;
        target.good_image_share_pic2_check = null;
        target.good_image_share_pic3_fl = null;
        target.good_image_share_pic3 = null;
        target.good_image_share_pic3_copy = null;
        target.good_image_share_pic3_check = null;
        target.good_image_share_pic4_fl = null;
        target.good_image_share_pic4_copy = null;
        target.good_image_share_pic4 = null;
        target.good_image_share_pic4_check = null;
        target.good_image_share_pic5_fl = null;
        target.good_image_share_pic5_copy = null;
        target.good_image_share_pic5 = null;
        target.good_image_share_pic5_check = null;
        target.good_image_share_title_tv = null;
        target.good_image_share_original_price_tv = null;
        target.good_image_share_coupon_tv = null;
        target.good_image_share_price_tv = null;
        target.good_image_share_real_ll = null;
        target.good_image_share_title_tv_copy = null;
        target.good_image_share_original_price_tv_copy = null;
        target.good_image_share_coupon_tv_copy = null;
        target.good_image_share_price_tv_copy = null;
        target.good_image_share_qrcode = null;
        // Cleared like the rest, even though bind assigned it without castView.
        target.good_image_share_line = null;
        target.good_image_share_copy_code = null;
        target.good_image_share_fl = null;
        target.good_image_share_ll = null;
        target.return_imgBtn = null;
        target.good_image_share_coupon_ll = null;
        target.good_image_share_coupon_ll_copy = null;
        target.good_image_share_original_price_tip = null;
        target.good_image_share_original_price_tip_copy = null;
        target.comment_tag_name_tv = null;
        target.comment_tag_name_copy_tv = null;
    }
}
