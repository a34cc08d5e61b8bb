/*
 * Copies the five views of one Template324Adapter row into its holder's fields and clears them
 * again. bind runs from the holder constructor through ButterKnife.bind and uses the optional
 * lookup for each id. unbind nulls the same five fields. The id main_top_circle_item_pop is stored
 * in the field itemPop, the one view whose field name differs from its id.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class Template324Adapter$RecyclerViewHolder$$ViewBinder<T extends Template324Adapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.main_top_circle_item_sd, null);
    target.main_top_circle_item_sd = finder.castView(view, R.id.main_top_circle_item_sd, "field 'main_top_circle_item_sd'");
    view = finder.findOptionalView(source, R.id.main_top_circle_item_title, null);
    target.main_top_circle_item_title = finder.castView(view, R.id.main_top_circle_item_title, "field 'main_top_circle_item_title'");
    view = finder.findOptionalView(source, R.id.main_top_circle_item_pop, null);
    // Here the id and the field name differ, and the quoted name is the field that castView
    // reports in errors.
    target.itemPop = finder.castView(view, R.id.main_top_circle_item_pop, "field 'itemPop'");
    view = finder.findOptionalView(source, R.id.main_top_circle_item_pop_ll, null);
    target.main_top_circle_item_pop_ll = finder.castView(view, R.id.main_top_circle_item_pop_ll, "field 'main_top_circle_item_pop_ll'");
    view = finder.findOptionalView(source, R.id.main_top_circle_item_ll, null);
    target.main_top_circle_item_ll = finder.castView(view, R.id.main_top_circle_item_ll, "field 'main_top_circle_item_ll'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields set by bind are cleared. The holder's shakeAnim is not touched, so unbinding
    // does not stop a running animation.
    target.main_top_circle_item_sd = null;
    target.main_top_circle_item_title = null;
    target.itemPop = null;
    target.main_top_circle_item_pop_ll = null;
    target.main_top_circle_item_ll = null;
  }
}
