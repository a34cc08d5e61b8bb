/*
 * Binds SelectGetMoneyTicketActivity's views. Three required views are stored in the activity's
 * fields. Three more get only a debouncing click listener forwarding to onViewClicked and are
 * never stored. unbind clears the stored fields.
 */
package com.zalteria.mommypocket.views.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

/**
 * Has no parent binder to call, so bind and unbind cover only the views named here.
 */
public class SelectGetMoneyTicketActivity$$ViewBinder<T extends SelectGetMoneyTicketActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.select_get_money_ticket_rv = finder.castView(finder.findRequiredView(source, R.id.select_get_money_ticket_rv, "field 'select_get_money_ticket_rv'"), R.id.select_get_money_ticket_rv, "field 'select_get_money_ticket_rv'");
    target.common_title_tv = finder.castView(finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'"), R.id.common_title_tv, "field 'common_title_tv'");
    target.select_get_money_ticket_select_iv = finder.castView(finder.findRequiredView(source, R.id.select_get_money_ticket_select_iv, "field 'select_get_money_ticket_select_iv'"), R.id.select_get_money_ticket_select_iv, "field 'select_get_money_ticket_select_iv'");
    // The description names only the method because this view has no field; a missing id still
    // makes the bind fail.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_get_money_ticket_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_get_money_ticket_how, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the three fields only; the click-only views were never stored, so nothing else needs
   * resetting.
   */
  @Override public void unbind(T target) {
    target.select_get_money_ticket_rv = null;
    target.common_title_tv = null;
    target.select_get_money_ticket_select_iv = null;
  }
}
