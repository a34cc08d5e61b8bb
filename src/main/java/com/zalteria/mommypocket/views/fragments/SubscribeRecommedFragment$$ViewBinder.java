/*
 * Binds the recommendation fragment's recycler view and footer image by id, sends footer taps to
 * onViewClicked, and clears both fields on unbind.
 */
package com.zalteria.mommypocket.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class SubscribeRecommedFragment$$ViewBinder<T extends SubscribeRecommedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent; the description string names the field, and
    // for the footer also the click method, in that error.
    view = finder.findRequiredView(source, R.id.fragment_subscribe_recommend_rv, "field 'fragment_subscribe_recommend_rv'");
    target.fragment_subscribe_recommend_rv = finder.castView(view, R.id.fragment_subscribe_recommend_rv, "field 'fragment_subscribe_recommend_rv'");
    view = finder.findRequiredView(source, R.id.subscribe_recommend_foot_iv, "field 'subscribe_recommend_foot_iv' and method 'onViewClicked'");
    target.subscribe_recommend_foot_iv = finder.castView(view, R.id.subscribe_recommend_foot_iv, "field 'subscribe_recommend_foot_iv'");
    // The debouncing listener drops rapid repeat taps, so one tap gives one onViewClicked call and
    // so one followSiteList request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  // Only the fields are cleared; the click listener stays attached to the view.
  @Override public void unbind(T target) {
    target.fragment_subscribe_recommend_rv = null;
    target.subscribe_recommend_foot_iv = null;
  }
}
