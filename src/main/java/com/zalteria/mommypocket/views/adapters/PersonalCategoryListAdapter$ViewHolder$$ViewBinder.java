/*
 * Connects each view in a PersonalCategoryListAdapter.ViewHolder's layout to the matching holder
 * field by resource id, and clears those fields again. bind looks up every id as optional, so an
 * id missing from the inflated layout leaves its field null instead of failing. One holder type
 * serves both the foot layout and the category row layout, so each holder ends up with only the
 * fields its own layout contains. castView converts the found view to the field's declared type,
 * and the string names the field for the error raised on a type mismatch.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class PersonalCategoryListAdapter$ViewHolder$$ViewBinder<T extends PersonalCategoryListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.category_list_item_icon, null);
    target.category_list_item_icon = finder.castView(view, R.id.category_list_item_icon, "field 'category_list_item_icon'");
    view = finder.findOptionalView(source, R.id.category_list_item_title, null);
    target.category_list_item_title = finder.castView(view, R.id.category_list_item_title, "field 'category_list_item_title'");
    view = finder.findOptionalView(source, R.id.category_list_item_num_tv, null);
    target.category_list_item_num_tv = finder.castView(view, R.id.category_list_item_num_tv, "field 'category_list_item_num_tv'");
    view = finder.findOptionalView(source, R.id.category_list_item_content, null);
    target.category_list_item_content = finder.castView(view, R.id.category_list_item_content, "field 'category_list_item_content'");
    view = finder.findOptionalView(source, R.id.category_list_item_rl, null);
    target.category_list_item_rl = finder.castView(view, R.id.category_list_item_rl, "field 'category_list_item_rl'");
    view = finder.findOptionalView(source, R.id.category_list_item_progress, null);
    target.category_list_item_progress = finder.castView(view, R.id.category_list_item_progress, "field 'category_list_item_progress'");
    view = finder.findOptionalView(source, R.id.category_list_item_private, null);
    target.category_list_item_private = finder.castView(view, R.id.category_list_item_private, "field 'category_list_item_private'");
    view = finder.findOptionalView(source, R.id.category_list_item_line, null);
    // The divider field is declared as a plain View, so the found view is assigned without a cast.
    target.category_list_item_line = view;
    view = finder.findOptionalView(source, R.id.fragement_personal_category_list_foot, null);
    target.fragement_personal_category_list_foot = finder.castView(view, R.id.fragement_personal_category_list_foot, "field 'fragement_personal_category_list_foot'");
    view = finder.findOptionalView(source, R.id.fragement_personal_category_list_foot_add_tv, null);
    target.fragement_personal_category_list_foot_add_tv = finder.castView(view, R.id.fragement_personal_category_list_foot_add_tv, "field 'fragement_personal_category_list_foot_add_tv'");
  }

  /**
   * Every field bound above is set back to null, so after this call the holder holds no view
   * references, just as it would for ids its layout lacked.
   */
  @Override public void unbind(T target) {
    target.category_list_item_icon = null;
    target.category_list_item_title = null;
    target.category_list_item_num_tv = null;
    target.category_list_item_content = null;
    target.category_list_item_rl = null;
    target.category_list_item_progress = null;
    target.category_list_item_private = null;
    target.category_list_item_line = null;
    target.fragement_personal_category_list_foot = null;
    target.fragement_personal_category_list_foot_add_tv = null;
  }
}
