/*
 * Connects a SuspensionDialog to its inflated layout: bind looks up the panel by id, casts it into
 * suspension_setting_rl, and gives the close and settings views debouncing listeners that forward
 * taps to the dialog's onClick.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class SuspensionDialog$$ViewBinder<T extends SuspensionDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suspension_setting_rl, "field 'suspension_setting_rl'");
    target.suspension_setting_rl = finder.castView(view, R.id.suspension_setting_rl, "field 'suspension_setting_rl'");
    view = finder.findRequiredView(source, R.id.suspension_setting_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.suspension_setting_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field is nulled; the two click listeners stay on their views and keep a reference to
   * target.
   */
  @Override public void unbind(T target) {
    target.suspension_setting_rl = null;
  }
}
