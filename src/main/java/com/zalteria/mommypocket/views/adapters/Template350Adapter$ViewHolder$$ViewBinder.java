/*
 * Connects a Template350Adapter.ViewHolder to the five views of its item layout, and later
 * releases them. bind looks up each id under source with findOptionalView, so an id the inflated
 * layout lacks leaves that field null instead of throwing. castView then assigns the result to the
 * field named in its message. unbind resets the same five fields.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class Template350Adapter$ViewHolder$$ViewBinder<T extends Template350Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.card_313_item_fl, null);
    target.card_313_item_fl = finder.castView(view, R.id.card_313_item_fl, "field 'card_313_item_fl'");
    view = finder.findOptionalView(source, R.id.template_350_item_image, null);
    target.template_350_item_image = finder.castView(view, R.id.template_350_item_image, "field 'template_350_item_image'");
    view = finder.findOptionalView(source, R.id.template_350_item_title, null);
    target.template_350_item_title = finder.castView(view, R.id.template_350_item_title, "field 'template_350_item_title'");
    view = finder.findOptionalView(source, R.id.template_350_item_tag, null);
    target.template_350_item_tag = finder.castView(view, R.id.template_350_item_tag, "field 'template_350_item_tag'");
    view = finder.findOptionalView(source, R.id.template_350_item_num, null);
    target.template_350_item_num = finder.castView(view, R.id.template_350_item_num, "field 'template_350_item_num'");
  }

  /**
   * Clears exactly the fields that bind assigns, so the holder keeps no reference to views after
   * unbinding; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.card_313_item_fl = null;
    target.template_350_item_image = null;
    target.template_350_item_title = null;
    target.template_350_item_tag = null;
    target.template_350_item_num = null;
  }
}
