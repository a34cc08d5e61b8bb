/*
 * Connects the fragment to its inflated layout. It looks up the head image, nickname field, submit
 * button and close button, stores the first two in the fragment's fields, and sends clicks on the
 * head image, submit and close views to the fragment's single onClick method. unbind clears the
 * two stored fields.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class UserUploadHeadNameFragment$$ViewBinder<T extends UserUploadHeadNameFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the layout; the quoted text names the field and
    // method that need the view, for the error message.
    view = finder.findRequiredView(source, R.id.user_upload_head_iv, "field 'user_upload_head_iv' and method 'onClick'");
    target.user_upload_head_iv = finder.castView(view, R.id.user_upload_head_iv, "field 'user_upload_head_iv'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, which keeps a double tap from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.user_upload_name_et, "field 'user_upload_name_et'");
    target.user_upload_name_et = finder.castView(view, R.id.user_upload_name_et, "field 'user_upload_name_et'");
    view = finder.findRequiredView(source, R.id.user_upload_submit_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.close_page_login_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners stay on the views.
    target.user_upload_head_iv = null;
    target.user_upload_name_et = null;
  }
}
