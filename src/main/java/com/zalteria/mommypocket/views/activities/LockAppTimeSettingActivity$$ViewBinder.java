/*
 * Connects LockAppTimeSettingActivity to the views of its inflated layout. bind finds thirteen
 * views by id, casts each one to its field's type and stores it on the target. It then attaches
 * click listeners to seven more views, and all of them forward to the target's single onClick.
 * unbind later clears the thirteen fields. bind must run before the activity touches any of these
 * fields, and the activity triggers it right after setting its content view.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

/**
 * T is limited to LockAppTimeSettingActivity and its subclasses, so this code can assign the
 * package-visible fields and call onClick directly, without reflection.
 */
public class LockAppTimeSettingActivity$$ViewBinder<T extends com.zalteria.mommypocket.views.activities.LockAppTimeSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root searched for each id. findRequiredView throws if an id is absent, and
   * castView throws if the view is not of the field's type. In both cases the quoted description
   * names the field or method in the error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed until it is stored or
    // given its listener.
    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    // The six indicator images and the six labels that follow form one pair per option row, and
    // setSelectView hides, shows and recolors each pair together.
    view = finder.findRequiredView(source, R.id.lock_time_setting_iv, "field 'lockTimeSettingIv'");
    target.lockTimeSettingIv = finder.castView(view, R.id.lock_time_setting_iv, "field 'lockTimeSettingIv'");
    view = finder.findRequiredView(source, R.id.lock_1time_setting_rl_iv, "field 'lock1timeSettingRlIv'");
    target.lock1timeSettingRlIv = finder.castView(view, R.id.lock_1time_setting_rl_iv, "field 'lock1timeSettingRlIv'");
    view = finder.findRequiredView(source, R.id.lock_5time_setting_rl_iv, "field 'lock5timeSettingRlIv'");
    target.lock5timeSettingRlIv = finder.castView(view, R.id.lock_5time_setting_rl_iv, "field 'lock5timeSettingRlIv'");
    view = finder.findRequiredView(source, R.id.lock_15time_setting_iv, "field 'lock15timeSettingIv'");
    target.lock15timeSettingIv = finder.castView(view, R.id.lock_15time_setting_iv, "field 'lock15timeSettingIv'");
    view = finder.findRequiredView(source, R.id.lock_1hour_time_setting_iv, "field 'lock1hourTimeSettingIv'");
    target.lock1hourTimeSettingIv = finder.castView(view, R.id.lock_1hour_time_setting_iv, "field 'lock1hourTimeSettingIv'");
    view = finder.findRequiredView(source, R.id.lock_4hour_time_setting_iv, "field 'lock4hourTimeSettingIv'");
    target.lock4hourTimeSettingIv = finder.castView(view, R.id.lock_4hour_time_setting_iv, "field 'lock4hourTimeSettingIv'");
    view = finder.findRequiredView(source, R.id.lock_time_setting_title, "field 'lockTimeSettingTitle'");
    target.lockTimeSettingTitle = finder.castView(view, R.id.lock_time_setting_title, "field 'lockTimeSettingTitle'");
    view = finder.findRequiredView(source, R.id.lock_1time_setting_title, "field 'lock1timeSettingTitle'");
    target.lock1timeSettingTitle = finder.castView(view, R.id.lock_1time_setting_title, "field 'lock1timeSettingTitle'");
    view = finder.findRequiredView(source, R.id.lock_5time_setting_title, "field 'lock5timeSettingTitle'");
    target.lock5timeSettingTitle = finder.castView(view, R.id.lock_5time_setting_title, "field 'lock5timeSettingTitle'");
    view = finder.findRequiredView(source, R.id.lock_15time_setting_title, "field 'lock15timeSettingTitle'");
    target.lock15timeSettingTitle = finder.castView(view, R.id.lock_15time_setting_title, "field 'lock15timeSettingTitle'");
    view = finder.findRequiredView(source, R.id.lock_1hour_setting_title, "field 'lock1hourSettingTitle'");
    target.lock1hourSettingTitle = finder.castView(view, R.id.lock_1hour_setting_title, "field 'lock1hourSettingTitle'");
    view = finder.findRequiredView(source, R.id.lock_4hour_time_title, "field 'lock4hourTimeTitle'");
    target.lock4hourTimeTitle = finder.castView(view, R.id.lock_4hour_time_title, "field 'lock4hourTimeTitle'");
    // From here on the views are the row containers and the return button. They get a listener but
    // no field, which is why unbind does not mention them.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    // DebouncingOnClickListener drops a tap that arrives before the previous debounced tap has
    // been handled on the main thread, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // All seven listeners pass the tapped view on, and onClick tells the rows apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lock_time_setting_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lock_1time_setting_rl_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lock_5time_setting_rl_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lock_15time_setting_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lock_1hour_time_setting_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lock_4hour_time_setting_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each bound field so the activity stops holding the views. The listeners attached in bind
   * stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.common_title_tv = null;
    target.lockTimeSettingIv = null;
    target.lock1timeSettingRlIv = null;
    target.lock5timeSettingRlIv = null;
    target.lock15timeSettingIv = null;
    target.lock1hourTimeSettingIv = null;
    target.lock4hourTimeSettingIv = null;
    target.lockTimeSettingTitle = null;
    target.lock1timeSettingTitle = null;
    target.lock5timeSettingTitle = null;
    target.lock15timeSettingTitle = null;
    target.lock1hourSettingTitle = null;
    target.lock4hourTimeTitle = null;
  }
}
