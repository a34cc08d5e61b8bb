/*
 * Connects the fragment's three view fields to views in an inflated layout and clears them again.
 * bind looks up each view by its resource id and casts it to the field's type. unbind nulls the
 * same three fields so the fragment holds no views once its layout is gone.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class SourcePublicMarkListFragment$$ViewBinder<T extends SourcePublicMarkListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Butter Knife's findRequiredView throws, naming the quoted field, when source has no view
    // with this id, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.fragement_day_mark_list_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fragement_day_mark_list_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_source_mark_tv, "field 'empty_source_mark_tv'");
    target.empty_source_mark_tv = finder.castView(view, R.id.empty_source_mark_tv, "field 'empty_source_mark_tv'");
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.empty_source_mark_tv = null;
    target.animation_view = null;
  }
}
