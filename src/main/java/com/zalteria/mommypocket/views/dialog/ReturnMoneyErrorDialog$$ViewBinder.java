/*
 * Attaches ReturnMoneyErrorDialog to its layout. bind fills the title, order-text and image fields
 * by id and routes clicks on both the close button and the whole toast container to the dialog's
 * onClick. unbind nulls the three fields but leaves the click listeners in place.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class ReturnMoneyErrorDialog$$ViewBinder<T extends ReturnMoneyErrorDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toast_return_money_title, "field 'toast_return_money_title'");
    target.toast_return_money_title = finder.castView(view, R.id.toast_return_money_title, "field 'toast_return_money_title'");
    view = finder.findRequiredView(source, R.id.toast_return_money_order, "field 'toast_return_money_order'");
    target.toast_return_money_order = finder.castView(view, R.id.toast_return_money_order, "field 'toast_return_money_order'");
    view = finder.findRequiredView(source, R.id.toast_return_money_img, "field 'toast_return_money_img'");
    target.toast_return_money_img = finder.castView(view, R.id.toast_return_money_img, "field 'toast_return_money_img'");
    // The close button and the container have no fields; they are looked up only to wire clicks.
    // onClick is package-private, and this binder can call it only because it lives in the same
    // package.
    view = finder.findRequiredView(source, R.id.toast_return_money_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A tap anywhere on the container, not just on the close button, reaches onClick, which then
    // decides by id whether to open the login screen.
    view = finder.findRequiredView(source, R.id.toast_custom_parent, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toast_return_money_title = null;
    target.toast_return_money_order = null;
    target.toast_return_money_img = null;
  }
}
