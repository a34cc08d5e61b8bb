/*
 * Connects a Template339View to its layout. bind looks up the required view by its id in the
 * source, casts it to FrameLayout and stores it in the target's container field. unbind sets that
 * field back to null.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class Template339View$$ViewBinder<T extends Template339View> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.fragment_day_mark_list_item_template_332_ff = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_day_mark_list_item_template_332_ff, "field 'fragment_day_mark_list_item_template_332_ff'" ), R.id.fragment_day_mark_list_item_template_332_ff , "field 'fragment_day_mark_list_item_template_332_ff'");
  }

  /**
   * Clearing the field after unbind means the view no longer holds the bound container.
   */
  @Override
  public void unbind(T target) {
    target.fragment_day_mark_list_item_template_332_ff = null;
  }
}
