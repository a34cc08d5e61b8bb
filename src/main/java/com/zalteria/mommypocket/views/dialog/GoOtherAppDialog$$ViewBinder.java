/*
 * Binds the single title text view of GoOtherAppDialog's layout into the target's field and clears
 * it on unbind; the lookup is required, so a layout without that id makes bind fail.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class GoOtherAppDialog$$ViewBinder<T extends com.zalteria.mommypocket.views.dialog.GoOtherAppDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_go_other_app_title, "field 'dialog_go_other_app_title'");
    target.dialog_go_other_app_title = finder.<TextView>castView(view, R.id.dialog_go_other_app_title, "field 'dialog_go_other_app_title'");
  }

  @Override public void unbind(T target) {
    target.dialog_go_other_app_title = null;
  }
}
