/*
 * Connects each widget field of the note row holder to the view with the matching id in the row
 * layout, and sets them all back to null on unbind. Most fields are TextViews or ImageViews, and
 * the mark icon is a Fresco SimpleDraweeView. The divider is kept as a plain View and the mark
 * area as a LinearLayout, so a layout change to any of these types shows up here.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class NoteListAdapter$RecyclerViewHolder$$ViewBinder<T extends NoteListAdapter.RecyclerViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails with the quoted field description when its id is absent from the layout.
    // castView then turns the found view into the field's declared type, so a layout that changes
    // a widget's type breaks at bind time rather than later.
    target.notes_list_item_day_tv =
        finder.castView(finder.<View>findRequiredView(source, R.id.notes_list_item_day_tv, "field 'notes_list_item_day_tv'"), R.id.notes_list_item_day_tv, "field 'notes_list_item_day_tv'");
    target.notes_list_item_month_tv =
        finder.castView(finder.<View>findRequiredView(source, R.id.notes_list_item_month_tv, "field 'notes_list_item_month_tv'"), R.id.notes_list_item_month_tv, "field 'notes_list_item_month_tv'");
    target.notes_list_item_content_tv =
        finder.castView(finder.<View>findRequiredView(source, R.id.notes_list_item_content_tv, "field 'notes_list_item_content_tv'"), R.id.notes_list_item_content_tv, "field 'notes_list_item_content_tv'");
    target.notes_list_item_sign_content_tv =
        finder.castView(finder.<View>findRequiredView(source, R.id.notes_list_item_sign_content_tv, "field 'notes_list_item_sign_content_tv'"), R.id.notes_list_item_sign_content_tv, "field 'notes_list_item_sign_content_tv'");
    target.notes_list_item_mark_icon_iv =
        finder.castView(finder.<View>findRequiredView(source, R.id.notes_list_item_mark_icon_iv, "field 'notes_list_item_mark_icon_iv'"), R.id.notes_list_item_mark_icon_iv, "field 'notes_list_item_mark_icon_iv'");
    target.notes_list_item_mark_title_tv =
        finder.castView(finder.<View>findRequiredView(source, R.id.notes_list_item_mark_title_tv, "field 'notes_list_item_mark_title_tv'"), R.id.notes_list_item_mark_title_tv, "field 'notes_list_item_mark_title_tv'");
    target.notes_list_item_notes_time_tv =
        finder.castView(finder.<View>findRequiredView(source, R.id.notes_list_item_notes_time_tv, "field 'notes_list_item_notes_time_tv'"), R.id.notes_list_item_notes_time_tv, "field 'notes_list_item_notes_time_tv'");
    target.notes_list_item_notes_edit_iv =
        finder.castView(finder.<View>findRequiredView(source, R.id.notes_list_item_notes_edit_iv, "field 'notes_list_item_notes_edit_iv'"), R.id.notes_list_item_notes_edit_iv, "field 'notes_list_item_notes_edit_iv'");
    // The divider field is declared as View, so it takes the found view directly with no castView
    // step.
    target.notes_list_item_line =
        finder.<View>findRequiredView(source, R.id.notes_list_item_line, "field 'notes_list_item_line'");
    target.notes_list_item_mark_ll =
        finder.castView(finder.<View>findRequiredView(source, R.id.notes_list_item_mark_ll, "field 'notes_list_item_mark_ll'"), R.id.notes_list_item_mark_ll, "field 'notes_list_item_mark_ll'");
  }

  /**
   * Clears every reference that bind set, so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.notes_list_item_day_tv = null;
    target.notes_list_item_month_tv = null;
    target.notes_list_item_content_tv = null;
    target.notes_list_item_sign_content_tv = null;
    target.notes_list_item_mark_icon_iv = null;
    target.notes_list_item_mark_title_tv = null;
    target.notes_list_item_notes_time_tv = null;
    target.notes_list_item_notes_edit_iv = null;
    target.notes_list_item_line = null;
    target.notes_list_item_mark_ll = null;
  }
}
