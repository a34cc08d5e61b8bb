/*
 * Binds top_arrow_iv on ListTopArrowTipDialog and forwards debounced clicks on pop_tbk_inquire_ll
 * to its onClick. bind fails at once if either id is missing from the layout, and unbind clears
 * the single field but leaves the listener on the view.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class ListTopArrowTipDialog$$ViewBinder<T extends ListTopArrowTipDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.top_arrow_iv = (ImageView) finder.castView((View) finder.findRequiredView(source,R.id.top_arrow_iv,"field 'top_arrow_iv'"),R.id.top_arrow_iv,"field 'top_arrow_iv'");
        ((View) finder.findRequiredView(source,R.id.pop_tbk_inquire_ll,"method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.top_arrow_iv = null;
    }
}
