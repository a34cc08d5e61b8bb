/*
 * Binds the three ad views of MarkContentAdFragment by resource id and sets them back to null on
 * unbind. Each lookup is optional, so a layout without one of these ids leaves that field null
 * instead of failing here.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class MarkContentAdFragment$$ViewBinder<T extends com.zalteria.mommypocket.views.fragments.MarkContentAdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView returns null for a missing id rather than throwing, unlike the required
    // lookups in the other binders.
    view = finder.findOptionalView(source, R.id.ad_info_container, null);
    target.mADInfoContainer = finder.castView(view, R.id.ad_info_container, "field 'mADInfoContainer'");
    view = finder.findOptionalView(source, R.id.ad_image_iv, null);
    target.ad_image_iv = finder.castView(view, R.id.ad_image_iv, "field 'ad_image_iv'");
    view = finder.findOptionalView(source, R.id.ad_image_wv, null);
    target.ad_image_wv = finder.castView(view, R.id.ad_image_wv, "field 'ad_image_wv'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the view references lets the detached layout be collected once the fragment's view
    // is gone.
    target.mADInfoContainer = null;
    target.ad_image_iv = null;
    target.ad_image_wv = null;
  }
}
