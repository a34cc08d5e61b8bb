/*
 * Fills the tab holder's single text field from the inflated row when ButterKnife.bind runs in the
 * holder's constructor, and unbind sets it back to null.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class ThemeGoodListTabAdapter$ViewHolder$$ViewBinder<T extends ThemeGoodListTabAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookup: if the id is missing from the layout, the field is left null instead of
    // failing.
    view = finder.findOptionalView(source, R.id.theme_good_list_tab_name_tv, null);
    target.theme_good_list_tab_name_tv = finder.castView(view, R.id.theme_good_list_tab_name_tv, "field 'theme_good_list_tab_name_tv'");
  }

  @Override public void unbind(final T target) {
    target.theme_good_list_tab_name_tv = null;
  }
}
