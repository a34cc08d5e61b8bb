/*
 * Fills the two @Bind fields of SortTipPopupWindow from an inflated layout and sets them back to
 * null on unbind. ButterKnife.bind locates this class by its name.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class SortTipPopupWindow$$ViewBinder<T extends SortTipPopupWindow> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks this id, findRequiredView throws, and the quoted field name appears in
    // the message.
    view = finder.findRequiredView(source, R.id.collect_tip_rl, "field 'collect_tip_rl'");
    target.collect_tip_rl = finder.castView(view, R.id.collect_tip_rl, "field 'collect_tip_rl'");
    view = finder.findRequiredView(source, R.id.collect_tip_tv, "field 'collect_tip_tv'");
    target.collect_tip_tv = finder.castView(view, R.id.collect_tip_tv, "field 'collect_tip_tv'");
  }

  @Override public void unbind(T target) {
    target.collect_tip_rl = null;
    target.collect_tip_tv = null;
  }
}
