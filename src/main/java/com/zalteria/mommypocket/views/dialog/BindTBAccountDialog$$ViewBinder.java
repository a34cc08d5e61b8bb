/*
 * Connects BindTBAccountDialog's view fields to the views inflated from its layout and sends
 * clicks on three of them to the dialog's single onClick. Every lookup is a required one, so bind
 * must run after the dialog's content view is set. unbind clears the seven fields but leaves the
 * click listeners on the views.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class BindTBAccountDialog$$ViewBinder<T extends BindTBAccountDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.dialog_bind_tb_close_msg, "field 'dialog_bind_tb_close_msg'");
    target.dialog_bind_tb_close_msg = finder.castView(view, R.id.dialog_bind_tb_close_msg, "field 'dialog_bind_tb_close_msg'");
    view = finder.findRequiredView(source, R.id.dialog_bind_tb_close_btn, "field 'dialog_bind_tb_close_btn' and method 'onClick'");
    target.dialog_bind_tb_close_btn = finder.castView(view, R.id.dialog_bind_tb_close_btn, "field 'dialog_bind_tb_close_btn'");
    // Each clickable view gets its own DebouncingOnClickListener, which suppresses a repeat click
    // that arrives before ButterKnife re-enables clicks on the main thread, then passes the view
    // to onClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_bind_tb_close_btn_1, "field 'dialog_bind_tb_close_btn_1' and method 'onClick'");
    target.dialog_bind_tb_close_btn_1 = finder.castView(view, R.id.dialog_bind_tb_close_btn_1, "field 'dialog_bind_tb_close_btn_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_tb_account_tv, "field 'bind_tb_account_tv'");
    target.bind_tb_account_tv = finder.castView(view, R.id.bind_tb_account_tv, "field 'bind_tb_account_tv'");
    view = finder.findRequiredView(source, R.id.bind_tb_account_ll, "field 'bind_tb_account_ll'");
    target.bind_tb_account_ll = finder.castView(view, R.id.bind_tb_account_ll, "field 'bind_tb_account_ll'");
    view = finder.findRequiredView(source, R.id.bind_tb_title_tv, "field 'bind_tb_title_tv'");
    target.bind_tb_title_tv = finder.castView(view, R.id.bind_tb_title_tv, "field 'bind_tb_title_tv'");
    // The authorize view is both a field and the third click target routed to onClick.
    view = finder.findRequiredView(source, R.id.dialog_bind_tb_bag, "field 'dialog_bind_tb_bag' and method 'onClick'");
    target.dialog_bind_tb_bag = finder.castView(view, R.id.dialog_bind_tb_bag, "field 'dialog_bind_tb_bag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.dialog_bind_tb_close_msg = null;
    target.dialog_bind_tb_close_btn = null;
    target.dialog_bind_tb_close_btn_1 = null;
    target.bind_tb_account_tv = null;
    target.bind_tb_account_ll = null;
    target.bind_tb_title_tv = null;
    target.dialog_bind_tb_bag = null;
  }
}
