/*
 * Wires SettingActivity's layout views into its fields and sends row clicks to its onClick,
 * following ButterKnife's view-binder contract. bind finds each id in the given source with
 * findRequiredView, casts it to the field's type with castView, and stores it on the target.
 * Clickable rows also get a DebouncingOnClickListener that forwards to target.onClick. One local
 * view variable is reused for every lookup, so each listener goes on the view found just before
 * it. unbind clears every field that bind set.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.zalteria.mommypocket.R;

/**
 * T may be SettingActivity or any subclass; the binder writes the activity's package-private
 * fields directly, which is why it sits in the same package.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides whether ids are resolved in an Activity or a View. The text passed with each
   * lookup shows up in the error raised when a view is missing or has the wrong type. So a layout
   * that drops or retypes any of these ids fails at bind time rather than leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // common_title is stored as a plain View, so no castView step is needed; the same goes for
    // common_title_line below.
    view = (View) finder.findRequiredView(source, R.id.common_title, "field 'common_title'");
    target.common_title = view;
    // This description names both the field and onClick, because the one view found here feeds the
    // cast below and also gets the click listener.
    view = (View) finder.findRequiredView(source, R.id.common_title_return_imgBtn, "field 'common_title_return_imgBtn' and method 'onClick'");
    target.common_title_return_imgBtn = (ImageButton) finder.castView(view, R.id.common_title_return_imgBtn, "field 'common_title_return_imgBtn'");
    // The debouncing wrapper drops a second click that arrives before clicks are re-enabled on the
    // main thread, so a quick double tap does not open a screen twice. Every listener in this
    // method calls the same onClick, which tells rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = (TextView) finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = (View) finder.findRequiredView(source, R.id.common_title_line, "field 'common_title_line'");
    target.common_title_line = view;
    view = (View) finder.findRequiredView(source, R.id.about_zalteria_title, "field 'about_zalteria_title'");
    target.about_zalteria_title = (TextView) finder.castView(view, R.id.about_zalteria_title, "field 'about_zalteria_title'");
    view = (View) finder.findRequiredView(source, R.id.about_zalteria_title_content, "field 'about_zalteria_title_content'");
    target.about_zalteria_title_content = (TextView) finder.castView(view, R.id.about_zalteria_title_content, "field 'about_zalteria_title_content'");
    // The id is setting_secret_rl while the field is setting_markas_read_rl; onClick matches this
    // row by the id setting_secret_rl, not by the field.
    view = (View) finder.findRequiredView(source, R.id.setting_secret_rl, "field 'setting_markas_read_rl' and method 'onClick'");
    target.setting_markas_read_rl = (RelativeLayout) finder.castView(view, R.id.setting_secret_rl, "field 'setting_markas_read_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the row above, the id setting_secret_title_tv is stored in a field named
    // setting_markas_read_title_tv.
    view = (View) finder.findRequiredView(source, R.id.setting_secret_title_tv, "field 'setting_markas_read_title_tv'");
    target.setting_markas_read_title_tv = (TextView) finder.castView(view, R.id.setting_secret_title_tv, "field 'setting_markas_read_title_tv'");
    view = (View) finder.findRequiredView(source, R.id.setting_edit_category_rl, "field 'setting_edit_category_rl' and method 'onClick'");
    target.setting_edit_category_rl = (RelativeLayout) finder.castView(view, R.id.setting_edit_category_rl, "field 'setting_edit_category_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.setting_edit_category_title_tv, "field 'setting_edit_category_title_tv'");
    target.setting_edit_category_title_tv = (TextView) finder.castView(view, R.id.setting_edit_category_title_tv, "field 'setting_edit_category_title_tv'");
    view = (View) finder.findRequiredView(source, R.id.setting_group_menu_rl, "field 'setting_group_menu_rl'");
    target.setting_group_menu_rl = (RelativeLayout) finder.castView(view, R.id.setting_group_menu_rl, "field 'setting_group_menu_rl'");
    view = (View) finder.findRequiredView(source, R.id.setting_group_title_tv, "field 'setting_group_title_tv'");
    target.setting_group_title_tv = (TextView) finder.castView(view, R.id.setting_group_title_tv, "field 'setting_group_title_tv'");
    // The switch gets no click listener here; the activity attaches its own checked-change
    // listener after binding.
    view = (View) finder.findRequiredView(source, R.id.setting_group_sbtn, "field 'setting_group_sbtn'");
    target.setting_group_sbtn = (SwitchButton) finder.castView(view, R.id.setting_group_sbtn, "field 'setting_group_sbtn'");
    view = (View) finder.findRequiredView(source, R.id.setting_kindle_rl, "field 'setting_kindle_rl' and method 'onClick'");
    target.setting_kindle_rl = (RelativeLayout) finder.castView(view, R.id.setting_kindle_rl, "field 'setting_kindle_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.setting_kindle_title_tv, "field 'setting_kindle_title_tv'");
    target.setting_kindle_title_tv = (TextView) finder.castView(view, R.id.setting_kindle_title_tv, "field 'setting_kindle_title_tv'");
    view = (View) finder.findRequiredView(source, R.id.setting_offline_rl, "field 'setting_offline_rl' and method 'onClick'");
    target.setting_offline_rl = (RelativeLayout) finder.castView(view, R.id.setting_offline_rl, "field 'setting_offline_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.setting_offline_title_tv, "field 'setting_offline_title_tv'");
    target.setting_offline_title_tv = (TextView) finder.castView(view, R.id.setting_offline_title_tv, "field 'setting_offline_title_tv'");
    view = (View) finder.findRequiredView(source, R.id.setting_cache_rl, "field 'setting_cache_rl' and method 'onClick'");
    target.setting_cache_rl = (RelativeLayout) finder.castView(view, R.id.setting_cache_rl, "field 'setting_cache_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.setting_cache_title_tv, "field 'setting_cache_title_tv'");
    target.setting_cache_title_tv = (TextView) finder.castView(view, R.id.setting_cache_title_tv, "field 'setting_cache_title_tv'");
    // setting_cache_tv is the label that setCleanSize later fills with the computed cache size.
    view = (View) finder.findRequiredView(source, R.id.setting_cache_tv, "field 'setting_cache_tv'");
    target.setting_cache_tv = (TextView) finder.castView(view, R.id.setting_cache_tv, "field 'setting_cache_tv'");
    view = (View) finder.findRequiredView(source, R.id.setting_layout_ll, "field 'setting_layout_ll'");
    target.setting_layout_ll = (LinearLayout) finder.castView(view, R.id.setting_layout_ll, "field 'setting_layout_ll'");
    // The summary labels from here on are filled from the User object by the activity's
    // initUserInfo.
    view = (View) finder.findRequiredView(source, R.id.setting_kindle_tv, "field 'setting_kindle_tv'");
    target.setting_kindle_tv = (TextView) finder.castView(view, R.id.setting_kindle_tv, "field 'setting_kindle_tv'");
    view = (View) finder.findRequiredView(source, R.id.setting_secret_tv, "field 'setting_secret_tv'");
    target.setting_secret_tv = (TextView) finder.castView(view, R.id.setting_secret_tv, "field 'setting_secret_tv'");
    view = (View) finder.findRequiredView(source, R.id.setting_edit_category_tv, "field 'setting_edit_category_tv'");
    target.setting_edit_category_tv = (TextView) finder.castView(view, R.id.setting_edit_category_tv, "field 'setting_edit_category_tv'");
    view = (View) finder.findRequiredView(source, R.id.setting_read_tv, "field 'setting_read_tv'");
    target.setting_read_tv = (TextView) finder.castView(view, R.id.setting_read_tv, "field 'setting_read_tv'");
    view = (View) finder.findRequiredView(source, R.id.setting_readstatus_tv, "field 'setting_readstatus_tv'");
    target.setting_readstatus_tv = (TextView) finder.castView(view, R.id.setting_readstatus_tv, "field 'setting_readstatus_tv'");
    // The field name aboutZalteria does not match the id about_zalteria, so the description
    // strings carry the field name for error messages.
    view = (View) finder.findRequiredView(source, R.id.about_zalteria, "field 'aboutZalteria' and method 'onClick'");
    target.aboutZalteria = (RelativeLayout) finder.castView(view, R.id.about_zalteria, "field 'aboutZalteria'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.setting_lock_app_rl, "field 'setting_lock_app_rl' and method 'onClick'");
    target.setting_lock_app_rl = (RelativeLayout) finder.castView(view, R.id.setting_lock_app_rl, "field 'setting_lock_app_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three rows get a listener but no field. They are looked up only to attach the click
    // and are not touched in unbind.
    view = (View) finder.findRequiredView(source, R.id.setting_readstatus_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The recycle-bin id lives in this activity's layout, so a missing view here also fails bind
    // with this description.
    view = (View) finder.findRequiredView(source, R.id.personal_home_recycle_bin_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.setting_read_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the 28 fields set in bind so the activity's fields no longer hold the view tree. The 11
   * click listeners stay attached and still capture the target through the final parameter.
   */
  @Override
  public void unbind(T target) {
    target.common_title = null;
    target.common_title_return_imgBtn = null;
    target.common_title_tv = null;
    target.common_title_line = null;
    target.about_zalteria_title = null;
    target.about_zalteria_title_content = null;
    target.setting_markas_read_rl = null;
    target.setting_markas_read_title_tv = null;
    target.setting_edit_category_rl = null;
    target.setting_edit_category_title_tv = null;
    target.setting_group_menu_rl = null;
    target.setting_group_title_tv = null;
    target.setting_group_sbtn = null;
    target.setting_kindle_rl = null;
    target.setting_kindle_title_tv = null;
    target.setting_offline_rl = null;
    target.setting_offline_title_tv = null;
    target.setting_cache_rl = null;
    target.setting_cache_title_tv = null;
    target.setting_cache_tv = null;
    target.setting_layout_ll = null;
    target.setting_kindle_tv = null;
    target.setting_secret_tv = null;
    target.setting_edit_category_tv = null;
    target.setting_read_tv = null;
    target.setting_readstatus_tv = null;
    target.aboutZalteria = null;
    target.setting_lock_app_rl = null;
  }
}
