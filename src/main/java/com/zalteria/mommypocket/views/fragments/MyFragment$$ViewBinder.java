/*
 * Connects a MyFragment instance to its inflated layout. bind looks up each required view by
 * resource id in the given source, casts it to the target field's type and stores it, and wires a
 * set of views so their clicks go to the fragment's single onClick method. unbind clears the
 * stored view fields so the fragment no longer holds the old hierarchy. bind must run after the
 * layout exists and before any bound field is used; unbind reverses only the field assignments.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

/**
 * Generic over T so one binder serves MyFragment and any subclass; every write goes through the
 * target's package-visible fields.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description if the id is absent from source, so a
   * layout missing any of these ids fails here instead of leaving a null field. castView then
   * converts to the field's declared type and fails with the same description on a type mismatch.
   * target is final so the anonymous listeners below can capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.handAnimationView, "field 'handAnimationView'");
    target.handAnimationView = finder.castView(view, R.id.handAnimationView, "field 'handAnimationView'");
    view = finder.findRequiredView(source, R.id.my_webView, "field 'my_webView'");
    target.my_webView = finder.castView(view, R.id.my_webView, "field 'my_webView'");
    // The id and the field name differ here; the description names the field, so an error message
    // points at mErrorView and not at the id.
    view = finder.findRequiredView(source, R.id.webView_reLoad, "field 'mErrorView'");
    target.mErrorView = finder.castView(view, R.id.webView_reLoad, "field 'mErrorView'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    // Stored without castView because the field is declared as a plain View, so any view type with
    // this id is accepted.
    view = finder.findRequiredView(source, R.id.bonus_animation_mask, "field 'bonus_animation_mask'");
    target.bonus_animation_mask = view;
    view = finder.findRequiredView(source, R.id.fragment_favorite_no_login_rl, "field 'fragment_favorite_no_login_rl'");
    target.fragment_favorite_no_login_rl = finder.castView(view, R.id.fragment_favorite_no_login_rl, "field 'fragment_favorite_no_login_rl'");
    view = finder.findRequiredView(source, R.id.fragment_favorite_login_fl, "field 'fragment_favorite_login_fl'");
    target.fragment_favorite_login_fl = finder.castView(view, R.id.fragment_favorite_login_fl, "field 'fragment_favorite_login_fl'");
    view = finder.findRequiredView(source, R.id.yin_si_xie_yi, "field 'yin_si_xie_yi'");
    target.yin_si_xie_yi = finder.castView(view, R.id.yin_si_xie_yi, "field 'yin_si_xie_yi'");
    view = finder.findRequiredView(source, R.id.my_pocket_name, "field 'my_pocket_name'");
    target.my_pocket_name = finder.castView(view, R.id.my_pocket_name, "field 'my_pocket_name'");
    view = finder.findRequiredView(source, R.id.my_pocket_headView, "field 'my_pocket_headView'");
    target.my_pocket_headView = finder.castView(view, R.id.my_pocket_headView, "field 'my_pocket_headView'");
    view = finder.findRequiredView(source, R.id.my_pocket_fans_num, "field 'my_pocket_fans_num'");
    target.my_pocket_fans_num = finder.castView(view, R.id.my_pocket_fans_num, "field 'my_pocket_fans_num'");
    view = finder.findRequiredView(source, R.id.my_pocket_follow_num, "field 'my_pocket_follow_num'");
    target.my_pocket_follow_num = finder.castView(view, R.id.my_pocket_follow_num, "field 'my_pocket_follow_num'");
    view = finder.findRequiredView(source, R.id.sign_day_tv, "field 'sign_day_tv'");
    target.sign_day_tv = finder.castView(view, R.id.sign_day_tv, "field 'sign_day_tv'");
    view = finder.findRequiredView(source, R.id.sign_day_tv2, "field 'sign_day_tv2'");
    target.sign_day_tv2 = finder.castView(view, R.id.sign_day_tv2, "field 'sign_day_tv2'");
    // This view is both kept in a field and given a click listener, so the description mentions
    // both uses.
    view = finder.findRequiredView(source, R.id.my_member_deng_ji_ll, "field 'my_member_deng_ji_ll' and method 'onClick'");
    target.my_member_deng_ji_ll = finder.castView(view, R.id.my_member_deng_ji_ll, "field 'my_member_deng_ji_ll'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, then hands the clicked view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.my_member_deng_ji_content, "field 'my_member_deng_ji_content'");
    target.my_member_deng_ji_content = finder.castView(view, R.id.my_member_deng_ji_content, "field 'my_member_deng_ji_content'");
    view = finder.findRequiredView(source, R.id.my_member_deng_ji, "field 'my_member_deng_ji'");
    target.my_member_deng_ji = finder.castView(view, R.id.my_member_deng_ji, "field 'my_member_deng_ji'");
    view = finder.findRequiredView(source, R.id.my_member_sheng_ji_arrow, "field 'my_member_sheng_ji_arrow'");
    target.my_member_sheng_ji_arrow = finder.castView(view, R.id.my_member_sheng_ji_arrow, "field 'my_member_sheng_ji_arrow'");
    view = finder.findRequiredView(source, R.id.favorite_msg_num_notice_rl, "field 'favorite_msg_num_notice_rl'");
    target.favorite_msg_num_notice_rl = finder.castView(view, R.id.favorite_msg_num_notice_rl, "field 'favorite_msg_num_notice_rl'");
    view = finder.findRequiredView(source, R.id.favorite_msg_num_notice_tv, "field 'favorite_msg_num_notice_tv'");
    target.favorite_msg_num_notice_tv = finder.castView(view, R.id.favorite_msg_num_notice_tv, "field 'favorite_msg_num_notice_tv'");
    view = finder.findRequiredView(source, R.id.my_member_deng_ji_bg_view, "field 'my_member_deng_ji_bg_view'");
    target.my_member_deng_ji_bg_view = view;
    // From here on, views are looked up only to attach click listeners; none is kept in a field,
    // so unbind has nothing to clear for them and their listeners stay attached.
    view = finder.findRequiredView(source, R.id.fragment_favorite_no_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.my_info_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.my_fragment_xiao_xi_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.my_fragment_zu_ji_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.my_fragment_shou_cang_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.my_pocket_fans_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.my_pocket_follow_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.my_fragment_fa_bu_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls every field assigned in bind, in the same order, so the fragment drops its references to
   * the old view tree; the views themselves are not touched, and a later bind reassigns all of
   * them.
   */
  @Override public void unbind(T target) {
    target.animation_view = null;
    target.handAnimationView = null;
    target.my_webView = null;
    target.mErrorView = null;
    target.net_error_ll = null;
    target.bonus_animation_mask = null;
    target.fragment_favorite_no_login_rl = null;
    target.fragment_favorite_login_fl = null;
    target.yin_si_xie_yi = null;
    target.my_pocket_name = null;
    target.my_pocket_headView = null;
    target.my_pocket_fans_num = null;
    target.my_pocket_follow_num = null;
    target.sign_day_tv = null;
    target.sign_day_tv2 = null;
    target.my_member_deng_ji_ll = null;
    target.my_member_deng_ji_content = null;
    target.my_member_deng_ji = null;
    target.my_member_sheng_ji_arrow = null;
    target.favorite_msg_num_notice_rl = null;
    target.favorite_msg_num_notice_tv = null;
    target.my_member_deng_ji_bg_view = null;
  }
}
