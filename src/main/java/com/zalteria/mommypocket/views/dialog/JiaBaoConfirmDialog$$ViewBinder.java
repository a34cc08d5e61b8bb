/*
 * Binds JiaBaoConfirmDialog's views. The confirm text is stored in a field and also gets a
 * debounced listener that calls onClick. The date text is only stored. The close view only gets a
 * listener that calls onClick. unbind clears the two stored fields.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class JiaBaoConfirmDialog$$ViewBinder<T extends JiaBaoConfirmDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A single lookup serves both the field and the listener, so the description names both
        // for the binder's error message.
        view = (View) finder.findRequiredView(source, R.id.jia_bao_confirm_tv, "field \'jia_bao_confirm_tv\' and method \'onClick\'");
        target.jia_bao_confirm_tv = (TextView) finder.castView(view, R.id.jia_bao_confirm_tv, "field \'jia_bao_confirm_tv\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.jia_bao_date_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.jia_bao_date_tv, "field \'jia_bao_date_tv\'"), R.id.jia_bao_date_tv, "field \'jia_bao_date_tv\'");
        ((View) finder.findRequiredView(source, R.id.jia_bao_confirm_close, "method \'onClick\'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.jia_bao_confirm_tv = null;
        target.jia_bao_date_tv = null;
    }
}
