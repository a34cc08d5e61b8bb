/*
 * Copies the six views that ShengQianFragment uses out of its inflated layout into the fragment's
 * package-private fields, and clears them again. ShengQianFragment reaches bind through
 * ButterKnife.bind in onCreateView and reaches unbind through ButterKnife.unbind in onDestroyView.
 * Between those two calls the fields point at live views; after unbind the fragment holds no view
 * references.
 */
package com.zalteria.mommypocket.views.fragments;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseViewPager;
import com.zalteria.mommypocket.views.custom_views.HandAnimationView;
import com.zalteria.mommypocket.views.custom_views.SearchView;

public class ShengQianFragment$$ViewBinder<T extends ShengQianFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each view goes through two steps: findRequiredView looks the id up and fails if it is
        // absent, then castView checks the type. The quoted string names the field in the error
        // message.
        target.handAnimationView = (HandAnimationView) finder.castView((View) finder.findRequiredView(source, R.id.handAnimationView, "field 'handAnimationView'"), R.id.handAnimationView, "field 'handAnimationView'");
        target.sheng_qian_tab_tl = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.sheng_qian_tab_tl, "field 'sheng_qian_tab_tl'"), R.id.sheng_qian_tab_tl, "field 'sheng_qian_tab_tl'");
        target.discovery_viewPager = (BaseViewPager) finder.castView((View) finder.findRequiredView(source, R.id.discovery_viewPager, "field 'discovery_viewPager'"), R.id.discovery_viewPager, "field 'discovery_viewPager'");
        target.searchView = (SearchView) finder.castView((View) finder.findRequiredView(source, R.id.searchView, "field 'searchView'"), R.id.searchView, "field 'searchView'");
        target.fragement_mark_list_search_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragement_mark_list_search_ll, "field 'fragement_mark_list_search_ll'"), R.id.fragement_mark_list_search_ll, "field 'fragement_mark_list_search_ll'");
        target.discovery_tab_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.discovery_tab_ll, "field 'discovery_tab_ll'"), R.id.discovery_tab_ll, "field 'discovery_tab_ll'");
    }

    @Override
    public void unbind(T target) {
        // Unbind nulls the same six fields that bind set, so the fragment does not keep the
        // destroyed view tree reachable.
        target.handAnimationView = null;
        target.sheng_qian_tab_tl = null;
        target.discovery_viewPager = null;
        target.searchView = null;
        target.fragement_mark_list_search_ll = null;
        target.discovery_tab_ll = null;
    }
}
