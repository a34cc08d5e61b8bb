/*
 * Connects PleaseBindWeiXinDialog's bind and close buttons to its onClick through debounced click
 * listeners. The dialog has no bound fields, so unbind has nothing to clear.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class PleaseBindWeiXinDialog$$ViewBinder<T extends com.zalteria.mommypocket.views.dialog.PleaseBindWeiXinDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both ids are required; if either one is missing from the dialog's layout, binding fails
        // with the quoted description.
        view = finder.findRequiredView(source, R.id.dialog_please_bind_wei_xin, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dialog_please_bind_wei_xin_close_btn, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
    }
}
