/*
 * Binds the lock-code screen's title labels, indicator dots, on-screen keyboard and their
 * container onto the target's fields. It wires the title bar's return button to the target's
 * onClick through a debouncing listener. The return button is looked up only to attach that
 * listener and is stored in no field, so unbind nulls just the six bound fields.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.lockview.IndicatorDots;
import com.zalteria.mommypocket.views.custom_views.lockview.KeyboardView;

public class UserModifyLockPasswordActivity$$ViewBinder<T extends UserModifyLockPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first requires the id to exist in the layout, then casts to the field's type;
    // either step fails with the quoted description if the layout does not match.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    view = finder.findRequiredView(source, R.id.lock_pass_title_tv, "field 'lock_pass_title_tv'");
    target.lock_pass_title_tv = finder.castView(view, R.id.lock_pass_title_tv, "field 'lock_pass_title_tv'");
    view = finder.findRequiredView(source, R.id.lock_pass_wrong_tv, "field 'lock_pass_wrong_tv'");
    target.lock_pass_wrong_tv = finder.castView(view, R.id.lock_pass_wrong_tv, "field 'lock_pass_wrong_tv'");
    view = finder.findRequiredView(source, R.id.id_settingpincode_dots, "field 'mDots'");
    target.mDots = finder.castView(view, R.id.id_settingpincode_dots, "field 'mDots'");
    view = finder.findRequiredView(source, R.id.virtualKeyboardView, "field 'keyboardView'");
    target.keyboardView = finder.castView(view, R.id.virtualKeyboardView, "field 'keyboardView'");
    view = finder.findRequiredView(source, R.id.input_passcode_ll, "field 'input_passcode_ll'");
    target.input_passcode_ll = finder.castView(view, R.id.input_passcode_ll, "field 'input_passcode_ll'");
    // The description mentions only the method because no field receives this view.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * The return button's listener is not removed here; it stays on the view.
   */
  @Override public void unbind(T target) {
    target.commonTitleTv = null;
    target.lock_pass_title_tv = null;
    target.lock_pass_wrong_tv = null;
    target.mDots = null;
    target.keyboardView = null;
    target.input_passcode_ll = null;
  }
}
