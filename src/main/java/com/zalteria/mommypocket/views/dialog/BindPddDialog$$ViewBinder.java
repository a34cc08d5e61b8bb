/*
 * Binds BindPddDialog's progress bar field and sends taps on its close button and bag view to the
 * dialog's onClick(View), which tells them apart by id. Lookups throw when a view is missing or
 * has another type. unbind clears only the progress bar and leaves both listeners attached.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class BindPddDialog$$ViewBinder<T extends BindPddDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.dialog_bind_pdd_progress_bar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.dialog_bind_pdd_progress_bar, "field 'dialog_bind_pdd_progress_bar'"), R.id.dialog_bind_pdd_progress_bar, "field 'dialog_bind_pdd_progress_bar'");
        ((View) finder.findRequiredView(source, R.id.dialog_bind_pdd_close_btn, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.dialog_bind_pdd_bag, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.dialog_bind_pdd_progress_bar = null;
    }
}
