/*
 * Connects each view OpenTaoPasswordDialog needs from its inflated layout to the dialog's fields,
 * and sends taps on the clickable ones to the dialog's single onClick(View). bind walks the ids
 * one after another using a shared Finder and source. Each step looks a view up, casts it to the
 * field's type and stores it. For clickable views it then attaches a debounced listener. unbind is
 * the counterpart and clears the same fields, so the dialog stops holding views once it is torn
 * down. bind must run once the layout exists, and the dialog's fields and onClick must be
 * reachable from this package for these assignments to compile.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

/**
 * Wires OpenTaoPasswordDialog's @BindView fields and its onClick handler from its layout, as the
 * ButterKnife 7 binders of the other dialogs do (ButterKnife.bind looks this class up by name).
 */
public class OpenTaoPasswordDialog$$ViewBinder<T extends OpenTaoPasswordDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView. A layout lacking any of these ids therefore makes
   * bind fail at once, with an error quoting that id's description string, instead of leaving a
   * null field to crash later. The description strings serve only those error messages, so
   * renaming a field means changing both the assignment and its string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each step reads it straight after assigning it, so
    // nothing carries over between steps.
    View view;
    // The description names both a field and onClick because this view is kept in a field and also
    // made clickable.
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_close_btn, "field 'open_tao_password_dialog_close_btn' and method 'onClick'");
    // castView casts the found view to the declared type of the field it is assigned to. If the
    // layout uses an incompatible widget for this id, the cast fails with an error naming this
    // field.
    target.open_tao_password_dialog_close_btn = finder.castView(view, R.id.open_tao_password_dialog_close_btn, "field 'open_tao_password_dialog_close_btn'");
    // DebouncingOnClickListener shares one enabled flag across all its instances and only
    // re-enables it on a later pass of the main thread. Two quick taps therefore deliver only the
    // first, even when they land on two different views bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in bind forwards to the same target.onClick, so the dialog must tell the
        // views apart itself, for instance by the clicked view's id. Adding a clickable view here
        // needs a matching case there.
        target.onClick(v);
      }
    });
    // Same stored-and-clickable pattern as the close button; the listener lands on this view
    // because view was just reassigned to it.
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_buy_btn, "field 'open_tao_password_dialog_buy_btn' and method 'onClick'");
    target.open_tao_password_dialog_buy_btn = finder.castView(view, R.id.open_tao_password_dialog_buy_btn, "field 'open_tao_password_dialog_buy_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain field bindings like this one attach no listener, so taps on these views do nothing
    // unless the dialog sets its own handler.
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_ll, "field 'open_tao_bao_info_ll'");
    target.open_tao_bao_info_ll = finder.castView(view, R.id.open_tao_bao_info_ll, "field 'open_tao_bao_info_ll'");
    // jingdong_dialog_tv is only stored; its neighbour jingdong_dialog_save_tv is the one made
    // clickable.
    view = finder.findRequiredView(source, R.id.jingdong_dialog_tv, "field 'jingdong_dialog_tv'");
    target.jingdong_dialog_tv = finder.castView(view, R.id.jingdong_dialog_tv, "field 'jingdong_dialog_tv'");
    // Clickable like the close and buy buttons, with its tap also reaching target.onClick.
    view = finder.findRequiredView(source, R.id.jingdong_dialog_save_tv, "field 'jingdong_dialog_save_tv' and method 'onClick'");
    target.jingdong_dialog_save_tv = finder.castView(view, R.id.jingdong_dialog_save_tv, "field 'jingdong_dialog_save_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.jingdong_dialog_url, "field 'jingdong_dialog_url'");
    target.jingdong_dialog_url = finder.castView(view, R.id.jingdong_dialog_url, "field 'jingdong_dialog_url'");
    // Another stored button whose tap goes to the shared onClick.
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_save_btn, "field 'open_tao_password_dialog_save_btn' and method 'onClick'");
    target.open_tao_password_dialog_save_btn = finder.castView(view, R.id.open_tao_password_dialog_save_btn, "field 'open_tao_password_dialog_save_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_title, "field 'open_tao_password_dialog_title'");
    target.open_tao_password_dialog_title = finder.castView(view, R.id.open_tao_password_dialog_title, "field 'open_tao_password_dialog_title'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_image, "field 'open_tao_password_dialog_image'");
    target.open_tao_password_dialog_image = finder.castView(view, R.id.open_tao_password_dialog_image, "field 'open_tao_password_dialog_image'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_price_quan, "field 'open_tao_password_dialog_price_quan'");
    target.open_tao_password_dialog_price_quan = finder.castView(view, R.id.open_tao_password_dialog_price_quan, "field 'open_tao_password_dialog_price_quan'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_price_fan, "field 'open_tao_password_dialog_price_fan'");
    target.open_tao_password_dialog_price_fan = finder.castView(view, R.id.open_tao_password_dialog_price_fan, "field 'open_tao_password_dialog_price_fan'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_tick_after_price, "field 'open_tao_password_dialog_tick_after_price'");
    target.open_tao_password_dialog_tick_after_price = finder.castView(view, R.id.open_tao_password_dialog_tick_after_price, "field 'open_tao_password_dialog_tick_after_price'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_tick_after_tv, "field 'open_tao_password_dialog_tick_after_tv'");
    target.open_tao_password_dialog_tick_after_tv = finder.castView(view, R.id.open_tao_password_dialog_tick_after_tv, "field 'open_tao_password_dialog_tick_after_tv'");
    // This container is both stored and clickable, so a tap inside it that no child view consumes
    // is delivered to onClick.
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_price_ll, "field 'open_tao_password_dialog_price_ll' and method 'onClick'");
    target.open_tao_password_dialog_price_ll = finder.castView(view, R.id.open_tao_password_dialog_price_ll, "field 'open_tao_password_dialog_price_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_return_price, "field 'open_tao_password_dialog_return_price'");
    target.open_tao_password_dialog_return_price = finder.castView(view, R.id.open_tao_password_dialog_return_price, "field 'open_tao_password_dialog_return_price'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_yellow, "field 'open_tao_password_dialog_yellow'");
    target.open_tao_password_dialog_yellow = finder.castView(view, R.id.open_tao_password_dialog_yellow, "field 'open_tao_password_dialog_yellow'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_empty_ll, "field 'open_tao_password_dialog_empty_ll'");
    target.open_tao_password_dialog_empty_ll = finder.castView(view, R.id.open_tao_password_dialog_empty_ll, "field 'open_tao_password_dialog_empty_ll'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_normal_ll, "field 'open_tao_password_dialog_normal_ll'");
    target.open_tao_password_dialog_normal_ll = finder.castView(view, R.id.open_tao_password_dialog_normal_ll, "field 'open_tao_password_dialog_normal_ll'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_normal_ll_total, "field 'open_tao_password_dialog_normal_ll_total'");
    target.open_tao_password_dialog_normal_ll_total = finder.castView(view, R.id.open_tao_password_dialog_normal_ll_total, "field 'open_tao_password_dialog_normal_ll_total'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_total_ff, "field 'open_tao_password_dialog_total_ff'");
    target.open_tao_password_dialog_total_ff = finder.castView(view, R.id.open_tao_password_dialog_total_ff, "field 'open_tao_password_dialog_total_ff'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_normal_ll_total_ff, "field 'open_tao_password_dialog_normal_ll_total_ff'");
    target.open_tao_password_dialog_normal_ll_total_ff = finder.castView(view, R.id.open_tao_password_dialog_normal_ll_total_ff, "field 'open_tao_password_dialog_normal_ll_total_ff'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_normal_ll_alpha, "field 'open_tao_password_dialog_normal_ll_alpha'");
    target.open_tao_password_dialog_normal_ll_alpha = finder.castView(view, R.id.open_tao_password_dialog_normal_ll_alpha, "field 'open_tao_password_dialog_normal_ll_alpha'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_empty_ll_alpha, "field 'open_tao_password_dialog_empty_ll_alpha'");
    target.open_tao_password_dialog_empty_ll_alpha = finder.castView(view, R.id.open_tao_password_dialog_empty_ll_alpha, "field 'open_tao_password_dialog_empty_ll_alpha'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_price_iv, "field 'open_tao_password_dialog_price_iv'");
    target.open_tao_password_dialog_price_iv = finder.castView(view, R.id.open_tao_password_dialog_price_iv, "field 'open_tao_password_dialog_price_iv'");
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_image, "field 'open_tao_bao_info_image'");
    target.open_tao_bao_info_image = finder.castView(view, R.id.open_tao_bao_info_image, "field 'open_tao_bao_info_image'");
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_title, "field 'open_tao_bao_info_title'");
    target.open_tao_bao_info_title = finder.castView(view, R.id.open_tao_bao_info_title, "field 'open_tao_bao_info_title'");
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_price, "field 'open_tao_bao_info_price'");
    target.open_tao_bao_info_price = finder.castView(view, R.id.open_tao_bao_info_price, "field 'open_tao_bao_info_price'");
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_fan, "field 'open_tao_bao_info_fan'");
    target.open_tao_bao_info_fan = finder.castView(view, R.id.open_tao_bao_info_fan, "field 'open_tao_bao_info_fan'");
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_content, "field 'open_tao_bao_info_content'");
    target.open_tao_bao_info_content = finder.castView(view, R.id.open_tao_bao_info_content, "field 'open_tao_bao_info_content'");
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_quan, "field 'open_tao_bao_info_quan'");
    target.open_tao_bao_info_quan = finder.castView(view, R.id.open_tao_bao_info_quan, "field 'open_tao_bao_info_quan'");
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_original_price, "field 'open_tao_bao_info_original_price'");
    target.open_tao_bao_info_original_price = finder.castView(view, R.id.open_tao_bao_info_original_price, "field 'open_tao_bao_info_original_price'");
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_ll_alpha, "field 'open_tao_bao_info_ll_alpha'");
    target.open_tao_bao_info_ll_alpha = finder.castView(view, R.id.open_tao_bao_info_ll_alpha, "field 'open_tao_bao_info_ll_alpha'");
    view = finder.findRequiredView(source, R.id.chao_gao_fan_ll, "field 'chao_gao_fan_ll'");
    target.chao_gao_fan_ll = finder.castView(view, R.id.chao_gao_fan_ll, "field 'chao_gao_fan_ll'");
    view = finder.findRequiredView(source, R.id.chao_gao_fan_iv, "field 'chao_gao_fan_iv'");
    target.chao_gao_fan_iv = finder.castView(view, R.id.chao_gao_fan_iv, "field 'chao_gao_fan_iv'");
    view = finder.findRequiredView(source, R.id.chao_gao_fan_tv, "field 'chao_gao_fan_tv'");
    target.chao_gao_fan_tv = finder.castView(view, R.id.chao_gao_fan_tv, "field 'chao_gao_fan_tv'");
    // A text view made clickable; among the chao_gao_fan views it is the only one that gets a
    // listener.
    view = finder.findRequiredView(source, R.id.chao_gao_fan_tip_tv, "field 'chao_gao_fan_tip_tv' and method 'onClick'");
    target.chao_gao_fan_tip_tv = finder.castView(view, R.id.chao_gao_fan_tip_tv, "field 'chao_gao_fan_tip_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.chao_gao_fan_space, "field 'chao_gao_fan_space'");
    // This field takes the found view as is, with no castView, so it only needs to be a plain
    // View. The same holds for the top line and the good_2 and good_3 views below.
    target.chao_gao_fan_space = view;
    view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
    target.net_error_ll = finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
    // Clickable like the other save buttons, while its text child no_quan_and_fan_save_tv below is
    // only stored.
    view = finder.findRequiredView(source, R.id.no_quan_and_fan_save, "field 'no_quan_and_fan_save' and method 'onClick'");
    target.no_quan_and_fan_save = finder.castView(view, R.id.no_quan_and_fan_save, "field 'no_quan_and_fan_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.no_quan_and_fan_save_tv, "field 'no_quan_and_fan_save_tv'");
    target.no_quan_and_fan_save_tv = finder.castView(view, R.id.no_quan_and_fan_save_tv, "field 'no_quan_and_fan_save_tv'");
    view = finder.findRequiredView(source, R.id.no_quan_and_fan_pic, "field 'no_quan_and_fan_pic'");
    target.no_quan_and_fan_pic = finder.castView(view, R.id.no_quan_and_fan_pic, "field 'no_quan_and_fan_pic'");
    view = finder.findRequiredView(source, R.id.no_quan_and_fan_title, "field 'no_quan_and_fan_title'");
    target.no_quan_and_fan_title = finder.castView(view, R.id.no_quan_and_fan_title, "field 'no_quan_and_fan_title'");
    // The add_good views from here to add_good_ll_alpha are only stored. The add_good views that
    // react to taps are bound near the end as listener-only views.
    view = finder.findRequiredView(source, R.id.add_good_dynamic_select, "field 'add_good_dynamic_select'");
    target.add_good_dynamic_select = finder.castView(view, R.id.add_good_dynamic_select, "field 'add_good_dynamic_select'");
    view = finder.findRequiredView(source, R.id.add_good_price_fan, "field 'add_good_price_fan'");
    target.add_good_price_fan = finder.castView(view, R.id.add_good_price_fan, "field 'add_good_price_fan'");
    view = finder.findRequiredView(source, R.id.add_good_price_quan, "field 'add_good_price_quan'");
    target.add_good_price_quan = finder.castView(view, R.id.add_good_price_quan, "field 'add_good_price_quan'");
    view = finder.findRequiredView(source, R.id.add_good_tick_after_price, "field 'add_good_tick_after_price'");
    target.add_good_tick_after_price = finder.castView(view, R.id.add_good_tick_after_price, "field 'add_good_tick_after_price'");
    view = finder.findRequiredView(source, R.id.add_good_tick_after_tv, "field 'add_good_tick_after_tv'");
    target.add_good_tick_after_tv = finder.castView(view, R.id.add_good_tick_after_tv, "field 'add_good_tick_after_tv'");
    view = finder.findRequiredView(source, R.id.add_good_title, "field 'add_good_title'");
    target.add_good_title = finder.castView(view, R.id.add_good_title, "field 'add_good_title'");
    view = finder.findRequiredView(source, R.id.add_good_pic, "field 'add_good_pic'");
    target.add_good_pic = finder.castView(view, R.id.add_good_pic, "field 'add_good_pic'");
    view = finder.findRequiredView(source, R.id.add_good_ll, "field 'add_good_ll'");
    target.add_good_ll = finder.castView(view, R.id.add_good_ll, "field 'add_good_ll'");
    view = finder.findRequiredView(source, R.id.add_good_ll_alpha, "field 'add_good_ll_alpha'");
    target.add_good_ll_alpha = finder.castView(view, R.id.add_good_ll_alpha, "field 'add_good_ll_alpha'");
    view = finder.findRequiredView(source, R.id.no_quan_total_ll, "field 'no_quan_total_ll'");
    target.no_quan_total_ll = finder.castView(view, R.id.no_quan_total_ll, "field 'no_quan_total_ll'");
    view = finder.findRequiredView(source, R.id.no_quan_total_ll_alpha, "field 'no_quan_total_ll_alpha'");
    target.no_quan_total_ll_alpha = finder.castView(view, R.id.no_quan_total_ll_alpha, "field 'no_quan_total_ll_alpha'");
    view = finder.findRequiredView(source, R.id.no_quan_and_fan_have_num_top_line, "field 'no_quan_and_fan_have_num_top_line'");
    target.no_quan_and_fan_have_num_top_line = view;
    view = finder.findRequiredView(source, R.id.no_quan_group_line_iv, "field 'no_quan_group_line_iv'");
    target.no_quan_group_line_iv = finder.castView(view, R.id.no_quan_group_line_iv, "field 'no_quan_group_line_iv'");
    view = finder.findRequiredView(source, R.id.no_quan_group_line_iv2, "field 'no_quan_group_line_iv2'");
    target.no_quan_group_line_iv2 = finder.castView(view, R.id.no_quan_group_line_iv2, "field 'no_quan_group_line_iv2'");
    // no_quan_and_fan_have_num_good_ll is kept in a field, while the clickable
    // no_quan_and_fan_have_num_good_rl is bound near the end without one.
    view = finder.findRequiredView(source, R.id.no_quan_and_fan_have_num_ll, "field 'no_quan_and_fan_have_num_ll'");
    target.no_quan_and_fan_have_num_ll = finder.castView(view, R.id.no_quan_and_fan_have_num_ll, "field 'no_quan_and_fan_have_num_ll'");
    view = finder.findRequiredView(source, R.id.no_quan_and_fan_have_num_good_2, "field 'no_quan_and_fan_have_num_good_2'");
    target.no_quan_and_fan_have_num_good_2 = view;
    view = finder.findRequiredView(source, R.id.no_quan_and_fan_have_num_good_3, "field 'no_quan_and_fan_have_num_good_3'");
    target.no_quan_and_fan_have_num_good_3 = view;
    view = finder.findRequiredView(source, R.id.no_quan_and_fan_have_num_good_ll, "field 'no_quan_and_fan_have_num_good_ll'");
    target.no_quan_and_fan_have_num_good_ll = finder.castView(view, R.id.no_quan_and_fan_have_num_good_ll, "field 'no_quan_and_fan_have_num_good_ll'");
    // The id and the field name differ here (huangTiao_view and huangTiaoView), so searching for
    // either name alone finds only one side of the binding. The same holds for share_view and
    // bottom_banner_view below.
    view = finder.findRequiredView(source, R.id.huangTiao_view, "field 'huangTiaoView'");
    target.huangTiaoView = finder.castView(view, R.id.huangTiao_view, "field 'huangTiaoView'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.share_view, "field 'shareVerticalView'");
    target.shareVerticalView = finder.castView(view, R.id.share_view, "field 'shareVerticalView'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_yellow_1, "field 'open_tao_password_dialog_yellow_1'");
    target.open_tao_password_dialog_yellow_1 = finder.castView(view, R.id.open_tao_password_dialog_yellow_1, "field 'open_tao_password_dialog_yellow_1'");
    view = finder.findRequiredView(source, R.id.bottom_banner_view, "field 'bottomBannerView'");
    target.bottomBannerView = finder.castView(view, R.id.bottom_banner_view, "field 'bottomBannerView'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_banner_tv, "field 'open_tao_password_dialog_banner_tv'");
    target.open_tao_password_dialog_banner_tv = finder.castView(view, R.id.open_tao_password_dialog_banner_tv, "field 'open_tao_password_dialog_banner_tv'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_banner_sd, "field 'open_tao_password_dialog_banner_sd'");
    target.open_tao_password_dialog_banner_sd = finder.castView(view, R.id.open_tao_password_dialog_banner_sd, "field 'open_tao_password_dialog_banner_sd'");
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_banner_fl, "field 'open_tao_password_dialog_banner_fl'");
    target.open_tao_password_dialog_banner_fl = finder.castView(view, R.id.open_tao_password_dialog_banner_fl, "field 'open_tao_password_dialog_banner_fl'");
    // From here on, views are looked up only to attach a listener and are not kept in any field.
    // The dialog can reach them only through the View passed to onClick, and unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.open_tao_password_dialog_share_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // As with the share icon, the description mentions only onClick because no field receives this
    // view.
    view = finder.findRequiredView(source, R.id.add_good_buy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.add_good_yes, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_confirm_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.no_quan_and_fan_have_num_good_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // net_error_retry_tv gets only a listener; its container net_error_ll is kept as a field
    // above.
    view = finder.findRequiredView(source, R.id.net_error_retry_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last binding. If add_good_dynamic were missing, the failure would come after every earlier
    // field had been assigned, so a bind that throws can leave the dialog partly bound.
    view = finder.findRequiredView(source, R.id.add_good_dynamic, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Sets each field that bind assigned back to null, in the same order. The listener-only views
   * are not touched, and the listeners set in bind stay on their views. Keep bind and unbind in
   * step whenever a field is added or dropped.
   */
  @Override public void unbind(T target) {
    target.open_tao_password_dialog_close_btn = null;
    target.open_tao_password_dialog_buy_btn = null;
    target.open_tao_bao_info_ll = null;
    target.jingdong_dialog_tv = null;
    target.jingdong_dialog_save_tv = null;
    target.jingdong_dialog_url = null;
    target.open_tao_password_dialog_save_btn = null;
    target.open_tao_password_dialog_title = null;
    target.open_tao_password_dialog_image = null;
    target.open_tao_password_dialog_price_quan = null;
    target.open_tao_password_dialog_price_fan = null;
    target.open_tao_password_dialog_tick_after_price = null;
    target.open_tao_password_dialog_tick_after_tv = null;
    target.open_tao_password_dialog_price_ll = null;
    target.open_tao_password_dialog_return_price = null;
    target.open_tao_password_dialog_yellow = null;
    target.open_tao_password_dialog_empty_ll = null;
    target.open_tao_password_dialog_normal_ll = null;
    target.open_tao_password_dialog_normal_ll_total = null;
    target.open_tao_password_dialog_total_ff = null;
    target.open_tao_password_dialog_normal_ll_total_ff = null;
    target.open_tao_password_dialog_normal_ll_alpha = null;
    target.open_tao_password_dialog_empty_ll_alpha = null;
    target.open_tao_password_dialog_price_iv = null;
    target.open_tao_bao_info_image = null;
    target.open_tao_bao_info_title = null;
    target.open_tao_bao_info_price = null;
    target.open_tao_bao_info_fan = null;
    target.open_tao_bao_info_content = null;
    target.open_tao_bao_info_quan = null;
    target.open_tao_bao_info_original_price = null;
    target.open_tao_bao_info_ll_alpha = null;
    target.chao_gao_fan_ll = null;
    target.chao_gao_fan_iv = null;
    target.chao_gao_fan_tv = null;
    target.chao_gao_fan_tip_tv = null;
    // Plain View fields such as chao_gao_fan_space are cleared just like the cast ones.
    target.chao_gao_fan_space = null;
    target.net_error_ll = null;
    target.no_quan_and_fan_save = null;
    target.no_quan_and_fan_save_tv = null;
    target.no_quan_and_fan_pic = null;
    target.no_quan_and_fan_title = null;
    target.add_good_dynamic_select = null;
    target.add_good_price_fan = null;
    target.add_good_price_quan = null;
    target.add_good_tick_after_price = null;
    target.add_good_tick_after_tv = null;
    target.add_good_title = null;
    target.add_good_pic = null;
    target.add_good_ll = null;
    target.add_good_ll_alpha = null;
    target.no_quan_total_ll = null;
    target.no_quan_total_ll_alpha = null;
    target.no_quan_and_fan_have_num_top_line = null;
    target.no_quan_group_line_iv = null;
    target.no_quan_group_line_iv2 = null;
    target.no_quan_and_fan_have_num_ll = null;
    target.no_quan_and_fan_have_num_good_2 = null;
    target.no_quan_and_fan_have_num_good_3 = null;
    target.no_quan_and_fan_have_num_good_ll = null;
    target.huangTiaoView = null;
    target.animation_view = null;
    target.shareVerticalView = null;
    target.open_tao_password_dialog_yellow_1 = null;
    target.bottomBannerView = null;
    target.open_tao_password_dialog_banner_tv = null;
    target.open_tao_password_dialog_banner_sd = null;
    // After unbind, any dialog code reading these fields gets null, so such code must not run once
    // the dialog is unbound.
    target.open_tao_password_dialog_banner_fl = null;
  }
}
