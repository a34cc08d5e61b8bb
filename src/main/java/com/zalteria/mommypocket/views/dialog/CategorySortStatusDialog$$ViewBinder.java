/*
 * Binds the sort dialog's RadioGroup from its layout into the dialog's category_short_rg field and
 * clears it again on unbind.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class CategorySortStatusDialog$$ViewBinder<T extends CategorySortStatusDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.category_short_rg, "field 'category_short_rg'");
    target.category_short_rg = (RadioGroup) finder.castView(view, R.id.category_short_rg, "field 'category_short_rg'");
  }

  @Override
  public void unbind(T target) {
    target.category_short_rg = null;
  }
}
