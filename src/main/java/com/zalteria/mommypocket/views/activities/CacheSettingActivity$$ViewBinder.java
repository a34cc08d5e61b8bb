/*
 * Connects the cache-setting screen's views to the activity's fields and sends three views' clicks
 * to its onClick. bind looks up each view by id through the finder, casts it to the field's type
 * and stores it. The cleaning row is both stored and given a listener, while the return button and
 * the capacity row only get listeners. unbind clears the eight stored fields, so the activity's
 * fields can be used only between the two calls.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

/**
 * Uses ButterKnife's generated-binder contract, where the type parameter keeps the binder usable
 * for CacheSettingActivity and its subclasses.
 */
public class CacheSettingActivity$$ViewBinder<T extends CacheSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, and the quoted text names the field
   * or method in that error. A layout without any one of these ids therefore fails here, at bind
   * time, not later on a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This one lookup serves both the field and the click listener, so the description names both.
    view = finder.findRequiredView(source, R.id.cache_setting_clean_rl, "field 'cache_setting_clean_rl' and method 'onClick'");
    target.cache_setting_clean_rl = finder.castView(view, R.id.cache_setting_clean_rl, "field 'cache_setting_clean_rl'");
    // The debouncing listener drops a click that comes before the previous debounced click has
    // finished being handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cache_setting_clean_size_tv, "field 'cache_setting_clean_size_tv'");
    target.cache_setting_clean_size_tv = finder.castView(view, R.id.cache_setting_clean_size_tv, "field 'cache_setting_clean_size_tv'");
    view = finder.findRequiredView(source, R.id.cache_setting_capacity_size_tv, "field 'cache_setting_capacity_size_tv'");
    target.cache_setting_capacity_size_tv = finder.castView(view, R.id.cache_setting_capacity_size_tv, "field 'cache_setting_capacity_size_tv'");
    view = finder.findRequiredView(source, R.id.cache_setting_progress_ll, "field 'cache_setting_progress_ll'");
    target.cache_setting_progress_ll = finder.castView(view, R.id.cache_setting_progress_ll, "field 'cache_setting_progress_ll'");
    view = finder.findRequiredView(source, R.id.cache_setting_progress_pb, "field 'cache_setting_progress_pb'");
    target.cache_setting_progress_pb = finder.castView(view, R.id.cache_setting_progress_pb, "field 'cache_setting_progress_pb'");
    view = finder.findRequiredView(source, R.id.cache_setting_progress_complete_iv, "field 'cache_setting_progress_complete_iv'");
    target.cache_setting_progress_complete_iv = finder.castView(view, R.id.cache_setting_progress_complete_iv, "field 'cache_setting_progress_complete_iv'");
    // The id cache_setting_progress_tip_tv is stored in the field ache_setting_progress_tip_tv,
    // and the two names must stay in step with the activity's declaration.
    view = finder.findRequiredView(source, R.id.cache_setting_progress_tip_tv, "field 'ache_setting_progress_tip_tv'");
    target.ache_setting_progress_tip_tv = finder.castView(view, R.id.cache_setting_progress_tip_tv, "field 'ache_setting_progress_tip_tv'");
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    // The return button and the capacity row have no field, so their looked-up views are used only
    // to attach listeners.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cache_setting_capacity_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared. The listeners set in bind stay on the views, and the three
   * rows all keep calling target.onClick while those views exist.
   */
  @Override public void unbind(T target) {
    target.cache_setting_clean_rl = null;
    target.cache_setting_clean_size_tv = null;
    target.cache_setting_capacity_size_tv = null;
    target.cache_setting_progress_ll = null;
    target.cache_setting_progress_pb = null;
    target.cache_setting_progress_complete_iv = null;
    target.ache_setting_progress_tip_tv = null;
    target.common_title_tv = null;
  }
}
