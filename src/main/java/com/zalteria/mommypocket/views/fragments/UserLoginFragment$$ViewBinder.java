/*
 * Connects the login fragment to its inflated layout. bind looks up each view by resource id in
 * source and stores nine of them in the fragment's package-private fields. It also attaches click
 * handlers to six views, and all six forward to the fragment's single onClick(View), which
 * branches on the view id. unbind clears the stored fields again. bind must run after the layout
 * is inflated and before any field is read: the fragment calls it from onCreateView and calls
 * unbind from onDestroyView.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class UserLoginFragment$$ViewBinder<T extends com.zalteria.mommypocket.views.fragments.UserLoginFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids stops binding with an
   * error that quotes the description string, rather than leaving a null field. The description
   * names the field and/or method that needed the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_login_phone_et, "field 'user_login_phone_et'");
    target.user_login_phone_et = finder.castView(view, R.id.user_login_phone_et, "field 'user_login_phone_et'");
    view = finder.findRequiredView(source, R.id.user_login_code_et, "field 'user_login_code_et'");
    target.user_login_code_et = finder.castView(view, R.id.user_login_code_et, "field 'user_login_code_et'");
    view = finder.findRequiredView(source, R.id.user_login_submit_tv, "field 'user_login_submit_tv'");
    target.user_login_submit_tv = finder.castView(view, R.id.user_login_submit_tv, "field 'user_login_submit_tv'");
    view = finder.findRequiredView(source, R.id.user_login_loading_pr, "field 'user_login_loading_pr'");
    target.user_login_loading_pr = finder.castView(view, R.id.user_login_loading_pr, "field 'user_login_loading_pr'");
    view = finder.findRequiredView(source, R.id.user_login_code_ll, "field 'user_login_code_ll'");
    target.user_login_code_ll = finder.castView(view, R.id.user_login_code_ll, "field 'user_login_code_ll'");
    view = finder.findRequiredView(source, R.id.hint_tv, "field 'hint_tv' and method 'onClick'");
    target.hint_tv = finder.castView(view, R.id.hint_tv, "field 'hint_tv'");
    // DebouncingOnClickListener suppresses a rapid repeat click, so one tap does not reach the
    // fragment's onClick twice. hint_tv thus both fills a field and forwards clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored without castView because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.user_login_submit_btn, "field 'user_login_submit_btn' and method 'onClick'");
    target.user_login_submit_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yin_si_xie_yi, "field 'yin_si_xie_yi'");
    target.yin_si_xie_yi = finder.castView(view, R.id.yin_si_xie_yi, "field 'yin_si_xie_yi'");
    view = finder.findRequiredView(source, R.id.yin_si_xie_yi_check_box, "field 'yin_si_xie_yi_check_box'");
    target.yin_si_xie_yi_check_box = finder.castView(view, R.id.yin_si_xie_yi_check_box, "field 'yin_si_xie_yi_check_box'");
    // The three image buttons and the close icon get only a click forwarder and no field, so the
    // fragment can reach them only through the View passed to onClick.
    view = finder.findRequiredView(source, R.id.user_login_webchat_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_login_qq_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_login_sina_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_page_login_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the nine fields so the fragment no longer holds the destroyed view tree. The listeners
   * set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.user_login_phone_et = null;
    target.user_login_code_et = null;
    target.user_login_submit_tv = null;
    target.user_login_loading_pr = null;
    target.user_login_code_ll = null;
    target.hint_tv = null;
    target.user_login_submit_btn = null;
    target.yin_si_xie_yi = null;
    target.yin_si_xie_yi_check_box = null;
  }
}
