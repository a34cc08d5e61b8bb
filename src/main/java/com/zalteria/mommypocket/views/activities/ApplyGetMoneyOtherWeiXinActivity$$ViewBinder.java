/*
 * Connects ApplyGetMoneyOtherWeiXinActivity to its layout. The head image is looked up, cast and
 * stored. The close, submit and change views each get a debouncing click listener that forwards to
 * the activity's onClick, which tells them apart by id. The head image is the only stored field,
 * so unbind clears just that one.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class ApplyGetMoneyOtherWeiXinActivity$$ViewBinder<T extends com.zalteria.mommypocket.views.activities.ApplyGetMoneyOtherWeiXinActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.apply_get_money_other_weixin_head, "field 'apply_get_money_other_weixin_head'");
    target.apply_get_money_other_weixin_head = finder.castView(view, R.id.apply_get_money_other_weixin_head, "field 'apply_get_money_other_weixin_head'");
    // Close, submit and change are used only for clicks, so they are not kept as fields.
    view = finder.findRequiredView(source, R.id.apply_get_money_other_weixin_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_get_money_other_weixin_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_get_money_other_weixin_change, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the field drops the activity's reference; the listeners stay on the views.
    target.apply_get_money_other_weixin_head = null;
  }
}
