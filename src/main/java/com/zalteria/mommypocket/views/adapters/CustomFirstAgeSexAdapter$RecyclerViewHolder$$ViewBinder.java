/*
 * Fills the eight view fields of CustomFirstAgeSexAdapter.RecyclerViewHolder from the row it is
 * bound to, and clears them on unbind. That holder class is used with both the personal and the
 * normal row layouts. Every lookup goes through findOptionalView, so a layout that lacks one of
 * these ids does not make the bind fail.
 */
package com.zalteria.mommypocket.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class CustomFirstAgeSexAdapter$RecyclerViewHolder$$ViewBinder<T extends CustomFirstAgeSexAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is looked up by its id and cast to the field's type. The string names the field
    // in any cast error.
    view = finder.findOptionalView(source, R.id.item_title, null);
    target.item_title = finder.castView(view, R.id.item_title, "field 'item_title'");
    view = finder.findOptionalView(source, R.id.item_personal_rv, null);
    target.item_personal_rv = finder.castView(view, R.id.item_personal_rv, "field 'item_personal_rv'");
    view = finder.findOptionalView(source, R.id.sex_select_gp, null);
    target.sex_select_gp = finder.castView(view, R.id.sex_select_gp, "field 'sex_select_gp'");
    view = finder.findOptionalView(source, R.id.boy_select_rb, null);
    target.boy_select_rb = finder.castView(view, R.id.boy_select_rb, "field 'boy_select_rb'");
    view = finder.findOptionalView(source, R.id.girl_select_rb, null);
    target.girl_select_rb = finder.castView(view, R.id.girl_select_rb, "field 'girl_select_rb'");
    view = finder.findOptionalView(source, R.id.add_baby_scroll_view_fl, null);
    target.add_baby_scroll_view_fl = finder.castView(view, R.id.add_baby_scroll_view_fl, "field 'add_baby_scroll_view_fl'");
    view = finder.findOptionalView(source, R.id.select_add_baby_tv, null);
    target.select_add_baby_tv = finder.castView(view, R.id.select_add_baby_tv, "field 'select_add_baby_tv'");
    view = finder.findOptionalView(source, R.id.dialog_age_select_birthday, null);
    target.dialog_age_select_birthday = finder.castView(view, R.id.dialog_age_select_birthday, "field 'dialog_age_select_birthday'");
  }

  @Override
  public void unbind(T target) {
    // Setting every field to null drops the holder's references to the row's views.
    target.item_title = null;
    target.item_personal_rv = null;
    target.sex_select_gp = null;
    target.boy_select_rb = null;
    target.girl_select_rb = null;
    target.add_baby_scroll_view_fl = null;
    target.select_add_baby_tv = null;
    target.dialog_age_select_birthday = null;
  }
}
