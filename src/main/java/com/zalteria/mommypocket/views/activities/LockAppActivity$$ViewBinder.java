/*
 * Binds LockAppActivity's BlurLockView and error TextView by id, failing if either is missing, and
 * nulls both fields in unbind.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class LockAppActivity$$ViewBinder<T extends LockAppActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.blurlockview, "field 'blurlockview'");
    target.blurlockview = finder.castView(view, R.id.blurlockview, "field 'blurlockview'");
    view = finder.findRequiredView(source, R.id.lock_error_tv, "field 'lock_error_tv'");
    target.lock_error_tv = finder.castView(view, R.id.lock_error_tv, "field 'lock_error_tv'");
  }

  @Override public void unbind(T target) {
    target.blurlockview = null;
    target.lock_error_tv = null;
  }
}
