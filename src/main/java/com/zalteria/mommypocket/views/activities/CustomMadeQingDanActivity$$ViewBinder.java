/*
 * Binds the activity's views by resource id when bind runs. Three required views are found, cast
 * and stored in the target's fields. Two more are found only to attach click listeners, and both
 * forward to the target's single onViewClicked. unbind clears the three stored fields but leaves
 * the listeners on their views.
 */
package com.zalteria.mommypocket.views.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.mommypocket.R;

public class CustomMadeQingDanActivity$$ViewBinder<T extends CustomMadeQingDanActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method that needs the view, and ButterKnife uses
    // it in the error it raises when a required id is absent from the layout.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.custom_made_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.custom_made_rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onViewClicked'");
    // The debouncing listener drops a click that arrives right after another, and the activity
    // tells the two buttons apart by switching on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_select_good_title_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; nothing set in bind is unregistered here.
    target.common_title_tv = null;
    target.recyclerView = null;
    target.animation_view = null;
  }
}
