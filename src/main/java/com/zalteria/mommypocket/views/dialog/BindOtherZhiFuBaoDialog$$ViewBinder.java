/*
 * Connects the views of BindOtherZhiFuBaoDialog's inflated layout to its package-private fields,
 * and sends taps on four views to the dialog's single onClick(View), which tells them apart by
 * view id. bind must run after the dialog's layout is set, because every lookup goes through
 * source. unbind clears the fields again.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class BindOtherZhiFuBaoDialog$$ViewBinder<T extends BindOtherZhiFuBaoDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.dialog_bind_other_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dialog_bind_other_title, "field 'dialog_bind_other_title'"), R.id.dialog_bind_other_title, "field 'dialog_bind_other_title'");
        target.zhifubao_account = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dialog_bind_other_zhifubao_account, "field 'zhifubao_account'"), R.id.dialog_bind_other_zhifubao_account, "field 'zhifubao_account'");
        target.dialog_bind_other_zfb_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.dialog_bind_other_zfb_ll, "field 'dialog_bind_other_zfb_ll'"), R.id.dialog_bind_other_zfb_ll, "field 'dialog_bind_other_zfb_ll'");
        target.dialog_bind_other_wx_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.dialog_bind_other_wx_ll, "field 'dialog_bind_other_wx_ll'"), R.id.dialog_bind_other_wx_ll, "field 'dialog_bind_other_wx_ll'");
        // SimpleDraweeView is a Fresco image view; the dialog loads a head picture into it by URI.
        target.dialog_bind_other_wx_head = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.dialog_bind_other_wx_head, "field 'dialog_bind_other_wx_head'"), R.id.dialog_bind_other_wx_head, "field 'dialog_bind_other_wx_head'");
        target.dialog_bind_other_wx_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dialog_bind_other_wx_name, "field 'dialog_bind_other_wx_name'"), R.id.dialog_bind_other_wx_name, "field 'dialog_bind_other_wx_name'");
        target.change_change_apply_get_money_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.change_change_apply_get_money_iv, "field 'change_change_apply_get_money_iv'"), R.id.change_change_apply_get_money_iv, "field 'change_change_apply_get_money_iv'");
        target.change_change_apply_get_money_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.change_change_apply_get_money_content, "field 'change_change_apply_get_money_content'"), R.id.change_change_apply_get_money_content, "field 'change_change_apply_get_money_content'");
        target.dialog_bind_other_no_wx_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dialog_bind_other_no_wx_content, "field 'dialog_bind_other_no_wx_content'"), R.id.dialog_bind_other_no_wx_content, "field 'dialog_bind_other_no_wx_content'");
        target.bind_other_zhifubao_all_ll_not_wx = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bind_other_zhifubao_all_ll_not_wx, "field 'bind_other_zhifubao_all_ll_not_wx'"), R.id.bind_other_zhifubao_all_ll_not_wx, "field 'bind_other_zhifubao_all_ll_not_wx'");
        target.bind_other_zhifubao_all_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bind_other_zhifubao_all_ll, "field 'bind_other_zhifubao_all_ll'"), R.id.bind_other_zhifubao_all_ll, "field 'bind_other_zhifubao_all_ll'");
        ((View) finder.findRequiredView(source, R.id.dialog_bind_other_zhifubao_confirm, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.change_change_apply_get_money_ll, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.dialog_return_money_zfb_close_btn, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.dialog_bind_other_no_wx_content_confirm, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.dialog_bind_other_title = null;
        target.zhifubao_account = null;
        target.dialog_bind_other_zfb_ll = null;
        target.dialog_bind_other_wx_ll = null;
        target.dialog_bind_other_wx_head = null;
        target.dialog_bind_other_wx_name = null;
        target.change_change_apply_get_money_iv = null;
        target.change_change_apply_get_money_content = null;
        target.dialog_bind_other_no_wx_content = null;
        target.bind_other_zhifubao_all_ll_not_wx = null;
        target.bind_other_zhifubao_all_ll = null;
    }
}
