/*
 * Wires a BonusFragment to the views of its layout through ButterKnife. bind walks a fixed
 * sequence of view ids: 48 of the found views are stored in fields of the fragment, 10 get a
 * debouncing click listener that forwards to the fragment's single onClick(View), and 3 of those
 * 10 get both. unbind sets each of the 48 fields back to null, so the fragment drops its view
 * references once unbind is called. Because every click ends in the same onClick, the fragment has
 * to branch on the tapped view's id.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

/**
 * T lets one binder serve BonusFragment or a subclass, since every field and onClick is reached
 * through T.
 */
public class BonusFragment$$ViewBinder<T extends BonusFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides what kind of object source is (view, activity or dialog, per the ButterKnife.bind
   * overload used); target is final so the listeners below can capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view in turn; every step overwrites it before use, so it never
    // carries a view from one id into the next step's field.
    View view;
    // findRequiredView throws an IllegalStateException quoting this description when the id is
    // absent from source, so a missing view stops bind right there and leaves every later field
    // unassigned.
    view = finder.findRequiredView(source, R.id.bonus_invitecode_tip_bottom_line, "field 'bonus_invitecode_tip_bottom_line'");
    // No cast is applied, so this field's type takes a plain View; bonus_animation_mask,
    // bonus_huang_guan_line and bonus_red_bag_bottom_line are stored the same way.
    target.bonus_invitecode_tip_bottom_line = view;
    view = finder.findRequiredView(source, R.id.vertical_banner_view_bonus, "field 'bannerView'");
    // castView converts the found View to the field's declared type; a widget of another class
    // under this id makes it throw an IllegalStateException carrying the description instead of a
    // bare ClassCastException. The id vertical_banner_view_bonus lands in bannerView.
    target.bannerView = finder.castView(view, R.id.vertical_banner_view_bonus, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.handAnimationView, "field 'handAnimationView'");
    target.handAnimationView = finder.castView(view, R.id.handAnimationView, "field 'handAnimationView'");
    view = finder.findRequiredView(source, R.id.bonus_scrollView, "field 'bonus_scrollView'");
    target.bonus_scrollView = finder.castView(view, R.id.bonus_scrollView, "field 'bonus_scrollView'");
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.bonus_meidou_num_tv, "field 'bonus_meidou_num_tv'");
    target.bonus_meidou_num_tv = finder.castView(view, R.id.bonus_meidou_num_tv, "field 'bonus_meidou_num_tv'");
    view = finder.findRequiredView(source, R.id.bonus_meidou_price_tv, "field 'bonus_meidou_price_tv'");
    target.bonus_meidou_price_tv = finder.castView(view, R.id.bonus_meidou_price_tv, "field 'bonus_meidou_price_tv'");
    // sign_btn is both stored in signBtn and given a listener, so its description names both uses
    // and the listener goes on the very view just stored.
    view = finder.findRequiredView(source, R.id.sign_btn, "field 'signBtn' and method 'onClick'");
    target.signBtn = finder.castView(view, R.id.sign_btn, "field 'signBtn'");
    // After one accepted click, DebouncingOnClickListener ignores clicks on any view using such a
    // listener until a runnable it posts re-enables them, so two taps handled in the same pass of
    // the main thread reach doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The fragment receives the tapped View itself and tells the ten click targets apart by
        // its id.
        target.onClick(v);
      }
    });
    // bonus_no_login_fl and bonus_login_ll below repeat the sign_btn pattern: stored in a field
    // and wired to onClick.
    view = finder.findRequiredView(source, R.id.bonus_no_login_fl, "field 'bonus_no_login_fl' and method 'onClick'");
    target.bonus_no_login_fl = finder.castView(view, R.id.bonus_no_login_fl, "field 'bonus_no_login_fl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bonus_login_ll, "field 'bonus_login_ll' and method 'onClick'");
    target.bonus_login_ll = finder.castView(view, R.id.bonus_login_ll, "field 'bonus_login_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bonus_banner, "field 'bonus_banner'");
    target.bonus_banner = finder.castView(view, R.id.bonus_banner, "field 'bonus_banner'");
    view = finder.findRequiredView(source, R.id.bonus_banner_vp, "field 'bonus_banner_vp'");
    target.bonus_banner_vp = finder.castView(view, R.id.bonus_banner_vp, "field 'bonus_banner_vp'");
    view = finder.findRequiredView(source, R.id.bonus_webView, "field 'bonus_webView'");
    target.bonus_webView = finder.castView(view, R.id.bonus_webView, "field 'bonus_webView'");
    // The view with id webView_reLoad is stored as mErrorView; here the field name does not follow
    // the id.
    view = finder.findRequiredView(source, R.id.webView_reLoad, "field 'mErrorView'");
    target.mErrorView = finder.castView(view, R.id.webView_reLoad, "field 'mErrorView'");
    view = finder.findRequiredView(source, R.id.bonus_update_advance_tv, "field 'bonus_update_advance_tv'");
    target.bonus_update_advance_tv = finder.castView(view, R.id.bonus_update_advance_tv, "field 'bonus_update_advance_tv'");
    view = finder.findRequiredView(source, R.id.bonus_invitecode_tip_ll, "field 'bonus_invitecode_tip_ll'");
    target.bonus_invitecode_tip_ll = finder.castView(view, R.id.bonus_invitecode_tip_ll, "field 'bonus_invitecode_tip_ll'");
    view = finder.findRequiredView(source, R.id.bonus_card, "field 'bonus_card'");
    target.bonus_card = finder.castView(view, R.id.bonus_card, "field 'bonus_card'");
    view = finder.findRequiredView(source, R.id.bannerRectView, "field 'bannerRectView'");
    target.bannerRectView = finder.castView(view, R.id.bannerRectView, "field 'bannerRectView'");
    // This id is only stored; the separate fragment_bonus_get_money_details_fl id further down
    // gets a listener but no field.
    view = finder.findRequiredView(source, R.id.fragment_bonus_get_money_details, "field 'fragment_bonus_get_money_details'");
    target.fragment_bonus_get_money_details = finder.castView(view, R.id.fragment_bonus_get_money_details, "field 'fragment_bonus_get_money_details'");
    // gao_fan_num_tv and xian_jin_num_tv are cast fields like the rest; their names match the
    // layout ids exactly.
    view = finder.findRequiredView(source, R.id.gao_fan_num_tv, "field 'gao_fan_num_tv'");
    target.gao_fan_num_tv = finder.castView(view, R.id.gao_fan_num_tv, "field 'gao_fan_num_tv'");
    view = finder.findRequiredView(source, R.id.xian_jin_num_tv, "field 'xian_jin_num_tv'");
    target.xian_jin_num_tv = finder.castView(view, R.id.xian_jin_num_tv, "field 'xian_jin_num_tv'");
    view = finder.findRequiredView(source, R.id.bonus_ll, "field 'bonus_ll'");
    target.bonus_ll = finder.castView(view, R.id.bonus_ll, "field 'bonus_ll'");
    view = finder.findRequiredView(source, R.id.bonus_animation_mask, "field 'bonus_animation_mask'");
    target.bonus_animation_mask = view;
    view = finder.findRequiredView(source, R.id.bonus_huodong_rv, "field 'bonus_huodong_rv'");
    target.bonus_huodong_rv = finder.castView(view, R.id.bonus_huodong_rv, "field 'bonus_huodong_rv'");
    view = finder.findRequiredView(source, R.id.tab_item_num_notice_rl, "field 'tab_item_num_notice_rl'");
    target.tab_item_num_notice_rl = finder.castView(view, R.id.tab_item_num_notice_rl, "field 'tab_item_num_notice_rl'");
    view = finder.findRequiredView(source, R.id.tab_item_num_notice_tv, "field 'tab_item_num_notice_tv'");
    target.tab_item_num_notice_tv = finder.castView(view, R.id.tab_item_num_notice_tv, "field 'tab_item_num_notice_tv'");
    // The bonus_invite_* group runs back to back; bonus_invite_my_frientd_tv2 is spelled the same
    // in the layout id and the field, and renaming only one side breaks the lookup or the
    // assignment.
    view = finder.findRequiredView(source, R.id.bonus_invite_fl, "field 'bonus_invite_fl'");
    target.bonus_invite_fl = finder.castView(view, R.id.bonus_invite_fl, "field 'bonus_invite_fl'");
    view = finder.findRequiredView(source, R.id.bonus_invite_normal_iv, "field 'bonus_invite_normal_iv'");
    target.bonus_invite_normal_iv = finder.castView(view, R.id.bonus_invite_normal_iv, "field 'bonus_invite_normal_iv'");
    view = finder.findRequiredView(source, R.id.bonus_invite_empty_iv, "field 'bonus_invite_empty_iv'");
    target.bonus_invite_empty_iv = finder.castView(view, R.id.bonus_invite_empty_iv, "field 'bonus_invite_empty_iv'");
    view = finder.findRequiredView(source, R.id.bonus_invite_normal_cl, "field 'bonus_invite_normal_cl'");
    target.bonus_invite_normal_cl = finder.castView(view, R.id.bonus_invite_normal_cl, "field 'bonus_invite_normal_cl'");
    view = finder.findRequiredView(source, R.id.bonus_invite_my_frientd_tv2, "field 'bonus_invite_my_frientd_tv2'");
    target.bonus_invite_my_frientd_tv2 = finder.castView(view, R.id.bonus_invite_my_frientd_tv2, "field 'bonus_invite_my_frientd_tv2'");
    view = finder.findRequiredView(source, R.id.bonus_invite_my_cash_tv2, "field 'bonus_invite_my_cash_tv2'");
    target.bonus_invite_my_cash_tv2 = finder.castView(view, R.id.bonus_invite_my_cash_tv2, "field 'bonus_invite_my_cash_tv2'");
    view = finder.findRequiredView(source, R.id.bonus_invite_my_meidou, "field 'bonus_invite_my_meidou'");
    target.bonus_invite_my_meidou = finder.castView(view, R.id.bonus_invite_my_meidou, "field 'bonus_invite_my_meidou'");
    view = finder.findRequiredView(source, R.id.bonus_invite_my_gaofan, "field 'bonus_invite_my_gaofan'");
    target.bonus_invite_my_gaofan = finder.castView(view, R.id.bonus_invite_my_gaofan, "field 'bonus_invite_my_gaofan'");
    view = finder.findRequiredView(source, R.id.bonus_invite_normal_tip, "field 'bonus_invite_normal_tip'");
    target.bonus_invite_normal_tip = finder.castView(view, R.id.bonus_invite_normal_tip, "field 'bonus_invite_normal_tip'");
    view = finder.findRequiredView(source, R.id.bonus_invite_normal_new_tip, "field 'bonus_invite_normal_new_tip'");
    target.bonus_invite_normal_new_tip = finder.castView(view, R.id.bonus_invite_normal_new_tip, "field 'bonus_invite_normal_new_tip'");
    view = finder.findRequiredView(source, R.id.bonus_huang_guan_ll, "field 'bonus_huang_guan_ll'");
    target.bonus_huang_guan_ll = finder.castView(view, R.id.bonus_huang_guan_ll, "field 'bonus_huang_guan_ll'");
    view = finder.findRequiredView(source, R.id.bonus_huang_guan_iv, "field 'bonus_huang_guan_iv'");
    target.bonus_huang_guan_iv = finder.castView(view, R.id.bonus_huang_guan_iv, "field 'bonus_huang_guan_iv'");
    view = finder.findRequiredView(source, R.id.bonus_huang_guan_tv, "field 'bonus_huang_guan_tv'");
    target.bonus_huang_guan_tv = finder.castView(view, R.id.bonus_huang_guan_tv, "field 'bonus_huang_guan_tv'");
    view = finder.findRequiredView(source, R.id.bonus_huang_guan_line, "field 'bonus_huang_guan_line'");
    target.bonus_huang_guan_line = view;
    view = finder.findRequiredView(source, R.id.bonus_huang_guan_title, "field 'bonus_huang_guan_title'");
    target.bonus_huang_guan_title = finder.castView(view, R.id.bonus_huang_guan_title, "field 'bonus_huang_guan_title'");
    view = finder.findRequiredView(source, R.id.bonus_huang_guan_content, "field 'bonus_huang_guan_content'");
    target.bonus_huang_guan_content = finder.castView(view, R.id.bonus_huang_guan_content, "field 'bonus_huang_guan_content'");
    view = finder.findRequiredView(source, R.id.bonus_huang_guan_up, "field 'bonus_huang_guan_up'");
    target.bonus_huang_guan_up = finder.castView(view, R.id.bonus_huang_guan_up, "field 'bonus_huang_guan_up'");
    view = finder.findRequiredView(source, R.id.bonus_huang_guan_arrow_iv, "field 'bonus_huang_guan_arrow_iv'");
    target.bonus_huang_guan_arrow_iv = finder.castView(view, R.id.bonus_huang_guan_arrow_iv, "field 'bonus_huang_guan_arrow_iv'");
    // The bonus_red_bag_* views are the last stored fields; every lookup after them only attaches
    // a listener.
    view = finder.findRequiredView(source, R.id.bonus_red_bag_ll, "field 'bonus_red_bag_ll'");
    target.bonus_red_bag_ll = finder.castView(view, R.id.bonus_red_bag_ll, "field 'bonus_red_bag_ll'");
    view = finder.findRequiredView(source, R.id.bonus_red_bag_bottom_line, "field 'bonus_red_bag_bottom_line'");
    target.bonus_red_bag_bottom_line = view;
    view = finder.findRequiredView(source, R.id.bonus_red_bag_value, "field 'bonus_red_bag_value'");
    target.bonus_red_bag_value = finder.castView(view, R.id.bonus_red_bag_value, "field 'bonus_red_bag_value'");
    // Views from here on get a click listener but no field, so the fragment holds no reference to
    // them and unbind has nothing to clear for them; their descriptions mention only method
    // 'onClick'.
    view = finder.findRequiredView(source, R.id.bonus_meidou_detail_tv, "method 'onClick'");
    // Each listener is its own instance, but all share the debounce state with the three above, so
    // a tap here right after an accepted tap on sign_btn, in the same main-thread pass, is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_bonus_get_money_details_fl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Of net_error_ll and net_error_retry_tv, only the latter gets a listener; the former was
    // stored as a field above.
    view = finder.findRequiredView(source, R.id.net_error_retry_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // bonus_get_mei_dou_rl and the ids after it each get a separate listener whose doClick is
    // identical to the others.
    view = finder.findRequiredView(source, R.id.bonus_get_mei_dou_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // common_title_return_call is searched in the same source as the rest, so it has to be part of
    // the layout passed to bind despite lacking the bonus_ prefix.
    view = finder.findRequiredView(source, R.id.common_title_return_call, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bonus_help_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last lookup; by contrast bonus_update_advance_tv, stored earlier, has no listener.
    view = finder.findRequiredView(source, R.id.bonus_meidou_advance_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the 48 fields in the same order bind set them; listeners attached in bind stay on the
   * views and still hold target.
   */
  @Override public void unbind(T target) {
    target.bonus_invitecode_tip_bottom_line = null;
    target.bannerView = null;
    target.handAnimationView = null;
    target.bonus_scrollView = null;
    target.net_error_ll = null;
    target.animation_view = null;
    target.bonus_meidou_num_tv = null;
    target.bonus_meidou_price_tv = null;
    target.signBtn = null;
    target.bonus_no_login_fl = null;
    target.bonus_login_ll = null;
    target.bonus_banner = null;
    target.bonus_banner_vp = null;
    target.bonus_webView = null;
    target.mErrorView = null;
    target.bonus_update_advance_tv = null;
    target.bonus_invitecode_tip_ll = null;
    target.bonus_card = null;
    target.bannerRectView = null;
    target.fragment_bonus_get_money_details = null;
    target.gao_fan_num_tv = null;
    target.xian_jin_num_tv = null;
    target.bonus_ll = null;
    // The plain-View fields such as bonus_animation_mask are nulled like the cast ones.
    target.bonus_animation_mask = null;
    target.bonus_huodong_rv = null;
    target.tab_item_num_notice_rl = null;
    target.tab_item_num_notice_tv = null;
    target.bonus_invite_fl = null;
    target.bonus_invite_normal_iv = null;
    target.bonus_invite_empty_iv = null;
    target.bonus_invite_normal_cl = null;
    target.bonus_invite_my_frientd_tv2 = null;
    target.bonus_invite_my_cash_tv2 = null;
    target.bonus_invite_my_meidou = null;
    target.bonus_invite_my_gaofan = null;
    target.bonus_invite_normal_tip = null;
    target.bonus_invite_normal_new_tip = null;
    target.bonus_huang_guan_ll = null;
    target.bonus_huang_guan_iv = null;
    target.bonus_huang_guan_tv = null;
    target.bonus_huang_guan_line = null;
    target.bonus_huang_guan_title = null;
    target.bonus_huang_guan_content = null;
    target.bonus_huang_guan_up = null;
    target.bonus_huang_guan_arrow_iv = null;
    target.bonus_red_bag_ll = null;
    target.bonus_red_bag_bottom_line = null;
    // From here any fragment code reading these fields gets null until bind runs again, so view
    // work must stay inside the bound period.
    target.bonus_red_bag_value = null;
  }
}
