/*
 * Butter Knife binder for the tip bubble. It finds four views by id, casts them into the dialog's
 * fields and routes clicks on the container layout to the dialog's onClick. Unbind only clears the
 * fields.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class TabTopTipDialog$$ViewBinder<T extends TabTopTipDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_top_tip_rl, "field 'tab_top_tip_rl' and method 'onClick'");
    target.tab_top_tip_rl = (RelativeLayout) finder.castView(view, R.id.tab_top_tip_rl, "field 'tab_top_tip_rl'");
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_top_tip_sdv, "field 'tab_top_tip_sdv'");
    target.tab_top_tip_sdv = (SimpleDraweeView) finder.castView(view, R.id.tab_top_tip_sdv, "field 'tab_top_tip_sdv'");
    view = finder.findRequiredView(source, R.id.tab_top_tip_tv, "field 'tab_top_tip_tv'");
    target.tab_top_tip_tv = (TextView) finder.castView(view, R.id.tab_top_tip_tv, "field 'tab_top_tip_tv'");
    view = finder.findRequiredView(source, R.id.tab_top_tip_arrow_iv, "field 'tab_top_tip_arrow_iv'");
    target.tab_top_tip_arrow_iv = (ImageView) finder.castView(view, R.id.tab_top_tip_arrow_iv, "field 'tab_top_tip_arrow_iv'");
  }

  /**
   * The click listener set in bind stays on the view; only the field references are cleared here.
   */
  @Override public void unbind(T target) {
    target.tab_top_tip_rl = null;
    target.tab_top_tip_sdv = null;
    target.tab_top_tip_tv = null;
    target.tab_top_tip_arrow_iv = null;
  }
}
