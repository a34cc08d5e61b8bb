package com.zalteria.mommypocket.views.activities;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

/**
 * Binds the panel that the share screens drag away; their own binders extend this one.
 */
public class ShareBaseActivity$$ViewBinder<T extends ShareBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.dargView = finder.castView(finder.findRequiredView(source, R.id.dargView, "field 'dargView'"), R.id.dargView, "field 'dargView'");
  }

  @Override public void unbind(T target) {
    target.dargView = null;
  }
}
