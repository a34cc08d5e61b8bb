/*
 * Connects the dialog's layout to its fields and click handler. bind looks up eight views by id in
 * the source, casts each into the matching field of the target, and gives two more views listeners
 * that forward taps to target.onClick. unbind clears only the eight view fields, so bind must run
 * after the layout is set and before any field is read.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class OrderJiaBaoTipDialog$$ViewBinder<T extends OrderJiaBaoTipDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is absent from the source, the finder fails with an error
   * that quotes the description string, so every id here must exist in the dialog's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_recyclerView, "field 'dialog_order_confirm_recyclerView'");
    // castView converts to the field's declared type, here a RecyclerView, so a view of another
    // class under this id fails at bind time rather than later.
    target.dialog_order_confirm_recyclerView = finder.castView(view, R.id.dialog_order_confirm_recyclerView, "field 'dialog_order_confirm_recyclerView'");
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_num, "field 'dialog_order_confirm_num'");
    target.dialog_order_confirm_num = finder.castView(view, R.id.dialog_order_confirm_num, "field 'dialog_order_confirm_num'");
    view = finder.findRequiredView(source, R.id.dialog_order_status_title, "field 'dialog_order_status_title'");
    target.dialog_order_status_title = finder.castView(view, R.id.dialog_order_status_title, "field 'dialog_order_status_title'");
    view = finder.findRequiredView(source, R.id.dialog_order_status_tip, "field 'dialog_order_status_tip'");
    target.dialog_order_status_tip = finder.castView(view, R.id.dialog_order_status_tip, "field 'dialog_order_status_tip'");
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_return_details, "field 'dialog_order_confirm_return_details'");
    target.dialog_order_confirm_return_details = finder.castView(view, R.id.dialog_order_confirm_return_details, "field 'dialog_order_confirm_return_details'");
    view = finder.findRequiredView(source, R.id.order_jia_bao_shuo_ming, "field 'order_jia_bao_shuo_ming'");
    target.order_jia_bao_shuo_ming = finder.castView(view, R.id.order_jia_bao_shuo_ming, "field 'order_jia_bao_shuo_ming'");
    view = finder.findRequiredView(source, R.id.huangTiaoView, "field 'huangTiaoView'");
    target.huangTiaoView = finder.castView(view, R.id.huangTiaoView, "field 'huangTiaoView'");
    view = finder.findRequiredView(source, R.id.bottomBannerView, "field 'bottomBannerView'");
    target.bottomBannerView = finder.castView(view, R.id.bottomBannerView, "field 'bottomBannerView'");
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_ok_ll, "method 'onClick'");
    // The debouncing listener drops a second tap that arrives in quick succession, so one double
    // tap cannot dismiss the dialog and open its link twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // The close button shares the same onClick, which tells the two buttons apart by view id.
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.dialog_order_confirm_recyclerView = null;
    target.dialog_order_confirm_num = null;
    target.dialog_order_status_title = null;
    target.dialog_order_status_tip = null;
    target.dialog_order_confirm_return_details = null;
    target.order_jia_bao_shuo_ming = null;
    target.huangTiaoView = null;
    target.bottomBannerView = null;
  }
}
