/*
 * Connects BaoLiaoHistoryListActivity's tab strip, pager and title to views in the inflated
 * layout, and sends taps on the return button to its click method. All lookups are required, so
 * binding fails if any id is missing; unbind clears the three fields.
 */
package com.zalteria.mommypocket.views.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;

public class BaoLiaoHistoryListActivity$$ViewBinder<T extends BaoLiaoHistoryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bao_liao_list_tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.bao_liao_list_tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.bao_liao_list_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.bao_liao_list_viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    // The return button has no field. Its debounced listener drops taps that arrive before the
    // previous one is handled.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.common_title_tv = null;
  }
}
