/*
 * Binds PopCatDialog's animation view, tip text and close image, all three required, and sends
 * clicks on the close image to the dialog's onClick. unbind nulls the three fields, but the click
 * listener stays on the view.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class PopCatDialog$$ViewBinder<T extends com.zalteria.mommypocket.views.dialog.PopCatDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.cat_tip_tv, "field 'cat_tip_tv'");
    target.cat_tip_tv = finder.castView(view, R.id.cat_tip_tv, "field 'cat_tip_tv'");
    view = finder.findRequiredView(source, R.id.cat_close, "field 'cat_close' and method 'onClick'");
    target.cat_close = finder.castView(view, R.id.cat_close, "field 'cat_close'");
    // ButterKnife's DebouncingOnClickListener ignores repeated clicks that arrive before it
    // re-enables itself on a later main-thread post, then calls doClick, which hands the view to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.animation_view = null;
    target.cat_tip_tv = null;
    target.cat_close = null;
  }
}
