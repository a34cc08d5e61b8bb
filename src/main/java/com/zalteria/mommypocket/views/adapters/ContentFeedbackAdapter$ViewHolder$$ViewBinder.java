/*
 * Binds the single text view of a ContentFeedbackAdapter holder and clears it on unbind.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class ContentFeedbackAdapter$ViewHolder$$ViewBinder<T extends ContentFeedbackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is optional, so a layout without this id leaves the field null.
    view = finder.findOptionalView(source, R.id.content_feedback_item_tv, null);
    target.content_feedback_item_tv = finder.castView(view, R.id.content_feedback_item_tv, "field 'content_feedback_item_tv'");
  }

  @Override
  public void unbind(T target) {
    target.content_feedback_item_tv = null;
  }
}
