/*
 * Connects an AboutZalteriaActivity to its layout. bind finds five TextViews by id, casts each and
 * assigns it to the matching field, and sends clicks on the version-check text and on the title
 * return button to one onClick method, which tells them apart by view id. unbind nulls those five
 * fields but leaves the click listeners attached.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class AboutZalteriaActivity$$ViewBinder<T extends AboutZalteriaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about_zalteria_contact_information, "field 'about_zalteria_contact_information'");
    target.about_zalteria_contact_information = finder.castView(view, R.id.about_zalteria_contact_information, "field 'about_zalteria_contact_information'");
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.about_zalteria, "field 'about_zalteria'");
    target.about_zalteria = finder.castView(view, R.id.about_zalteria, "field 'about_zalteria'");
    view = finder.findRequiredView(source, R.id.version_code, "field 'version_code'");
    target.version_code = finder.castView(view, R.id.version_code, "field 'version_code'");
    // This view is both stored and given a listener; the debouncing listener drops rapid repeat
    // taps before onClick is reached.
    view = finder.findRequiredView(source, R.id.check_app_version_tv, "field 'check_app_version_tv' and method 'onClick'");
    target.check_app_version_tv = finder.castView(view, R.id.check_app_version_tv, "field 'check_app_version_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The return button only gets a listener and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(final T target) {
    target.about_zalteria_contact_information = null;
    target.common_title_tv = null;
    target.about_zalteria = null;
    target.version_code = null;
    target.check_app_version_tv = null;
  }
}
