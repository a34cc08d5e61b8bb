/*
 * Attaches NewFunctionDialog to its layout. bind fills viewPager and dots_rg by id and sends
 * skip_iv clicks to onViewClicked; unbind clears the two fields.
 */
package com.zalteria.mommypocket.views.dialog;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class NewFunctionDialog$$ViewBinder<T extends NewFunctionDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.dots_rg, "field 'dots_rg'");
    target.dots_rg = finder.castView(view, R.id.dots_rg, "field 'dots_rg'");
    // skip_iv is looked up only to attach the click handler, so no field holds it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.skip_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.dots_rg = null;
  }
}
