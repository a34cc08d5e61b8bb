/*
 * Binds OpenTaoTitleDialog's four view fields by id and attaches debouncing listeners to the close
 * button and to dialog_open_tao_title_bag, both forwarding to the dialog's onClick. unbind clears
 * the four fields and leaves the listeners attached.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.DialogBottomBannerView;
import com.zalteria.mommypocket.views.custom_views.HuangTiaoView;

public class OpenTaoTitleDialog$$ViewBinder<T extends OpenTaoTitleDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description if any of these six ids is missing from
   * the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.open_tao_title_account_tv, "field 'open_tao_title_account_tv'");
    target.open_tao_title_account_tv = finder.castView(view, R.id.open_tao_title_account_tv, "field 'open_tao_title_account_tv'");
    // huangTiaoView and bottomBannerView are custom view classes; castView throws unless the views
    // at these ids are instances of them.
    view = finder.findRequiredView(source, R.id.huangTiaoView, "field 'huangTiaoView'");
    target.huangTiaoView = finder.castView(view, R.id.huangTiaoView, "field 'huangTiaoView'");
    view = finder.findRequiredView(source, R.id.dialog_open_tao_title_tip, "field 'dialog_open_tao_title_tip'");
    target.dialog_open_tao_title_tip = finder.castView(view, R.id.dialog_open_tao_title_tip, "field 'dialog_open_tao_title_tip'");
    view = finder.findRequiredView(source, R.id.bottomBannerView, "field 'bottomBannerView'");
    target.bottomBannerView = finder.castView(view, R.id.bottomBannerView, "field 'bottomBannerView'");
    view = finder.findRequiredView(source, R.id.open_tao_title_close_btn, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The dialog's onClick adds its own DoubleClickUtil check on top of this listener's
    // debouncing, so a click must pass both.
    view = finder.findRequiredView(source, R.id.dialog_open_tao_title_bag, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.open_tao_title_account_tv = null;
    target.huangTiaoView = null;
    target.dialog_open_tao_title_tip = null;
    target.bottomBannerView = null;
  }
}
