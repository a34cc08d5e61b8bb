/*
 * Binds the four views that the activity's annotated fields need, looking each one up by resource
 * id. bind finds each required view in source through the Finder, casts it to the field's type and
 * stores it on the target. unbind sets the same four fields back to null. The quoted "field '...'"
 * text names which field a lookup served.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.douyin.view.VideoListPlayerView;

public class VideoListPlayerSimilarActivity$$ViewBinder<T extends VideoListPlayerSimilarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by a cast using the same id and label, so a failure on either step
    // reports the same field.
    view = finder.findRequiredView(source, R.id.list_player_view, "field 'mListPlayerView'");
    target.mListPlayerView = (VideoListPlayerView) finder.castView(view, R.id.list_player_view, "field 'mListPlayerView'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBackImageView'");
    target.mBackImageView = (ImageView) finder.castView(view, R.id.iv_back, "field 'mBackImageView'");
    view = finder.findRequiredView(source, R.id.dou_yin_xiang_si_ll, "field 'dou_yin_xiang_si_ll'");
    target.dou_yin_xiang_si_ll = (LinearLayout) finder.castView(view, R.id.dou_yin_xiang_si_ll, "field 'dou_yin_xiang_si_ll'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animationView'");
    target.animationView = (LottieAnimationView) finder.castView(view, R.id.animation_view, "field 'animationView'");
  }

  /**
   * Clears exactly the fields bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.mListPlayerView = null;
    target.mBackImageView = null;
    target.dou_yin_xiang_si_ll = null;
    target.animationView = null;
  }
}
