/*
 * Connects the views of VipActivity's layout to its fields and sends clicks on four of them to the
 * activity's click method. bind looks up each id in source through the finder, casts the view to
 * the field's type and stores it on target. unbind sets the same fourteen fields back to null.
 * bind must run before the activity reads any bound field, and every field is null again after
 * unbind.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

/**
 * T may be VipActivity or a subclass of it, so the binder works with the fields and the click
 * method declared there.
 */
public class VipActivity$$ViewBinder<T extends com.zalteria.mommypocket.views.activities.VipActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails when the id is absent from
    // source, and its description string names the field (and the method, where one is wired) so
    // that failure can say which binding broke.
    View view;
    view = (View) finder.findRequiredView(source, R.id.common_title_return_imgBtn, "field 'commonTitleReturnImgBtn' and method 'click'");
    target.commonTitleReturnImgBtn = (ImageButton) finder.castView(view, R.id.common_title_return_imgBtn, "field 'commonTitleReturnImgBtn'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap on the return button calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four click listeners forward to the same click method, which chooses its action by
        // the view's id.
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = (TextView) finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.comment_right_tv, "field 'commentRightTv'");
    target.commentRightTv = (TextView) finder.castView(view, R.id.comment_right_tv, "field 'commentRightTv'");
    view = (View) finder.findRequiredView(source, R.id.common_title_line, "field 'commonTitleLine'");
    // commonTitleLine is declared as a plain View, so the found view is stored without castView.
    target.commonTitleLine = view;
    view = (View) finder.findRequiredView(source, R.id.im_vip, "field 'im_vip'");
    target.im_vip = (ImageView) finder.castView(view, R.id.im_vip, "field 'im_vip'");
    view = (View) finder.findRequiredView(source, R.id.ll_vip, "field 'll_vip'");
    target.ll_vip = (LinearLayout) finder.castView(view, R.id.ll_vip, "field 'll_vip'");
    view = (View) finder.findRequiredView(source, R.id.person_head_iv, "field 'personHeadIv'");
    target.personHeadIv = (SimpleDraweeView) finder.castView(view, R.id.person_head_iv, "field 'personHeadIv'");
    view = (View) finder.findRequiredView(source, R.id.tv_person_name, "field 'tvPersonName'");
    target.tvPersonName = (TextView) finder.castView(view, R.id.tv_person_name, "field 'tvPersonName'");
    view = (View) finder.findRequiredView(source, R.id.tv_vip_content, "field 'tvVipContent' and method 'click'");
    target.tvVipContent = (TextView) finder.castView(view, R.id.tv_vip_content, "field 'tvVipContent'");
    // The status label is both a bound field and a click source, so it gets a listener like the
    // return button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.vip_submit, "field 'vipSubmit' and method 'click'");
    target.vipSubmit = (TextView) finder.castView(view, R.id.vip_submit, "field 'vipSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.vip_submit_fun_money, "field 'vip_submit_fun_money' and method 'click'");
    target.vip_submit_fun_money = (TextView) finder.castView(view, R.id.vip_submit_fun_money, "field 'vip_submit_fun_money'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.vip_webView, "field 'vip_webView'");
    target.vip_webView = (WebView) finder.castView(view, R.id.vip_webView, "field 'vip_webView'");
    view = (View) finder.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
    target.rl_bottom = (LinearLayout) finder.castView(view, R.id.rl_bottom, "field 'rl_bottom'");
    view = (View) finder.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    // view_bottom is also a plain View, stored as found.
    target.view_bottom = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the activity's references to the views. Any code that runs after
    // unbind and reads these fields will see null.
    target.commonTitleReturnImgBtn = null;
    target.commonTitleTv = null;
    target.commentRightTv = null;
    target.commonTitleLine = null;
    target.im_vip = null;
    target.ll_vip = null;
    target.personHeadIv = null;
    target.tvPersonName = null;
    target.tvVipContent = null;
    target.vipSubmit = null;
    target.vip_submit_fun_money = null;
    target.vip_webView = null;
    target.rl_bottom = null;
    target.view_bottom = null;
  }
}
