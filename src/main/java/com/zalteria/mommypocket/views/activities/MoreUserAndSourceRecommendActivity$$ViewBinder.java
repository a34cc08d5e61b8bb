/*
 * Connects a MoreUserAndSourceRecommendActivity to its inflated layout. bind looks up each
 * required view by resource id, casts it to the type of the matching field and stores it there. It
 * then attaches a click listener to the title-bar return button that forwards to the activity's
 * onClick. unbind clears the four view fields so the activity stops holding those views; the click
 * listener stays on the button.
 */
package com.zalteria.mommypocket.views.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.mommypocket.R;

public class MoreUserAndSourceRecommendActivity$$ViewBinder<T extends com.zalteria.mommypocket.views.activities.MoreUserAndSourceRecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and castView fails when the view
    // has the wrong type; the quoted text names the field in either failure message.
    view = finder.findRequiredView(source, R.id.activity_more_user_source_rv2, "field 'activity_more_user_source_rv2'");
    target.activity_more_user_source_rv2 = finder.castView(view, R.id.activity_more_user_source_rv2, "field 'activity_more_user_source_rv2'");
    view = finder.findRequiredView(source, R.id.activity_more_user_source_rv1, "field 'activity_more_user_source_rv1'");
    target.activity_more_user_source_rv1 = finder.castView(view, R.id.activity_more_user_source_rv1, "field 'activity_more_user_source_rv1'");
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap on return reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.activity_more_user_source_rv2 = null;
    target.activity_more_user_source_rv1 = null;
    target.common_title_tv = null;
    target.animation_view = null;
  }
}
