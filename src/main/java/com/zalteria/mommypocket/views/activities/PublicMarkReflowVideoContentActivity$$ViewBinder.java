/*
 * Adds the video player and its container frame to the base class view binding, and clears them
 * again on unbind after the base class has done its own. The player is looked up as optional, so
 * its field is left null when the layout lacks that view. The container is required.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class PublicMarkReflowVideoContentActivity$$ViewBinder<T extends PublicMarkReflowVideoContentActivity> extends PublicMarkContentBaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findOptionalView(source, R.id.video_player, null);
    target.mark_content_video_player = finder.castView(view, R.id.video_player, "field 'mark_content_video_player'");
    view = finder.findRequiredView(source, R.id.video_player_container_fl, "field 'video_player_container_fl'");
    target.video_player_container_fl = finder.castView(view, R.id.video_player_container_fl, "field 'video_player_container_fl'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mark_content_video_player = null;
    target.video_player_container_fl = null;
  }
}
