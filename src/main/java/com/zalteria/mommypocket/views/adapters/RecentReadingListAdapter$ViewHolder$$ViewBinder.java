/*
 * Connects each view in a RecentReadingListAdapter.ViewHolder's layout to the matching holder
 * field by resource id, and clears those fields again. Every lookup is optional, so an id missing
 * from the inflated layout (foot or reading row) leaves its field null. castView converts each
 * found view to the field's type and names the field for the error on a mismatch. unbind resets
 * all seven bound fields to null.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class RecentReadingListAdapter$ViewHolder$$ViewBinder<T extends RecentReadingListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.recent_reading_item_date, null);
    target.recent_reading_item_date = finder.castView(view, R.id.recent_reading_item_date, "field 'recent_reading_item_date'");
    view = finder.findOptionalView(source, R.id.recent_reading_item_title, null);
    target.recent_reading_item_title = finder.castView(view, R.id.recent_reading_item_title, "field 'recent_reading_item_title'");
    view = finder.findOptionalView(source, R.id.recent_reading_item_reading_length, null);
    target.recent_reading_item_reading_length = finder.castView(view, R.id.recent_reading_item_reading_length, "field 'recent_reading_item_reading_length'");
    view = finder.findOptionalView(source, R.id.recent_reading_item_menu, null);
    target.recent_reading_item_menu = finder.castView(view, R.id.recent_reading_item_menu, "field 'recent_reading_item_menu'");
    view = finder.findOptionalView(source, R.id.recent_reading_item_line, null);
    // Declared as a plain View, so the found view is assigned without a cast.
    target.recent_reading_item_line = view;
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
    // This field takes the view with id fragement_mark_list_foot_item, whose name differs from the
    // field's.
    target.fragement_day_mark_list_foot_item = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
    view = finder.findOptionalView(source, R.id.reading_list_item_ll, null);
    target.reading_list_item_ll = finder.castView(view, R.id.reading_list_item_ll, "field 'reading_list_item_ll'");
  }

  @Override public void unbind(T target) {
    target.recent_reading_item_date = null;
    target.recent_reading_item_title = null;
    target.recent_reading_item_reading_length = null;
    target.recent_reading_item_menu = null;
    target.recent_reading_item_line = null;
    target.fragement_day_mark_list_foot_item = null;
    target.reading_list_item_ll = null;
  }
}
