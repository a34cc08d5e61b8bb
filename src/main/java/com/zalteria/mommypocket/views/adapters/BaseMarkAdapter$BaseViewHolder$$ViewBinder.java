package com.zalteria.mommypocket.views.adapters;

import butterknife.ButterKnife;

/**
 * Binder of BaseMarkAdapter.BaseViewHolder, which the binders of its subclasses extend. The base
 * holder has no views of its own, so there is nothing to bind or clear here.
 */
public class BaseMarkAdapter$BaseViewHolder$$ViewBinder<T extends BaseMarkAdapter.BaseViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override public void unbind(T target) {
  }
}
