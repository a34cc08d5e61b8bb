/*
 * Connects the email screen's views to the activity's fields and sends their taps to its one
 * onClick method. bind looks up each id in source through the Finder, casts the result to the
 * field's type and stores it on target. Ids tied to the handler also get a
 * DebouncingOnClickListener that passes the tapped view to target.onClick, which can tell the
 * sources apart by id. Some ids get only a field, some only a listener, and some get both. unbind
 * clears each field that bind set but leaves the listeners on their views.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class PersonalCenterEmailActivity$$ViewBinder<T extends PersonalCenterEmailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that quotes the description when an id is missing from
   * source. The layout must therefore be in place before bind runs, and it must contain every id
   * listed here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personal_center_email_et, "field 'personal_center_email_et'");
    // castView checks the found view against the field's declared type. The id and description are
    // passed again so that a mismatch reports which field failed.
    target.personal_center_email_et = finder.castView(view, R.id.personal_center_email_et, "field 'personal_center_email_et'");
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.remind_help_tv, "field 'remindHelpTv'");
    target.remindHelpTv = finder.castView(view, R.id.remind_help_tv, "field 'remindHelpTv'");
    view = finder.findRequiredView(source, R.id.personal_center_email_btn, "field 'personal_center_email_btn' and method 'onClick'");
    target.personal_center_email_btn = finder.castView(view, R.id.personal_center_email_btn, "field 'personal_center_email_btn'");
    // The debouncing listener drops a tap that arrives before the previous one has been reset, so
    // a quick double tap on this button does not call onClick twice. The same pattern repeats for
    // each clickable id below.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.auto_sync_category_rl, "field 'auto_sync_category_rl' and method 'onClick'");
    target.auto_sync_category_rl = finder.castView(view, R.id.auto_sync_category_rl, "field 'auto_sync_category_rl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.auto_sync_rl, "field 'auto_sync_rl'");
    target.auto_sync_rl = finder.castView(view, R.id.auto_sync_rl, "field 'auto_sync_rl'");
    view = finder.findRequiredView(source, R.id.auto_sync_line, "field 'auto_sync_line'");
    // These two ids are stored as plain View with no cast, so any view type in the layout
    // satisfies them.
    target.auto_sync_line = view;
    view = finder.findRequiredView(source, R.id.auto_sync_line2, "field 'auto_sync_line2'");
    target.auto_sync_line2 = view;
    view = finder.findRequiredView(source, R.id.one_click_sync_rl, "field 'one_click_sync_rl' and method 'onClick'");
    target.one_click_sync_rl = finder.castView(view, R.id.one_click_sync_rl, "field 'one_click_sync_rl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.kindle_sync_btn, "field 'kindle_sync_btn'");
    target.kindle_sync_btn = finder.castView(view, R.id.kindle_sync_btn, "field 'kindle_sync_btn'");
    view = finder.findRequiredView(source, R.id.tip_tv2, "field 'tip_tv2'");
    target.tip_tv2 = finder.castView(view, R.id.tip_tv2, "field 'tip_tv2'");
    view = finder.findRequiredView(source, R.id.personal_center_email_clear_iv, "field 'personal_center_email_clear_iv' and method 'onClick'");
    target.personal_center_email_clear_iv = finder.castView(view, R.id.personal_center_email_clear_iv, "field 'personal_center_email_clear_iv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.click_here, "field 'click_here' and method 'onClick'");
    target.click_here = finder.castView(view, R.id.click_here, "field 'click_here'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The id and the field name differ here. The description carries the field name, so a failure
    // message names pop_kindle_cv rather than the id.
    view = finder.findRequiredView(source, R.id.pop_kindle, "field 'pop_kindle_cv'");
    target.pop_kindle_cv = finder.castView(view, R.id.pop_kindle, "field 'pop_kindle_cv'");
    view = finder.findRequiredView(source, R.id.kindle_com, "field 'kindle_com' and method 'onClick'");
    target.kindle_com = finder.castView(view, R.id.kindle_com, "field 'kindle_com'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.kindle_cn, "field 'kindle_cn' and method 'onClick'");
    target.kindle_cn = finder.castView(view, R.id.kindle_cn, "field 'kindle_cn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.auto_sync_category_tv, "field 'auto_sync_category_tv'");
    target.auto_sync_category_tv = finder.castView(view, R.id.auto_sync_category_tv, "field 'auto_sync_category_tv'");
    // The return button and the three help text views are needed only for their click handler and
    // get no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personal_center_email_help_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personal_center_email_help_tv2, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personal_center_email_help_tv3, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulling the seventeen fields lets the activity drop its view references. The anonymous
   * listeners still capture target, so the views keep it reachable until they are released
   * themselves.
   */
  @Override public void unbind(T target) {
    target.personal_center_email_et = null;
    target.common_title_tv = null;
    target.remindHelpTv = null;
    target.personal_center_email_btn = null;
    target.auto_sync_category_rl = null;
    target.auto_sync_rl = null;
    target.auto_sync_line = null;
    target.auto_sync_line2 = null;
    target.one_click_sync_rl = null;
    target.kindle_sync_btn = null;
    target.tip_tv2 = null;
    target.personal_center_email_clear_iv = null;
    target.click_here = null;
    target.pop_kindle_cv = null;
    target.kindle_com = null;
    target.kindle_cn = null;
    target.auto_sync_category_tv = null;
  }
}
