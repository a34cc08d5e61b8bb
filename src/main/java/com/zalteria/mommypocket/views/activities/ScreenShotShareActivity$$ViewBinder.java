/*
 * Binds the screenshot-share screen on top of the ShareBaseActivity binder, so the base class's
 * views are bound first and cleared first. bind resolves five required views into the activity's
 * fields, then attaches debounced click listeners to five buttons: close and four share targets.
 * All five listeners forward to the single onViewClicked method, which tells the buttons apart by
 * view id. unbind clears only the five fields, after the base binder has cleared its own.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class ScreenShotShareActivity$$ViewBinder<T extends ScreenShotShareActivity> extends ShareBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base views are bound first; if one is missing, findRequiredView throws before any field
    // of this screen is set.
    super.bind(finder, target, source);

    View view;
    // Each field lookup throws IllegalStateException with the quoted description when the layout
    // lacks the id.
    view = finder.findRequiredView(source, R.id.screenshot_share_ll, "field 'screenshot_share_ll'");
    target.screenshot_share_ll = finder.castView(view, R.id.screenshot_share_ll, "field 'screenshot_share_ll'");
    view = finder.findRequiredView(source, R.id.screenshot_share_pictrue_iv, "field 'screenshotSharePicIv'");
    target.screenshotSharePicIv = finder.castView(view, R.id.screenshot_share_pictrue_iv, "field 'screenshotSharePicIv'");
    view = finder.findRequiredView(source, R.id.screenshot_share_qr_code_iv, "field 'screenshotShareQrCodeIv'");
    target.screenshotShareQrCodeIv = finder.castView(view, R.id.screenshot_share_qr_code_iv, "field 'screenshotShareQrCodeIv'");
    view = finder.findRequiredView(source, R.id.screenshot_pic_iv, "field 'screenshot_pic_iv'");
    target.screenshot_pic_iv = finder.castView(view, R.id.screenshot_pic_iv, "field 'screenshot_pic_iv'");
    view = finder.findRequiredView(source, R.id.screenshot_pic_ll, "field 'screenshot_pic_ll'");
    target.screenshot_pic_ll = finder.castView(view, R.id.screenshot_pic_ll, "field 'screenshot_pic_ll'");
    // The buttons are looked up only to attach listeners and are never stored, which is why unbind
    // has no entries for them.
    view = finder.findRequiredView(source, R.id.screenshot_share_close_iv, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.screenshot_share_wechat_iv, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.screenshot_share_wechat_circle_iv, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.screenshot_share_sina_iv, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.screenshot_share_more_iv, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    // The base binder clears its fields before this class clears its own five, the reverse of the
    // bind order.
    super.unbind(target);

    target.screenshot_share_ll = null;
    target.screenshotSharePicIv = null;
    target.screenshotShareQrCodeIv = null;
    target.screenshot_pic_iv = null;
    target.screenshot_pic_ll = null;
  }
}
