/*
 * Routes clicks on OpenTaobaoDialog's buy and close buttons to its onClick through debouncing
 * listeners. The dialog has no bound fields, so unbind has nothing to clear.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class OpenTaobaoDialog$$ViewBinder<T extends OpenTaobaoDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must exist in the inflated layout, or findRequiredView throws and names onClick in
    // its message.
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_buy_btn, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_close_btn, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
