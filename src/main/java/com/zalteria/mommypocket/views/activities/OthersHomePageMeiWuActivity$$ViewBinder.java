/*
 * Binds the views of the other user's goods list screen into OthersHomePageMeiWuActivity's fields
 * for ButterKnife. bind looks up each of the five required views by id, casts it to its field type
 * and stores it. Only the return button gets a debouncing listener that forwards to
 * target.onClick. unbind nulls those same five fields.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;

public class OthersHomePageMeiWuActivity$$ViewBinder<T extends com.zalteria.mommypocket.views.activities.OthersHomePageMeiWuActivity>
  implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type makes the lookup fail here with the quoted
   * description in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "field 'common_title_return_imgBtn' and method 'onClick'");
    target.common_title_return_imgBtn = finder.castView(view, R.id.common_title_return_imgBtn, "field 'common_title_return_imgBtn'");
    // Attached right after the return button's lookup, before the shared local is reused for the
    // next view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.animation_view_fl, "field 'animation_view_fl'");
    target.animation_view_fl = finder.castView(view, R.id.animation_view_fl, "field 'animation_view_fl'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
  }

  /**
   * Clears the field references only; the return button's click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.common_title_tv = null;
    target.common_title_return_imgBtn = null;
    target.recyclerview = null;
    target.animation_view_fl = null;
    target.animation_view = null;
  }
}
