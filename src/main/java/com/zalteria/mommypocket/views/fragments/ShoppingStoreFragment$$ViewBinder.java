/*
 * Binds the shop-card views of ShoppingStoreFragment to its fields and forwards taps on the card
 * container to the fragment's click method. The fragment's ButterKnife.bind call in onCreateView
 * drives bind, which looks up each required id, casts it and assigns it. unbind clears those same
 * fields. The fragment's initView relies on every field being bound first.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class ShoppingStoreFragment$$ViewBinder<T extends ShoppingStoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing required id fails at bind time, and the quoted text names the field in the error
    // message.
    view = finder.findRequiredView(source, R.id.shopping_mark_store_name, "field 'shopping_mark_store_name'");
    target.shopping_mark_store_name = finder.<TextView>castView(view, R.id.shopping_mark_store_name, "field 'shopping_mark_store_name'");
    view = finder.findRequiredView(source, R.id.shopping_mark_store_head, "field 'shopping_mark_store_head'");
    target.shopping_mark_store_head = finder.<SimpleDraweeView>castView(view, R.id.shopping_mark_store_head, "field 'shopping_mark_store_head'");
    view = finder.findRequiredView(source, R.id.shopping_mark_store_level_tv1, "field 'shopping_mark_store_level_tv1'");
    target.shopping_mark_store_level_tv1 = finder.<TextView>castView(view, R.id.shopping_mark_store_level_tv1, "field 'shopping_mark_store_level_tv1'");
    view = finder.findRequiredView(source, R.id.shopping_mark_store_level_tv2, "field 'shopping_mark_store_level_tv2'");
    target.shopping_mark_store_level_tv2 = finder.<TextView>castView(view, R.id.shopping_mark_store_level_tv2, "field 'shopping_mark_store_level_tv2'");
    view = finder.findRequiredView(source, R.id.shopping_mark_store_level_tv3, "field 'shopping_mark_store_level_tv3'");
    target.shopping_mark_store_level_tv3 = finder.<TextView>castView(view, R.id.shopping_mark_store_level_tv3, "field 'shopping_mark_store_level_tv3'");
    // The three level badges are cast to TextView, matching their field types, because setLevel
    // sets text, background and color on them.
    view = finder.findRequiredView(source, R.id.shopping_mark_store_level_iv1, "field 'shopping_mark_store_level_iv1'");
    target.shopping_mark_store_level_iv1 = finder.<TextView>castView(view, R.id.shopping_mark_store_level_iv1, "field 'shopping_mark_store_level_iv1'");
    view = finder.findRequiredView(source, R.id.shopping_mark_store_level_iv2, "field 'shopping_mark_store_level_iv2'");
    target.shopping_mark_store_level_iv2 = finder.<TextView>castView(view, R.id.shopping_mark_store_level_iv2, "field 'shopping_mark_store_level_iv2'");
    view = finder.findRequiredView(source, R.id.shopping_mark_store_level_iv3, "field 'shopping_mark_store_level_iv3'");
    target.shopping_mark_store_level_iv3 = finder.<TextView>castView(view, R.id.shopping_mark_store_level_iv3, "field 'shopping_mark_store_level_iv3'");
    // The container is optional, so a layout without it binds without error and simply has no tap
    // handling.
    view = finder.findOptionalView(source, R.id.shopping_mark_store_ll, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // The clicked view is passed through so the fragment can switch on its id.
          target.click(clicked);
        }
      });
    }
  }

  /**
   * Only the field references are cleared. The click listener set in bind remains on the container
   * view.
   */
  @Override
  public void unbind(T target) {
    target.shopping_mark_store_name = null;
    target.shopping_mark_store_head = null;
    target.shopping_mark_store_level_tv1 = null;
    target.shopping_mark_store_level_tv2 = null;
    target.shopping_mark_store_level_tv3 = null;
    target.shopping_mark_store_level_iv1 = null;
    target.shopping_mark_store_level_iv2 = null;
    target.shopping_mark_store_level_iv3 = null;
  }
}
