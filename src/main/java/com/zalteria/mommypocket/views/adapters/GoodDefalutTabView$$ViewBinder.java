/*
 * Binds the two views of GoodDefalutTabView from its inflated layout. bind looks each one up by
 * resource id as a required view, so a layout missing either id fails the bind with the quoted
 * field name. unbind clears both references.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;

public class GoodDefalutTabView$$ViewBinder<T extends GoodDefalutTabView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.discovery_list_tab = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.discovery_list_tab, "field 'discovery_list_tab'"), R.id.discovery_list_tab, "field 'discovery_list_tab'");
    target.pindao_view_bottom_line = (View) finder.findRequiredView(source, R.id.pindao_view_bottom_line, "field 'pindao_view_bottom_line'");
  }

  @Override public void unbind(T target) {
    target.discovery_list_tab = null;
    target.pindao_view_bottom_line = null;
  }
}
