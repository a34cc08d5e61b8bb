/*
 * Binds the loading animation, web view, error frame and top spacer of PindaoGoodHtmlFragment, and
 * clears them on unbind. Those four views are required lookups that fail when a layout lacks them.
 * The retry text is looked up as optional, so a layout without net_error_retry_tv still binds and
 * simply gets no retry click. When it is present, its clicks reach onViewClicked through a
 * debouncing listener.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class PindaoGoodHtmlFragment$$ViewBinder<T extends com.zalteria.mommypocket.views.fragments.PindaoGoodHtmlFragment> implements ButterKnife.ViewBinder<T>
{


  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
    view = finder.findRequiredView(source, R.id.pindao_good_html_wv, "field 'pindao_good_html_wv'");
    target.pindao_good_html_wv = finder.castView(view, R.id.pindao_good_html_wv, "field 'pindao_good_html_wv'");
    view = finder.findRequiredView(source, R.id.net_error_fl, "field 'net_error_fl'");
    target.net_error_fl = finder.castView(view, R.id.net_error_fl, "field 'net_error_fl'");
    view = finder.findRequiredView(source, R.id.pindao_good_html_wv_top_view, "field 'pindao_good_html_wv_top_view'");
    // The top spacer is stored as a plain View, so no cast is needed.
    target.pindao_good_html_wv_top_view = view;
    view = finder.findOptionalView(source, R.id.net_error_retry_tv, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View p0)
        {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind(T target)
  {
    target.animation_view = null;
    target.pindao_good_html_wv = null;
    target.net_error_fl = null;
    target.pindao_good_html_wv_top_view = null;
  }
}
