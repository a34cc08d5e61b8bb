/*
 * Connects an IntroduceVipDialog to its layout. bind looks up six views by id, casts them into the
 * dialog's package-visible fields, and routes clicks on the submit and cancel buttons to the
 * dialog's single onViewClicked handler. unbind clears those fields again, so it must follow bind,
 * and the fields must not be used after it.
 */
package com.zalteria.mommypocket.views.dialog;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.VipIntroduceItemView;

public class IntroduceVipDialog$$ViewBinder<T extends IntroduceVipDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent from the view tree, so every one of these six views must exist in the dialog's
    // layout.
    view = finder.findRequiredView(source, R.id.vip_introduce_vp, "field 'vipIntroduceVp'");
    target.vipIntroduceVp = finder.castView(view, R.id.vip_introduce_vp, "field 'vipIntroduceVp'");
    view = finder.findRequiredView(source, R.id.leader_vip_introduce, "field 'leaderVipIntroduce'");
    target.leaderVipIntroduce = finder.castView(view, R.id.leader_vip_introduce, "field 'leaderVipIntroduce'");
    view = finder.findRequiredView(source, R.id.know_more_submit, "field 'knowMoreSubmit' and method 'onViewClicked'");
    target.knowMoreSubmit = finder.castView(view, R.id.know_more_submit, "field 'knowMoreSubmit'");
    // The debouncing listener drops a second click that arrives before it re-arms, so a quick
    // double tap does not start VipActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    // Cancel uses the same handler as submit; onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_top_bg, "field 'vip_top_bg'");
    target.vip_top_bg = finder.castView(view, R.id.vip_top_bg, "field 'vip_top_bg'");
    view = finder.findRequiredView(source, R.id.tv_file_show, "field 'tv_file_show'");
    target.tv_file_show = finder.castView(view, R.id.tv_file_show, "field 'tv_file_show'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to their
    // views.
    target.vipIntroduceVp = null;
    target.leaderVipIntroduce = null;
    target.knowMoreSubmit = null;
    target.cancel = null;
    target.vip_top_bg = null;
    target.tv_file_show = null;
  }
}
