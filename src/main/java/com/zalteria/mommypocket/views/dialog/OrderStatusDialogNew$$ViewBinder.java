/*
 * Binds the order-status dialog's view fields to views in its inflated layout, and sends taps on
 * the confirm row to the dialog's onClick; unbind clears the same fields. bind finds each id with
 * the finder and casts it to the field's type. The first eight views are required lookups, so a
 * missing id fails with the given field description. The three ad views are optional lookups and
 * can leave their fields null.
 */
package com.zalteria.mommypocket.views.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;
import com.tencent.smtt.sdk.WebView;

import www.linwg.org.lib.LCardView;

/**
 * The bound T lets one binder serve the dialog and any subclass, giving direct access to the
 * package-private fields it fills.
 */
public class OrderStatusDialogNew$$ViewBinder<T extends com.zalteria.mommypocket.views.dialog.OrderStatusDialogNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error when the id is absent, so a failure names the
    // field that could not be bound.
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_recyclerView, "field 'dialog_order_confirm_recyclerView'");
    target.dialog_order_confirm_recyclerView = finder.castView(view, R.id.dialog_order_confirm_recyclerView, "field 'dialog_order_confirm_recyclerView'");
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_num, "field 'dialog_order_confirm_num'");
    target.dialog_order_confirm_num = finder.castView(view, R.id.dialog_order_confirm_num, "field 'dialog_order_confirm_num'");
    view = finder.findRequiredView(source, R.id.dialog_order_status_title, "field 'dialog_order_status_title'");
    target.dialog_order_status_title = finder.castView(view, R.id.dialog_order_status_title, "field 'dialog_order_status_title'");
    view = finder.findRequiredView(source, R.id.dialog_order_status_tip, "field 'dialog_order_status_tip'");
    target.dialog_order_status_tip = finder.castView(view, R.id.dialog_order_status_tip, "field 'dialog_order_status_tip'");
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_return_details, "field 'dialog_order_confirm_return_details'");
    target.dialog_order_confirm_return_details = finder.castView(view, R.id.dialog_order_confirm_return_details, "field 'dialog_order_confirm_return_details'");
    // This description names both the field and the onClick method, because this one view carries
    // both the field binding and the click handler.
    view = finder.findRequiredView(source, R.id.dialog_order_confirm_ok_ll, "field 'dialog_order_confirm_ok_ll' and method 'onClick'");
    target.dialog_order_confirm_ok_ll = finder.castView(view, R.id.dialog_order_confirm_ok_ll, "field 'dialog_order_confirm_ok_ll'");
    // ButterKnife's debouncing listener drops taps that arrive before the previous one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_order_bottom_view, "field 'dialog_order_bottom_view'");
    // The field is a plain View, so no cast is needed.
    target.dialog_order_bottom_view = view;
    view = finder.findRequiredView(source, R.id.dialog_order_status_lc, "field 'dialog_order_status_lc'");
    target.dialog_order_status_lc = finder.castView(view, R.id.dialog_order_status_lc, "field 'dialog_order_status_lc'");
    // A null description marks an optional lookup: if the layout lacks the id, the view passed on
    // is null and so is the field.
    view = finder.findOptionalView(source, R.id.ad_info_container, null);
    target.mADInfoContainer = finder.castView(view, R.id.ad_info_container, "field 'mADInfoContainer'");
    view = finder.findOptionalView(source, R.id.ad_image_iv, null);
    target.ad_image_iv = finder.castView(view, R.id.ad_image_iv, "field 'ad_image_iv'");
    view = finder.findOptionalView(source, R.id.ad_image_wv, null);
    target.ad_image_wv = finder.castView(view, R.id.ad_image_wv, "field 'ad_image_wv'");
  }

  /**
   * Nulls every field set in bind, optional ones included; the click listener stays attached to
   * the confirm row view itself.
   */
  @Override public void unbind(T target) {
    target.dialog_order_confirm_recyclerView = null;
    target.dialog_order_confirm_num = null;
    target.dialog_order_status_title = null;
    target.dialog_order_status_tip = null;
    target.dialog_order_confirm_return_details = null;
    target.dialog_order_confirm_ok_ll = null;
    target.dialog_order_bottom_view = null;
    target.dialog_order_status_lc = null;
    target.mADInfoContainer = null;
    target.ad_image_iv = null;
    target.ad_image_wv = null;
  }
}
