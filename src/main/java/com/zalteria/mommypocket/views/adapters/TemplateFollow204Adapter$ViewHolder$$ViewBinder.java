/*
 * Fills and clears the one optional image field of TemplateFollow204Adapter.ViewHolder; the lookup
 * is optional to match the field's @Nullable, so a layout without this id leaves the field null
 * instead of failing the bind.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class TemplateFollow204Adapter$ViewHolder$$ViewBinder<T extends TemplateFollow204Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.template_follow_204_item_sdv, null);
    target.template_follow_204_item_sdv = (SimpleDraweeView) finder.castView(view, R.id.template_follow_204_item_sdv, "field 'template_follow_204_item_sdv'");
  }

  @Override
  public void unbind(T target) {
    target.template_follow_204_item_sdv = null;
  }
}
