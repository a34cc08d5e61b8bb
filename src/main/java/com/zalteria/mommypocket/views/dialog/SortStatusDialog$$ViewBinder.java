/*
 * Fills SortStatusDialog's sort RadioGroup field from the layout by id in bind and clears it in
 * unbind; the group must exist in the layout or bind fails.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class SortStatusDialog$$ViewBinder<T extends SortStatusDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mark_smartbuttun_rg, "field 'mark_smartbuttun_rg'");
    target.mark_smartbuttun_rg = finder.castView(view, R.id.mark_smartbuttun_rg, "field 'mark_smartbuttun_rg'");
  }

  @Override
  public void unbind(T target) {
    target.mark_smartbuttun_rg = null;
  }
}
