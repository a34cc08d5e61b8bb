/*
 * Looks up the title text, right-hand icon button, tab strip and pager of a MyGetMoneyBagActivity
 * by id and stores them in its fields. Clicks on the right icon and on the return button both go
 * to onViewClicked, which tells them apart by view id. unbind clears the four fields but leaves
 * both listeners in place.
 */
package com.zalteria.mommypocket.views.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;

public class MyGetMoneyBagActivity$$ViewBinder<T extends MyGetMoneyBagActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    // The right icon is used twice: it fills comment_right_iv, and the same found view then gets
    // the click listener below.
    view = finder.findRequiredView(source, R.id.comment_right_iv, "field 'comment_right_iv' and method 'onViewClicked'");
    target.comment_right_iv = finder.castView(view, R.id.comment_right_iv, "field 'comment_right_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Neither the tab strip nor the pager gets a listener; they are only stored.
    view = finder.findRequiredView(source, R.id.ticket_tab, "field 'ticket_tab'");
    target.ticket_tab = finder.castView(view, R.id.ticket_tab, "field 'ticket_tab'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // The return button has no field. It is found only so it can get a listener, and
    // findRequiredView still makes it required in the layout.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.common_title_tv = null;
    target.comment_right_iv = null;
    target.ticket_tab = null;
    target.viewPager = null;
  }
}
