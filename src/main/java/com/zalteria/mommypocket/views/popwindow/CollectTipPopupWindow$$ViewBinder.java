/*
 * Looks up the collect tip's image and container views by id and assigns them to the popup's
 * fields; unbind clears both.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class CollectTipPopupWindow$$ViewBinder<T extends CollectTipPopupWindow>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required, and a missing id makes the Finder fail with a message naming the
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collect_tip_pic_sdv, "field 'collect_tip_pic_sdv'");
    target.collect_tip_pic_sdv = finder.<SimpleDraweeView>castView(view, R.id.collect_tip_pic_sdv, "field 'collect_tip_pic_sdv'");
    view = finder.findRequiredView(source, R.id.collect_tip_rl, "field 'collect_tip_rl'");
    target.collect_tip_rl = finder.<RelativeLayout>castView(view, R.id.collect_tip_rl, "field 'collect_tip_rl'");
  }

  /**
   * Dropping both references lets the popup's view tree be released.
   */
  @Override public void unbind(T target) {
    target.collect_tip_pic_sdv = null;
    target.collect_tip_rl = null;
  }
}
