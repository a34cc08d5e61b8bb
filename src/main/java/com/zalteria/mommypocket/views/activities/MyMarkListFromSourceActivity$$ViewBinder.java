/*
 * Looks up the loading animation, its FrameLayout holder, the title text and the load-more list of
 * a MyMarkListFromSourceActivity by id, stores them in its fields, and sends return-button clicks
 * to click. unbind clears those four fields.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;

public class MyMarkListFromSourceActivity$$ViewBinder<T extends MyMarkListFromSourceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.animation_view_fl, "field 'animation_view_fl'");
    target.animation_view_fl = finder.castView(view, R.id.animation_view_fl, "field 'animation_view_fl'");
    // Two field names differ from their ids: common_title_tv fills commonTitleTv and
    // activity_same_mark_list_rv fills activitySameMarkListRv. Renaming either side means changing
    // both strings and the field reference here.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    view = finder.findRequiredView(source, R.id.activity_same_mark_list_rv, "field 'activitySameMarkListRv'");
    target.activitySameMarkListRv = finder.castView(view, R.id.activity_same_mark_list_rv, "field 'activitySameMarkListRv'");
    // The return button gets only a listener and no field.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.animation_view = null;
    target.animation_view_fl = null;
    target.commonTitleTv = null;
    target.activitySameMarkListRv = null;
  }
}
