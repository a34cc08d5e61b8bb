/*
 * Connects BabyInfoActivity's title text and baby-row container to views in the inflated layout,
 * and routes taps on three views to its onClick. bind runs once the layout is set; unbind clears
 * the two fields but leaves the click listeners in place.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class BabyInfoActivity$$ViewBinder<T extends BabyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookups leave the field null instead of failing when the layout has no view with
    // this id.
    view = finder.findOptionalView(source, R.id.common_title_tv, null);
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findOptionalView(source, R.id.add_baby_ll, null);
    target.add_baby_ll = finder.castView(view, R.id.add_baby_ll, "field 'add_baby_ll'");
    // Required lookups make binding fail if the view is absent. Each listener is a
    // DebouncingOnClickListener, so taps that arrive before the previous one is handled are
    // dropped.
    view = finder.findRequiredView(source, R.id.baby_info_add_ok, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_baby_click_ll, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.common_title_tv = null;
    target.add_baby_ll = null;
  }
}
