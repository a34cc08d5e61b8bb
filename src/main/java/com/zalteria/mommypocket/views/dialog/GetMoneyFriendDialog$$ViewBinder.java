/*
 * Wires the friend-reward withdrawal dialog's layout to its fields and its click handler through
 * ButterKnife's ViewBinder contract. bind looks up each view by id in the source, casts it into
 * the matching field on the target, and routes three buttons to the target's single onClick, which
 * tells them apart by view id. unbind later nulls the field references, but the click listeners
 * stay attached to their views.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class GetMoneyFriendDialog$$ViewBinder<T extends com.zalteria.mommypocket.views.dialog.GetMoneyFriendDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so a layout missing any of these ids makes bind fail with the
    // description string naming the field, rather than leaving a null field for the dialog to hit
    // later.
    view = finder.findRequiredView(source, R.id.get_money_friend_ketixian, "field 'get_money_friend_ketixian'");
    target.get_money_friend_ketixian = finder.<TextView>castView(view, R.id.get_money_friend_ketixian, "field 'get_money_friend_ketixian'");
    view = finder.findRequiredView(source, R.id.get_money_friend_daitixian, "field 'get_money_friend_daitixian'");
    target.get_money_friend_daitixian = finder.<TextView>castView(view, R.id.get_money_friend_daitixian, "field 'get_money_friend_daitixian'");
    view = finder.findRequiredView(source, R.id.get_money_friend_zong, "field 'get_money_friend_zong'");
    target.get_money_friend_zong = finder.<TextView>castView(view, R.id.get_money_friend_zong, "field 'get_money_friend_zong'");
    view = finder.findRequiredView(source, R.id.get_money_friend_daitixian_ll, "field 'get_money_friend_daitixian_ll'");
    target.get_money_friend_daitixian_ll = finder.<LinearLayout>castView(view, R.id.get_money_friend_daitixian_ll, "field 'get_money_friend_daitixian_ll'");
    view = finder.findRequiredView(source, R.id.title_content, "field 'title_content'");
    target.title_content = finder.<TextView>castView(view, R.id.title_content, "field 'title_content'");
    view = finder.findRequiredView(source, R.id.bottom_content, "field 'bottom_content'");
    target.bottom_content = finder.<TextView>castView(view, R.id.bottom_content, "field 'bottom_content'");
    // The action button is both stored in a field and given a listener, which is why the
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.get_money_friend_btn, "field 'get_money_friend_btn' and method 'onClick'");
    target.get_money_friend_btn = finder.<TextView>castView(view, R.id.get_money_friend_btn, "field 'get_money_friend_btn'");
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a double
    // tap does not start two activities or dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The record and close buttons have no field on the target; only their listener is installed.
    view = finder.findRequiredView(source, R.id.get_money_friend_record_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_money_friend_close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the seven view fields; the listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.get_money_friend_ketixian = null;
    target.get_money_friend_daitixian = null;
    target.get_money_friend_zong = null;
    target.get_money_friend_daitixian_ll = null;
    target.title_content = null;
    target.bottom_content = null;
    target.get_money_friend_btn = null;
  }
}
