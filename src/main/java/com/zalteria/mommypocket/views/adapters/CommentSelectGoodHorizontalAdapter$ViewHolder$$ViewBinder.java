/*
 * Binds the four views of a CommentSelectGoodHorizontalAdapter holder by id and clears them on
 * unbind.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class CommentSelectGoodHorizontalAdapter$ViewHolder$$ViewBinder<T extends CommentSelectGoodHorizontalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so an item layout missing one of these ids fails at bind time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.horizontal_iv, "field 'horizontal_iv'");
    target.horizontal_iv = finder.castView(view, R.id.horizontal_iv, "field 'horizontal_iv'");
    view = finder.findRequiredView(source, R.id.horizontal_sd_fl, "field 'horizontal_sd_fl'");
    target.horizontal_sd_fl = finder.castView(view, R.id.horizontal_sd_fl, "field 'horizontal_sd_fl'");
    view = finder.findRequiredView(source, R.id.horizontal_sd, "field 'horizontal_sd'");
    target.horizontal_sd = finder.castView(view, R.id.horizontal_sd, "field 'horizontal_sd'");
    view = finder.findRequiredView(source, R.id.horizontal_close_iv, "field 'horizontal_close_iv'");
    target.horizontal_close_iv = finder.castView(view, R.id.horizontal_close_iv, "field 'horizontal_close_iv'");
  }

  @Override
  public void unbind(T target) {
    // unbind releases all four fields that bind set.
    target.horizontal_iv = null;
    target.horizontal_sd_fl = null;
    target.horizontal_sd = null;
    target.horizontal_close_iv = null;
  }
}
