/*
 * Binds the views of an inflated GoodTabFragment layout to that fragment's fields and sets up one
 * click handler, then clears those fields again. bind looks up each view by id through the Finder
 * and casts it into its field. For discovery_tab_more_iv it also attaches a listener that forwards
 * clicks to the fragment's onClick. unbind sets all seven fields back to null, so the fragment
 * stops holding its old view tree.
 */
package com.zalteria.mommypocket.views.fragments;

import android.view.View;

import com.zalteria.mommypocket.R;

public class GoodTabFragment$$ViewBinder<T extends com.zalteria.mommypocket.views.fragments.GoodTabFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required. The text argument names the field, and also the click method
        // for the more-icon, in the error raised when the id is not in source.
        view = finder.findRequiredView(source, R.id.discovery_tab, "field 'discovery_tab'");
        target.discovery_tab = finder.castView(view, R.id.discovery_tab, "field 'discovery_tab'");
        view = finder.findRequiredView(source, R.id.discovery_viewPager, "field 'discovery_viewPager'");
        target.discovery_viewPager = finder.castView(view, R.id.discovery_viewPager, "field 'discovery_viewPager'");
        view = finder.findRequiredView(source, R.id.fragement_mark_list_search_msg, "field 'fragement_mark_list_search_msg'");
        target.fragement_mark_list_search_msg = finder.castView(view, R.id.fragement_mark_list_search_msg, "field 'fragement_mark_list_search_msg'");
        view = finder.findRequiredView(source, R.id.discovery_left_img, "field 'discovery_left_img'");
        target.discovery_left_img = finder.castView(view, R.id.discovery_left_img, "field 'discovery_left_img'");
        view = finder.findRequiredView(source, R.id.discovery_left_anim_rl, "field 'discovery_left_anim_rl'");
        target.discovery_left_anim_rl = finder.castView(view, R.id.discovery_left_anim_rl, "field 'discovery_left_anim_rl'");
        view = finder.findRequiredView(source, R.id.discovery_tab_more_iv, "field 'discovery_tab_more_iv' and method 'onClick'");
        target.discovery_tab_more_iv = finder.castView(view, R.id.discovery_tab_more_iv, "field 'discovery_tab_more_iv'");
        // ButterKnife's debouncing listener drops a click that arrives while another is still
        // being handled, so one tap opens ChannelActivity only once.
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
        target.searchView = finder.castView(view, R.id.searchView, "field 'searchView'");
    }

    /**
     * The fragment calls ButterKnife.unbind from onDestroyView. After that, code that can run late
     * checks these fields for null.
     */
    @Override public void unbind(T target) {
        target.discovery_tab = null;
        target.discovery_viewPager = null;
        target.fragement_mark_list_search_msg = null;
        target.discovery_left_img = null;
        target.discovery_left_anim_rl = null;
        target.discovery_tab_more_iv = null;
        target.searchView = null;
    }
}
