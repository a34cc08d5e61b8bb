/*
 * Binds the font settings dialog's layout to its fields and click handling, following
 * ButterKnife's ViewBinder contract. bind looks up each required view by id in the source, casts
 * it to the field's declared type and stores it on the target. It then gives each optional button
 * one debounced click listener, and every listener routes to the target's single onClick. unbind
 * nulls every field that bind filled, so bind must run after the content view exists and before
 * any field is read.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

/**
 * T is bounded by FontSettingDialog so bind can write straight into its package-visible fields and
 * call its package-private onClick. The binder keeps no state of its own between bind and unbind.
 */
public class FontSettingDialog$$ViewBinder<T extends FontSettingDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object the finder searches. ButterKnife.bind(this) on a Dialog passes the
   * dialog itself, so ids are resolved against its content view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused to hold each looked-up view between the lookup and the cast or the
    // listener setup.
    View view;
    // findRequiredView throws an exception that includes the description string when the id is
    // missing from the layout. Every field bound here must therefore exist in the layout, or bind
    // stops part way and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.font_setting_text_size, "field 'fontSettingTextSize'");
    // castView converts the view to the field's declared type, here TextView. A layout element of
    // another type fails at this point with the same description text, not later at its first use.
    target.fontSettingTextSize = finder.castView(view, R.id.font_setting_text_size, "field 'fontSettingTextSize'");
    // The seekbar fields are declared as the custom RangeSeekbar, so the layout element must be
    // that class or a subclass.
    view = finder.findRequiredView(source, R.id.font_setting_seekbar, "field 'font_setting_seekbar'");
    target.font_setting_seekbar = finder.castView(view, R.id.font_setting_seekbar, "field 'font_setting_seekbar'");
    view = finder.findRequiredView(source, R.id.width_setting_size_tv, "field 'width_setting_size_tv'");
    target.width_setting_size_tv = finder.castView(view, R.id.width_setting_size_tv, "field 'width_setting_size_tv'");
    view = finder.findRequiredView(source, R.id.width_setting_seekbar, "field 'width_setting_seekbar'");
    target.width_setting_seekbar = finder.castView(view, R.id.width_setting_seekbar, "field 'width_setting_seekbar'");
    view = finder.findRequiredView(source, R.id.height_setting_size_tv, "field 'height_setting_size_tv'");
    target.height_setting_size_tv = finder.castView(view, R.id.height_setting_size_tv, "field 'height_setting_size_tv'");
    view = finder.findRequiredView(source, R.id.height_setting_seekbar, "field 'height_setting_seekbar'");
    target.height_setting_seekbar = finder.castView(view, R.id.height_setting_seekbar, "field 'height_setting_seekbar'");
    // These three containers are the panels the dialog switches between: general settings,
    // background colour and custom font.
    view = finder.findRequiredView(source, R.id.font_set_container, "field 'font_set_container'");
    target.font_set_container = finder.castView(view, R.id.font_set_container, "field 'font_set_container'");
    view = finder.findRequiredView(source, R.id.bgcolor_set_container, "field 'bgcolor_set_container'");
    target.bgcolor_set_container = finder.castView(view, R.id.bgcolor_set_container, "field 'bgcolor_set_container'");
    view = finder.findRequiredView(source, R.id.custom_font_set_container, "field 'custom_font_set_container'");
    target.custom_font_set_container = finder.castView(view, R.id.custom_font_set_container, "field 'custom_font_set_container'");
    // Two radio groups split the six background colour buttons bound further down. The dialog's
    // listener keeps the two groups mutually exclusive.
    view = finder.findRequiredView(source, R.id.mark_content_bgcolor_select1_rg, "field 'mark_content_bgcolor_select1_rg'");
    target.mark_content_bgcolor_select1_rg = finder.castView(view, R.id.mark_content_bgcolor_select1_rg, "field 'mark_content_bgcolor_select1_rg'");
    view = finder.findRequiredView(source, R.id.mark_content_bgcolor_select2_rg, "field 'mark_content_bgcolor_select2_rg'");
    target.mark_content_bgcolor_select2_rg = finder.castView(view, R.id.mark_content_bgcolor_select2_rg, "field 'mark_content_bgcolor_select2_rg'");
    // Each of the five fonts has a row, a text view and an image view, bound as three parallel
    // sets numbered 1 to 5.
    view = finder.findRequiredView(source, R.id.mark_content_custom_font_1_rl, "field 'mark_content_custom_font_1_rl'");
    target.mark_content_custom_font_1_rl = finder.castView(view, R.id.mark_content_custom_font_1_rl, "field 'mark_content_custom_font_1_rl'");
    view = finder.findRequiredView(source, R.id.mark_content_custom_font_2_rl, "field 'mark_content_custom_font_2_rl'");
    target.mark_content_custom_font_2_rl = finder.castView(view, R.id.mark_content_custom_font_2_rl, "field 'mark_content_custom_font_2_rl'");
    view = finder.findRequiredView(source, R.id.mark_content_custom_font_3_rl, "field 'mark_content_custom_font_3_rl'");
    target.mark_content_custom_font_3_rl = finder.castView(view, R.id.mark_content_custom_font_3_rl, "field 'mark_content_custom_font_3_rl'");
    view = finder.findRequiredView(source, R.id.mark_content_custom_font_4_rl, "field 'mark_content_custom_font_4_rl'");
    target.mark_content_custom_font_4_rl = finder.castView(view, R.id.mark_content_custom_font_4_rl, "field 'mark_content_custom_font_4_rl'");
    view = finder.findRequiredView(source, R.id.mark_content_custom_font_5_rl, "field 'mark_content_custom_font_5_rl'");
    target.mark_content_custom_font_5_rl = finder.castView(view, R.id.mark_content_custom_font_5_rl, "field 'mark_content_custom_font_5_rl'");
    view = finder.findRequiredView(source, R.id.mark_content_custom_font_1_tv, "field 'mark_content_custom_font_1_tv'");
    target.mark_content_custom_font_1_tv = finder.castView(view, R.id.mark_content_custom_font_1_tv, "field 'mark_content_custom_font_1_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_custom_font_2_tv, "field 'mark_content_custom_font_2_tv'");
    target.mark_content_custom_font_2_tv = finder.castView(view, R.id.mark_content_custom_font_2_tv, "field 'mark_content_custom_font_2_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_custom_font_3_tv, "field 'mark_content_custom_font_3_tv'");
    target.mark_content_custom_font_3_tv = finder.castView(view, R.id.mark_content_custom_font_3_tv, "field 'mark_content_custom_font_3_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_custom_font_4_tv, "field 'mark_content_custom_font_4_tv'");
    target.mark_content_custom_font_4_tv = finder.castView(view, R.id.mark_content_custom_font_4_tv, "field 'mark_content_custom_font_4_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_custom_font_5_tv, "field 'mark_content_custom_font_5_tv'");
    target.mark_content_custom_font_5_tv = finder.castView(view, R.id.mark_content_custom_font_5_tv, "field 'mark_content_custom_font_5_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_custom_font_1_iv, "field 'mark_content_custom_font_1_iv'");
    target.mark_content_custom_font_1_iv = finder.castView(view, R.id.mark_content_custom_font_1_iv, "field 'mark_content_custom_font_1_iv'");
    view = finder.findRequiredView(source, R.id.mark_content_custom_font_2_iv, "field 'mark_content_custom_font_2_iv'");
    target.mark_content_custom_font_2_iv = finder.castView(view, R.id.mark_content_custom_font_2_iv, "field 'mark_content_custom_font_2_iv'");
    view = finder.findRequiredView(source, R.id.mark_content_custom_font_3_iv, "field 'mark_content_custom_font_3_iv'");
    target.mark_content_custom_font_3_iv = finder.castView(view, R.id.mark_content_custom_font_3_iv, "field 'mark_content_custom_font_3_iv'");
    view = finder.findRequiredView(source, R.id.mark_content_custom_font_4_iv, "field 'mark_content_custom_font_4_iv'");
    target.mark_content_custom_font_4_iv = finder.castView(view, R.id.mark_content_custom_font_4_iv, "field 'mark_content_custom_font_4_iv'");
    view = finder.findRequiredView(source, R.id.mark_content_custom_font_5_iv, "field 'mark_content_custom_font_5_iv'");
    target.mark_content_custom_font_5_iv = finder.castView(view, R.id.mark_content_custom_font_5_iv, "field 'mark_content_custom_font_5_iv'");
    // The six colour buttons are also bound one by one, so the dialog can check a specific button
    // from a stored colour key.
    view = finder.findRequiredView(source, R.id.mark_content_bgcolor1_rb, "field 'mark_content_bgcolor1_rb'");
    target.mark_content_bgcolor1_rb = finder.castView(view, R.id.mark_content_bgcolor1_rb, "field 'mark_content_bgcolor1_rb'");
    view = finder.findRequiredView(source, R.id.mark_content_bgcolor2_rb, "field 'mark_content_bgcolor2_rb'");
    target.mark_content_bgcolor2_rb = finder.castView(view, R.id.mark_content_bgcolor2_rb, "field 'mark_content_bgcolor2_rb'");
    view = finder.findRequiredView(source, R.id.mark_content_bgcolor3_rb, "field 'mark_content_bgcolor3_rb'");
    target.mark_content_bgcolor3_rb = finder.castView(view, R.id.mark_content_bgcolor3_rb, "field 'mark_content_bgcolor3_rb'");
    view = finder.findRequiredView(source, R.id.mark_content_bgcolor4_rb, "field 'mark_content_bgcolor4_rb'");
    target.mark_content_bgcolor4_rb = finder.castView(view, R.id.mark_content_bgcolor4_rb, "field 'mark_content_bgcolor4_rb'");
    view = finder.findRequiredView(source, R.id.mark_content_bgcolor5_rb, "field 'mark_content_bgcolor5_rb'");
    target.mark_content_bgcolor5_rb = finder.castView(view, R.id.mark_content_bgcolor5_rb, "field 'mark_content_bgcolor5_rb'");
    view = finder.findRequiredView(source, R.id.mark_content_bgcolor6_rb, "field 'mark_content_bgcolor6_rb'");
    target.mark_content_bgcolor6_rb = finder.castView(view, R.id.mark_content_bgcolor6_rb, "field 'mark_content_bgcolor6_rb'");
    // This is the last required binding; the rest of bind only handles optional click targets.
    view = finder.findRequiredView(source, R.id.font_setting_advance_ll, "field 'font_setting_advance_ll'");
    target.font_setting_advance_ll = finder.castView(view, R.id.font_setting_advance_ll, "field 'font_setting_advance_ll'");
    // Click targets use findOptionalView with a null description. A layout without this id is
    // skipped quietly instead of failing, and only views that exist get a listener.
    view = finder.findOptionalView(source, R.id.width_setting_small_iv, null);
    if (view != null) {
      // DebouncingOnClickListener shares one enabled flag across all its instances. A second click
      // on any of these buttons is dropped until the main thread runs the posted re-enable.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            // Every listener forwards the clicked view itself, and the target's onClick tells the
            // buttons apart by view id.
            target.onClick(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.width_setting_big_iv, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.height_setting_small_iv, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.height_setting_big_iv, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }
    // These are the font size step buttons; the dialog moves the size seekbar one position down or
    // up.
    view = finder.findOptionalView(source, R.id.font_setting_small, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.font_setting_big, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }
    // The default button resets every setting and closes the dialog. The shared debounce flag
    // keeps a fast second tap from reaching onClick in the same main-thread pass.
    view = finder.findOptionalView(source, R.id.font_setting_default_btn, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }
    // The two selector texts switch the dialog from the general panel to the colour panel or the
    // font panel.
    view = finder.findOptionalView(source, R.id.font_setting_bgcolor_select_tv, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.font_setting_font_select_tv, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }
    // The two membership entry rows use the same forwarding, and onClick handles both in one
    // branch.
    view = finder.findOptionalView(source, R.id.mark_content_bgcolor_vip_ll, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.mark_content_custom_font_vip_ll, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }
  }

  /**
   * Only the fields that bind set are cleared here. The click listeners attached to the optional
   * views stay on those views.
   */
  @Override
  public void unbind(T target) {
    // After unbind, any code that reads these fields gets null, so it must not touch the views
    // again without a new bind.
    target.fontSettingTextSize = null;
    target.font_setting_seekbar = null;
    target.width_setting_size_tv = null;
    target.width_setting_seekbar = null;
    target.height_setting_size_tv = null;
    target.height_setting_seekbar = null;
    target.font_set_container = null;
    target.bgcolor_set_container = null;
    target.custom_font_set_container = null;
    target.mark_content_bgcolor_select1_rg = null;
    target.mark_content_bgcolor_select2_rg = null;
    target.mark_content_custom_font_1_rl = null;
    target.mark_content_custom_font_2_rl = null;
    target.mark_content_custom_font_3_rl = null;
    target.mark_content_custom_font_4_rl = null;
    target.mark_content_custom_font_5_rl = null;
    target.mark_content_custom_font_1_tv = null;
    target.mark_content_custom_font_2_tv = null;
    target.mark_content_custom_font_3_tv = null;
    target.mark_content_custom_font_4_tv = null;
    target.mark_content_custom_font_5_tv = null;
    target.mark_content_custom_font_1_iv = null;
    target.mark_content_custom_font_2_iv = null;
    target.mark_content_custom_font_3_iv = null;
    target.mark_content_custom_font_4_iv = null;
    target.mark_content_custom_font_5_iv = null;
    target.mark_content_bgcolor1_rb = null;
    target.mark_content_bgcolor2_rb = null;
    target.mark_content_bgcolor3_rb = null;
    target.mark_content_bgcolor4_rb = null;
    target.mark_content_bgcolor5_rb = null;
    target.mark_content_bgcolor6_rb = null;
    target.font_setting_advance_ll = null;
  }
}
