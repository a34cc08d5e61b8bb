/*
 * Binds the dialog's dot label. bind finds the required view by id, casts it to TextView and
 * stores it in into_tao_bao_tv_point, and unbind sets that field back to null.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class IntoTaoBaoDialog$$ViewBinder<T extends IntoTaoBaoDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.into_tao_bao_tv_point = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.into_tao_bao_tv_point, "field \'into_tao_bao_tv_point\'"), R.id.into_tao_bao_tv_point, "field \'into_tao_bao_tv_point\'");
    }

    @Override
    public void unbind(T target) {
        target.into_tao_bao_tv_point = null;
    }
}
