/*
 * Wires a MoneyTipDialog to its inflated layout. bind finds each view by id, casts it to the
 * field's type and stores it on the dialog. It also attaches click handlers that forward to the
 * dialog's onClick. The dialog calls bind from onCreate after setContentView, so every id must
 * already exist in the content view. unbind undoes only the field half by setting each bound field
 * back to null; the click listeners stay attached to their views.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class MoneyTipDialog$$ViewBinder<T extends MoneyTipDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("all")
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the quoted field when the id is missing from
        // the layout, and castView throws the same way when the view is not the declared type. The
        // description strings serve only those error messages, so a renamed field needs its string
        // renamed too.
        target.get_money_details_ketixian_ll = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.get_money_details_ketixian_ll, "field 'get_money_details_ketixian_ll'"), R.id.get_money_details_ketixian_ll, "field 'get_money_details_ketixian_ll'");
        target.money_tip_ll = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.money_tip_ll, "field 'money_tip_ll'"), R.id.money_tip_ll, "field 'money_tip_ll'");
        target.get_money_details_get = finder.castView((TextView) finder.findRequiredView(source, R.id.get_money_details_get, "field 'get_money_details_get'"), R.id.get_money_details_get, "field 'get_money_details_get'");
        target.money_tip_ok_iv = finder.castView((ImageView) finder.findRequiredView(source, R.id.money_tip_ok_iv, "field 'money_tip_ok_iv'"), R.id.money_tip_ok_iv, "field 'money_tip_ok_iv'");
        target.money_tip_ketixian_rl = finder.castView((RelativeLayout) finder.findRequiredView(source, R.id.money_tip_ketixian_rl, "field 'money_tip_ketixian_rl'"), R.id.money_tip_ketixian_rl, "field 'money_tip_ketixian_rl'");
        target.money_tip_qishijine_tv = finder.castView((TextView) finder.findRequiredView(source, R.id.money_tip_qishijine_tv, "field 'money_tip_qishijine_tv'"), R.id.money_tip_qishijine_tv, "field 'money_tip_qishijine_tv'");
        target.money_tip_content_tv = finder.castView((TextView) finder.findRequiredView(source, R.id.money_tip_content_tv, "field 'money_tip_content_tv'"), R.id.money_tip_content_tv, "field 'money_tip_content_tv'");
        target.tip_good_ll = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.tip_good_ll, "field 'tip_good_ll'"), R.id.tip_good_ll, "field 'tip_good_ll'");
        // The three product slots follow one pattern: the view found here is both stored in its
        // field and given a listener, which is why the description names both the field and the
        // method.
        View view0 = finder.findRequiredView(source, R.id.tip_good_ll_1, "field 'tip_good_ll_1' and method 'onClick'");
        target.tip_good_ll_1 = finder.castView((LinearLayout) view0, R.id.tip_good_ll_1, "field 'tip_good_ll_1'");
        // DebouncingOnClickListener shares one enabled flag across all such listeners. After it
        // accepts a click, later clicks are dropped until a task it posts to the main thread runs,
        // so a fast double tap on a slot opens one link, not two.
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view1 = finder.findRequiredView(source, R.id.tip_good_ll_2, "field 'tip_good_ll_2' and method 'onClick'");
        target.tip_good_ll_2 = finder.castView((LinearLayout) view1, R.id.tip_good_ll_2, "field 'tip_good_ll_2'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = finder.findRequiredView(source, R.id.tip_good_ll_3, "field 'tip_good_ll_3' and method 'onClick'");
        target.tip_good_ll_3 = finder.castView((LinearLayout) view2, R.id.tip_good_ll_3, "field 'tip_good_ll_3'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tip_good_pic_1 = finder.castView((SimpleDraweeView) finder.findRequiredView(source, R.id.tip_good_pic_1, "field 'tip_good_pic_1'"), R.id.tip_good_pic_1, "field 'tip_good_pic_1'");
        target.tip_good_pic_2 = finder.castView((SimpleDraweeView) finder.findRequiredView(source, R.id.tip_good_pic_2, "field 'tip_good_pic_2'"), R.id.tip_good_pic_2, "field 'tip_good_pic_2'");
        target.tip_good_pic_3 = finder.castView((SimpleDraweeView) finder.findRequiredView(source, R.id.tip_good_pic_3, "field 'tip_good_pic_3'"), R.id.tip_good_pic_3, "field 'tip_good_pic_3'");
        target.tip_good_price_1 = finder.castView((TextView) finder.findRequiredView(source, R.id.tip_good_price_1, "field 'tip_good_price_1'"), R.id.tip_good_price_1, "field 'tip_good_price_1'");
        target.tip_good_price_2 = finder.castView((TextView) finder.findRequiredView(source, R.id.tip_good_price_2, "field 'tip_good_price_2'"), R.id.tip_good_price_2, "field 'tip_good_price_2'");
        target.tip_good_price_3 = finder.castView((TextView) finder.findRequiredView(source, R.id.tip_good_price_3, "field 'tip_good_price_3'"), R.id.tip_good_price_3, "field 'tip_good_price_3'");
        // tip_good_right_iv has no field on the dialog, so it is looked up only to receive a
        // listener, but it must still be present in the layout.
        View view6 = finder.findRequiredView(source, R.id.tip_good_right_iv, "method 'onClick'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here. Listeners set in bind still reach target through the
        // views, and the dialog's data and qishijine are left as they are.
        target.get_money_details_ketixian_ll = null;
        target.money_tip_ll = null;
        target.get_money_details_get = null;
        target.money_tip_ok_iv = null;
        target.money_tip_ketixian_rl = null;
        target.money_tip_qishijine_tv = null;
        target.money_tip_content_tv = null;
        target.tip_good_ll = null;
        target.tip_good_ll_1 = null;
        target.tip_good_ll_2 = null;
        target.tip_good_ll_3 = null;
        target.tip_good_pic_1 = null;
        target.tip_good_pic_2 = null;
        target.tip_good_pic_3 = null;
        target.tip_good_price_1 = null;
        target.tip_good_price_2 = null;
        target.tip_good_price_3 = null;
    }
}
