/*
 * Binds PersonalCenterActivity's view fields and click handlers against a layout source. bind
 * looks up each id with findRequiredView, casts the view to the field's type and stores it on the
 * target. It then gives 17 clickable views a DebouncingOnClickListener, and each of those forwards
 * every click to the same target.onClick. unbind sets the 17 bound fields back to null but leaves
 * the listeners on the views.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

/**
 * Wires PersonalCenterActivity's @BindView fields and its onClick handler from its layout, as the
 * ButterKnife 7 binders of the other screens do (ButterKnife.bind looks this class up by name).
 */
public class PersonalCenterActivity$$ViewBinder<T extends PersonalCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: a layout lacking any one of these ids makes findRequiredView
   * throw, naming the field or method from the quoted text, and the binds after it do not happen.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast must come right after its own
    // findRequiredView; moving a line apart from its pair would cast the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    // castView converts to the declared type of the target field; a view of another type fails
    // here with the field name in the error.
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.personal_center_head_iv, "field 'personal_center_head_iv'");
    target.personal_center_head_iv = finder.castView(view, R.id.personal_center_head_iv, "field 'personal_center_head_iv'");
    view = finder.findRequiredView(source, R.id.personal_center_head_vip_iv, "field 'personal_center_head_vip_iv'");
    target.personal_center_head_vip_iv = finder.castView(view, R.id.personal_center_head_vip_iv, "field 'personal_center_head_vip_iv'");
    view = finder.findRequiredView(source, R.id.personal_center_nickname_tv, "field 'personal_center_nickname_tv'");
    target.personal_center_nickname_tv = finder.castView(view, R.id.personal_center_nickname_tv, "field 'personal_center_nickname_tv'");
    view = finder.findRequiredView(source, R.id.personal_center_sex_tv, "field 'personal_center_sex_tv'");
    target.personal_center_sex_tv = finder.castView(view, R.id.personal_center_sex_tv, "field 'personal_center_sex_tv'");
    view = finder.findRequiredView(source, R.id.personal_center_grade_tv, "field 'personal_center_grade_tv'");
    target.personal_center_grade_tv = finder.castView(view, R.id.personal_center_grade_tv, "field 'personal_center_grade_tv'");
    view = finder.findRequiredView(source, R.id.personal_center_tixian_tv, "field 'personal_center_tixian_tv'");
    target.personal_center_tixian_tv = finder.castView(view, R.id.personal_center_tixian_tv, "field 'personal_center_tixian_tv'");
    view = finder.findRequiredView(source, R.id.personal_center_introduce_tv, "field 'personal_center_introduce_tv'");
    target.personal_center_introduce_tv = finder.castView(view, R.id.personal_center_introduce_tv, "field 'personal_center_introduce_tv'");
    // login_change_tv and login_version_tv are only stored as fields; the clicks near them are
    // taken from separate ids further down, such as personal_home_change_rl and
    // personal_home_login_version_rl.
    view = finder.findRequiredView(source, R.id.login_change_tv, "field 'login_change_tv'");
    target.login_change_tv = finder.castView(view, R.id.login_change_tv, "field 'login_change_tv'");
    view = finder.findRequiredView(source, R.id.login_version_tv, "field 'login_version_tv'");
    target.login_version_tv = finder.castView(view, R.id.login_version_tv, "field 'login_version_tv'");
    // These two are stored as whatever type the activity declares them with, and castView checks
    // that type when bind runs, not when the fields are first used.
    view = finder.findRequiredView(source, R.id.my_baobao_sbt, "field 'my_baobao_sbt'");
    target.my_baobao_sbt = finder.castView(view, R.id.my_baobao_sbt, "field 'my_baobao_sbt'");
    view = finder.findRequiredView(source, R.id.my_recommend_sbt, "field 'my_recommend_sbt'");
    target.my_recommend_sbt = finder.castView(view, R.id.my_recommend_sbt, "field 'my_recommend_sbt'");
    view = finder.findRequiredView(source, R.id.personal_center_add_baobao_ll, "field 'personal_center_add_baobao_ll'");
    target.personal_center_add_baobao_ll = finder.castView(view, R.id.personal_center_add_baobao_ll, "field 'personal_center_add_baobao_ll'");
    view = finder.findRequiredView(source, R.id.personal_center_ll, "field 'personal_center_ll'");
    target.personal_center_ll = finder.castView(view, R.id.personal_center_ll, "field 'personal_center_ll'");
    view = finder.findRequiredView(source, R.id.personal_center_my_invitation_tv, "field 'personal_center_my_invitation_tv'");
    target.personal_center_my_invitation_tv = finder.castView(view, R.id.personal_center_my_invitation_tv, "field 'personal_center_my_invitation_tv'");
    view = finder.findRequiredView(source, R.id.update_version_tv, "field 'update_version_tv'");
    target.update_version_tv = finder.castView(view, R.id.update_version_tv, "field 'update_version_tv'");
    view = finder.findRequiredView(source, R.id.personal_center_shengji_iv, "field 'personal_center_shengji_iv'");
    target.personal_center_shengji_iv = finder.castView(view, R.id.personal_center_shengji_iv, "field 'personal_center_shengji_iv'");
    // From here on no fields are set; each block only attaches a listener, so these views need not
    // be fields of the activity.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener ignores a click that comes before its reset is
    // posted back on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler, so the view passed in is the only thing that
        // tells the rows apart.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_center_dengji_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The click is taken on the row id personal_center_my_invitation_rl, while
    // personal_center_my_invitation_tv, bound above, is only a field.
    view = finder.findRequiredView(source, R.id.personal_center_my_invitation_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_center_head_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_center_nickname_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_center_sex_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_center_introduce_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_center_my_tixian_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_home_foot_print_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_home_zan_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_home_login_version_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_home_login_yinsi_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_out, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id must also be in the activity's layout; like every other lookup, its absence fails
    // the whole bind.
    view = finder.findRequiredView(source, R.id.dialog_add_baby_add_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_home_change_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_home_login_zhu_xiao_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_home_login_setting_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears only the 17 fields set in bind. The click listeners stay on their views and still hold
   * the target they captured.
   */
  @Override public void unbind(T target) {
    target.common_title_tv = null;
    target.personal_center_head_iv = null;
    target.personal_center_head_vip_iv = null;
    target.personal_center_nickname_tv = null;
    target.personal_center_sex_tv = null;
    target.personal_center_grade_tv = null;
    target.personal_center_tixian_tv = null;
    target.personal_center_introduce_tv = null;
    target.login_change_tv = null;
    target.login_version_tv = null;
    target.my_baobao_sbt = null;
    target.my_recommend_sbt = null;
    target.personal_center_add_baobao_ll = null;
    target.personal_center_ll = null;
    target.personal_center_my_invitation_tv = null;
    target.update_version_tv = null;
    target.personal_center_shengji_iv = null;
  }
}
