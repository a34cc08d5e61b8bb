/*
 * Wires NoteListActivity's layout views into its five view fields and routes taps on the add-note
 * and return buttons to its onClick method. bind looks up each id in the source, casts it to the
 * field's type and assigns it. unbind nulls the same five fields so the activity no longer holds
 * its views.
 */
package com.zalteria.mommypocket.views.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class NoteListActivity$$ViewBinder<T extends com.zalteria.mommypocket.views.activities.NoteListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when this id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.notes_list_num_tv, "field 'notes_list_num_tv'");
    target.notes_list_num_tv = finder.castView(view, R.id.notes_list_num_tv, "field 'notes_list_num_tv'");
    view = finder.findRequiredView(source, R.id.notes_list_rv, "field 'notes_list_rv'");
    target.notes_list_rv = finder.castView(view, R.id.notes_list_rv, "field 'notes_list_rv'");
    view = finder.findRequiredView(source, R.id.notes_list_ll, "field 'notes_list_ll'");
    target.notes_list_ll = finder.castView(view, R.id.notes_list_ll, "field 'notes_list_ll'");
    view = finder.findRequiredView(source, R.id.notes_list_dot_tv, "field 'notes_list_dot_tv'");
    target.notes_list_dot_tv = finder.castView(view, R.id.notes_list_dot_tv, "field 'notes_list_dot_tv'");
    // One lookup serves both the field and the click listener, so the description mentions both.
    view = finder.findRequiredView(source, R.id.common_title_add_notes_imgBtn, "field 'common_title_add_notes_imgBtn' and method 'onClick'");
    target.common_title_add_notes_imgBtn = finder.castView(view, R.id.common_title_add_notes_imgBtn, "field 'common_title_add_notes_imgBtn'");
    // The debouncing listener drops rapid repeat taps before forwarding the view to
    // target.onClick, which switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The return button has no field; only its listener is bound, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.notes_list_num_tv = null;
    target.notes_list_rv = null;
    target.notes_list_ll = null;
    target.notes_list_dot_tv = null;
    target.common_title_add_notes_imgBtn = null;
  }
}
