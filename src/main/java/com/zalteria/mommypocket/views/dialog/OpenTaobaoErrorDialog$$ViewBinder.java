/*
 * Routes clicks on OpenTaobaoErrorDialog's close and open buttons to its onClick through
 * debouncing listeners. The dialog has no bound fields, so unbind has nothing to clear.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class OpenTaobaoErrorDialog$$ViewBinder<T extends OpenTaobaoErrorDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_open_taobao_error_close_btn, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Both ids must be present in the inflated layout, or findRequiredView throws and names
    // onClick in its message.
    view = finder.findRequiredView(source, R.id.dialog_open_taobao_error_open_btn, "method 'onClick'");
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
