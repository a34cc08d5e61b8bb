/*
 * Generated Butter Knife binder that wires ReadStatusDialog's annotated fields to views in its
 * layout and routes clicks on the four radio buttons to the dialog's onClick. bind runs when
 * ReadStatusDialog calls ButterKnife.bind after setting its content view. unbind clears the same
 * eight fields again.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

// Generated code from Butter Knife. Do not modify!
public class ReadStatusDialog$$ViewBinder<T extends com.zalteria.mommypocket.views.dialog.ReadStatusDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, which throws if the id is missing from the
   * layout and uses the description string to name the field in the error. castView then casts the
   * view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The four lock icons are bound as fields only and get no listeners.
    view = finder.findRequiredView(source, R.id.readstatus_lock_all_iv, "field 'readstatus_lock_all_iv'");
    target.readstatus_lock_all_iv = finder.castView(view, R.id.readstatus_lock_all_iv, "field 'readstatus_lock_all_iv'");
    view = finder.findRequiredView(source, R.id.readstatus_lock_read_iv, "field 'readstatus_lock_read_iv'");
    target.readstatus_lock_read_iv = finder.castView(view, R.id.readstatus_lock_read_iv, "field 'readstatus_lock_read_iv'");
    view = finder.findRequiredView(source, R.id.readstatus_lock_unread_iv, "field 'readstatus_lock_unread_iv'");
    target.readstatus_lock_unread_iv = finder.castView(view, R.id.readstatus_lock_unread_iv, "field 'readstatus_lock_unread_iv'");
    view = finder.findRequiredView(source, R.id.readstatus_lock_conread_iv, "field 'readstatus_lock_conread_iv'");
    target.readstatus_lock_conread_iv = finder.castView(view, R.id.readstatus_lock_conread_iv, "field 'readstatus_lock_conread_iv'");
    // The four radio buttons carry both a field binding and a click binding, so their description
    // strings mention both.
    view = finder.findRequiredView(source, R.id.mark_smartbuttun_all_rb, "field 'mark_smartbuttun_all_rb' and method 'onClick'");
    target.mark_smartbuttun_all_rb = finder.castView(view, R.id.mark_smartbuttun_all_rb, "field 'mark_smartbuttun_all_rb'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread's next pass, so
    // a fast double tap reaches target.onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All four listeners forward the clicked view unchanged, so the dialog tells the buttons
          // apart by the view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mark_smartbuttun_read_rb, "field 'mark_smartbuttun_read_rb' and method 'onClick'");
    target.mark_smartbuttun_read_rb = finder.castView(view, R.id.mark_smartbuttun_read_rb, "field 'mark_smartbuttun_read_rb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mark_smartbuttun_unread_rb, "field 'mark_smartbuttun_unread_rb' and method 'onClick'");
    target.mark_smartbuttun_unread_rb = finder.castView(view, R.id.mark_smartbuttun_unread_rb, "field 'mark_smartbuttun_unread_rb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mark_smartbuttun_conread_rb, "field 'mark_smartbuttun_conread_rb' and method 'onClick'");
    target.mark_smartbuttun_conread_rb = finder.castView(view, R.id.mark_smartbuttun_conread_rb, "field 'mark_smartbuttun_conread_rb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only drops the field references; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.readstatus_lock_all_iv = null;
    target.readstatus_lock_read_iv = null;
    target.readstatus_lock_unread_iv = null;
    target.readstatus_lock_conread_iv = null;
    target.mark_smartbuttun_all_rb = null;
    target.mark_smartbuttun_read_rb = null;
    target.mark_smartbuttun_unread_rb = null;
    target.mark_smartbuttun_conread_rb = null;
  }
}
