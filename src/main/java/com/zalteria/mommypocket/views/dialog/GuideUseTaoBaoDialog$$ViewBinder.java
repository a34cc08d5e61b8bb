/*
 * Binds the dialog's layout views to its fields and wires up its click handlers. bind looks up
 * each required view by ID in source, casts it to the field's declared type and stores it on
 * target. Four clickable views also get a debouncing listener that forwards to target.onClick,
 * which switches on the view ID. unbind clears only the ten view fields, so the listeners set here
 * stay attached to the views.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.MyVideoView;

public class GuideUseTaoBaoDialog$$ViewBinder<T extends GuideUseTaoBaoDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * Each description string appears only in the error message when a lookup or cast fails.
     * findRequiredView throws instead of returning null, so a layout missing any of these IDs
     * fails here rather than later inside the dialog.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.add_wxhelper_video_vv, "field 'myVideoView'");
        target.myVideoView = finder.castView(view, R.id.add_wxhelper_video_vv, "field 'myVideoView'");
        view = finder.findRequiredView(source, R.id.guide_helper_ll, "field 'guide_helper_ll'");
        target.guide_helper_ll = finder.castView(view, R.id.guide_helper_ll, "field 'guide_helper_ll'");
        view = finder.findRequiredView(source, R.id.guide_helper_total_ll, "field 'guide_helper_total_ll'");
        target.guide_helper_total_ll = finder.castView(view, R.id.guide_helper_total_ll, "field 'guide_helper_total_ll'");
        view = finder.findRequiredView(source, R.id.top_video_bg, "field 'top_video_bg'");
        target.top_video_bg = finder.castView(view, R.id.top_video_bg, "field 'top_video_bg'");
        view = finder.findRequiredView(source, R.id.video_wx_layout_rl, "field 'video_wx_layout_rl'");
        target.video_wx_layout_rl = finder.castView(view, R.id.video_wx_layout_rl, "field 'video_wx_layout_rl'");
        // This view is both stored in a field and clickable, so its description names both, and
        // the listener goes on the same view that was just looked up.
        view = finder.findRequiredView(source, R.id.start_voice_iv, "field 'start_voice_iv' and method 'onClick'");
        target.start_voice_iv = finder.castView(view, R.id.start_voice_iv, "field 'start_voice_iv'");
        // The debouncing base class drops a click that arrives before the previous click has been
        // re-enabled on the next frame, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.add_wx_helper_tv, "field 'add_wx_helper_tv' and method 'onClick'");
        target.add_wx_helper_tv = finder.castView(view, R.id.add_wx_helper_tv, "field 'add_wx_helper_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.add_wx_helper_erji_time, "field 'add_wx_helper_erji_time'");
        target.add_wx_helper_erji_time = finder.castView(view, R.id.add_wx_helper_erji_time, "field 'add_wx_helper_erji_time'");
        view = finder.findRequiredView(source, R.id.video_wx_restart_ll, "field 'video_wx_restart_ll'");
        target.video_wx_restart_ll = finder.castView(view, R.id.video_wx_restart_ll, "field 'video_wx_restart_ll'");
        view = finder.findRequiredView(source, R.id.video_wx_restart_bottom_ll, "field 'video_wx_restart_bottom_ll'");
        target.video_wx_restart_bottom_ll = finder.castView(view, R.id.video_wx_restart_bottom_ll, "field 'video_wx_restart_bottom_ll'");
        // later_see_iv and start_palying_iv have no field; they are looked up only so the click
        // listener can be attached.
        view = finder.findRequiredView(source, R.id.later_see_iv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.start_palying_iv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      }

  /**
   * The dialog calls this through ButterKnife.unbind after dismissing, so any later access to
   * these fields sees null.
   */
  @Override public void unbind(T target) {
    target.myVideoView = null;
    target.guide_helper_ll = null;
    target.guide_helper_total_ll = null;
    target.top_video_bg = null;
    target.video_wx_layout_rl = null;
    target.start_voice_iv = null;
    target.add_wx_helper_tv = null;
    target.add_wx_helper_erji_time = null;
    target.video_wx_restart_ll = null;
    target.video_wx_restart_bottom_ll = null;
  }
}
