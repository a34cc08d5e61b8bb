/*
 * Binds the popup's guidance layout into novice_guidance_ll; findOptionalView returns null instead
 * of throwing when the layout lacks that id, so the field may be null after bind, and unbind nulls
 * it again.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class NovicePublicPopup$$ViewBinder<T extends NovicePublicPopup> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.novice_guidance_ll, null);
    target.novice_guidance_ll = finder.castView(view, R.id.novice_guidance_ll, "field 'novice_guidance_ll'");
  }

  @Override public void unbind(T target) {
    target.novice_guidance_ll = null;
  }
}
