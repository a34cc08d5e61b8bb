/*
 * Wires ApplyGetMoneyChangeActivity to its layout. bind looks up each view by resource ID, casts
 * it to the type of the matching field and stores it there, then attaches click forwarding to the
 * activity's single onClick(View). Twelve fields are filled and six IDs get a click listener;
 * three of those IDs are both stored and clickable, while the other three are only clickable.
 * unbind undoes the field half by nulling the same twelve fields, so it is meant to run after bind
 * on the same target.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

/**
 * Typed on T so the same binder serves ApplyGetMoneyChangeActivity and any subclass; direct field
 * access works because the bound fields are package-private and this class sits in the same
 * package.
 */
public class ApplyGetMoneyChangeActivity$$ViewBinder<T extends ApplyGetMoneyChangeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches. Each lookup is required, so a layout missing any of
   * these IDs makes bind throw at that point, leaving the fields assigned before it set and the
   * rest untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error message when the view is missing or has the
    // wrong type; it names what the ID is bound to, here just a field.
    view = finder.findRequiredView(source, R.id.activity_apply_get_money_change_name_zfb_ll, "field 'activity_apply_get_money_change_name_zfb_ll'");
    target.activity_apply_get_money_change_name_zfb_ll = finder.castView(view, R.id.activity_apply_get_money_change_name_zfb_ll, "field 'activity_apply_get_money_change_name_zfb_ll'");
    // This ID is both stored and click-bound, so the description names the field and onClick and
    // an error points at both uses.
    view = finder.findRequiredView(source, R.id.activity_apply_get_money_change_btn_iv_wx, "field 'activity_apply_get_money_change_btn_iv_wx' and method 'onClick'");
    target.activity_apply_get_money_change_btn_iv_wx = finder.castView(view, R.id.activity_apply_get_money_change_btn_iv_wx, "field 'activity_apply_get_money_change_btn_iv_wx'");
    // The debouncing listener forwards a click only while the library's click gate is open. The
    // gate reopens after the main thread runs a posted task, so a rapid second tap on any
    // debounced view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // All six listeners forward to the same onClick, which tells the source apart by
        // v.getId(); p0 is the clicked view itself.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_apply_get_money_change_btn_iv_zfb, "field 'activity_apply_get_money_change_btn_iv_zfb' and method 'onClick'");
    target.activity_apply_get_money_change_btn_iv_zfb = finder.castView(view, R.id.activity_apply_get_money_change_btn_iv_zfb, "field 'activity_apply_get_money_change_btn_iv_zfb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_apply_get_money_change_content_wx_ll, "field 'activity_apply_get_money_change_content_wx_ll' and method 'onClick'");
    target.activity_apply_get_money_change_content_wx_ll = finder.castView(view, R.id.activity_apply_get_money_change_content_wx_ll, "field 'activity_apply_get_money_change_content_wx_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_apply_get_money_change_content_wx, "field 'activity_apply_get_money_change_content_wx'");
    target.activity_apply_get_money_change_content_wx = finder.castView(view, R.id.activity_apply_get_money_change_content_wx, "field 'activity_apply_get_money_change_content_wx'");
    view = finder.findRequiredView(source, R.id.activity_apply_get_money_change_content1_wx, "field 'activity_apply_get_money_change_content1_wx'");
    target.activity_apply_get_money_change_content1_wx = finder.castView(view, R.id.activity_apply_get_money_change_content1_wx, "field 'activity_apply_get_money_change_content1_wx'");
    view = finder.findRequiredView(source, R.id.activity_apply_get_money_change_content_zfb, "field 'activity_apply_get_money_change_content_zfb'");
    target.activity_apply_get_money_change_content_zfb = finder.castView(view, R.id.activity_apply_get_money_change_content_zfb, "field 'activity_apply_get_money_change_content_zfb'");
    view = finder.findRequiredView(source, R.id.activity_apply_get_money_change_content1_zfb, "field 'activity_apply_get_money_change_content1_zfb'");
    target.activity_apply_get_money_change_content1_zfb = finder.castView(view, R.id.activity_apply_get_money_change_content1_zfb, "field 'activity_apply_get_money_change_content1_zfb'");
    view = finder.findRequiredView(source, R.id.activity_apply_get_money_change_name_wx_ll, "field 'activity_apply_get_money_change_name_wx_ll'");
    target.activity_apply_get_money_change_name_wx_ll = finder.castView(view, R.id.activity_apply_get_money_change_name_wx_ll, "field 'activity_apply_get_money_change_name_wx_ll'");
    view = finder.findRequiredView(source, R.id.activity_apply_get_money_change_sdv, "field 'activity_apply_get_money_change_sdv'");
    target.activity_apply_get_money_change_sdv = finder.castView(view, R.id.activity_apply_get_money_change_sdv, "field 'activity_apply_get_money_change_sdv'");
    view = finder.findRequiredView(source, R.id.activity_apply_get_money_change_name, "field 'activity_apply_get_money_change_name'");
    target.activity_apply_get_money_change_name = finder.castView(view, R.id.activity_apply_get_money_change_name, "field 'activity_apply_get_money_change_name'");
    view = finder.findRequiredView(source, R.id.activity_apply_get_money_change_name_zfb, "field 'activity_apply_get_money_change_name_zfb'");
    target.activity_apply_get_money_change_name_zfb = finder.castView(view, R.id.activity_apply_get_money_change_name_zfb, "field 'activity_apply_get_money_change_name_zfb'");
    // This ID and the next two are click-only: no field holds them, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.apply_get_money_first_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_apply_get_money_change_content_zfb_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_get_money_change_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the twelve fields; the click listeners set in bind stay on their views and still
   * hold target.
   */
  @Override public void unbind(T target) {
    target.activity_apply_get_money_change_name_zfb_ll = null;
    target.activity_apply_get_money_change_btn_iv_wx = null;
    target.activity_apply_get_money_change_btn_iv_zfb = null;
    target.activity_apply_get_money_change_content_wx_ll = null;
    target.activity_apply_get_money_change_content_wx = null;
    target.activity_apply_get_money_change_content1_wx = null;
    target.activity_apply_get_money_change_content_zfb = null;
    target.activity_apply_get_money_change_content1_zfb = null;
    target.activity_apply_get_money_change_name_wx_ll = null;
    target.activity_apply_get_money_change_sdv = null;
    target.activity_apply_get_money_change_name = null;
    target.activity_apply_get_money_change_name_zfb = null;
  }
}
