/*
 * Binds five views from InitializeActivity's layout into its fields (the avatar image, the loading
 * text, the nickname text, data_initialze_pro_tv and the welcome container) and clears them in
 * unbind.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class InitializeActivity$$ViewBinder<T extends InitializeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call throws an error naming the field when its id is missing from the
    // layout, so bind either fills all five fields or fails partway.
    view = finder.findRequiredView(source, R.id.data_initialze_loading_iv, "field 'data_initialze_loading_iv'");
    target.data_initialze_loading_iv = finder.castView(view, R.id.data_initialze_loading_iv, "field 'data_initialze_loading_iv'");
    view = finder.findRequiredView(source, R.id.data_initialze_loading_tv, "field 'data_initialze_loading_tv'");
    target.data_initialze_loading_tv = finder.castView(view, R.id.data_initialze_loading_tv, "field 'data_initialze_loading_tv'");
    view = finder.findRequiredView(source, R.id.data_initialze_nickname_tv, "field 'data_initialze_nickname_tv'");
    target.data_initialze_nickname_tv = finder.castView(view, R.id.data_initialze_nickname_tv, "field 'data_initialze_nickname_tv'");
    view = finder.findRequiredView(source, R.id.data_initialze_welcome_rl, "field 'data_initialze_welcome_rl'");
    target.data_initialze_welcome_rl = finder.castView(view, R.id.data_initialze_welcome_rl, "field 'data_initialze_welcome_rl'");
    view = finder.findRequiredView(source, R.id.data_initialze_pro_tv, "field 'data_initialze_pro_tv'");
    target.data_initialze_pro_tv = finder.castView(view, R.id.data_initialze_pro_tv, "field 'data_initialze_pro_tv'");
  }

  /**
   * Nulls every reference set in bind, so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.data_initialze_loading_iv = null;
    target.data_initialze_loading_tv = null;
    target.data_initialze_nickname_tv = null;
    target.data_initialze_welcome_rl = null;
    target.data_initialze_pro_tv = null;
  }
}
