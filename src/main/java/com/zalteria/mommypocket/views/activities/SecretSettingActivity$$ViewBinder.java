/*
 * Binds the privacy screen's return button, title and switch to SecretSettingActivity. Taps on the
 * return button and on the switch's row go to its onClick, each through a debouncing listener.
 * Every lookup must find its id in source, or bind fails.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class SecretSettingActivity$$ViewBinder<T extends SecretSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The return button is both stored in a field and given a listener, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "field 'common_title_return_imgBtn' and method 'onClick'");
    target.common_title_return_imgBtn = finder.castView(view, R.id.common_title_return_imgBtn, "field 'common_title_return_imgBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.setting_new_mark_secret_sbtn, "field 'setting_new_mark_secret_sbtn'");
    target.setting_new_mark_secret_sbtn = finder.castView(view, R.id.setting_new_mark_secret_sbtn, "field 'setting_new_mark_secret_sbtn'");
    // The row id has only a listener and no field, which is why unbind clears just three fields.
    view = finder.findRequiredView(source, R.id.setting_new_mark_secret_rl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.common_title_return_imgBtn = null;
    target.common_title_tv = null;
    target.setting_new_mark_secret_sbtn = null;
  }
}
