/*
 * Looks up the title text, tab strip, pager and title divider of a MyFootPrintActivity by id and
 * stores them in its fields, then sends clicks on the title return button to the activity's
 * OnClick. bind has to run after the layout is set, because findRequiredView throws when an id is
 * not in the view tree. unbind clears the same four fields.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseViewPager;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;

public class MyFootPrintActivity$$ViewBinder<T extends MyFootPrintActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.my_foot_tab, "field 'my_foot_tab'");
    target.my_foot_tab = finder.castView(view, R.id.my_foot_tab, "field 'my_foot_tab'");
    view = finder.findRequiredView(source, R.id.my_foot_viewPager, "field 'my_foot_viewPager'");
    target.my_foot_viewPager = finder.castView(view, R.id.my_foot_viewPager, "field 'my_foot_viewPager'");
    view = finder.findRequiredView(source, R.id.common_title_line, "field 'common_title_line'");
    // The divider is kept as a plain View, so no cast is needed.
    target.common_title_line = view;
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'OnClick'");
    // DebouncingOnClickListener ignores repeat clicks until its posted reset runs, so a quick
    // double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four view fields are cleared; the listener stays on the return button.
    target.common_title_tv = null;
    target.my_foot_tab = null;
    target.my_foot_viewPager = null;
    target.common_title_line = null;
  }
}
