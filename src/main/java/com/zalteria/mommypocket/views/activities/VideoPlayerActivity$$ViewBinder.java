/*
 * Binds three views from the inflated layout into a VideoPlayerActivity's fields, wires taps on
 * the close overlay to the activity's onClick, and clears those fields again on unbind. The
 * lookups are required, so a layout missing any of the three ids fails while binding instead of
 * leaving a null field for later.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoPlayerActivity$$ViewBinder<T extends VideoPlayerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mJcVideoPlayerStandard = (JCVideoPlayerStandard) finder.castView(
                (View) finder.findRequiredView(
                        source, R.id.video_player, "field 'mJcVideoPlayerStandard'"),
                R.id.video_player, "field 'mJcVideoPlayerStandard'");
        target.video_player_container_fl = (FrameLayout) finder.castView(
                (View) finder.findRequiredView(
                        source, R.id.video_player_container_fl, "field 'video_player_container_fl'"),
                R.id.video_player_container_fl, "field 'video_player_container_fl'");
        View view;
        // The found view is kept in a local because it is used twice: once for the field and once
        // to attach the click listener.
        view = (View) finder.findRequiredView(source, R.id.up_to_close, "field 'up_to_close' and method 'onClick'");
        target.up_to_close = (RelativeLayout) finder
                .castView(
                        view,
                        R.id.up_to_close, "field 'up_to_close'");
        // The debouncing listener drops taps that arrive too soon after one it has already
        // handled, so a quick double tap on the overlay starts its fade-out only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the fields are cleared here; the listener stays on the view, so it still holds the
     * target until the view itself is released.
     */
    @Override
    public void unbind(T target) {
        target.mJcVideoPlayerStandard = null;
        target.video_player_container_fl = null;
        target.up_to_close = null;
    }

}
