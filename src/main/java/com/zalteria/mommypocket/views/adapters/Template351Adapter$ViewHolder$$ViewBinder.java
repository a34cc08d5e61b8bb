/*
 * Connects a Template351Adapter.ViewHolder to its template_318_item_sdv image view and
 * template_318_huangtiao text view through optional lookups, so a missing id leaves that field
 * null; unbind nulls both fields again.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class Template351Adapter$ViewHolder$$ViewBinder<T extends Template351Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.template_318_item_sdv, null);
    target.template_318_item_sdv = finder.castView(view, R.id.template_318_item_sdv, "field 'template_318_item_sdv'");
    view = finder.findOptionalView(source, R.id.template_318_huangtiao, null);
    target.template_318_huangtiao = finder.castView(view, R.id.template_318_huangtiao, "field 'template_318_huangtiao'");
  }

  /**
   * Resets both fields that bind assigns, releasing the holder's references to the views.
   */
  @Override public void unbind(T target) {
    target.template_318_item_sdv = null;
    target.template_318_huangtiao = null;
  }
}
