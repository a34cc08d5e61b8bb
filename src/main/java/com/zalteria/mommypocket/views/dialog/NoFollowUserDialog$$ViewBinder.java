/*
 * Attaches debounced click listeners to the close button and the dialog_no_follow_bag view, each
 * forwarding the clicked view to NoFollowUserDialog.onClick. Both ids must exist in the layout or
 * bind throws, and no fields are bound.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class NoFollowUserDialog$$ViewBinder<T extends NoFollowUserDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("all")
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view0 = finder.findRequiredView(source, R.id.dialog_no_follow_close_btn, "method 'onClick'");
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view1 = finder.findRequiredView(source, R.id.dialog_no_follow_bag, "method 'onClick'");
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
