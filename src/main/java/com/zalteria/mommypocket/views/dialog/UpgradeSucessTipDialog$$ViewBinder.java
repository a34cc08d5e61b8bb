/*
 * Binds the upgrade tip dialog's four tip views to its fields and sends taps on the tip container
 * to its click method. The dialog's onCreate calls ButterKnife.bind(this), which runs bind, so the
 * fields are set only after that call. unbind later clears the fields.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class UpgradeSucessTipDialog$$ViewBinder<T extends UpgradeSucessTipDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id; the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.upgrade_success_tip_1, "field 'upgrade_success_tip_1'");
    // castView checks that the found view fits the field's declared type.
    target.upgrade_success_tip_1 = (SimpleDraweeView) finder.castView(view, R.id.upgrade_success_tip_1, "field 'upgrade_success_tip_1'");
    view = finder.findRequiredView(source, R.id.upgrade_success_tip_2, "field 'upgrade_success_tip_2'");
    target.upgrade_success_tip_2 = (ImageView) finder.castView(view, R.id.upgrade_success_tip_2, "field 'upgrade_success_tip_2'");
    view = finder.findRequiredView(source, R.id.upgrade_success_tip_3, "field 'upgrade_success_tip_3'");
    target.upgrade_success_tip_3 = (ImageView) finder.castView(view, R.id.upgrade_success_tip_3, "field 'upgrade_success_tip_3'");
    view = finder.findRequiredView(source, R.id.upgrade_success_tip_4, "field 'upgrade_success_tip_4'");
    target.upgrade_success_tip_4 = (ImageView) finder.castView(view, R.id.upgrade_success_tip_4, "field 'upgrade_success_tip_4'");
    // Only a click listener is attached here; DebouncingOnClickListener filters rapid repeat taps
    // before click runs.
    view = finder.findRequiredView(source, R.id.upgrade_success_tip_container_fl, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the four view fields are nulled; the container keeps its click listener.
   */
  @Override public void unbind(T target) {
    target.upgrade_success_tip_1 = null;
    target.upgrade_success_tip_2 = null;
    target.upgrade_success_tip_3 = null;
    target.upgrade_success_tip_4 = null;
  }
}
