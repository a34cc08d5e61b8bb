/*
 * Connects MyHomePageActivity's view fields and click handling to an inflated layout through
 * ButterKnife. bind looks up each id in source through the Finder, casts the view to the field's
 * declared type and stores it on the target. It also attaches a debouncing click listener that
 * forwards to target.onClick for nine ids. unbind clears the same fields again but leaves the
 * listeners on the views. bind needs the layout in place first, and after unbind any code that
 * reads these fields sees null.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

/**
 * The type bound T is MyHomePageActivity or a subclass, so every field and the onClick method
 * named here must stay reachable from this package (not private) for the assignments to compile.
 */
public class MyHomePageActivity$$ViewBinder<T extends MyHomePageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches, here the activity after setContentView. One local view
   * is reused for each lookup, so each block must read it right after its own findRequiredView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the description string if the id is absent
    // from the layout, so removing a view from the XML without removing its field makes bind
    // throw. The quoted text only feeds that error message.
    view = finder.findRequiredView(source, R.id.favorite_container_sf, "field 'mSwipeRefreshLayout'");
    // castView checks the found view against the field type (VerticalSwipeRefreshLayout here) and
    // reports a mismatch with the same description, instead of a bare ClassCastException later.
    target.mSwipeRefreshLayout = finder.castView(view, R.id.favorite_container_sf, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.my_pocket_name, "field 'my_pocket_name'");
    target.my_pocket_name = finder.castView(view, R.id.my_pocket_name, "field 'my_pocket_name'");
    view = finder.findRequiredView(source, R.id.my_pocket_headView, "field 'my_pocket_headView'");
    target.my_pocket_headView = finder.castView(view, R.id.my_pocket_headView, "field 'my_pocket_headView'");
    view = finder.findRequiredView(source, R.id.my_pocket_fans_num, "field 'my_pocket_fans_num'");
    target.my_pocket_fans_num = finder.castView(view, R.id.my_pocket_fans_num, "field 'my_pocket_fans_num'");
    view = finder.findRequiredView(source, R.id.my_pocket_follow_num, "field 'my_pocket_follow_num'");
    target.my_pocket_follow_num = finder.castView(view, R.id.my_pocket_follow_num, "field 'my_pocket_follow_num'");
    view = finder.findRequiredView(source, R.id.my_pocket_hot_num, "field 'my_pocket_hot_num'");
    target.my_pocket_hot_num = finder.castView(view, R.id.my_pocket_hot_num, "field 'my_pocket_hot_num'");
    view = finder.findRequiredView(source, R.id.favorite_user_flag_iv, "field 'favorite_user_flag_iv'");
    target.favorite_user_flag_iv = finder.castView(view, R.id.favorite_user_flag_iv, "field 'favorite_user_flag_iv'");
    view = finder.findRequiredView(source, R.id.favorite_user_flag_iv1, "field 'favorite_user_flag_iv1'");
    target.favorite_user_flag_iv1 = finder.castView(view, R.id.favorite_user_flag_iv1, "field 'favorite_user_flag_iv1'");
    // This id is both a field and a click target, so the description mentions both; the field is
    // cast first and the same view then gets the listener.
    view = finder.findRequiredView(source, R.id.my_pocket_head_talent, "field 'my_pocket_head_talent' and method 'onClick'");
    target.my_pocket_head_talent = finder.castView(view, R.id.my_pocket_head_talent, "field 'my_pocket_head_talent'");
    // The debouncing listener suppresses rapid repeated taps before calling doClick. Every click
    // in this method goes to the one target.onClick, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.favorite_user_content, "field 'favorite_user_content'");
    target.favorite_user_content = finder.castView(view, R.id.favorite_user_content, "field 'favorite_user_content'");
    view = finder.findRequiredView(source, R.id.others_home_top_follow_rl, "field 'others_home_top_follow_rl'");
    target.others_home_top_follow_rl = finder.castView(view, R.id.others_home_top_follow_rl, "field 'others_home_top_follow_rl'");
    view = finder.findRequiredView(source, R.id.others_home_head, "field 'others_home_head'");
    target.others_home_head = finder.castView(view, R.id.others_home_head, "field 'others_home_head'");
    view = finder.findRequiredView(source, R.id.favorite_picture1, "field 'favorite_picture1'");
    target.favorite_picture1 = finder.castView(view, R.id.favorite_picture1, "field 'favorite_picture1'");
    view = finder.findRequiredView(source, R.id.favorite_picture2, "field 'favorite_picture2'");
    target.favorite_picture2 = finder.castView(view, R.id.favorite_picture2, "field 'favorite_picture2'");
    view = finder.findRequiredView(source, R.id.others_home_name, "field 'others_home_name'");
    target.others_home_name = finder.castView(view, R.id.others_home_name, "field 'others_home_name'");
    view = finder.findRequiredView(source, R.id.others_home_collect, "field 'others_home_collect'");
    target.others_home_collect = finder.castView(view, R.id.others_home_collect, "field 'others_home_collect'");
    view = finder.findRequiredView(source, R.id.follow_tab_top_hidden, "field 'follow_tab_top_hidden'");
    // Fields typed as plain View need no cast, so the found view is stored directly.
    target.follow_tab_top_hidden = view;
    view = finder.findRequiredView(source, R.id.favorite_picture_mask, "field 'favorite_picture_mask'");
    target.favorite_picture_mask = view;
    view = finder.findRequiredView(source, R.id.favorite_appbar, "field 'favorite_appbar'");
    target.favorite_appbar = finder.castView(view, R.id.favorite_appbar, "field 'favorite_appbar'");
    view = finder.findRequiredView(source, R.id.favorite_collapsing_bar, "field 'favorite_collapsing_bar'");
    target.favorite_collapsing_bar = finder.castView(view, R.id.favorite_collapsing_bar, "field 'favorite_collapsing_bar'");
    view = finder.findRequiredView(source, R.id.personal_dynamic_tab, "field 'personal_dynamic_tab'");
    target.personal_dynamic_tab = finder.castView(view, R.id.personal_dynamic_tab, "field 'personal_dynamic_tab'");
    view = finder.findRequiredView(source, R.id.personal_dynamic_num_tv, "field 'personal_dynamic_num_tv'");
    target.personal_dynamic_num_tv = finder.castView(view, R.id.personal_dynamic_num_tv, "field 'personal_dynamic_num_tv'");
    view = finder.findRequiredView(source, R.id.other_dynamic_empty, "field 'other_dynamic_empty'");
    target.other_dynamic_empty = finder.castView(view, R.id.other_dynamic_empty, "field 'other_dynamic_empty'");
    view = finder.findRequiredView(source, R.id.personal_dynamic_fl, "field 'personal_dynamic_fl'");
    target.personal_dynamic_fl = finder.castView(view, R.id.personal_dynamic_fl, "field 'personal_dynamic_fl'");
    view = finder.findRequiredView(source, R.id.personal_dynamic_tab_fl, "field 'personal_dynamic_tab_fl'");
    target.personal_dynamic_tab_fl = finder.castView(view, R.id.personal_dynamic_tab_fl, "field 'personal_dynamic_tab_fl'");
    view = finder.findRequiredView(source, R.id.favorite_new_add_tip, "field 'favorite_new_add_tip'");
    target.favorite_new_add_tip = finder.castView(view, R.id.favorite_new_add_tip, "field 'favorite_new_add_tip'");
    view = finder.findRequiredView(source, R.id.favorite_drafts_fl, "field 'favorite_drafts_fl' and method 'onClick'");
    target.favorite_drafts_fl = finder.castView(view, R.id.favorite_drafts_fl, "field 'favorite_drafts_fl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.favorite_drafts_num_tv, "field 'favorite_drafts_num_tv'");
    target.favorite_drafts_num_tv = finder.castView(view, R.id.favorite_drafts_num_tv, "field 'favorite_drafts_num_tv'");
    view = finder.findRequiredView(source, R.id.favorite_drafts_tip, "field 'favorite_drafts_tip'");
    target.favorite_drafts_tip = finder.castView(view, R.id.favorite_drafts_tip, "field 'favorite_drafts_tip'");
    // Ids from here on have no field, only a click binding, so the view is used once for
    // setOnClickListener and not stored.
    view = finder.findRequiredView(source, R.id.favorite_share_pic_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_pocket_fans, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_pocket_follow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.favorite_return_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.others_home_return_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.favorite_info_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.favorite_new_add_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls exactly the 29 fields set in bind and touches no listener. Views found only for clicks
   * stay wired to the target until the views themselves are dropped.
   */
  @Override public void unbind(T target) {
    // After this the activity's own code must not touch any bound view; a late callback such as a
    // delayed post would hit a null field.
    target.mSwipeRefreshLayout = null;
    target.my_pocket_name = null;
    target.my_pocket_headView = null;
    target.my_pocket_fans_num = null;
    target.my_pocket_follow_num = null;
    target.my_pocket_hot_num = null;
    target.favorite_user_flag_iv = null;
    target.favorite_user_flag_iv1 = null;
    target.my_pocket_head_talent = null;
    target.favorite_user_content = null;
    target.others_home_top_follow_rl = null;
    target.others_home_head = null;
    target.favorite_picture1 = null;
    target.favorite_picture2 = null;
    target.others_home_name = null;
    target.others_home_collect = null;
    target.follow_tab_top_hidden = null;
    target.favorite_picture_mask = null;
    target.favorite_appbar = null;
    target.favorite_collapsing_bar = null;
    target.personal_dynamic_tab = null;
    target.personal_dynamic_num_tv = null;
    target.other_dynamic_empty = null;
    target.personal_dynamic_fl = null;
    target.personal_dynamic_tab_fl = null;
    target.favorite_new_add_tip = null;
    target.favorite_drafts_fl = null;
    target.favorite_drafts_num_tv = null;
    target.favorite_drafts_tip = null;
  }
}
