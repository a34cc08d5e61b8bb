/*
 * Connects the follow-management screen to its layout. bind stores the title text, the sliding tab
 * bar, the divider line and the pager on the target, and sends debounced taps on the return button
 * to the target's onClick; unbind clears those four fields. Every lookup is required, so a layout
 * lacking any of these IDs fails at bind.
 */
package com.zalteria.mommypocket.views.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;

public class FollowManageActivity$$ViewBinder<T extends FollowManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.common_title_line, "field 'common_title_line'");
    // The divider is kept as a plain View, so it needs no cast.
    target.common_title_line = view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    // The return button is bound only for its click, so it has no field and nothing to clear in
    // unbind.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.common_title_tv = null;
    target.mTabLayout = null;
    target.common_title_line = null;
    target.mViewPager = null;
  }
}
