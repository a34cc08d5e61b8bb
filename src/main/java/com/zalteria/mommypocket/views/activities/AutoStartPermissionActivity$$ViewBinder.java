/*
 * Wires AutoStartPermissionActivity to its layout. bind looks up each view by resource id, casts
 * it into the matching activity field, and attaches click listeners that all forward to the
 * activity's single onClick. unbind drops the field references again. The activity triggers bind
 * through ButterKnife.bind(this) right after setContentView, so every id must already exist in the
 * inflated layout at that point.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class AutoStartPermissionActivity$$ViewBinder<T extends AutoStartPermissionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, so a
    // layout missing any of these ids breaks the screen at bind time rather than later through a
    // null field.
    view = finder.findRequiredView(source, R.id.premission_tv, "field 'premissionTv'");
    target.premissionTv = finder.castView(view, R.id.premission_tv, "field 'premissionTv'");
    view = finder.findRequiredView(source, R.id.comment_right_tv, "field 'comment_right_tv' and method 'onClick'");
    target.comment_right_tv = finder.castView(view, R.id.comment_right_tv, "field 'comment_right_tv'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.premission_content_tv, "field 'premissionContentTv'");
    target.premissionContentTv = finder.castView(view, R.id.premission_content_tv, "field 'premissionContentTv'");
    view = finder.findRequiredView(source, R.id.backstage_permission_guide_iv, "field 'permissionGuideIv'");
    target.permissionGuideIv = finder.castView(view, R.id.backstage_permission_guide_iv, "field 'permissionGuideIv'");
    view = finder.findRequiredView(source, R.id.suspension_permission_guide_iv, "field 'suspensionPermissionGuideIv'");
    target.suspensionPermissionGuideIv = finder.castView(view, R.id.suspension_permission_guide_iv, "field 'suspensionPermissionGuideIv'");
    view = finder.findRequiredView(source, R.id.suspension_permission_ll, "field 'suspension_permission_ll'");
    target.suspension_permission_ll = finder.castView(view, R.id.suspension_permission_ll, "field 'suspension_permission_ll'");
    // The remaining three views are click targets only, so no field is assigned and onClick tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.auto_start_set_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.suspension_set_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.premissionTv = null;
    target.comment_right_tv = null;
    target.premissionContentTv = null;
    target.permissionGuideIv = null;
    target.suspensionPermissionGuideIv = null;
    target.suspension_permission_ll = null;
  }
}
