/*
 * Wires NoteShareActivity's views for ButterKnife. bind first lets the parent binder attach its
 * views. It then looks up eight required views by id and stores each in the activity's matching
 * field. The close, change-picture and four share buttons also get a debouncing click listener
 * that forwards to onViewClicked. unbind reverses the field assignments after the parent's unbind,
 * leaving every one of them null.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

/**
 * Extends the parent activity's binder rather than implementing ViewBinder directly, so whatever
 * ShareBaseActivity$$ViewBinder binds runs through the same bind and unbind calls.
 */
public class NoteShareActivity$$ViewBinder<T extends NoteShareActivity> extends ShareBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent views are bound before this class's own, so the parent's fields are already set when
    // the lookups below run.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, quoting this description, when the id is not in the current layout.
    // Every id here must therefore exist in the layout the activity set before binding.
    view = finder.findRequiredView(source, R.id.note_share_close_iv, "field 'noteShareCloseIv' and method 'onViewClicked'");
    target.noteShareCloseIv = finder.castView(view, R.id.note_share_close_iv, "field 'noteShareCloseIv'");
    // DebouncingOnClickListener ignores clicks that arrive too soon after a handled one, so a
    // quick double tap on a button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.note_share_change_pic_tv, "field 'noteShareChangePicTv' and method 'onViewClicked'");
    target.noteShareChangePicTv = finder.castView(view, R.id.note_share_change_pic_tv, "field 'noteShareChangePicTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The picture and tip views are only stored and get no listener, so taps on them never reach
    // onViewClicked.
    target.noteSharePictrueIv = finder.castView(finder.findRequiredView(source, R.id.note_share_pictrue_iv, "field 'noteSharePictrueIv'"), R.id.note_share_pictrue_iv, "field 'noteSharePictrueIv'");
    target.noteShareTipTv = finder.castView(finder.findRequiredView(source, R.id.note_share_tip_tv, "field 'noteShareTipTv'"), R.id.note_share_tip_tv, "field 'noteShareTipTv'");
    view = finder.findRequiredView(source, R.id.note_share_wechat_iv, "field 'noteShareWechatIv' and method 'onViewClicked'");
    target.noteShareWechatIv = finder.castView(view, R.id.note_share_wechat_iv, "field 'noteShareWechatIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.note_share_wechat_circle_iv, "field 'noteShareWechatCircleIv' and method 'onViewClicked'");
    target.noteShareWechatCircleIv = finder.castView(view, R.id.note_share_wechat_circle_iv, "field 'noteShareWechatCircleIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.note_share_sina_iv, "field 'noteShareSinaIv' and method 'onViewClicked'");
    target.noteShareSinaIv = finder.castView(view, R.id.note_share_sina_iv, "field 'noteShareSinaIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.note_share_more_iv, "field 'noteShareMoreIv' and method 'onViewClicked'");
    target.noteShareMoreIv = finder.castView(view, R.id.note_share_more_iv, "field 'noteShareMoreIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.noteShareCloseIv = null;
    target.noteShareChangePicTv = null;
    target.noteSharePictrueIv = null;
    target.noteShareTipTv = null;
    target.noteShareWechatIv = null;
    target.noteShareWechatCircleIv = null;
    target.noteShareSinaIv = null;
    target.noteShareMoreIv = null;
  }
}
