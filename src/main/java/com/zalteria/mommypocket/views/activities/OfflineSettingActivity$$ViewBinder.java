/*
 * Connects an OfflineSettingActivity instance to its layout views. bind looks up each required
 * view by id in the given source, casts it to the type of the matching target field and stores it,
 * then hooks two clickable views to the target's onClick. unbind clears the five view fields, but
 * the click listeners set on the views stay in place. bind must run after the layout has been set,
 * because every lookup is required.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.zalteria.mommypocket.R;

public class OfflineSettingActivity$$ViewBinder<T extends com.zalteria.mommypocket.views.activities.OfflineSettingActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is set in two steps: a required lookup that fails with the quoted description if
    // the id is absent, then a cast to the field's declared type. A widget of the wrong class
    // therefore fails here, not later.
    view = finder.findRequiredView(source, R.id.offline_setting_auto_download_sb, "field 'offline_setting_auto_download_sb'");
    target.offline_setting_auto_download_sb = finder.castView(view, R.id.offline_setting_auto_download_sb, "field 'offline_setting_auto_download_sb'");
    view = finder.findRequiredView(source, R.id.offline_setting_wifi_sb, "field 'offline_setting_wifi_sb'");
    target.offline_setting_wifi_sb = finder.castView(view, R.id.offline_setting_wifi_sb, "field 'offline_setting_wifi_sb'");
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.offline_setting_content_type_tv, "field 'offline_setting_content_type_tv'");
    target.offline_setting_content_type_tv = finder.castView(view, R.id.offline_setting_content_type_tv, "field 'offline_setting_content_type_tv'");
    view = finder.findRequiredView(source, R.id.offline_setting_auto_download_param_ll, "field 'offline_setting_auto_download_param_ll'");
    target.offline_setting_auto_download_param_ll = finder.castView(view, R.id.offline_setting_auto_download_param_ll, "field 'offline_setting_auto_download_param_ll'");
    // Both clickable views forward to the same target.onClick, which tells them apart by view id.
    // The debouncing wrapper filters rapid repeat clicks before doClick runs.
    view = finder.findRequiredView(source, R.id.offline_setting_content_rl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields set in bind are nulled. The click listeners on the views still reference the
   * target.
   */
  @Override public void unbind(T target) {
    target.offline_setting_auto_download_sb = null;
    target.offline_setting_wifi_sb = null;
    target.common_title_tv = null;
    target.offline_setting_content_type_tv = null;
    target.offline_setting_auto_download_param_ll = null;
  }
}
