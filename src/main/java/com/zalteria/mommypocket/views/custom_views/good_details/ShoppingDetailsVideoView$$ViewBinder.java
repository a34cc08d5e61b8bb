/*
 * Fills seven fields of the video card from its layout and wires the play icon's clicks to the
 * target's click method. Every lookup uses findRequiredView, so a missing id fails at bind time.
 * The play icon is the only view that gets a listener. Its listener is ButterKnife's
 * DebouncingOnClickListener, which ignores a repeat click that arrives before it re-enables itself
 * on the main thread.
 */
package com.zalteria.mommypocket.views.custom_views.good_details;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class ShoppingDetailsVideoView$$ViewBinder<T extends ShoppingDetailsVideoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.good_video_player_container_all_rl, "field 'good_video_player_container_all_rl'");
    target.good_video_player_container_all_rl = finder.castView(view, R.id.good_video_player_container_all_rl, "field 'good_video_player_container_all_rl'");
    view = finder.findRequiredView(source, R.id.good_video_player_container_fl, "field 'good_video_player_container_fl'");
    target.good_video_player_container_fl = finder.castView(view, R.id.good_video_player_container_fl, "field 'good_video_player_container_fl'");
    view = finder.findRequiredView(source, R.id.good_video_sv, "field 'good_video_sv'");
    target.good_video_sv = finder.castView(view, R.id.good_video_sv, "field 'good_video_sv'");
    view = finder.findRequiredView(source, R.id.good_video_play, "field 'good_video_play'");
    target.good_video_play = finder.castView(view, R.id.good_video_play, "field 'good_video_play'");
    // At this point view is the play icon, so click only ever receives that id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.good_video_voice, "field 'good_video_voice'");
    target.good_video_voice = finder.castView(view, R.id.good_video_voice, "field 'good_video_voice'");
    view = finder.findRequiredView(source, R.id.good_video_play_bar, "field 'good_video_play_bar'");
    target.good_video_play_bar = finder.castView(view, R.id.good_video_play_bar, "field 'good_video_play_bar'");
    // The error text uses the field name videoPlayer, while the layout id is different.
    view = finder.findRequiredView(source, R.id.shopping_details_video_player, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.shopping_details_video_player, "field 'videoPlayer'");
  }

  @Override public void unbind(T target) {
    // The fields are cleared, but the click listener set on the play icon stays attached and still
    // refers to the target.
    target.good_video_player_container_all_rl = null;
    target.good_video_player_container_fl = null;
    target.good_video_sv = null;
    target.good_video_play = null;
    target.good_video_voice = null;
    target.good_video_play_bar = null;
    target.videoPlayer = null;
  }
}
