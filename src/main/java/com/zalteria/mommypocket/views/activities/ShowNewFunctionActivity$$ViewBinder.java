/*
 * Binds the intro screen's pager, page indicator and start button from the layout onto the
 * target's fields. It also routes taps on the start button to the target's click method through a
 * debouncing listener; unbind clears the same three fields.
 */
package com.zalteria.mommypocket.views.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.LeaderView;

public class ShowNewFunctionActivity$$ViewBinder<T extends ShowNewFunctionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager_show_new, "field 'viewPagerShowNew'");
    target.viewPagerShowNew = finder.castView(view, R.id.viewPager_show_new, "field 'viewPagerShowNew'");
    view = finder.findRequiredView(source, R.id.leaderView, "field 'leaderView'");
    target.leaderView = finder.castView(view, R.id.leaderView, "field 'leaderView'");
    // The description names both the field and the method because this one view serves both, and
    // it becomes the error text if the view is absent.
    view = finder.findRequiredView(source, R.id.iv_bt_start, "field 'ivBtStart' and method 'click'");
    target.ivBtStart = finder.castView(view, R.id.iv_bt_start, "field 'ivBtStart'");
    // The debouncing listener drops rapid repeat taps, so the start action, which finishes the
    // activity, does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.viewPagerShowNew = null;
    target.leaderView = null;
    target.ivBtStart = null;
  }
}
