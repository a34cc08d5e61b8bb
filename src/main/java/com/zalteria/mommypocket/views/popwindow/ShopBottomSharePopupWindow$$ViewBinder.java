/*
 * Binds the single tip TextView of a ShopBottomSharePopupWindow by id as a required view; unbind()
 * clears that field back to null.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class ShopBottomSharePopupWindow$$ViewBinder<T extends ShopBottomSharePopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.good_details_share_tip_tv, "field 'good_details_share_tip_tv'");
    target.good_details_share_tip_tv = finder.castView(view, R.id.good_details_share_tip_tv, "field 'good_details_share_tip_tv'");
  }

  @Override
  public void unbind(T target) {
    target.good_details_share_tip_tv = null;
  }
}
