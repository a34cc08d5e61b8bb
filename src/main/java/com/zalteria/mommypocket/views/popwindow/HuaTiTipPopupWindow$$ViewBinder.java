/*
 * Binds the topic tip's container and image views by id onto the popup's fields, and nulls both on
 * unbind.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class HuaTiTipPopupWindow$$ViewBinder<T extends HuaTiTipPopupWindow>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required and fail with the field name if the layout lacks the id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.huati_tip_rl, "field 'huati_tip_rl'");
    target.huati_tip_rl = finder.<RelativeLayout>castView(view, R.id.huati_tip_rl, "field 'huati_tip_rl'");
    view = finder.findRequiredView(source, R.id.hua_tip_iv, "field 'hua_tip_iv'");
    target.hua_tip_iv = finder.<ImageView>castView(view, R.id.hua_tip_iv, "field 'hua_tip_iv'");
  }

  @Override public void unbind(T target) {
    target.huati_tip_rl = null;
    target.hua_tip_iv = null;
  }
}
