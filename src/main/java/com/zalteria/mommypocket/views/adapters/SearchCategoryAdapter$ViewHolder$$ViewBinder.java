/*
 * Connects the holder's single text field to the view with id fr_name_tv, failing with the quoted
 * description if that view is missing, and sets the field back to null on unbind.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class SearchCategoryAdapter$ViewHolder$$ViewBinder<T extends SearchCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.fr_name_tv = finder.castView((View) finder.findRequiredView(source, R.id.fr_name_tv, "field 'fr_name_tv'"), R.id.fr_name_tv, "field 'fr_name_tv'");
  }

  @Override
  public void unbind(T target) {
    target.fr_name_tv = null;
  }
}
