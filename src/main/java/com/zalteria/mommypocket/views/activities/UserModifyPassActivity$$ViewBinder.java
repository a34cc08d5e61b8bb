/*
 * Connects UserModifyPassActivity's fields to views in its inflated layout and routes clicks to
 * its onClick. bind looks up each view by resource id in source, casts it to the field's type and
 * stores it on target. The security-code button, the submit button and the title return button get
 * debouncing listeners that all forward to the same target.onClick, which tells them apart by view
 * id. unbind clears the view fields afterwards.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class UserModifyPassActivity$$ViewBinder<T extends UserModifyPassActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the description string when the id is absent, so
   * every listed id must exist in whichever layout the activity inflated.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.user_modify_pass_username_et, "field 'user_modify_pass_username_et'");
    target.user_modify_pass_username_et = finder.castView(view, R.id.user_modify_pass_username_et, "field 'user_modify_pass_username_et'");
    view = finder.findRequiredView(source, R.id.user_modify_pass_securitycode_et, "field 'user_modify_pass_securitycode_et'");
    target.user_modify_pass_securitycode_et = finder.castView(view, R.id.user_modify_pass_securitycode_et, "field 'user_modify_pass_securitycode_et'");
    // The view is kept in the local variable so that the instance that fills the field also
    // receives the click listener below.
    view = finder.findRequiredView(source, R.id.user_modify_pass_securitycode_btn, "field 'user_modify_pass_securitycode_btn' and method 'onClick'");
    target.user_modify_pass_securitycode_btn = finder.castView(view, R.id.user_modify_pass_securitycode_btn, "field 'user_modify_pass_securitycode_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_modify_pass_newpassword_et, "field 'user_modify_pass_newpassword_et'");
    target.user_modify_pass_newpassword_et = finder.castView(view, R.id.user_modify_pass_newpassword_et, "field 'user_modify_pass_newpassword_et'");
    view = finder.findRequiredView(source, R.id.user_modify_pass_submit_btn, "field 'user_modify_pass_submit_btn' and method 'onClick'");
    target.user_modify_pass_submit_btn = finder.castView(view, R.id.user_modify_pass_submit_btn, "field 'user_modify_pass_submit_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_modify_pass_forgetpass_title_tv, "field 'user_modify_pass_forgetpass_title_tv'");
    target.user_modify_pass_forgetpass_title_tv = finder.castView(view, R.id.user_modify_pass_forgetpass_title_tv, "field 'user_modify_pass_forgetpass_title_tv'");
    view = finder.findRequiredView(source, R.id.common_title, "field 'common_title'");
    target.common_title = finder.castView(view, R.id.common_title, "field 'common_title'");
    // The return button is looked up only to attach its listener; no field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the eight view fields so the target no longer references the views; the click listeners
   * set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.common_title_tv = null;
    target.user_modify_pass_username_et = null;
    target.user_modify_pass_securitycode_et = null;
    target.user_modify_pass_securitycode_btn = null;
    target.user_modify_pass_newpassword_et = null;
    target.user_modify_pass_submit_btn = null;
    target.user_modify_pass_forgetpass_title_tv = null;
    target.common_title = null;
  }
}
