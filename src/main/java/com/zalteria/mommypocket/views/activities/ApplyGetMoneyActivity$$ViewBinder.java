/*
 * Connects the views of the withdrawal screen to the fields and click handler of
 * ApplyGetMoneyActivity. bind looks up each view by id in the given source, casts it to the type
 * of its field and stores it on the target. Where a view should react to taps, bind also attaches
 * a debouncing listener that forwards the tap to the target's single onViewClicked method. unbind
 * later clears the stored fields. bind must run after the layout is set, because every lookup is
 * required and fails when the id is absent.
 */
package com.zalteria.mommypocket.views.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.SingleLineZoomTextView;

/**
 * The type parameter lets this binder serve any subclass of the activity. It writes the
 * package-visible fields and calls onViewClicked directly, which is why it lives in the same
 * package.
 */
public class ApplyGetMoneyActivity$$ViewBinder<T extends ApplyGetMoneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how ids are resolved against source, here the activity itself. Every lookup
   * is made in the order written, and a single missing id stops binding at that point.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each cast or listener must use it before the
    // next lookup overwrites it.
    View view;
    // findRequiredView throws when the id is not in the inflated layout. The quoted text names the
    // field in that error, so a layout mismatch fails during bind instead of as a null field
    // later.
    view = finder.findRequiredView(source, R.id.get_money_details_get, "field 'apply_get_money_get'");
    // castView checks the found view against the field's declared type, a TextView here. A layout
    // that uses a different widget class under this id fails at bind time.
    target.apply_get_money_get = finder.castView(view, R.id.get_money_details_get, "field 'apply_get_money_get'");
    view = finder.findRequiredView(source, R.id.get_money_details_now, "field 'apply_get_money_now'");
    target.apply_get_money_now = finder.castView(view, R.id.get_money_details_now, "field 'apply_get_money_now'");
    view = finder.findRequiredView(source, R.id.get_money_details_total, "field 'apply_get_money_total'");
    target.apply_get_money_total = finder.castView(view, R.id.get_money_details_total, "field 'apply_get_money_total'");
    view = finder.findRequiredView(source, R.id.apply_get_money_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.apply_get_money_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.apply_get_money_total_tv, "field 'apply_get_money_total_tv'");
    target.apply_get_money_total_tv = finder.castView(view, R.id.apply_get_money_total_tv, "field 'apply_get_money_total_tv'");
    view = finder.findRequiredView(source, R.id.apply_get_money_total_tv_bag, "field 'apply_get_money_total_tv_bag'");
    target.apply_get_money_total_tv_bag = finder.castView(view, R.id.apply_get_money_total_tv_bag, "field 'apply_get_money_total_tv_bag'");
    view = finder.findRequiredView(source, R.id.apply_get_money_line, "field 'apply_get_money_line'");
    // The divider fields are declared as plain View, so the found view is stored without a cast.
    target.apply_get_money_line = view;
    // The description names both a field and a method because this view is stored on the target
    // and also gets a click listener below.
    view = finder.findRequiredView(source, R.id.apply_get_money_ticket, "field 'apply_get_money_ticket' and method 'onViewClicked'");
    target.apply_get_money_ticket = finder.castView(view, R.id.apply_get_money_ticket, "field 'apply_get_money_ticket'");
    // The debouncing listener drops a tap that arrives while an earlier debounced tap is still
    // being handled. Only after that check does it call doClick, which routes every bound view to
    // the same onViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.money_detals_rl, "field 'money_detals_rl'");
    target.money_detals_rl = finder.castView(view, R.id.money_detals_rl, "field 'money_detals_rl'");
    view = finder.findRequiredView(source, R.id.get_money_details_tixianzhong_ll, "field 'get_money_details_tixianzhong_ll'");
    target.get_money_details_tixianzhong_ll = finder.castView(view, R.id.get_money_details_tixianzhong_ll, "field 'get_money_details_tixianzhong_ll'");
    view = finder.findRequiredView(source, R.id.money_detals_fushu_tip_tv, "field 'money_detals_fushu_tip_tv' and method 'onViewClicked'");
    target.money_detals_fushu_tip_tv = finder.castView(view, R.id.money_detals_fushu_tip_tv, "field 'money_detals_fushu_tip_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.get_money_details_tixianzhong_tv, "field 'get_money_details_tixianzhong_tv'");
    target.get_money_details_tixianzhong_tv = finder.castView(view, R.id.get_money_details_tixianzhong_tv, "field 'get_money_details_tixianzhong_tv'");
    view = finder.findRequiredView(source, R.id.apply_get_money_bag_rl, "field 'apply_get_money_bag_rl' and method 'onViewClicked'");
    target.apply_get_money_bag_rl = finder.castView(view, R.id.apply_get_money_bag_rl, "field 'apply_get_money_bag_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_get_money_line_ticket, "field 'apply_get_money_line_ticket'");
    target.apply_get_money_line_ticket = view;
    view = finder.findRequiredView(source, R.id.apply_get_money_line_bag, "field 'apply_get_money_line_bag'");
    target.apply_get_money_line_bag = view;
    view = finder.findRequiredView(source, R.id.apply_get_money_content_title, "field 'apply_get_money_content_title'");
    target.apply_get_money_content_title = finder.castView(view, R.id.apply_get_money_content_title, "field 'apply_get_money_content_title'");
    view = finder.findRequiredView(source, R.id.apply_get_money_content_tv, "field 'apply_get_money_content_tv'");
    target.apply_get_money_content_tv = finder.castView(view, R.id.apply_get_money_content_tv, "field 'apply_get_money_content_tv'");
    // From here on, the views only receive click listeners and are not kept on the target, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title_return_call, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit button is looked up like the others. Its branch in onViewClicked starts the
    // confirm-and-withdraw flow.
    view = finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_right_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.get_money_help1_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.get_money_help2_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.money_details_gui_ze_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Sets each stored field back to null so the target no longer holds its views. The click
   * listeners set in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.apply_get_money_get = null;
    target.apply_get_money_now = null;
    target.apply_get_money_total = null;
    target.recyclerView = null;
    target.apply_get_money_total_tv = null;
    target.apply_get_money_total_tv_bag = null;
    target.apply_get_money_line = null;
    target.apply_get_money_ticket = null;
    target.money_detals_rl = null;
    target.get_money_details_tixianzhong_ll = null;
    target.money_detals_fushu_tip_tv = null;
    target.get_money_details_tixianzhong_tv = null;
    target.apply_get_money_bag_rl = null;
    target.apply_get_money_line_ticket = null;
    target.apply_get_money_line_bag = null;
    target.apply_get_money_content_title = null;
    target.apply_get_money_content_tv = null;
  }
}
