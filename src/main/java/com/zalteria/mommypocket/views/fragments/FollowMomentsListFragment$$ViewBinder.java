/*
 * Connects the fragment's view fields and click handlers to the views of an inflated layout. bind
 * looks up each id in source through the finder and casts the found view into the matching field
 * on target. For the two clickable ids it also installs a listener that forwards the clicked view
 * to target.onClick. unbind later clears the same eleven fields, so bind must run before any field
 * is read, and unbind only once the fragment stops using its views.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class FollowMomentsListFragment$$ViewBinder<T extends FollowMomentsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing from source, and
    // the description string names the field in that error. Every field bound here is therefore
    // non-null once bind returns.
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_list_tip_rvh, "field 'fragment_follow_moments_list_tip_rvh'");
    // castView converts to the field's declared type, so a layout view of another class fails here
    // with the same field description.
    target.fragment_follow_moments_list_tip_rvh = finder.castView(view, R.id.fragment_follow_moments_list_tip_rvh, "field 'fragment_follow_moments_list_tip_rvh'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_list_sf, "field 'fragment_follow_moments_list_sf'");
    target.fragment_follow_moments_list_sf = finder.castView(view, R.id.fragment_follow_moments_list_sf, "field 'fragment_follow_moments_list_sf'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_list_rv, "field 'fragment_follow_moments_list_rv'");
    target.fragment_follow_moments_list_rv = finder.castView(view, R.id.fragment_follow_moments_list_rv, "field 'fragment_follow_moments_list_rv'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_open_setting_container_ll, "field 'fragment_follow_moments_open_setting_container_ll'");
    target.fragment_follow_moments_open_setting_container_ll = finder.castView(view, R.id.fragment_follow_moments_open_setting_container_ll, "field 'fragment_follow_moments_open_setting_container_ll'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_open_setting_switch_btn, "field 'fragment_follow_moments_open_setting_switch_btn'");
    target.fragment_follow_moments_open_setting_switch_btn = finder.castView(view, R.id.fragment_follow_moments_open_setting_switch_btn, "field 'fragment_follow_moments_open_setting_switch_btn'");
    view = finder.findRequiredView(source, R.id.rl_follow_root, "field 'rl_follow_root'");
    target.rl_follow_root = finder.castView(view, R.id.rl_follow_root, "field 'rl_follow_root'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_list_tip_rl, "field 'fragment_follow_moments_list_tip_rl' and method 'onClick'");
    target.fragment_follow_moments_list_tip_rl = finder.castView(view, R.id.fragment_follow_moments_list_tip_rl, "field 'fragment_follow_moments_list_tip_rl'");
    // The tip row both fills a field and receives clicks. DebouncingOnClickListener suppresses
    // rapid repeat clicks, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_list_tip_head_sdv, "field 'fragment_follow_moments_list_tip_head_sdv'");
    target.fragment_follow_moments_list_tip_head_sdv = finder.castView(view, R.id.fragment_follow_moments_list_tip_head_sdv, "field 'fragment_follow_moments_list_tip_head_sdv'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_list_tip_num_tv, "field 'fragment_follow_moments_list_tip_num_tv'");
    target.fragment_follow_moments_list_tip_num_tv = finder.castView(view, R.id.fragment_follow_moments_list_tip_num_tv, "field 'fragment_follow_moments_list_tip_num_tv'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    // The retry view has no field and is looked up only to attach the click handler, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.net_error_retry_tv, "method 'onClick'");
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
    // Only the fields are nulled. The click listeners set in bind stay on their views and still
    // call into target.
    target.fragment_follow_moments_list_tip_rvh = null;
    target.fragment_follow_moments_list_sf = null;
    target.fragment_follow_moments_list_rv = null;
    target.fragment_follow_moments_open_setting_container_ll = null;
    target.fragment_follow_moments_open_setting_switch_btn = null;
    target.rl_follow_root = null;
    target.fragment_follow_moments_list_tip_rl = null;
    target.fragment_follow_moments_list_tip_head_sdv = null;
    target.fragment_follow_moments_list_tip_num_tv = null;
    target.net_error_ll = null;
    target.animation_view = null;
  }
}
