/*
 * Connects MainActivity's view fields to the views of its layout and releases them again. bind
 * repeats one two-step pattern per field: findRequiredView looks the view up by resource id in
 * source, then castView converts it to the field's declared type and the result is written
 * straight into the target's field. unbind clears the same 23 fields that bind sets, so a field
 * added to one method must also be added to the other. bind can only succeed once the layout
 * exists, because every lookup is required rather than optional.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

/**
 * ButterKnife finds this binder by its MainActivity$$ViewBinder name, and the bound T also accepts
 * subclasses of MainActivity. The fields it writes must be reachable from this package, so they
 * cannot be private.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each found view is needed only until it is cast
    // and stored.
    View view;
    // findRequiredView throws instead of returning null when the id is absent. A layout without
    // main_center_content therefore stops binding here and leaves every later field unset.
    view = finder.findRequiredView(source, R.id.main_center_content, "field 'main_center_content'");
    // castView casts to the field's type. If the layout declares an incompatible widget class for
    // this id, the cast fails and the message names this field.
    target.main_center_content = finder.castView(view, R.id.main_center_content, "field 'main_center_content'");
    view = finder.findRequiredView(source, R.id.main_bottom_tab_tl, "field 'main_bottom_tab_tl'");
    target.main_bottom_tab_tl = finder.castView(view, R.id.main_bottom_tab_tl, "field 'main_bottom_tab_tl'");
    view = finder.findRequiredView(source, R.id.main_container_fl, "field 'main_container_fl'");
    target.main_container_fl = finder.castView(view, R.id.main_container_fl, "field 'main_container_fl'");
    view = finder.findRequiredView(source, R.id.mark_list_swipe_view, "field 'mark_list_swipe_view'");
    target.mark_list_swipe_view = finder.castView(view, R.id.mark_list_swipe_view, "field 'mark_list_swipe_view'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.main_ad_fl, "field 'main_ad_fl'");
    target.main_ad_fl = finder.castView(view, R.id.main_ad_fl, "field 'main_ad_fl'");
    view = finder.findRequiredView(source, R.id.main_ad_sdv, "field 'main_ad_sdv'");
    target.main_ad_sdv = finder.castView(view, R.id.main_ad_sdv, "field 'main_ad_sdv'");
    view = finder.findRequiredView(source, R.id.main_yu_fa_tv, "field 'main_yu_fa_tv'");
    target.main_yu_fa_tv = finder.castView(view, R.id.main_yu_fa_tv, "field 'main_yu_fa_tv'");
    view = finder.findRequiredView(source, R.id.pdd_num_fl_top_rl, "field 'pdd_num_fl_top_rl'");
    target.pdd_num_fl_top_rl = finder.castView(view, R.id.pdd_num_fl_top_rl, "field 'pdd_num_fl_top_rl'");
    view = finder.findRequiredView(source, R.id.bi_jia_tip_sdv, "field 'bi_jia_tip_sdv'");
    target.bi_jia_tip_sdv = finder.castView(view, R.id.bi_jia_tip_sdv, "field 'bi_jia_tip_sdv'");
    view = finder.findRequiredView(source, R.id.bi_jia_tip_platform_iv, "field 'bi_jia_tip_platform_iv'");
    target.bi_jia_tip_platform_iv = finder.castView(view, R.id.bi_jia_tip_platform_iv, "field 'bi_jia_tip_platform_iv'");
    view = finder.findRequiredView(source, R.id.bi_jia_tip_title, "field 'bi_jia_tip_title'");
    target.bi_jia_tip_title = finder.castView(view, R.id.bi_jia_tip_title, "field 'bi_jia_tip_title'");
    view = finder.findRequiredView(source, R.id.pdd_num_good_go_by_rl, "field 'pdd_num_good_go_by_rl'");
    target.pdd_num_good_go_by_rl = finder.castView(view, R.id.pdd_num_good_go_by_rl, "field 'pdd_num_good_go_by_rl'");
    view = finder.findRequiredView(source, R.id.pdd_num_fl, "field 'pdd_num_fl'");
    target.pdd_num_fl = finder.castView(view, R.id.pdd_num_fl, "field 'pdd_num_fl'");
    view = finder.findRequiredView(source, R.id.bottom_num_sdv, "field 'bottom_num_sdv'");
    target.bottom_num_sdv = finder.castView(view, R.id.bottom_num_sdv, "field 'bottom_num_sdv'");
    view = finder.findRequiredView(source, R.id.top_num_sdv, "field 'top_num_sdv'");
    target.top_num_sdv = finder.castView(view, R.id.top_num_sdv, "field 'top_num_sdv'");
    view = finder.findRequiredView(source, R.id.pdd_num_grean_iv, "field 'pdd_num_grean_iv'");
    target.pdd_num_grean_iv = finder.castView(view, R.id.pdd_num_grean_iv, "field 'pdd_num_grean_iv'");
    view = finder.findRequiredView(source, R.id.pdd_num_tv, "field 'pdd_num_tv'");
    target.pdd_num_tv = finder.castView(view, R.id.pdd_num_tv, "field 'pdd_num_tv'");
    view = finder.findRequiredView(source, R.id.sheng_qian_tip_tv, "field 'sheng_qian_tip_tv'");
    target.sheng_qian_tip_tv = finder.castView(view, R.id.sheng_qian_tip_tv, "field 'sheng_qian_tip_tv'");
    view = finder.findRequiredView(source, R.id.wen_zhang_da_ka_pian_iv, "field 'wen_zhang_da_ka_pian_iv'");
    target.wen_zhang_da_ka_pian_iv = finder.castView(view, R.id.wen_zhang_da_ka_pian_iv, "field 'wen_zhang_da_ka_pian_iv'");
    view = finder.findRequiredView(source, R.id.wen_zhang_pu_bu_liu_iv, "field 'wen_zhang_pu_bu_liu_iv'");
    target.wen_zhang_pu_bu_liu_iv = finder.castView(view, R.id.wen_zhang_pu_bu_liu_iv, "field 'wen_zhang_pu_bu_liu_iv'");
    view = finder.findRequiredView(source, R.id.show_time_tv, "field 'show_time_tv'");
    target.show_time_tv = finder.castView(view, R.id.show_time_tv, "field 'show_time_tv'");
    view = finder.findRequiredView(source, R.id.show_time_fl, "field 'show_time_fl'");
    target.show_time_fl = finder.castView(view, R.id.show_time_fl, "field 'show_time_fl'");
  }

  /**
   * Drops every view reference the activity holds so the views can be garbage collected. Reading
   * these fields after this call gives null.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind assigned them, which keeps the two lists easy to
    // compare.
    target.main_center_content = null;
    target.main_bottom_tab_tl = null;
    target.main_container_fl = null;
    target.mark_list_swipe_view = null;
    target.animation_view = null;
    target.main_ad_fl = null;
    target.main_ad_sdv = null;
    target.main_yu_fa_tv = null;
    target.pdd_num_fl_top_rl = null;
    target.bi_jia_tip_sdv = null;
    target.bi_jia_tip_platform_iv = null;
    target.bi_jia_tip_title = null;
    target.pdd_num_good_go_by_rl = null;
    target.pdd_num_fl = null;
    target.bottom_num_sdv = null;
    target.top_num_sdv = null;
    target.pdd_num_grean_iv = null;
    target.pdd_num_tv = null;
    target.sheng_qian_tip_tv = null;
    target.wen_zhang_da_ka_pian_iv = null;
    target.wen_zhang_pu_bu_liu_iv = null;
    target.show_time_tv = null;
    target.show_time_fl = null;
  }
}
