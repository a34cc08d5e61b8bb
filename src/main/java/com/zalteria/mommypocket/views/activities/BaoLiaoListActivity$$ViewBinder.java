/*
 * Connects BaoLiaoListActivity's tab strip, pager, title, platform list and footprint icon to
 * views in the inflated layout. Taps on the footprint icon and the return button are sent to its
 * click method. Every lookup is required, so binding fails if any id is missing; unbind clears the
 * five fields but leaves the listeners set.
 */
package com.zalteria.mommypocket.views.activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;

public class BaoLiaoListActivity$$ViewBinder<T extends BaoLiaoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bao_liao_list_tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.bao_liao_list_tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.bao_liao_list_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.bao_liao_list_viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.platform_rv, "field 'platform_rv'");
    target.platform_rv = finder.castView(view, R.id.platform_rv, "field 'platform_rv'");
    // This view is both stored in a field and given a listener, so the failure description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.bao_liao_zu_ji_iv, "field 'bao_liao_zu_ji_iv' and method 'click'");
    target.bao_liao_zu_ji_iv = finder.castView(view, R.id.bao_liao_zu_ji_iv, "field 'bao_liao_zu_ji_iv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // Debounced listeners drop taps that arrive before the previous one is handled, so a quick
    // double tap is forwarded once.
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
    target.platform_rv = null;
    target.bao_liao_zu_ji_iv = null;
  }
}
