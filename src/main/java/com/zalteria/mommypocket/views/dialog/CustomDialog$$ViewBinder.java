/*
 * Binds a CustomDialog's four text views from whichever layout it was given, and routes clicks on
 * the submit and cancel views to its onClick. Submit, title and message are required ids. The
 * cancel view is optional, so layouts with a single button still bind. unbind nulls all four
 * fields.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class CustomDialog$$ViewBinder<T extends CustomDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.dialog_submit_tv, "field 'dialog_submit_tv'");
    target.dialog_submit_tv = finder.castView(view, R.id.dialog_submit_tv, "field 'dialog_submit_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // When the layout has no cancel view, no click listener is attached and the cancel field gets
    // no view. Callers must then avoid any show overload that sets the cancel text.
    view = finder.findOptionalView(source, R.id.dialog_cancel_tv, null);
    target.dialog_cancel_tv = finder.castView(view, R.id.dialog_cancel_tv, "field 'dialog_cancel_tv'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    }
    target.dialog_title_tv = finder.castView((View) finder.findRequiredView(source, R.id.dialog_title_tv, "field 'dialog_title_tv'"), R.id.dialog_title_tv, "field 'dialog_title_tv'");
    target.dialog_message_tv = finder.castView((View) finder.findRequiredView(source, R.id.dialog_message_tv, "field 'dialog_message_tv'"), R.id.dialog_message_tv, "field 'dialog_message_tv'");
  }

  @Override public void unbind(T target) {
    target.dialog_submit_tv = null;
    target.dialog_cancel_tv = null;
    target.dialog_title_tv = null;
    target.dialog_message_tv = null;
  }
}
