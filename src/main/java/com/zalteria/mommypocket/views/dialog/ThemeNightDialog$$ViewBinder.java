/*
 * Binds the dialog's three views and later releases them. bind looks up each required id in the
 * source and casts the view into the matching target field. unbind nulls those same fields.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class ThemeNightDialog$$ViewBinder<T extends ThemeNightDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing, so all three
    // ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.theme_sun_iv, "field 'suniv'");
    target.suniv = finder.castView(view, R.id.theme_sun_iv, "field 'suniv'");
    view = finder.findRequiredView(source, R.id.theme_moon_iv, "field 'mooniv'");
    target.mooniv = finder.castView(view, R.id.theme_moon_iv, "field 'mooniv'");
    view = finder.findRequiredView(source, R.id.theme_rl, "field 'theme_rl'");
    target.theme_rl = finder.castView(view, R.id.theme_rl, "field 'theme_rl'");
  }

  @Override public void unbind(T target) {
    target.suniv = null;
    target.mooniv = null;
    target.theme_rl = null;
  }
}
