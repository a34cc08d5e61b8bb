/*
 * Connects SearchMarkPopup's annotated fields to the views in its inflated popup layout and sends
 * clicks on three of those views to the popup's onClick. bind looks up each view by id and casts
 * it to the field's type. unbind clears the same ten fields, so bind must run before the popup
 * touches any of them.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.DragView;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagFlowLayout;

public class SearchMarkPopup$$ViewBinder<T extends SearchMarkPopup> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call fails with the quoted description if the id is absent from source,
   * so every listed view must exist in the layout. The local view variable is reused for each
   * lookup, so a listener is attached only to the view most recently found.
   */
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flowlayout_content_tl, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.flowlayout_content_tl, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.flowlayout_state_tl, "field 'mStateFlowLayout'");
    target.mStateFlowLayout = finder.castView(view, R.id.flowlayout_state_tl, "field 'mStateFlowLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview_horizontal, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview_horizontal, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.filer_layout_ll, "field 'filer_layout_ll'");
    target.filer_layout_ll = finder.castView(view, R.id.filer_layout_ll, "field 'filer_layout_ll'");
    view = finder.findRequiredView(source, R.id.category_show_pager_page_vp, "field 'category_show_pager_page_vp'");
    target.category_show_pager_page_vp = finder.castView(view, R.id.category_show_pager_page_vp, "field 'category_show_pager_page_vp'");
    view = finder.findRequiredView(source, R.id.category_show_pager_dots_ll, "field 'category_show_pager_dots_ll'");
    target.category_show_pager_dots_ll = finder.castView(view, R.id.category_show_pager_dots_ll, "field 'category_show_pager_dots_ll'");
    // This view is both a field and a click target, so the description string names both.
    view = finder.findRequiredView(source, R.id.pager_cancel_iv, "field 'pager_cancel_iv' and method 'onClick'");
    target.pager_cancel_iv = finder.castView(view, R.id.pager_cancel_iv, "field 'pager_cancel_iv'");
    // DebouncingOnClickListener passes the click to doClick and drops taps that arrive too close
    // to the previous one, so a double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.dargView, "field 'dargView'");
    target.dargView = finder.castView(view, R.id.dargView, "field 'dargView'");
    view = finder.findRequiredView(source, R.id.classify_ll, "field 'classify_ll'");
    target.classify_ll = finder.castView(view, R.id.classify_ll, "field 'classify_ll'");
    view = finder.findRequiredView(source, R.id.pop_bg_rl, "field 'pop_bg_rl'");
    target.pop_bg_rl = finder.castView(view, R.id.pop_bg_rl, "field 'pop_bg_rl'");
    // filter_tv and reset_tv have no matching field; they are only looked up to attach the shared
    // onClick listener.
    view = finder.findRequiredView(source, R.id.filter_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.reset_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the ten fields are nulled here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mFlowLayout = null;
    target.mStateFlowLayout = null;
    target.recyclerView = null;
    target.filer_layout_ll = null;
    target.category_show_pager_page_vp = null;
    target.category_show_pager_dots_ll = null;
    target.pager_cancel_iv = null;
    target.dargView = null;
    target.classify_ll = null;
    target.pop_bg_rl = null;
  }
}
