/*
 * Attaches debounced click listeners to the dialog_delete_bijia close button and confirm button.
 * Both forward to OpenDouYinDialog.onClick, which tells them apart by id. Both ids are required in
 * the layout, and no fields are bound.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class OpenDouYinDialog$$ViewBinder<T extends OpenDouYinDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("all")
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view0 = finder.findRequiredView(source, R.id.dialog_delete_bijia_close_btn, "method 'onClick'");
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view1 = finder.findRequiredView(source, R.id.dialog_delete_bijia_btn, "method 'onClick'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Empty because bind stores no views on the target.
     */
    @Override
    public void unbind(T target) {
    }
}
