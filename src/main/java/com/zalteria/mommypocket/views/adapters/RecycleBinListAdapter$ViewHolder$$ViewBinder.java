/*
 * Binds the views of one recycle-bin list row to the fields of an adapter row holder, and clears
 * them again on unbind. Each id is looked up as optional, so a layout that lacks one of these
 * views leaves the matching field null instead of failing. Type-checked casts are used, except for
 * the divider line, which is kept as a plain View.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class RecycleBinListAdapter$ViewHolder$$ViewBinder<T extends RecycleBinListAdapter.ViewHolder> implements  ButterKnife.ViewBinder<T> {

    /**
     * Looks up each id under the given source through the finder and casts it to the field's
     * declared type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findOptionalView passes null through instead of throwing when the id is missing, and
        // castView then returns null as well.
        view = finder.findOptionalView(source, R.id.recycle_bin_item_title, null);
        target.recycle_bin_item_title = finder.castView(view, R.id.recycle_bin_item_title, "field 'recycle_bin_item_title'");
        view = finder.findOptionalView(source, R.id.recycle_bin_item_source_name, null);
        target.recycle_bin_item_source_name = finder.castView(view, R.id.recycle_bin_item_source_name, "field 'recycle_bin_item_source_name'");
        view = finder.findOptionalView(source, R.id.recycle_bin_item_menu, null);
        target.recycle_bin_item_menu = finder.castView(view, R.id.recycle_bin_item_menu, "field 'recycle_bin_item_menu'");
        view = finder.findOptionalView(source, R.id.recycle_bin_item_line, null);
        // The field is a plain View, so no cast is needed.
        target.recycle_bin_item_line = view;
        view = finder.findOptionalView(source, R.id.recycle_bin_item_ll, null);
        target.recycle_bin_item_ll = finder.castView(view, R.id.recycle_bin_item_ll, "field 'recycle_bin_item_ll'");
    }

    /**
     * Drops every bound view reference so the holder no longer keeps the row's views.
     */
    @Override
    public void unbind(T target) {
        target.recycle_bin_item_title = null;
        target.recycle_bin_item_source_name = null;
        target.recycle_bin_item_menu = null;
        target.recycle_bin_item_line = null;
        target.recycle_bin_item_ll = null;

    }
}
