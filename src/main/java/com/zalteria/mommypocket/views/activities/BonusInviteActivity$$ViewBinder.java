/*
 * Connects the invite screen's layout to its activity. bind looks up each view by id in the
 * source, stores six of them in the target's fields, and routes clicks on seven of them to the
 * single onViewClicked handler. unbind clears those fields again. bind has to run once the layout
 * exists, because every lookup is required.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class BonusInviteActivity$$ViewBinder<T extends BonusInviteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails the whole bind with an error that
   * names the quoted field or method. castView then checks that the found view matches the field's
   * declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bonus_invite_ll, "field 'bonus_invite_ll'");
    target.bonus_invite_ll = finder.castView(view, R.id.bonus_invite_ll, "field 'bonus_invite_ll'");
    view = finder.findRequiredView(source, R.id.bonus_invite_rl, "field 'bonus_invite_rl'");
    target.bonus_invite_rl = finder.castView(view, R.id.bonus_invite_rl, "field 'bonus_invite_rl'");
    view = finder.findRequiredView(source, R.id.bonus_invite_qrcode_rl, "field 'bonus_invite_qrcode_rl'");
    target.bonus_invite_qrcode_rl = finder.castView(view, R.id.bonus_invite_qrcode_rl, "field 'bonus_invite_qrcode_rl'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'");
    target.iv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'");
    view = finder.findRequiredView(source, R.id.item_icon, "field 'item_icon'");
    target.item_icon = finder.castView(view, R.id.item_icon, "field 'item_icon'");
    // This view is both stored in a field and clickable, so its error message names the field and
    // the method together.
    view = finder.findRequiredView(source, R.id.bonus_invite_more_resource, "field 'bonus_invite_more_resource' and method 'onViewClicked'");
    target.bonus_invite_more_resource = finder.castView(view, R.id.bonus_invite_more_resource, "field 'bonus_invite_more_resource'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap calls
    // onViewClicked once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The share and QR-code buttons have no field. They are looked up only to attach the same
    // handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.invent_vxin, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.invent_vxin_friends, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.invent_qq, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.invent_qzone, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.invent_sina, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.invent_qrcode, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the six field references. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.bonus_invite_ll = null;
    target.bonus_invite_rl = null;
    target.bonus_invite_qrcode_rl = null;
    target.iv_qrcode = null;
    target.item_icon = null;
    target.bonus_invite_more_resource = null;
  }
}
