/*
 * Generated ButterKnife binder for VideoListPlayerActivity. bind looks up four views by id in the
 * given source and casts each into the matching package-visible activity field; unbind clears the
 * same fields. The quoted field text is what a lookup failure reports.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class VideoListPlayerActivity$$ViewBinder<T extends VideoListPlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_player_view, "field 'mListPlayerView'");
    target.mListPlayerView = finder.castView(view, R.id.list_player_view, "field 'mListPlayerView'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBackImageView'");
    target.mBackImageView = finder.castView(view, R.id.iv_back, "field 'mBackImageView'");
    view = finder.findRequiredView(source, R.id.dou_yin_xiang_si_ll, "field 'dou_yin_xiang_si_ll'");
    target.dou_yin_xiang_si_ll = finder.castView(view, R.id.dou_yin_xiang_si_ll, "field 'dou_yin_xiang_si_ll'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animationView'");
    target.animationView = finder.castView(view, R.id.animation_view, "field 'animationView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields releases the view references. After unbind, any activity code that
    // reads them without a null check will fail.
    target.mListPlayerView = null;
    target.mBackImageView = null;
    target.dou_yin_xiang_si_ll = null;
    target.animationView = null;
  }
}
