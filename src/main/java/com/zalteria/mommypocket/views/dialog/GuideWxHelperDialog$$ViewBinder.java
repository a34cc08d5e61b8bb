/*
 * Connects the guide dialog's layout to its fields and click handlers. bind finds each required
 * view by id in the given source and casts it into the matching field on the target. It attaches
 * debounced click listeners that forward to the target's two onClick methods. unbind sets each
 * field that bind assigned back to null.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class GuideWxHelperDialog$$ViewBinder<T extends com.zalteria.mommypocket.views.dialog.GuideWxHelperDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.add_wxhelper_btn, "field 'addWxhelperBtn' and method 'onClick'");
    target.addWxhelperBtn = finder.castView(view, R.id.add_wxhelper_btn, "field 'addWxhelperBtn'");
    // ButterKnife's debouncing listener drops taps that follow too quickly after a previous one,
    // so the handler runs once per burst.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_wxhelper_video_vv, "field 'addWxhelperVideoVv'");
    target.addWxhelperVideoVv = finder.castView(view, R.id.add_wxhelper_video_vv, "field 'addWxhelperVideoVv'");
    view = finder.findRequiredView(source, R.id.gry_bg_tv, "field 'gry_bg_tv'");
    target.gry_bg_tv = finder.castView(view, R.id.gry_bg_tv, "field 'gry_bg_tv'");
    view = finder.findRequiredView(source, R.id.guide_helper_rl, "field 'guide_helper_rl'");
    target.guide_helper_rl = finder.castView(view, R.id.guide_helper_rl, "field 'guide_helper_rl'");
    view = finder.findRequiredView(source, R.id.start_palying_iv, "field 'start_palying_iv' and method 'onClick'");
    target.start_palying_iv = finder.castView(view, R.id.start_palying_iv, "field 'start_palying_iv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The play button is routed to the no-argument onClick() overload, not to the one that
          // switches on the view id.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.prompt_ll, "field 'prompt_ll'");
    target.prompt_ll = finder.castView(view, R.id.prompt_ll, "field 'prompt_ll'");
    view = finder.findRequiredView(source, R.id.top_video_bg, "field 'top_video_bg'");
    target.top_video_bg = finder.castView(view, R.id.top_video_bg, "field 'top_video_bg'");
    view = finder.findRequiredView(source, R.id.start_palying_pb, "field 'start_palying_pb'");
    target.start_palying_pb = finder.castView(view, R.id.start_palying_pb, "field 'start_palying_pb'");
    view = finder.findRequiredView(source, R.id.video_wx_layout_rl, "field 'video_wx_layout_rl'");
    target.video_wx_layout_rl = finder.castView(view, R.id.video_wx_layout_rl, "field 'video_wx_layout_rl'");
    // later_see_iv has no field on the target, only a click binding, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.later_see_iv, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.addWxhelperBtn = null;
    target.addWxhelperVideoVv = null;
    target.gry_bg_tv = null;
    target.guide_helper_rl = null;
    target.start_palying_iv = null;
    target.prompt_ll = null;
    target.top_video_bg = null;
    target.start_palying_pb = null;
    target.video_wx_layout_rl = null;
  }
}
