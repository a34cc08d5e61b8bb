/*
 * Binds CollectGuideActivity's fields to the views in its layout and routes three clicks to its
 * `onClick`; `unbind` nulls the fields again. Each `findRequiredView` fails with the quoted
 * description if the id is missing, and `castView` gives the view the field's type.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class CollectGuideActivity$$ViewBinder<T extends CollectGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collect_guide_title_tv, "field 'collect_guide_title_tv'");
    target.collect_guide_title_tv = finder.castView(view, R.id.collect_guide_title_tv, "field 'collect_guide_title_tv'");
    view = finder.findRequiredView(source, R.id.collect_guide_bg_iv, "field 'collect_guide_bg_iv'");
    target.collect_guide_bg_iv = finder.castView(view, R.id.collect_guide_bg_iv, "field 'collect_guide_bg_iv'");
    view = finder.findRequiredView(source, R.id.collect_guide_start_iv, "field 'collect_guide_start_iv'");
    target.collect_guide_start_iv = finder.castView(view, R.id.collect_guide_start_iv, "field 'collect_guide_start_iv'");
    // This view is both a field and a click target. The debouncing listener drops a rapid second
    // tap, so ZalteriaSECActivity is not started twice.
    view = finder.findRequiredView(source, R.id.collect_guide_title_config_tv, "field 'collect_guide_title_config_tv' and method 'onClick'");
    target.collect_guide_title_config_tv = finder.castView(view, R.id.collect_guide_title_config_tv, "field 'collect_guide_title_config_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The simulate button is likewise both a field and a click target. `onClick` uses its id to
    // open the details screen and finish this one.
    view = finder.findRequiredView(source, R.id.collect_guide_simulate_btn, "field 'collect_guide_simulate_btn' and method 'onClick'");
    target.collect_guide_simulate_btn = finder.castView(view, R.id.collect_guide_simulate_btn, "field 'collect_guide_simulate_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The return button only takes clicks and has no field, so `unbind` has nothing to null for
    // it.
    view = finder.findRequiredView(source, R.id.collect_guide_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners set in `bind` stay on the views; only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.collect_guide_title_tv = null;
    target.collect_guide_bg_iv = null;
    target.collect_guide_start_iv = null;
    target.collect_guide_title_config_tv = null;
    target.collect_guide_simulate_btn = null;
  }
}
