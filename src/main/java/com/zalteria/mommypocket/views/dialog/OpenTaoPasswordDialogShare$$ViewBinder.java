/*
 * Connects the dialog's annotated view fields to views in its inflated layout for ButterKnife:
 * bind looks up each view by id and assigns it to its field, and unbind clears the same six
 * fields.
 */
package com.zalteria.mommypocket.views.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class OpenTaoPasswordDialogShare$$ViewBinder<T extends OpenTaoPasswordDialogShare> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every
    // bound id must exist in the dialog's content view before bind runs.
    view = finder.findRequiredView(source, R.id.share_popWidow_recyclerView, "field 'share_popWidow_recyclerView'");
    target.share_popWidow_recyclerView = finder.castView(view, R.id.share_popWidow_recyclerView, "field 'share_popWidow_recyclerView'");
    view = finder.findRequiredView(source, R.id.share_money_tip_ll, "field 'share_money_tip_ll'");
    target.share_money_tip_ll = finder.castView(view, R.id.share_money_tip_ll, "field 'share_money_tip_ll'");
    view = finder.findRequiredView(source, R.id.share_money_tip1_tv, "field 'share_money_tip1_tv'");
    target.share_money_tip1_tv = finder.castView(view, R.id.share_money_tip1_tv, "field 'share_money_tip1_tv'");
    view = finder.findRequiredView(source, R.id.share_money_tip2_tv, "field 'share_money_tip2_tv'");
    target.share_money_tip2_tv = finder.castView(view, R.id.share_money_tip2_tv, "field 'share_money_tip2_tv'");
    view = finder.findRequiredView(source, R.id.share_money_tip3_tv, "field 'share_money_tip3_tv'");
    target.share_money_tip3_tv = finder.castView(view, R.id.share_money_tip3_tv, "field 'share_money_tip3_tv'");
    // share_margin is declared as a plain View, so it is assigned directly without a castView
    // step.
    view = finder.findRequiredView(source, R.id.share_margin, "field 'share_margin'");
    target.share_margin = view;
  }

  @Override public void unbind(T target) {
    // Nulls exactly the fields bind set, so the dialog stops holding its views; bind must run
    // again before any of them is used.
    target.share_popWidow_recyclerView = null;
    target.share_money_tip_ll = null;
    target.share_money_tip1_tv = null;
    target.share_money_tip2_tv = null;
    target.share_money_tip3_tv = null;
    target.share_margin = null;
  }
}
