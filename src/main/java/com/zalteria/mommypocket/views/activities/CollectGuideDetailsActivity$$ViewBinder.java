/*
 * Ties CollectGuideDetailsActivity's WebView field to its layout view: bind finds the view by id
 * and casts it into the field, and unbind sets the field back to null.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class CollectGuideDetailsActivity$$ViewBinder<T extends CollectGuideDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error naming the field if the id is absent, so bind either fills
    // the field or fails.
    view = finder.findRequiredView(source, R.id.collect_guide_details_content_wv, "field 'collect_guide_details_content_wv'");
    target.collect_guide_details_content_wv = finder.castView(view, R.id.collect_guide_details_content_wv, "field 'collect_guide_details_content_wv'");
  }

  @Override public void unbind(T target) {
    target.collect_guide_details_content_wv = null;
  }
}
