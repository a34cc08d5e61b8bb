/*
 * Connects UserLoginRegisterFragment's annotated view fields to the views in its layout, and later
 * clears them. bind looks up each id through the supplied Finder, casts the view to the field's
 * declared type and stores it on the target. Five of those views also get a click listener that
 * forwards to the target's single onClick method, which branches on the view id. unbind nulls the
 * same fourteen fields that bind sets.
 */
package com.zalteria.mommypocket.views.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.tablayout.CommonTabLayout;

public class UserLoginRegisterFragment$$ViewBinder<T extends com.zalteria.mommypocket.views.fragments.UserLoginRegisterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is absent from source, and the
   * quoted description names the field in the error. A layout missing any of these ids therefore
   * stops binding at that lookup, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_login_thirdpart_tv, "field 'userLoginThirdpartTv'");
    // castView infers the cast from the field's declared type, so commone_tabl becomes a
    // CommonTabLayout and viewpager a ViewPager with no explicit cast here; a mismatched view type
    // fails with the same description.
    target.userLoginThirdpartTv = finder.castView(view, R.id.user_login_thirdpart_tv, "field 'userLoginThirdpartTv'");
    view = finder.findRequiredView(source, R.id.page_title_ll, "field 'page_title_ll'");
    target.page_title_ll = finder.castView(view, R.id.page_title_ll, "field 'page_title_ll'");
    view = finder.findRequiredView(source, R.id.commone_tabl, "field 'commone_tabl'");
    target.commone_tabl = finder.castView(view, R.id.commone_tabl, "field 'commone_tabl'");
    view = finder.findRequiredView(source, R.id.page_title_content_tv, "field 'page_title_content_tv'");
    target.page_title_content_tv = finder.castView(view, R.id.page_title_content_tv, "field 'page_title_content_tv'");
    view = finder.findRequiredView(source, R.id.page_content_ll, "field 'page_content_ll'");
    target.page_content_ll = finder.castView(view, R.id.page_content_ll, "field 'page_content_ll'");
    view = finder.findRequiredView(source, R.id.fragment_content_ll, "field 'fragment_content_ll'");
    target.fragment_content_ll = finder.castView(view, R.id.fragment_content_ll, "field 'fragment_content_ll'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.user_login_thirdpart_rl, "field 'user_login_thirdpart_rl'");
    target.user_login_thirdpart_rl = finder.castView(view, R.id.user_login_thirdpart_rl, "field 'user_login_thirdpart_rl'");
    view = finder.findRequiredView(source, R.id.user_login_thirdpart_tip_rl, "field 'user_login_thirdpart_tip_rl'");
    target.user_login_thirdpart_tip_rl = finder.castView(view, R.id.user_login_thirdpart_tip_rl, "field 'user_login_thirdpart_tip_rl'");
    // The description names both the field and onClick because this one lookup serves both; the
    // listener below goes on the same view object just stored in backPageLoginIv.
    view = finder.findRequiredView(source, R.id.back_page_login_iv, "field 'backPageLoginIv' and method 'onClick'");
    target.backPageLoginIv = finder.castView(view, R.id.back_page_login_iv, "field 'backPageLoginIv'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it
    // after the previous one, so a rapid double tap runs target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Passing p0 through lets the one onClick method tell the five buttons apart by getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_page_login_iv, "field 'close_page_login_iv' and method 'onClick'");
    target.close_page_login_iv = finder.castView(view, R.id.close_page_login_iv, "field 'close_page_login_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_login_webchat_imgBtn, "field 'userLoginWebchatImgBtn' and method 'onClick'");
    target.userLoginWebchatImgBtn = finder.castView(view, R.id.user_login_webchat_imgBtn, "field 'userLoginWebchatImgBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_login_qq_imgBtn, "field 'userLoginQqImgBtn' and method 'onClick'");
    target.userLoginQqImgBtn = finder.castView(view, R.id.user_login_qq_imgBtn, "field 'userLoginQqImgBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_login_sina_imgBtn, "field 'userLoginSinaImgBtn' and method 'onClick'");
    target.userLoginSinaImgBtn = finder.castView(view, R.id.user_login_sina_imgBtn, "field 'userLoginSinaImgBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops the target's references to its views, in the same order bind set them; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.userLoginThirdpartTv = null;
    target.page_title_ll = null;
    target.commone_tabl = null;
    target.page_title_content_tv = null;
    target.page_content_ll = null;
    target.fragment_content_ll = null;
    target.viewpager = null;
    target.user_login_thirdpart_rl = null;
    target.user_login_thirdpart_tip_rl = null;
    target.backPageLoginIv = null;
    target.close_page_login_iv = null;
    target.userLoginWebchatImgBtn = null;
    target.userLoginQqImgBtn = null;
    target.userLoginSinaImgBtn = null;
  }
}
