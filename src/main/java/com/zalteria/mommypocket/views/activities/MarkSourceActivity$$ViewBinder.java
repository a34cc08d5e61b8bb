/*
 * Connects MarkSourceActivity to its layout. bind stores four views in the target's fields, and
 * the return and sorting buttons also get debounced listeners that forward to the target's
 * onClick. unbind nulls the four fields.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class MarkSourceActivity$$ViewBinder<T extends com.zalteria.mommypocket.views.activities.MarkSourceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same looked-up view serves as both field and click source, so one findRequiredView call
    // covers both and its description names both.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "field 'commonTitleReturnImgBtn' and method 'onClick'");
    target.commonTitleReturnImgBtn = finder.castView(view, R.id.common_title_return_imgBtn, "field 'commonTitleReturnImgBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // tabLayout and viewPager are bound as fields only; the activity wires their listeners itself
    // in initTabVew.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.common_title_mark_source_sorting_imgBtn, "field 'commonTitleMarkSourceSortingImgBtn' and method 'onClick'");
    target.commonTitleMarkSourceSortingImgBtn = finder.castView(view, R.id.common_title_mark_source_sorting_imgBtn, "field 'commonTitleMarkSourceSortingImgBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  /**
   * Only the fields are cleared; the two listeners stay attached to their buttons.
   */
  @Override
  public void unbind(T target) {
    target.commonTitleReturnImgBtn = null;
    target.mTabLayout = null;
    target.commonTitleMarkSourceSortingImgBtn = null;
    target.mViewPager = null;
  }
}
