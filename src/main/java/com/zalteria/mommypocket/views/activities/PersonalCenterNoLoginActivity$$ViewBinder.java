/*
 * Connects the settings screen's title, version label and switch to its fields. Clicks on the
 * version row, the privacy row and the back button go through debouncing listeners, which drop
 * rapid repeat taps, to one shared onClick. All three click targets are required, so a layout
 * missing any of them fails at bind time. unbind nulls the three view fields; the listeners stay
 * on their views.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.zalteria.mommypocket.R;

public class PersonalCenterNoLoginActivity$$ViewBinder<T extends com.zalteria.mommypocket.views.activities.PersonalCenterNoLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.<TextView>castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.login_version_tv, "field 'login_version_tv'");
    target.login_version_tv = finder.<TextView>castView(view, R.id.login_version_tv, "field 'login_version_tv'");
    view = finder.findRequiredView(source, R.id.my_recommend_sbt, "field 'my_recommend_sbt'");
    target.my_recommend_sbt = finder.<SwitchButton>castView(view, R.id.my_recommend_sbt, "field 'my_recommend_sbt'");
    // The same view variable is reused for each click target. Each target gets its own listener
    // instance, but all of them call target.onClick, which tells them apart by the clicked view's
    // id.
    view = finder.findRequiredView(source, R.id.personal_home_login_version_rl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.personal_home_login_yinsi_rl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.common_title_tv = null;
    target.login_version_tv = null;
    target.my_recommend_sbt = null;
  }
}
