/*
 * Fills MyCollectActivity's view fields from its layout by id and sends clicks on the title-bar
 * return button to the activity's OnClick method. unbind sets the four fields back to null.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseViewPager;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;

public class MyCollectActivity$$ViewBinder<T extends com.zalteria.mommypocket.views.activities.MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.my_foot_tab, "field 'my_foot_tab'");
    target.my_foot_tab = finder.castView(view, R.id.my_foot_tab, "field 'my_foot_tab'");
    view = finder.findRequiredView(source, R.id.my_foot_viewPager, "field 'my_foot_viewPager'");
    target.my_foot_viewPager = finder.castView(view, R.id.my_foot_viewPager, "field 'my_foot_viewPager'");
    view = finder.findRequiredView(source, R.id.common_title_line, "field 'common_title_line'");
    // common_title_line is declared as a plain View, so the found view is stored without a cast.
    target.common_title_line = view;
    // The description names 'OnClick' with a capital O, matching the activity's method. It appears
    // only in the failure message if the button is missing.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.common_title_tv = null;
    target.my_foot_tab = null;
    target.my_foot_viewPager = null;
    target.common_title_line = null;
  }
}
