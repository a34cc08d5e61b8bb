/*
 * Fills MoneyTicketFragment's seven view fields from a view tree by id. It also sends clicks on
 * two views, the option row and the how-to link, to the fragment's onViewClicked. unbind clears
 * the seven fields again.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class MoneyTicketFragment$$ViewBinder<T extends MoneyTicketFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so an absent id throws an error quoting the description, which
    // names the field and, where one is wired, the click method.
    view = finder.findRequiredView(source, R.id.select_money_ticket_rv, "field 'select_money_ticket_rv'");
    target.select_money_ticket_rv = finder.castView(view, R.id.select_money_ticket_rv, "field 'select_money_ticket_rv'");
    view = finder.findRequiredView(source, R.id.money_ticket_ll, "field 'money_ticket_ll'");
    target.money_ticket_ll = finder.castView(view, R.id.money_ticket_ll, "field 'money_ticket_ll'");
    view = finder.findRequiredView(source, R.id.select_money_ticket_no_img_rl, "field 'select_money_ticket_no_img_rl'");
    target.select_money_ticket_no_img_rl = finder.castView(view, R.id.select_money_ticket_no_img_rl, "field 'select_money_ticket_no_img_rl'");
    view = finder.findRequiredView(source, R.id.money_ticket_rl, "field 'money_ticket_rl' and method 'onViewClicked'");
    target.money_ticket_rl = finder.castView(view, R.id.money_ticket_rl, "field 'money_ticket_rl'");
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click has
    // finished being handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.select_money_ticket_no_des_tv_ll, "field 'select_money_ticket_no_des_tv_ll'");
    target.select_money_ticket_no_des_tv_ll = finder.castView(view, R.id.select_money_ticket_no_des_tv_ll, "field 'select_money_ticket_no_des_tv_ll'");
    view = finder.findRequiredView(source, R.id.select_money_ticket_no_des_tv, "field 'select_money_ticket_no_des_tv'");
    target.select_money_ticket_no_des_tv = finder.castView(view, R.id.select_money_ticket_no_des_tv, "field 'select_money_ticket_no_des_tv'");
    view = finder.findRequiredView(source, R.id.select_get_money_ticket_select_iv, "field 'select_get_money_ticket_select_iv'");
    target.select_get_money_ticket_select_iv = finder.castView(view, R.id.select_get_money_ticket_select_iv, "field 'select_get_money_ticket_select_iv'");
    // This view only gets a click listener. No field keeps it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.select_money_ticket_how, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views, which still hold a
   * reference to the target.
   */
  @Override
  public void unbind(T target) {
    target.select_money_ticket_rv = null;
    target.money_ticket_ll = null;
    target.select_money_ticket_no_img_rl = null;
    target.money_ticket_rl = null;
    target.select_money_ticket_no_des_tv_ll = null;
    target.select_money_ticket_no_des_tv = null;
    target.select_get_money_ticket_select_iv = null;
  }
}
