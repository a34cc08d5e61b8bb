/*
 * Binds the image and caption fields of a Template318Adapter view holder from a source view with
 * optional lookups, so a missing id leaves that field null, and unbind clears both fields again.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class Template318Adapter$ViewHolder$$ViewBinder<T extends Template318Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.template_318_item_sdv, null);
    target.template_318_item_sdv = finder.castView(view, R.id.template_318_item_sdv, "field 'template_318_item_sdv'");
    view = finder.findOptionalView(source, R.id.template_318_huangtiao, null);
    target.template_318_huangtiao = finder.castView(view, R.id.template_318_huangtiao, "field 'template_318_huangtiao'");
  }

  @Override
  public void unbind(T target) {
    target.template_318_item_sdv = null;
    target.template_318_huangtiao = null;
  }
}
