/*
 * Wires the password-change fragment's layout into its fields and click handling. bind looks up
 * each of five views in the source by id and casts it into the matching field of the target. It
 * gives the two buttons click listeners that forward to the target's single onClick, which tells
 * them apart by id. unbind clears those same five fields so the fragment stops referencing its
 * views once they are torn down.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class UserModifyPassFragment$$ViewBinder<T extends UserModifyPassFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is absent, so the layout must
    // contain every one of these views.
    view = finder.findRequiredView(source, R.id.user_modify_pass_username_et, "field 'user_modify_pass_username_et'");
    target.user_modify_pass_username_et = finder.castView(view, R.id.user_modify_pass_username_et, "field 'user_modify_pass_username_et'");
    view = finder.findRequiredView(source, R.id.user_modify_pass_securitycode_et, "field 'user_modify_pass_securitycode_et'");
    target.user_modify_pass_securitycode_et = finder.castView(view, R.id.user_modify_pass_securitycode_et, "field 'user_modify_pass_securitycode_et'");
    view = finder.findRequiredView(source, R.id.user_modify_pass_securitycode_btn, "field 'user_modify_pass_securitycode_btn' and method 'onClick'");
    target.user_modify_pass_securitycode_btn = finder.castView(view, R.id.user_modify_pass_securitycode_btn, "field 'user_modify_pass_securitycode_btn'");
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_modify_pass_newpassword_et, "field 'user_modify_pass_newpassword_et'");
    target.user_modify_pass_newpassword_et = finder.castView(view, R.id.user_modify_pass_newpassword_et, "field 'user_modify_pass_newpassword_et'");
    view = finder.findRequiredView(source, R.id.user_forget_pass_submit_btn, "field 'user_forget_pass_submit_btn' and method 'onClick'");
    target.user_forget_pass_submit_btn = finder.castView(view, R.id.user_forget_pass_submit_btn, "field 'user_forget_pass_submit_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.user_modify_pass_username_et = null;
    target.user_modify_pass_securitycode_et = null;
    target.user_modify_pass_securitycode_btn = null;
    target.user_modify_pass_newpassword_et = null;
    target.user_forget_pass_submit_btn = null;
  }
}
