/*
 * Binds the three view fields of a ShareBaseDialog from its inflated layout. bind looks up each id
 * as a required view and casts it into the matching field, and unbind clears the same fields.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class ShareBaseDialog$$ViewBinder<T extends com.zalteria.mommypocket.views.dialog.ShareBaseDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent, so the
        // layout must contain all three views.
        view = finder.findRequiredView(source, R.id.share_popWidow_recyclerView, "field 'share_popWidow_recyclerView'");
        target.share_popWidow_recyclerView = finder.castView(view, R.id.share_popWidow_recyclerView, "field 'share_popWidow_recyclerView'");
        view = finder.findRequiredView(source, R.id.share_new_ll, "field 'share_new_ll'");
        target.share_new_ll = finder.castView(view, R.id.share_new_ll, "field 'share_new_ll'");
        view = finder.findRequiredView(source, R.id.share_sdv, "field 'share_sdv'");
        target.share_sdv = finder.castView(view, R.id.share_sdv, "field 'share_sdv'");
    }

    @Override
    public void unbind(T target) {
        target.share_popWidow_recyclerView = null;
        target.share_new_ll = null;
        target.share_sdv = null;
    }
}
