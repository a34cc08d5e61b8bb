/*
 * Binds the views of the dialog's layout into the package-private fields of
 * CustomFirstAgeSexDialog and sends clicks on nine of them to the single target.click method,
 * which branches on the view id. bind must run after the content view is set, and unbind clears
 * every stored field so the dialog stops holding its views. Most views are required and stop
 * binding if they are missing. The three sex-selection views are looked up as optional.
 */
package com.zalteria.mommypocket.views.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.MyVideoView;

/**
 * Generic over T so that the binder also serves subclasses of the dialog, reading and writing the
 * same fields through target.
 */
public class CustomFirstAgeSexDialog$$ViewBinder<T extends CustomFirstAgeSexDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * view is reused for each lookup: find the view by id in source, cast it and store it, and
   * attach a click listener where one is needed. The quoted text only feeds the error message that
   * the finder reports for a missing view or a wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding when the id is absent, so every layout used with this dialog
    // must contain this view and the others looked up the same way.
    view = finder.findRequiredView(source, R.id.sex_age_total_rl_all, "field 'sex_age_total_rl_all'");
    target.sex_age_total_rl_all = finder.castView(view, R.id.sex_age_total_rl_all, "field 'sex_age_total_rl_all'");
    view = finder.findRequiredView(source, R.id.dialog_age_select_cl, "field 'dialog_age_select_cl'");
    target.dialog_age_select_cl = finder.castView(view, R.id.dialog_age_select_cl, "field 'dialog_age_select_cl'");
    view = finder.findRequiredView(source, R.id.dialog_age_other_select_cl, "field 'dialog_age_other_select_cl'");
    target.dialog_age_other_select_cl = finder.castView(view, R.id.dialog_age_other_select_cl, "field 'dialog_age_other_select_cl'");
    view = finder.findRequiredView(source, R.id.dialog_age_select_close_btn, "field 'dialog_age_select_close_btn' and method 'click'");
    target.dialog_age_select_close_btn = finder.castView(view, R.id.dialog_age_select_close_btn, "field 'dialog_age_select_close_btn'");
    // The listener is built on ButterKnife's DebouncingOnClickListener, which drops rapid repeat
    // clicks before doClick runs. target is final, so each listener keeps the dialog instance it
    // was bound with.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.page3_start_transparent, "field 'page3_start_transparent' and method 'click'");
    // No cast is needed here because the field is declared as a plain View.
    target.page3_start_transparent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.page5_start, "field 'page5_start' and method 'click'");
    target.page5_start = finder.castView(view, R.id.page5_start, "field 'page5_start'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_personal_rv, "field 'item_personal_rv'");
    target.item_personal_rv = finder.castView(view, R.id.item_personal_rv, "field 'item_personal_rv'");
    view = finder.findRequiredView(source, R.id.item_other_age_rv, "field 'item_other_age_rv'");
    target.item_other_age_rv = finder.castView(view, R.id.item_other_age_rv, "field 'item_other_age_rv'");
    // The radio group and both radio buttons are optional. When the layout lacks them the lookup
    // gives null, and the casts below store null.
    view = finder.findOptionalView(source, R.id.sex_select_gp, null);
    target.sex_select_gp = finder.castView(view, R.id.sex_select_gp, "field 'sex_select_gp'");
    view = finder.findOptionalView(source, R.id.boy_select_rb, null);
    target.boy_select_rb = finder.castView(view, R.id.boy_select_rb, "field 'boy_select_rb'");
    view = finder.findOptionalView(source, R.id.girl_select_rb, null);
    target.girl_select_rb = finder.castView(view, R.id.girl_select_rb, "field 'girl_select_rb'");
    // The description names only the method, but the view is still cast and stored in a field as
    // well as given a click listener.
    view = finder.findRequiredView(source, R.id.dialog_age_select_commit_btn, "method 'click'");
    target.dialog_age_select_commit_btn = finder.castView(view, R.id.dialog_age_select_commit_btn, "field 'dialog_age_select_commit_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The field name differs from the id; the id add_wxhelper_video_vv is the one the layout must
    // declare.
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
    view = finder.findRequiredView(source, R.id.start_voice_iv, "field 'start_voice_iv' and method 'click'");
    target.start_voice_iv = finder.castView(view, R.id.start_voice_iv, "field 'start_voice_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_wx_helper_tv, "field 'add_wx_helper_tv' and method 'click'");
    target.add_wx_helper_tv = finder.castView(view, R.id.add_wx_helper_tv, "field 'add_wx_helper_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_wx_helper_erji_time, "field 'add_wx_helper_erji_time'");
    target.add_wx_helper_erji_time = finder.castView(view, R.id.add_wx_helper_erji_time, "field 'add_wx_helper_erji_time'");
    view = finder.findRequiredView(source, R.id.video_wx_restart_ll, "field 'video_wx_restart_ll'");
    target.video_wx_restart_ll = finder.castView(view, R.id.video_wx_restart_ll, "field 'video_wx_restart_ll'");
    view = finder.findRequiredView(source, R.id.video_wx_restart_bottom_ll, "field 'video_wx_restart_bottom_ll'");
    target.video_wx_restart_bottom_ll = finder.castView(view, R.id.video_wx_restart_bottom_ll, "field 'video_wx_restart_bottom_ll'");
    // later_see_iv, start_palying_iv and dialog_age_select_other_commit_btn get only a listener
    // and no field, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.later_see_iv, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_palying_iv, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_age_select_other_commit_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls the 22 stored fields. Listeners stay on the views, so a click after unbind still reaches
   * target.click, which then finds these fields null.
   */
  @Override public void unbind(T target) {
    target.sex_age_total_rl_all = null;
    target.dialog_age_select_cl = null;
    target.dialog_age_other_select_cl = null;
    target.dialog_age_select_close_btn = null;
    target.page3_start_transparent = null;
    target.page5_start = null;
    target.item_personal_rv = null;
    target.item_other_age_rv = null;
    target.sex_select_gp = null;
    target.boy_select_rb = null;
    target.girl_select_rb = null;
    target.dialog_age_select_commit_btn = null;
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
