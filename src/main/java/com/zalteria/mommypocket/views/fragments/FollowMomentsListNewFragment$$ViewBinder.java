/*
 * Binds the fragment's layout views to its package-visible fields by resource id and clears them
 * again on unbind. For each field, bind looks up a required view in the source and casts it to the
 * field's type. The description string passed with each lookup is the text used in the error when
 * that id is missing or has the wrong type. The retry view is not stored in a field. It only
 * receives a debounced click listener that forwards to the fragment's onClick. Unbind nulls the
 * fourteen fields that bind assigned.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

/**
 * Generic over subclasses of the fragment, so the same binder assigns the fields whether the
 * target is the fragment itself or a subclass of it.
 */
public class FollowMomentsListNewFragment$$ViewBinder<T extends FollowMomentsListNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only long enough to be
    // cast and stored.
    View view;
    // findRequiredView fails immediately, with an error naming this field description, if the
    // layout has no view with this id; every view in this method is therefore mandatory in the
    // layout.
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_list_item_ll_top, "field 'fragment_follow_moments_list_item_ll_top'");
    target.fragment_follow_moments_list_item_ll_top = finder.castView(view, R.id.fragment_follow_moments_list_item_ll_top, "field 'fragment_follow_moments_list_item_ll_top'");
    view = finder.findRequiredView(source, R.id.follow_moments_dynamic_tab, "field 'follow_moments_dynamic_tab'");
    target.follow_moments_dynamic_tab = finder.castView(view, R.id.follow_moments_dynamic_tab, "field 'follow_moments_dynamic_tab'");
    view = finder.findRequiredView(source, R.id.follow_moments_dynamic_tab_left_tv, "field 'follow_moments_dynamic_tab_left_tv'");
    target.follow_moments_dynamic_tab_left_tv = finder.castView(view, R.id.follow_moments_dynamic_tab_left_tv, "field 'follow_moments_dynamic_tab_left_tv'");
    view = finder.findRequiredView(source, R.id.follow_moments_dynamic_tab_left_lock_iv, "field 'follow_moments_dynamic_tab_left_lock_iv'");
    target.follow_moments_dynamic_tab_left_lock_iv = finder.castView(view, R.id.follow_moments_dynamic_tab_left_lock_iv, "field 'follow_moments_dynamic_tab_left_lock_iv'");
    view = finder.findRequiredView(source, R.id.handAnimationView, "field 'handAnimationView'");
    target.handAnimationView = finder.castView(view, R.id.handAnimationView, "field 'handAnimationView'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_list_sf, "field 'fragment_follow_moments_list_sf'");
    target.fragment_follow_moments_list_sf = finder.castView(view, R.id.fragment_follow_moments_list_sf, "field 'fragment_follow_moments_list_sf'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_list_rv, "field 'fragment_follow_moments_list_rv'");
    target.fragment_follow_moments_list_rv = finder.castView(view, R.id.fragment_follow_moments_list_rv, "field 'fragment_follow_moments_list_rv'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    view = finder.findRequiredView(source, R.id.no_follow_tv, "field 'no_follow_tv'");
    target.no_follow_tv = finder.castView(view, R.id.no_follow_tv, "field 'no_follow_tv'");
    view = finder.findRequiredView(source, R.id.meidou_left_ll, "field 'meidou_left_ll'");
    target.meidou_left_ll = finder.castView(view, R.id.meidou_left_ll, "field 'meidou_left_ll'");
    view = finder.findRequiredView(source, R.id.iv_red_skip_new_close, "field 'iv_red_skip_new_close'");
    target.iv_red_skip_new_close = finder.castView(view, R.id.iv_red_skip_new_close, "field 'iv_red_skip_new_close'");
    view = finder.findRequiredView(source, R.id.time_mei_dou_content_new, "field 'time_mei_dou_content_new'");
    target.time_mei_dou_content_new = finder.castView(view, R.id.time_mei_dou_content_new, "field 'time_mei_dou_content_new'");
    view = finder.findRequiredView(source, R.id.time_mei_dou_content_new_normal, "field 'time_mei_dou_content_new_normal'");
    target.time_mei_dou_content_new_normal = finder.castView(view, R.id.time_mei_dou_content_new_normal, "field 'time_mei_dou_content_new_normal'");
    view = finder.findRequiredView(source, R.id.show_bar_fl, "field 'show_bar_fl'");
    target.show_bar_fl = finder.castView(view, R.id.show_bar_fl, "field 'show_bar_fl'");
    // The description here names the onClick method rather than a field, since this view only
    // triggers a callback and is never assigned to the target.
    view = finder.findRequiredView(source, R.id.net_error_retry_tv, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while a previous one is
    // still being dispatched, so rapid taps on retry reach onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.fragment_follow_moments_list_item_ll_top = null;
    target.follow_moments_dynamic_tab = null;
    target.follow_moments_dynamic_tab_left_tv = null;
    target.follow_moments_dynamic_tab_left_lock_iv = null;
    target.handAnimationView = null;
    target.fragment_follow_moments_list_sf = null;
    target.fragment_follow_moments_list_rv = null;
    target.net_error_ll = null;
    target.no_follow_tv = null;
    target.meidou_left_ll = null;
    target.iv_red_skip_new_close = null;
    target.time_mei_dou_content_new = null;
    target.time_mei_dou_content_new_normal = null;
    target.show_bar_fl = null;
  }
}
