/*
 * Routes clicks on the buy and close buttons of an OpenTaoPasswordMarkDialog through debouncing
 * listeners to the target's onClick. Neither button is kept in a field, so unbind has nothing to
 * clear.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class OpenTaoPasswordMarkDialog$$ViewBinder<T extends OpenTaoPasswordMarkDialog>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so the layout must contain both ids or bind fails.
    view = (View) finder.findRequiredView(source, R.id.open_tao_password_dialog_buy_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.open_tao_password_dialog_close_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
  }
}
