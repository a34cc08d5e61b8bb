/*
 * Binds the fifteen views that the fragment's layout must contain to the fragment's
 * package-private fields by resource id, and nulls the same fields again on unbind, following
 * ButterKnife's ViewBinder contract; the fragment calls ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView, so these fields are non-null only between those two calls.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class ShengQianTabFragment$$ViewBinder<T extends com.zalteria.mommypocket.views.fragments.ShengQianTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each cast must immediately follow its own
    // lookup.
    View view;
    // The id and the field name differ here, so renaming either the layout id or the field means
    // changing both the lookup and the message text.
    view = finder.findRequiredView(source, R.id.favorite_container_sf, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.favorite_container_sf, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.handAnimationView, "field 'handAnimationView'");
    target.handAnimationView = finder.castView(view, R.id.handAnimationView, "field 'handAnimationView'");
    view = finder.findRequiredView(source, R.id.follow_tab, "field 'follow_tab'");
    target.follow_tab = finder.castView(view, R.id.follow_tab, "field 'follow_tab'");
    view = finder.findRequiredView(source, R.id.follow_viewPager, "field 'follow_viewPager'");
    target.follow_viewPager = finder.castView(view, R.id.follow_viewPager, "field 'follow_viewPager'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.top_rv, "field 'top_rv'");
    target.top_rv = finder.castView(view, R.id.top_rv, "field 'top_rv'");
    view = finder.findRequiredView(source, R.id.dtk_top_sdv, "field 'dtk_top_sdv'");
    target.dtk_top_sdv = finder.castView(view, R.id.dtk_top_sdv, "field 'dtk_top_sdv'");
    view = finder.findRequiredView(source, R.id.favorite_appbar, "field 'favorite_appbar'");
    target.favorite_appbar = finder.castView(view, R.id.favorite_appbar, "field 'favorite_appbar'");
    // Another field whose name differs from its layout id, bound to the coordinator that hosts the
    // app bar and pager.
    view = finder.findRequiredView(source, R.id.favorite_coordinator_container, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.favorite_coordinator_container, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.discovery_top_fl, "field 'discovery_top_fl'");
    target.discovery_top_fl = finder.castView(view, R.id.discovery_top_fl, "field 'discovery_top_fl'");
    view = finder.findRequiredView(source, R.id.sheng_qian_dtk_tab, "field 'sheng_qian_dtk_tab'");
    target.sheng_qian_dtk_tab = finder.castView(view, R.id.sheng_qian_dtk_tab, "field 'sheng_qian_dtk_tab'");
    view = finder.findRequiredView(source, R.id.sheng_qian_dtk_tab_fl, "field 'sheng_qian_dtk_tab_fl'");
    target.sheng_qian_dtk_tab_fl = finder.castView(view, R.id.sheng_qian_dtk_tab_fl, "field 'sheng_qian_dtk_tab_fl'");
    view = finder.findRequiredView(source, R.id.sheng_qian_dtk_tab_fl_bg, "field 'sheng_qian_dtk_tab_fl_bg'");
    target.sheng_qian_dtk_tab_fl_bg = finder.castView(view, R.id.sheng_qian_dtk_tab_fl_bg, "field 'sheng_qian_dtk_tab_fl_bg'");
    view = finder.findRequiredView(source, R.id.discovery_right_anim_rl, "field 'discovery_right_anim_rl'");
    target.discovery_right_anim_rl = finder.castView(view, R.id.discovery_right_anim_rl, "field 'discovery_right_anim_rl'");
    view = finder.findRequiredView(source, R.id.discovery_right_img, "field 'discovery_right_img'");
    target.discovery_right_img = finder.castView(view, R.id.discovery_right_img, "field 'discovery_right_img'");
  }

  @Override
  public void unbind(T target) {
    // The fragment tests several of these fields for null in callbacks that can outlive the view,
    // and those checks depend on this reset.
    target.mSwipeRefreshLayout = null;
    target.handAnimationView = null;
    target.follow_tab = null;
    target.follow_viewPager = null;
    target.animation_view = null;
    target.top_rv = null;
    target.dtk_top_sdv = null;
    target.favorite_appbar = null;
    target.coordinatorLayout = null;
    target.discovery_top_fl = null;
    target.sheng_qian_dtk_tab = null;
    target.sheng_qian_dtk_tab_fl = null;
    target.sheng_qian_dtk_tab_fl_bg = null;
    target.discovery_right_anim_rl = null;
    target.discovery_right_img = null;
  }
}
