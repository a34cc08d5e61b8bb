/*
 * Fills the four view fields of PindaoContentTopAdapter.ViewHolder from an inflated row and clears
 * them again. ButterKnife.bind in the holder's constructor drives bind, and unbind reverses it.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class PindaoContentTopAdapter$ViewHolder$$ViewBinder<T extends PindaoContentTopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, if the row lacks this id, so all four
        // ids must exist in the layout the holder is built from.
        view = finder.findRequiredView(source, R.id.top_item, "field 'top_item'");
        target.top_item = finder.castView(view, R.id.top_item, "field 'top_item'");
        view = finder.findRequiredView(source, R.id.top_item_text_ll, "field 'top_item_text_ll'");
        target.top_item_text_ll = finder.castView(view, R.id.top_item_text_ll, "field 'top_item_text_ll'");
        view = finder.findRequiredView(source, R.id.top_share_title, "field 'top_share_title'");
        target.top_share_title = finder.castView(view, R.id.top_share_title, "field 'top_share_title'");
        view = finder.findRequiredView(source, R.id.top_share_num, "field 'top_share_num'");
        target.top_share_num = finder.castView(view, R.id.top_share_num, "field 'top_share_num'");
    }

    /**
     * Dropping the view references lets the holder be kept without holding on to its views.
     */
    @Override public void unbind(T target) {
        target.top_item = null;
        target.top_item_text_ll = null;
        target.top_share_title = null;
        target.top_share_num = null;
    }
}
