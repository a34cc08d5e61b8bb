/*
 * Connects the player's layout to a VoicePlayer. bind looks up nineteen views by resource id in
 * the given source and casts each one into the matching field of the target. Nine of those views
 * also get a click listener, and every listener forwards the click to target.onClick, where the
 * view id chooses the action. unbind sets the same nineteen fields back to null. bind must run
 * before any of those fields is read, and the layout it sees must contain every id, because each
 * lookup is a required one.
 */
package com.zalteria.mommypocket.views.custom_views.voice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

/**
 * The type bound lets one binder serve VoicePlayer or any subclass. The target's bound fields have
 * no access modifier, so this class, in the same package, can assign them directly.
 */
public class VoicePlayer$$ViewBinder<T extends com.zalteria.mommypocket.views.custom_views.voice.VoicePlayer> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides how views are found inside source; VoicePlayer passes its inflated normal player
   * container as source. If an id is absent, findRequiredView fails with an error that quotes the
   * description string naming the field, so the layout and this field list must stay in step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each castView and setOnClickListener must come
    // straight after its own findRequiredView, or the field or listener lands on the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.voice_player_normal_container_control_cover_iv, "field 'voice_player_normal_container_control_cover_iv'");
    // castView converts the found View to the field's declared type, here SimpleDraweeView. A
    // mismatch between the layout's widget and the field type fails at bind time rather than at
    // first use.
    target.voice_player_normal_container_control_cover_iv = finder.castView(view, R.id.voice_player_normal_container_control_cover_iv, "field 'voice_player_normal_container_control_cover_iv'");
    view = finder.findRequiredView(source, R.id.voice_player_normal_container_control_play_iv, "field 'voice_player_normal_container_control_play_iv'");
    target.voice_player_normal_container_control_play_iv = finder.castView(view, R.id.voice_player_normal_container_control_play_iv, "field 'voice_player_normal_container_control_play_iv'");
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a quick double tap on play does not toggle pause twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener calls the same target.onClick with the clicked view, and that method
          // branches on the view's id, so the id set in the layout is what selects the behaviour.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.voice_player_normal_container_title_tv, "field 'voice_player_normal_container_title_tv'");
    target.voice_player_normal_container_title_tv = finder.castView(view, R.id.voice_player_normal_container_title_tv, "field 'voice_player_normal_container_title_tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.voice_player_normal_container_progress_sb, "field 'voice_player_normal_container_progress_sb'");
    target.voice_player_normal_container_progress_sb = finder.castView(view, R.id.voice_player_normal_container_progress_sb, "field 'voice_player_normal_container_progress_sb'");
    // The seek bar also forwards plain clicks. Dragging is handled separately by the
    // SeekBarListener that VoicePlayer attaches after binding.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The percentage labels get no listener; VoicePlayer rewrites their text as playback advances
    // or the user seeks.
    view = finder.findRequiredView(source, R.id.voice_player_normal_container_progress_tip_tv, "field 'voice_player_normal_container_progress_tip_tv'");
    target.voice_player_normal_container_progress_tip_tv = finder.castView(view, R.id.voice_player_normal_container_progress_tip_tv, "field 'voice_player_normal_container_progress_tip_tv'");
    view = finder.findRequiredView(source, R.id.voice_player_normal_container_remain_progress_tip_tv, "field 'voice_player_normal_container_remain_progress_tip_tv'");
    target.voice_player_normal_container_remain_progress_tip_tv = finder.castView(view, R.id.voice_player_normal_container_remain_progress_tip_tv, "field 'voice_player_normal_container_remain_progress_tip_tv'");
    view = finder.findRequiredView(source, R.id.voice_player_normal_stop_ll, "field 'voice_player_normal_stop_ll'");
    target.voice_player_normal_stop_ll = finder.castView(view, R.id.voice_player_normal_stop_ll, "field 'voice_player_normal_stop_ll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Only the enclosing stop layout receives clicks; this icon is bound for field access alone.
    view = finder.findRequiredView(source, R.id.voice_player_normal_stop_iv, "field 'voice_player_normal_stop_iv'");
    target.voice_player_normal_stop_iv = finder.castView(view, R.id.voice_player_normal_stop_iv, "field 'voice_player_normal_stop_iv'");
    view = finder.findRequiredView(source, R.id.voice_player_normal_container_rl, "field 'voice_player_normal_container_rl'");
    target.voice_player_normal_container_rl = finder.castView(view, R.id.voice_player_normal_container_rl, "field 'voice_player_normal_container_rl'");
    view = finder.findRequiredView(source, R.id.voice_player_normal_download_tip_ll, "field 'voice_player_normal_download_tip_ll'");
    target.voice_player_normal_download_tip_ll = finder.castView(view, R.id.voice_player_normal_download_tip_ll, "field 'voice_player_normal_download_tip_ll'");
    view = finder.findRequiredView(source, R.id.voice_player_normal_download_tip_tv, "field 'voice_player_normal_download_tip_tv'");
    target.voice_player_normal_download_tip_tv = finder.castView(view, R.id.voice_player_normal_download_tip_tv, "field 'voice_player_normal_download_tip_tv'");
    // A click here starts the offline voice package download in VoicePlayer.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.voice_player_normal_download_progress_ll, "field 'voice_player_normal_download_progress_ll'");
    target.voice_player_normal_download_progress_ll = finder.castView(view, R.id.voice_player_normal_download_progress_ll, "field 'voice_player_normal_download_progress_ll'");
    view = finder.findRequiredView(source, R.id.voice_player_normal_download_progress_package_tv, "field 'voice_player_normal_download_progress_package_tv'");
    target.voice_player_normal_download_progress_package_tv = finder.castView(view, R.id.voice_player_normal_download_progress_package_tv, "field 'voice_player_normal_download_progress_package_tv'");
    // These two ids lack the player prefix but are still required, so they must exist in the same
    // layout as the others.
    view = finder.findRequiredView(source, R.id.download_title_tv, "field 'download_title_tv'");
    target.download_title_tv = finder.castView(view, R.id.download_title_tv, "field 'download_title_tv'");
    view = finder.findRequiredView(source, R.id.download_content_tv, "field 'download_content_tv'");
    target.download_content_tv = finder.castView(view, R.id.download_content_tv, "field 'download_content_tv'");
    view = finder.findRequiredView(source, R.id.voice_player_normal_toolbar_speed_tv, "field 'voice_player_normal_toolbar_speed_tv'");
    target.voice_player_normal_toolbar_speed_tv = finder.castView(view, R.id.voice_player_normal_toolbar_speed_tv, "field 'voice_player_normal_toolbar_speed_tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.voice_player_normal_toolbar_playcontrol_iv, "field 'voice_player_normal_toolbar_playcontrol_iv'");
    target.voice_player_normal_toolbar_playcontrol_iv = finder.castView(view, R.id.voice_player_normal_toolbar_playcontrol_iv, "field 'voice_player_normal_toolbar_playcontrol_iv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.voice_player_normal_toolbar_more_iv, "field 'voice_player_normal_toolbar_more_iv'");
    target.voice_player_normal_toolbar_more_iv = finder.castView(view, R.id.voice_player_normal_toolbar_more_iv, "field 'voice_player_normal_toolbar_more_iv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The next button is bound even for mark types where VoicePlayer hides it, so it must exist in
    // the layout regardless.
    view = finder.findRequiredView(source, R.id.voice_player_normal_container_progress_next_ibtn, "field 'voice_player_normal_container_progress_next_ibtn'");
    target.voice_player_normal_container_progress_next_ibtn = finder.castView(view, R.id.voice_player_normal_container_progress_next_ibtn, "field 'voice_player_normal_container_progress_next_ibtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field that bind assigned, in the same order, so the target stops referencing the
   * views. Listeners set in bind stay attached to the views themselves. The fields must not be
   * read again until bind runs once more.
   */
  @Override public void unbind(T target) {
    target.voice_player_normal_container_control_cover_iv = null;
    target.voice_player_normal_container_control_play_iv = null;
    target.voice_player_normal_container_title_tv = null;
    target.voice_player_normal_container_progress_sb = null;
    target.voice_player_normal_container_progress_tip_tv = null;
    target.voice_player_normal_container_remain_progress_tip_tv = null;
    target.voice_player_normal_stop_ll = null;
    target.voice_player_normal_stop_iv = null;
    target.voice_player_normal_container_rl = null;
    target.voice_player_normal_download_tip_ll = null;
    target.voice_player_normal_download_tip_tv = null;
    target.voice_player_normal_download_progress_ll = null;
    target.voice_player_normal_download_progress_package_tv = null;
    target.download_title_tv = null;
    target.download_content_tv = null;
    target.voice_player_normal_toolbar_speed_tv = null;
    target.voice_player_normal_toolbar_playcontrol_iv = null;
    target.voice_player_normal_toolbar_more_iv = null;
    target.voice_player_normal_container_progress_next_ibtn = null;
  }
}
