/*
 * Fills the view fields of a CustomMadeQingDanAdapter row holder from its item view, and clears
 * them again. bind looks up each of eighteen ids in source with findOptionalView, so an id missing
 * from the inflated layout yields null instead of an error. castView then casts the result to the
 * field's type and names the field in its message if the cast fails. unbind sets the same eighteen
 * fields back to null.
 */
package com.zalteria.mommypocket.views.adapters;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

/**
 * The type parameter is bounded by the holder, so this binder also serves any subclass of
 * RecyclerViewHolder.
 */
public class CustomMadeQingDanAdapter$RecyclerViewHolder$$ViewBinder<T extends CustomMadeQingDanAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.item_include_ll = finder.castView(finder.findOptionalView(source, R.id.item_include_ll, null), R.id.item_include_ll, "field 'item_include_ll'");
    target.item_title = finder.castView(finder.findOptionalView(source, R.id.item_title, null), R.id.item_title, "field 'item_title'");
    target.item_change_tv = finder.castView(finder.findOptionalView(source, R.id.item_change_tv, null), R.id.item_change_tv, "field 'item_change_tv'");
    target.item_commend_card_view = finder.castView(finder.findOptionalView(source, R.id.item_commend_card_view, null), R.id.item_commend_card_view, "field 'item_commend_card_view'");
    target.item_personal_rv = finder.castView(finder.findOptionalView(source, R.id.item_personal_rv, null), R.id.item_personal_rv, "field 'item_personal_rv'");
    target.sex_select_gp = finder.castView(finder.findOptionalView(source, R.id.sex_select_gp, null), R.id.sex_select_gp, "field 'sex_select_gp'");
    target.boy_select_rb = finder.castView(finder.findOptionalView(source, R.id.boy_select_rb, null), R.id.boy_select_rb, "field 'boy_select_rb'");
    target.girl_select_rb = finder.castView(finder.findOptionalView(source, R.id.girl_select_rb, null), R.id.girl_select_rb, "field 'girl_select_rb'");
    target.add_baby_scroll_view_fl = finder.castView(finder.findOptionalView(source, R.id.add_baby_scroll_view_fl, null), R.id.add_baby_scroll_view_fl, "field 'add_baby_scroll_view_fl'");
    target.select_add_baby_tv = finder.castView(finder.findOptionalView(source, R.id.select_add_baby_tv, null), R.id.select_add_baby_tv, "field 'select_add_baby_tv'");
    target.select_add_baby_tv1 = finder.castView(finder.findOptionalView(source, R.id.select_add_baby_tv1, null), R.id.select_add_baby_tv1, "field 'select_add_baby_tv1'");
    target.dialog_age_select_birthday = finder.castView(finder.findOptionalView(source, R.id.dialog_age_select_birthday, null), R.id.dialog_age_select_birthday, "field 'dialog_age_select_birthday'");
    target.mBbubbleSeekBar = finder.castView(finder.findOptionalView(source, R.id.mBbubbleSeekBar, null), R.id.mBbubbleSeekBar, "field 'mBbubbleSeekBar'");
    target.personal_view_no_select_ll = finder.castView(finder.findOptionalView(source, R.id.personal_view_no_select_ll, null), R.id.personal_view_no_select_ll, "field 'personal_view_no_select_ll'");
    target.personal_view_sex_ll = finder.castView(finder.findOptionalView(source, R.id.personal_view_sex_ll, null), R.id.personal_view_sex_ll, "field 'personal_view_sex_ll'");
    target.personal_view_birthday_tv = finder.castView(finder.findOptionalView(source, R.id.personal_view_birthday_tv, null), R.id.personal_view_birthday_tv, "field 'personal_view_birthday_tv'");
    target.personal_view_head_iv = finder.castView(finder.findOptionalView(source, R.id.personal_view_head_iv, null), R.id.personal_view_head_iv, "field 'personal_view_head_iv'");
    target.personal_view_sex_tv = finder.castView(finder.findOptionalView(source, R.id.personal_view_sex_tv, null), R.id.personal_view_sex_tv, "field 'personal_view_sex_tv'");
  }

  /**
   * Once this runs, every one of these fields reads as null, so no listener or bind step should
   * touch the holder's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.item_include_ll = null;
    target.item_title = null;
    target.item_change_tv = null;
    target.item_commend_card_view = null;
    target.item_personal_rv = null;
    target.sex_select_gp = null;
    target.boy_select_rb = null;
    target.girl_select_rb = null;
    target.add_baby_scroll_view_fl = null;
    target.select_add_baby_tv = null;
    target.select_add_baby_tv1 = null;
    target.dialog_age_select_birthday = null;
    target.mBbubbleSeekBar = null;
    target.personal_view_no_select_ll = null;
    target.personal_view_sex_ll = null;
    target.personal_view_birthday_tv = null;
    target.personal_view_head_iv = null;
    target.personal_view_sex_tv = null;
  }
}
