/*
 * Binds the views of MoneyBagFragment by id and routes clicks on two of them to its onViewClicked.
 * Every lookup is required, so bind fails with a message naming the field when the layout lacks
 * one of these ids. The listeners are DebouncingOnClickListener, so a rapid second click is
 * dropped. unbind sets the seven fields back to null but leaves the listeners in place.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class MoneyBagFragment$$ViewBinder<T extends com.zalteria.mommypocket.views.fragments.MoneyBagFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_money_ticket_rv, "field 'select_money_ticket_rv'");
    target.select_money_ticket_rv = finder.castView(view, R.id.select_money_ticket_rv, "field 'select_money_ticket_rv'");
    view = finder.findRequiredView(source, R.id.select_money_bag_des_tv, "field 'select_money_bag_des_tv'");
    target.select_money_bag_des_tv = finder.castView(view, R.id.select_money_bag_des_tv, "field 'select_money_bag_des_tv'");
    view = finder.findRequiredView(source, R.id.select_money_bag_no_des_tv, "field 'select_money_bag_no_des_tv'");
    target.select_money_bag_no_des_tv = finder.castView(view, R.id.select_money_bag_no_des_tv, "field 'select_money_bag_no_des_tv'");
    view = finder.findRequiredView(source, R.id.select_money_bag_no_des_tv_ll, "field 'select_money_bag_no_des_tv_ll'");
    target.select_money_bag_no_des_tv_ll = finder.castView(view, R.id.select_money_bag_no_des_tv_ll, "field 'select_money_bag_no_des_tv_ll'");
    view = finder.findRequiredView(source, R.id.select_money_ticket_no_img_rl, "field 'select_money_ticket_no_img_rl'");
    target.select_money_ticket_no_img_rl = finder.castView(view, R.id.select_money_ticket_no_img_rl, "field 'select_money_ticket_no_img_rl'");
    // money_ticket_rl is both stored in a field and given a click listener, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.money_ticket_rl, "field 'money_ticket_rl' and method 'onViewClicked'");
    target.money_ticket_rl = finder.castView(view, R.id.money_ticket_rl, "field 'money_ticket_rl'");
    // The clicked view is forwarded so that onViewClicked can tell the two sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.select_get_money_ticket_select_iv, "field 'select_get_money_ticket_select_iv'");
    target.select_get_money_ticket_select_iv = finder.castView(view, R.id.select_get_money_ticket_select_iv, "field 'select_get_money_ticket_select_iv'");
    // select_money_ticket_how has no field; it is looked up only to attach the click handler, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.select_money_ticket_how, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.select_money_ticket_rv = null;
    target.select_money_bag_des_tv = null;
    target.select_money_bag_no_des_tv = null;
    target.select_money_bag_no_des_tv_ll = null;
    target.select_money_ticket_no_img_rl = null;
    target.money_ticket_rl = null;
    target.select_get_money_ticket_select_iv = null;
  }
}
