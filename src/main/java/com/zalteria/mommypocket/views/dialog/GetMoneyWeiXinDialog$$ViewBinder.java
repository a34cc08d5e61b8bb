/*
 * Binds a GetMoneyWeiXinDialog to its layout. It looks up the avatar and name views into the
 * dialog's fields and routes clicks from the three buttons to the dialog's onClick, which picks
 * the action by view id. unbind clears only the two view fields; the click listeners stay on the
 * views.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class GetMoneyWeiXinDialog$$ViewBinder<T extends com.zalteria.mommypocket.views.dialog.GetMoneyWeiXinDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the source,
        // so each id here must exist in the dialog's content view.
        view = finder.findRequiredView(source, R.id.dialog_get_money_head_view, "field 'dialog_get_money_head_view'");
        target.dialog_get_money_head_view = finder.castView(view, R.id.dialog_get_money_head_view, "field 'dialog_get_money_head_view'");
        view = finder.findRequiredView(source, R.id.dialog_get_money_name, "field 'dialog_get_money_name'");
        target.dialog_get_money_name = finder.castView(view, R.id.dialog_get_money_name, "field 'dialog_get_money_name'");
        view = finder.findRequiredView(source, R.id.dialog_get_money_wei_xin, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dialog_get_money_wei_xin_bind, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dialog_return_money_close_btn, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are nulled; the listeners set in bind still refer to the target.
     */
    @Override public void unbind(T target) {
        target.dialog_get_money_head_view = null;
        target.dialog_get_money_name = null;
    }
}
