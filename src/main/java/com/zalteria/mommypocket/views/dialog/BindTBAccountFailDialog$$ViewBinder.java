/*
 * Binds BindTBAccountFailDialog's three text fields to its layout and sends clicks on the action
 * view and the close view to the dialog's onClick, which tells them apart by id. Every lookup is
 * required, so bind must follow setContentView.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class BindTBAccountFailDialog$$ViewBinder<T extends BindTBAccountFailDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_tb_account_fail_message, "field 'bind_tb_account_fail_message'");
    target.bind_tb_account_fail_message = finder.castView(view, R.id.bind_tb_account_fail_message, "field 'bind_tb_account_fail_message'");
    view = finder.findRequiredView(source, R.id.bind_tb_account_fails_title, "field 'bind_tb_account_fails_title'");
    target.bind_tb_account_fails_title = finder.castView(view, R.id.bind_tb_account_fails_title, "field 'bind_tb_account_fails_title'");
    view = finder.findRequiredView(source, R.id.dialog_bind_tb_fail_bag, "field 'dialog_bind_tb_fail_bag' and method 'onClick'");
    target.dialog_bind_tb_fail_bag = finder.castView(view, R.id.dialog_bind_tb_fail_bag, "field 'dialog_bind_tb_fail_bag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close view is looked up only to attach a listener; it has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.dialog_bind_tb_fail_close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the three fields only; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.bind_tb_account_fail_message = null;
    target.bind_tb_account_fails_title = null;
    target.dialog_bind_tb_fail_bag = null;
  }
}
