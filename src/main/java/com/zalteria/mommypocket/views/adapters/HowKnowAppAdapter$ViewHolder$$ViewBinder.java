/*
 * Looks up an option row's text and icon views by id as required views, so a layout without either
 * id fails the bind with the field's name. unbind nulls both fields.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class HowKnowAppAdapter$ViewHolder$$ViewBinder<T extends HowKnowAppAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tagItem = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tag_item, "field 'tagItem'"), R.id.tag_item, "field 'tagItem'");
    target.tag_item_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tag_item_iv, "field 'tag_item_iv'"), R.id.tag_item_iv, "field 'tag_item_iv'");
  }

  @Override public void unbind(T target) {
    target.tagItem = null;
    target.tag_item_iv = null;
  }
}
