/*
 * Binds ShareMenuDialog's two extra views after the base binder has bound its own, and clears them
 * on unbind. The statistic row is both a field and a click source, with taps routed through a
 * debouncing listener to the dialog's onClick; the count text view is only assigned.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class ShareMenuDialog$$ViewBinder<T extends ShareMenuDialog> extends ShareBaseDialog$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so that the base dialog's views are bound before these.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.share_statistic_ll, "field 'share_statistic_ll' and method 'onClick'");
        target.share_statistic_ll = (LinearLayout) finder.castView(view, R.id.share_statistic_ll, "field 'share_statistic_ll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.share_list_num_tv, "field 'share_list_num_tv'");
        target.share_list_num_tv = (TextView) finder.castView(view, R.id.share_list_num_tv, "field 'share_list_num_tv'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Drops the view references so that the dialog holds no views after unbinding.
        target.share_statistic_ll = null;
        target.share_list_num_tv = null;

    }
}
