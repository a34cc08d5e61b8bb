/*
 * Binds the views of GetMoneyDetailsActivity's layout to its fields and sends clicks on ten of
 * them to its single onViewClicked handler. bind looks up each id in source through the Finder,
 * casts the view to the field's type, stores it on target and, for clickable ids, attaches a
 * listener. unbind later clears all sixteen view fields. bind must run before the activity reads
 * any of these fields, and the activity uses each one only between bind and unbind.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

/**
 * The bound on T gives the binder direct access to the activity's package-private fields and its
 * onViewClicked method, so the binder must stay in the activity's package.
 */
public class GetMoneyDetailsActivity$$ViewBinder<T extends com.zalteria.mommypocket.views.activities.GetMoneyDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every view that needs both a field and a listener, so the
    // listener is attached to the same instance that was stored.
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field and method in that error. A layout change that drops one of these ids therefore
    // fails at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.common_title_return_imgBtn, "field 'ivBack'");
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been released. A quick double tap therefore does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in bind forwards to the same onViewClicked, which tells the views apart
        // by id. A new clickable id needs a case there as well as a listener here.
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field are found and cast in one expression, with no listener
    // attached.
    target.appBarLayout = finder.castView(finder.findRequiredView(source, R.id.app_bar, "field 'appBarLayout'"), R.id.app_bar, "field 'appBarLayout'");
    target.readingTab = finder.castView(finder.findRequiredView(source, R.id.reading_tab, "field 'readingTab'"), R.id.reading_tab, "field 'readingTab'");
    target.tvTitleName = finder.castView(finder.findRequiredView(source, R.id.common_title_tv, "field 'tvTitleName'"), R.id.common_title_tv, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.comment_right_tv, "field 'titleRightTv' and method 'onViewClicked'");
    target.titleRightTv = finder.castView(view, R.id.comment_right_tv, "field 'titleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.return_back, "field 'return_back' and method 'onViewClicked'");
    target.return_back = finder.castView(view, R.id.return_back, "field 'return_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.get_money_details_get = finder.castView(finder.findRequiredView(source, R.id.get_money_details_get, "field 'get_money_details_get'"), R.id.get_money_details_get, "field 'get_money_details_get'");
    target.get_money_details_now = finder.castView(finder.findRequiredView(source, R.id.get_money_details_now, "field 'get_money_details_now'"), R.id.get_money_details_now, "field 'get_money_details_now'");
    target.get_money_details_total = finder.castView(finder.findRequiredView(source, R.id.get_money_details_total, "field 'get_money_details_total'"), R.id.get_money_details_total, "field 'get_money_details_total'");
    view = finder.findRequiredView(source, R.id.common_title_return_call, "field 'common_title_return_call' and method 'onViewClicked'");
    // The field is a plain View, so no cast is needed before storing it.
    target.common_title_return_call = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pending-amount text view and the row below it are bound separately. The row is clickable
    // and is shown or hidden as a unit, while the text view only holds the amount.
    target.get_money_details_tixianzhong_tv = finder.castView(finder.findRequiredView(source, R.id.get_money_details_tixianzhong_tv, "field 'get_money_details_tixianzhong_tv'"), R.id.get_money_details_tixianzhong_tv, "field 'get_money_details_tixianzhong_tv'");
    view = finder.findRequiredView(source, R.id.get_money_details_tixianzhong_ll, "field 'get_money_details_tixianzhong_ll' and method 'onViewClicked'");
    target.get_money_details_tixianzhong_ll = finder.castView(view, R.id.get_money_details_tixianzhong_ll, "field 'get_money_details_tixianzhong_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money_detals_fushu_tip_tv, "field 'money_detals_fushu_tip_tv' and method 'onViewClicked'");
    target.money_detals_fushu_tip_tv = finder.castView(view, R.id.money_detals_fushu_tip_tv, "field 'money_detals_fushu_tip_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.handAnimationView = finder.castView(finder.findRequiredView(source, R.id.handAnimationView, "field 'handAnimationView'"), R.id.handAnimationView, "field 'handAnimationView'");
    target.huangTiaoView = finder.castView(finder.findRequiredView(source, R.id.huangTiaoView, "field 'huangTiaoView'"), R.id.huangTiaoView, "field 'huangTiaoView'");
    // The submit, help and share views have listeners but no field. They are still required, so a
    // layout without them fails here.
    view = finder.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_money_help1_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_money_help2_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_money_details_shai_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The listeners stay on the views, which go away with the
    // activity's layout.
    target.ivBack = null;
    target.appBarLayout = null;
    target.readingTab = null;
    target.tvTitleName = null;
    target.titleRightTv = null;
    target.viewPager = null;
    target.return_back = null;
    target.get_money_details_get = null;
    target.get_money_details_now = null;
    target.get_money_details_total = null;
    target.common_title_return_call = null;
    target.get_money_details_tixianzhong_tv = null;
    target.get_money_details_tixianzhong_ll = null;
    target.money_detals_fushu_tip_tv = null;
    target.handAnimationView = null;
    target.huangTiaoView = null;
  }
}
