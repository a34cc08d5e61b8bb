/*
 * Connects ApplyGetMoneyOtherActivity to its layout. bind looks up each required view by id, casts
 * it and stores it in the activity's field. It also gives the submit container, the no_zhifubao
 * text and the title's return button click listeners, and each of those listeners forwards to the
 * activity's single onClick, which branches on the view id. unbind nulls the five stored fields so
 * the activity stops holding the views. bind has to run before the activity reads any of those
 * fields.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class ApplyGetMoneyOtherActivity$$ViewBinder<T extends com.zalteria.mommypocket.views.activities.ApplyGetMoneyOtherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from the description string when the id is
    // missing from the layout, so a renamed or deleted view shows up at bind time rather than as a
    // later null.
    view = finder.findRequiredView(source, R.id.apply_get_money_other_submit_ll, "field 'apply_get_money_other_submit_ll' and method 'onClick'");
    target.apply_get_money_other_submit_ll = finder.castView(view, R.id.apply_get_money_other_submit_ll, "field 'apply_get_money_other_submit_ll'");
    // The debouncing listener filters rapid repeat taps before they reach onClick, so one press
    // does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_get_money_other_submit, "field 'apply_get_money_other_submit'");
    target.apply_get_money_other_submit = finder.castView(view, R.id.apply_get_money_other_submit, "field 'apply_get_money_other_submit'");
    view = finder.findRequiredView(source, R.id.apply_get_money_other_submit_vx, "field 'apply_get_money_other_submit_vx'");
    target.apply_get_money_other_submit_vx = finder.castView(view, R.id.apply_get_money_other_submit_vx, "field 'apply_get_money_other_submit_vx'");
    view = finder.findRequiredView(source, R.id.apply_get_money_other_no_zhifubao, "field 'apply_get_money_other_no_zhifubao' and method 'onClick'");
    target.apply_get_money_other_no_zhifubao = finder.castView(view, R.id.apply_get_money_other_no_zhifubao, "field 'apply_get_money_other_no_zhifubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    // The return button gets a listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the listeners stay attached to the views.
    target.apply_get_money_other_submit_ll = null;
    target.apply_get_money_other_submit = null;
    target.apply_get_money_other_submit_vx = null;
    target.apply_get_money_other_no_zhifubao = null;
    target.common_title_tv = null;
  }
}
