/*
 * Binds the platform row's text view and its trailing view into BaoLiaoPlatformAdapter.ViewHolder,
 * failing with the quoted field description if either id is missing; unbind nulls both fields.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class BaoLiaoPlatformAdapter$ViewHolder$$ViewBinder<T extends BaoLiaoPlatformAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bao_liao_platform_item, "field 'bao_liao_platform_item'");
    target.bao_liao_platform_item = finder.castView(view, R.id.bao_liao_platform_item, "field 'bao_liao_platform_item'");
    view = finder.findRequiredView(source, R.id.bao_liao_platform_item_right, "field 'bao_liao_platform_item_right'");
    // The trailing view is kept as a plain View, so no cast is needed.
    target.bao_liao_platform_item_right = view;
  }

  @Override public void unbind(T target) {
    target.bao_liao_platform_item = null;
    target.bao_liao_platform_item_right = null;
  }
}
