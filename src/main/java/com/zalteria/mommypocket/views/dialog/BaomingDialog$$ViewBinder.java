/*
 * Binds BaomingDialog's views from its layout. Each required view is looked up by id, cast to the
 * field's type and stored in the dialog. The two share buttons get click listeners that forward to
 * the dialog's onClick(View). bind must run before the dialog reads any of the four fields. unbind
 * only clears those fields, so the click listeners stay on the views.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class BaomingDialog$$ViewBinder<T extends BaomingDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the given field or method when the id is
        // absent from the layout, so a renamed id breaks here and not at first use.
        view = finder.findRequiredView(source, R.id.dialog_baoming_container_ll, "field 'dialog_baoming_container_ll'");
        target.dialog_baoming_container_ll = finder.castView(view, R.id.dialog_baoming_container_ll, "field 'dialog_baoming_container_ll'");
        view = finder.findRequiredView(source, R.id.dialog_baoming_success_ll, "field 'dialog_baoming_success_ll'");
        target.dialog_baoming_success_ll = finder.castView(view, R.id.dialog_baoming_success_ll, "field 'dialog_baoming_success_ll'");
        view = finder.findRequiredView(source, R.id.dialog_baoming_success_qrcode, "field 'dialog_baoming_success_qrcode'");
        target.dialog_baoming_success_qrcode = finder.castView(view, R.id.dialog_baoming_success_qrcode, "field 'dialog_baoming_success_qrcode'");
        view = finder.findRequiredView(source, R.id.dialog_baoming_success_tip_tv, "field 'dialog_baoming_success_tip_tv'");
        target.dialog_baoming_success_tip_tv = finder.castView(view, R.id.dialog_baoming_success_tip_tv, "field 'dialog_baoming_success_tip_tv'");
        view = finder.findRequiredView(source, R.id.dialog_baoming_success_weixin_circle, "method 'onClick'");
        // DebouncingOnClickListener drops a second tap that arrives before the first is handled,
        // so one fast double tap cannot open two share sheets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dialog_baoming_success_weixin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the bound fields so the dialog no longer holds views once unbound; any later access to
     * them throws a NullPointerException.
     */
    @Override public void unbind(T target) {
        target.dialog_baoming_container_ll = null;
        target.dialog_baoming_success_ll = null;
        target.dialog_baoming_success_qrcode = null;
        target.dialog_baoming_success_tip_tv = null;
    }
}
