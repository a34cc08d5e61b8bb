/*
 * Binds PopGoodDialog's product views and its three buttons. Nine views use findOptionalView, so a
 * layout without one of them leaves that field null, while bottomBannerView is required and
 * binding throws without it. The close, buy and share buttons are required but not stored; each
 * gets a DebouncingOnClickListener that forwards to the dialog's single onClick, which tells them
 * apart by view id. unbind nulls the ten fields, but the buttons keep their listeners.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class PopGoodDialog$$ViewBinder<T extends com.zalteria.mommypocket.views.dialog.PopGoodDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A null description is enough for optional lookups, since no error is raised when the view is
    // missing.
    view = finder.findOptionalView(source, R.id.popup_good_image, null);
    target.popup_good_image = finder.castView(view, R.id.popup_good_image, "field 'popup_good_image'");
    view = finder.findOptionalView(source, R.id.popup_good_huangtiao, null);
    target.popup_good_huangtiao = finder.castView(view, R.id.popup_good_huangtiao, "field 'popup_good_huangtiao'");
    view = finder.findOptionalView(source, R.id.popup_good_title_tv, null);
    target.popup_good_title_tv = finder.castView(view, R.id.popup_good_title_tv, "field 'popup_good_title_tv'");
    view = finder.findOptionalView(source, R.id.popup_good_name, null);
    target.popup_good_name = finder.castView(view, R.id.popup_good_name, "field 'popup_good_name'");
    view = finder.findOptionalView(source, R.id.pop_good_item_zkPrice, null);
    target.pop_good_item_zkPrice = finder.castView(view, R.id.pop_good_item_zkPrice, "field 'pop_good_item_zkPrice'");
    view = finder.findOptionalView(source, R.id.pop_good_item_price, null);
    target.pop_good_item_price = finder.castView(view, R.id.pop_good_item_price, "field 'pop_good_item_price'");
    view = finder.findOptionalView(source, R.id.pop_good_item_price_desc, null);
    target.pop_good_item_price_desc = finder.castView(view, R.id.pop_good_item_price_desc, "field 'pop_good_item_price_desc'");
    view = finder.findOptionalView(source, R.id.pop_good_item_quan, null);
    target.pop_good_item_quan = finder.castView(view, R.id.pop_good_item_quan, "field 'pop_good_item_quan'");
    view = finder.findOptionalView(source, R.id.pop_good_item_fan, null);
    target.pop_good_item_fan = finder.castView(view, R.id.pop_good_item_fan, "field 'pop_good_item_fan'");
    // The only required field binding; the dialog's initView calls setParams and setType on it.
    view = finder.findRequiredView(source, R.id.bottomBannerView, "field 'bottomBannerView'");
    target.bottomBannerView = finder.castView(view, R.id.bottomBannerView, "field 'bottomBannerView'");
    // This button is only given a listener, and its id is matched in the dialog's onClick.
    view = finder.findRequiredView(source, R.id.popup_good_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // Buy button; onClick handles it as clickType 1.
    view = finder.findRequiredView(source, R.id.popup_good_go_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // Share button; onClick handles it as clickType 2.
    view = finder.findRequiredView(source, R.id.popup_good_share_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only fields are cleared here; no listener is removed.
   */
  @Override
  public void unbind(T target) {
    target.popup_good_image = null;
    target.popup_good_huangtiao = null;
    target.popup_good_title_tv = null;
    target.popup_good_name = null;
    target.pop_good_item_zkPrice = null;
    target.pop_good_item_price = null;
    target.pop_good_item_price_desc = null;
    target.pop_good_item_quan = null;
    target.pop_good_item_fan = null;
    target.bottomBannerView = null;
  }
}
