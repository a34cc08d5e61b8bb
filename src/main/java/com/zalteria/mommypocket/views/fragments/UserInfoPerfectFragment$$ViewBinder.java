/*
 * Connects the views of UserInfoPerfectFragment's inflated layout to its fields and its click
 * handling. bind looks up each id in source through the ButterKnife Finder, casts it to the
 * field's type and stores it on the target. For the four clickable ids it installs a listener that
 * forwards to target.onClick, where the view id picks the action. unbind undoes only the field
 * part: it nulls the eleven view fields, so the target must not use them again until bind runs on
 * a new view.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class UserInfoPerfectFragment$$ViewBinder<T extends com.zalteria.mommypocket.views.fragments.UserInfoPerfectFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from source, so every
   * id listed here must exist in the layout. The single local view is reused for each lookup, so
   * each listener is set on the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The head image is both a stored field and a click target, which is why its description names
    // the field and the method.
    view = (View) finder.findRequiredView(source, R.id.personal_center_head_iv, "field 'personal_center_head_iv' and method 'onClick'");
    target.personal_center_head_iv = (SimpleDraweeView) finder.castView(view, R.id.personal_center_head_iv, "field 'personal_center_head_iv'");
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double
    // tap reaches target.onClick once rather than opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.personal_center_name_et, "field 'personal_center_name_et'");
    target.personal_center_name_et = (EditText) finder.castView(view, R.id.personal_center_name_et, "field 'personal_center_name_et'");
    view = (View) finder.findRequiredView(source, R.id.user_personalinfo_input_invitation, "field 'user_personalinfo_input_invitation' and method 'onClick'");
    target.user_personalinfo_input_invitation = (TextView) finder.castView(view, R.id.user_personalinfo_input_invitation, "field 'user_personalinfo_input_invitation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.user_personalinfo_has_input_invitation, "field 'user_personalinfo_has_input_invitation'");
    target.user_personalinfo_has_input_invitation = (TextView) finder.castView(view, R.id.user_personalinfo_has_input_invitation, "field 'user_personalinfo_has_input_invitation'");
    view = (View) finder.findRequiredView(source, R.id.invitation_code_et, "field 'invitation_code_et'");
    target.invitation_code_et = (EditText) finder.castView(view, R.id.invitation_code_et, "field 'invitation_code_et'");
    view = (View) finder.findRequiredView(source, R.id.invitation_input_ll, "field 'invitation_input_ll'");
    target.invitation_input_ll = (LinearLayout) finder.castView(view, R.id.invitation_input_ll, "field 'invitation_input_ll'");
    view = (View) finder.findRequiredView(source, R.id.invitation_code_msg_ll, "field 'invitation_code_msg_ll'");
    target.invitation_code_msg_ll = (LinearLayout) finder.castView(view, R.id.invitation_code_msg_ll, "field 'invitation_code_msg_ll'");
    view = (View) finder.findRequiredView(source, R.id.invitation_code_msg_tip_tv, "field 'invitation_code_msg_tip_tv'");
    target.invitation_code_msg_tip_tv = (TextView) finder.castView(view, R.id.invitation_code_msg_tip_tv, "field 'invitation_code_msg_tip_tv'");
    view = (View) finder.findRequiredView(source, R.id.invitation_code_msg_tip_iv, "field 'invitation_code_msg_tip_iv'");
    target.invitation_code_msg_tip_iv = (ImageView) finder.castView(view, R.id.invitation_code_msg_tip_iv, "field 'invitation_code_msg_tip_iv'");
    view = (View) finder.findRequiredView(source, R.id.user_info_pperfect_ll, "field 'userInfoPperfectLl'");
    target.userInfoPperfectLl = (LinearLayout) finder.castView(view, R.id.user_info_pperfect_ll, "field 'userInfoPperfectLl'");
    view = (View) finder.findRequiredView(source, R.id.invitation_code_ll, "field 'invitationCodeLl'");
    target.invitationCodeLl = (LinearLayout) finder.castView(view, R.id.invitation_code_ll, "field 'invitationCodeLl'");
    // The confirm and submit buttons are only click targets and no field keeps them, so unbind has
    // nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.user_personalinfo_ok_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.invitation_submit_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the references held by the target are dropped.
   */
  @Override public void unbind(T target) {
    target.personal_center_head_iv = null;
    target.personal_center_name_et = null;
    target.user_personalinfo_input_invitation = null;
    target.user_personalinfo_has_input_invitation = null;
    target.invitation_code_et = null;
    target.invitation_input_ll = null;
    target.invitation_code_msg_ll = null;
    target.invitation_code_msg_tip_tv = null;
    target.invitation_code_msg_tip_iv = null;
    target.userInfoPperfectLl = null;
    target.invitationCodeLl = null;
  }
}
