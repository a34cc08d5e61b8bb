/*
 * Connects the controller's annotated fields and click handler to whichever panel layout was just
 * inflated, and releases those fields again in unbind. bind() first looks up nine views by id and
 * stores them in the target's fields. It then looks up nine clickable ids and gives each one that
 * exists a listener that forwards to the target's single onClick. Every lookup uses
 * findOptionalView with a null description, so an id that is absent from the current layout leaves
 * its field null or its click unhooked instead of failing the bind.
 */
package com.zalteria.mommypocket.views.custom_views.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.RangeSeekbar;

/**
 * Generic over the controller type so the same binder also serves subclasses;
 * ButterKnife.bind(this, view) in the controller reaches this class.
 */
public class VoicePlayerController$$ViewBinder<T extends VoicePlayerController> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated panel root passed to ButterKnife.bind. Each panel layout holds only
   * some of these ids, so several fields normally end up null after a given bind.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The id is passed twice: once to find the view and once to castView, which uses it together
    // with the field text to describe a cast failure if the view found is not a RangeSeekbar.
    target.voice_player_speed_config_seekbar = (RangeSeekbar) finder.castView(
            (View)finder.findOptionalView(source, R.id.voice_player_speed_config_seekbar, null),
            R.id.voice_player_speed_config_seekbar, "field 'voice_player_speed_config_seekbar'");
    target.voice_player_speed_config_current_tv = (TextView) finder.castView(
            (View)finder.findOptionalView(source, R.id.voice_player_speed_config_current_tv, null),
            R.id.voice_player_speed_config_current_tv, "field 'voice_player_speed_config_current_tv'");
    target.voice_player_auto_close_config_seekbar = (RangeSeekbar) finder.castView(
            (View)finder.findOptionalView(source, R.id.voice_player_auto_close_config_seekbar, null),
            R.id.voice_player_auto_close_config_seekbar, "field 'voice_player_auto_close_config_seekbar'");
    target.voice_player_auto_close_config_current_tv = (TextView) finder.castView(
            (View)finder.findOptionalView(source, R.id.voice_player_auto_close_config_current_tv, null),
            R.id.voice_player_auto_close_config_current_tv, "field 'voice_player_auto_close_config_current_tv'");
    target.voice_player_play_control_close_iv = (ImageView) finder.castView(
            (View)finder.findOptionalView(source, R.id.voice_player_play_control_close_iv, null),
            R.id.voice_player_play_control_close_iv, "field 'voice_player_play_control_close_iv'");
    target.voice_player_play_control_next_iv = (ImageView) finder.castView(
            (View)finder.findOptionalView(source, R.id.voice_player_play_control_next_iv, null),
            R.id.voice_player_play_control_next_iv, "field 'voice_player_play_control_next_iv'");
    target.voice_player_play_control_random_iv = (ImageView) finder.castView(
            (View)finder.findOptionalView(source, R.id.voice_player_play_control_random_iv, null),
            R.id.voice_player_play_control_random_iv, "field 'voice_player_play_control_random_iv'");
    // The gender icon and label are only present in the more-settings layout. The controller's
    // setGenderImage writes to both, so it should only run after that layout has been bound.
    target.voice_player_more_config_voice_gender_iv = (ImageView) finder.castView(
            (View)finder.findOptionalView(source, R.id.voice_player_more_config_voice_gender_iv, null),
            R.id.voice_player_more_config_voice_gender_iv, "field 'voice_player_more_config_voice_gender_iv'");
    target.voice_player_more_config_voice_gender_tv = (TextView) finder.castView(
            (View)finder.findOptionalView(source, R.id.voice_player_more_config_voice_gender_tv, null),
            R.id.voice_player_more_config_voice_gender_tv, "field 'voice_player_more_config_voice_gender_tv'");
    // One local is reused for all nine click targets; each lookup overwrites it before the null
    // check.
    View objNextTrack;
    // Every click target is guarded by a null check because the controller's @OnClick lists ids
    // from all four panels, while any one layout contains only its own.
    objNextTrack = (View)finder.findOptionalView(source, R.id.voice_player_more_config_voice_gender_ll, null);
    if (objNextTrack != null) {
        // DebouncingOnClickListener suppresses rapid repeated clicks before doClick runs. All nine
        // listeners forward the clicked view itself, so the target's onClick tells them apart by
        // view.getId().
        objNextTrack.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }
    objNextTrack = (View)finder.findOptionalView(source, R.id.voice_player_more_config_auto_close_ll, null);
    if (objNextTrack != null) {
        objNextTrack.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }
    // The close, next and random rows of the play-control panel. Their icons are bound above as
    // separate fields so that the selected state can be redrawn.
    objNextTrack = (View)finder.findOptionalView(source, R.id.voice_player_play_control_close_ll, null);
    if (objNextTrack != null) {
        objNextTrack.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }
    objNextTrack = (View)finder.findOptionalView(source, R.id.voice_player_play_control_next_ll, null);
    if (objNextTrack != null) {
        objNextTrack.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }
    objNextTrack = (View)finder.findOptionalView(source, R.id.voice_player_play_control_random_ll, null);
    if (objNextTrack != null) {
        objNextTrack.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }
    // The down and up buttons beside the auto-close seekbar; the controller moves that seekbar one
    // step from its onClick.
    objNextTrack = (View)finder.findOptionalView(source, R.id.voice_player_auto_close_config_down, null);
    if (objNextTrack != null) {
        objNextTrack.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }
    objNextTrack = (View)finder.findOptionalView(source, R.id.voice_player_auto_close_config_up, null);
    if (objNextTrack != null) {
        objNextTrack.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }
    // The slow and fast buttons beside the speed seekbar, which the controller steps down or up in
    // the same way.
    objNextTrack = (View)finder.findOptionalView(source, R.id.voice_player_speed_config_slow, null);
    if (objNextTrack != null) {
        objNextTrack.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }
    objNextTrack = (View)finder.findOptionalView(source, R.id.voice_player_speed_config_fast, null);
    if (objNextTrack != null) {
        objNextTrack.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }
  }

  /**
   * Only the nine view fields are cleared. Listeners already set stay on their views, but those
   * views are dropped once the panel is removed and replaced.
   */
  @Override public void unbind(T target) {
    target.voice_player_speed_config_seekbar = null;
    target.voice_player_speed_config_current_tv = null;
    target.voice_player_auto_close_config_seekbar = null;
    target.voice_player_auto_close_config_current_tv = null;
    target.voice_player_play_control_close_iv = null;
    target.voice_player_play_control_next_iv = null;
    target.voice_player_play_control_random_iv = null;
    target.voice_player_more_config_voice_gender_iv = null;
    target.voice_player_more_config_voice_gender_tv = null;
  }
}
