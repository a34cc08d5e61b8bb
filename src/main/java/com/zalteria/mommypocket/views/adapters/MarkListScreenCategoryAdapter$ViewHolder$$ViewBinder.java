/*
 * Connects each widget field of the category row holder to the view with the matching id in the
 * inflated row, and clears those fields again on unbind. bind and unbind work as a pair: bind runs
 * when the holder is built, and unbind sets every field that bind filled back to null.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class MarkListScreenCategoryAdapter$ViewHolder$$ViewBinder<T extends MarkListScreenCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is missing from the row
    // layout, and castView turns the found view into the field's declared type.
    target.category_name = finder.castView((View) finder.findRequiredView(source, R.id.category_name, "field 'category_name'"), R.id.category_name, "field 'category_name'");
    target.category_number = finder.castView((View) finder.findRequiredView(source, R.id.category_number, "field 'category_number'"), R.id.category_number, "field 'category_number'");
    target.category_item_rl = finder.castView((View) finder.findRequiredView(source, R.id.category_item_rl, "field 'category_item_rl'"), R.id.category_item_rl, "field 'category_item_rl'");
    target.category_item_ll = finder.castView((View) finder.findRequiredView(source, R.id.category_item_ll, "field 'category_item_ll'"), R.id.category_item_ll, "field 'category_item_ll'");
    target.category_add_iv = finder.castView((View) finder.findRequiredView(source, R.id.category_add_iv, "field 'category_add_iv'"), R.id.category_add_iv, "field 'category_add_iv'");
  }

  @Override
  public void unbind(T target) {
    target.category_name = null;
    target.category_number = null;
    target.category_item_rl = null;
    target.category_item_ll = null;
    target.category_add_iv = null;
  }
}
