/*
 * Fills MoneyFragment's three view fields from a view tree by their ids, and clears them again on
 * unbind, so the fragment can reach its list, tip row and tip text without looking them up itself.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class MoneyFragment$$ViewBinder<T extends MoneyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups throw an error naming the field when the id is absent, so a layout without
    // these views fails at bind time.
    view = finder.findRequiredView(source, R.id.moneyRecyclerView, "field 'moneyRecyclerView'");
    target.moneyRecyclerView = finder.castView(view, R.id.moneyRecyclerView, "field 'moneyRecyclerView'");
    view = finder.findRequiredView(source, R.id.money_tip_rl, "field 'money_tip_rl'");
    target.money_tip_rl = finder.castView(view, R.id.money_tip_rl, "field 'money_tip_rl'");
    view = finder.findRequiredView(source, R.id.money_tip_min_tv, "field 'money_tip_min_tv'");
    target.money_tip_min_tv = finder.castView(view, R.id.money_tip_min_tv, "field 'money_tip_min_tv'");
  }

  @Override
  public void unbind(T target) {
    target.moneyRecyclerView = null;
    target.money_tip_rl = null;
    target.money_tip_min_tv = null;
  }
}
