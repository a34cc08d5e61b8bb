/*
 * Connects an AddFriendsActivity to its layout: bind looks up each required view by id, casts it
 * into the matching field of the target, and installs debounced click listeners that all forward
 * to the target's single onClick. unbind clears the five fields that bind filled; the listeners
 * stay attached to the views.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class AddFriendsActivity$$ViewBinder<T extends com.zalteria.mommypocket.views.activities.AddFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description text when the id is absent from
    // the layout, so every id here must exist in the content view. castView then casts to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.fragment_follow_recommend_details_rv, "field 'fragment_follow_recommend_details_rv'");
    target.fragment_follow_recommend_details_rv = finder.castView(view, R.id.fragment_follow_recommend_details_rv, "field 'fragment_follow_recommend_details_rv'");
    // The back button is both stored in a field and given a click listener, which is why its
    // description names both.
    view = finder.findRequiredView(source, R.id.fragement_mark_list_search_back, "field 'fragement_mark_list_search_back' and method 'onClick'");
    target.fragement_mark_list_search_back = finder.castView(view, R.id.fragement_mark_list_search_back, "field 'fragement_mark_list_search_back'");
    // The debouncing listener ignores further taps until a runnable posted after the first tap has
    // run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_follow_recommend_follow_count_rv, "field 'fragment_follow_recommend_follow_count_rv'");
    target.fragment_follow_recommend_follow_count_rv = finder.castView(view, R.id.fragment_follow_recommend_follow_count_rv, "field 'fragment_follow_recommend_follow_count_rv'");
    view = finder.findRequiredView(source, R.id.fragment_follow_recommend_follow_head_rvv, "field 'fragment_follow_recommend_follow_head_rvv'");
    target.fragment_follow_recommend_follow_head_rvv = finder.castView(view, R.id.fragment_follow_recommend_follow_head_rvv, "field 'fragment_follow_recommend_follow_head_rvv'");
    // The search row and the manage row below are bound only for clicks, with no field; onClick
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.fragement_mark_list_search_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_follow_recommend_manage_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.animation_view = null;
    target.fragment_follow_recommend_details_rv = null;
    target.fragement_mark_list_search_back = null;
    target.fragment_follow_recommend_follow_count_rv = null;
    target.fragment_follow_recommend_follow_head_rvv = null;
  }
}
