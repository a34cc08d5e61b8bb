/*
 * A ButterKnife binder that fills the fragment's refresh layout, list, loading animation and error
 * panel from the inflated layout, and routes clicks on the retry view to the fragment; unbind
 * nulls those fields again.
 */
package com.zalteria.mommypocket.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;

public class PindaoGoodListFragment$$ViewBinder<T extends PindaoGoodListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name if the id is absent from the layout,
        // and castView checks the type, so a layout change surfaces here at bind time.
        target.fragment_discovery_tag_mark_list_sf = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'"), R.id.fragment_discovery_tag_mark_list_sf, "field 'fragment_discovery_tag_mark_list_sf'");
        target.fragment_discovery_tag_mark_list_rv = (PublicMarkLoadMoreRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'"), R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
        target.animation_view = (LottieAnimationView) finder.castView((View) finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'"), R.id.animation_view, "field 'animation_view'");
        target.net_error_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'"), R.id.net_error_ll, "field 'net_error_ll'");
        // The retry view is optional, so a layout without it binds without error and simply gets
        // no click handling.
        View retryView = (View) finder.findOptionalView(source, R.id.net_error_retry_tv, null);
        if (retryView != null) {
            // The debouncing listener drops clicks that arrive in quick succession, so one tap
            // yields at most one retry.
            retryView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
        }
    }

    /**
     * Only the four view fields are cleared; the retry listener stays attached to its view.
     */
    @Override
    public void unbind(T target) {
        target.fragment_discovery_tag_mark_list_sf = null;
        target.fragment_discovery_tag_mark_list_rv = null;
        target.animation_view = null;
        target.net_error_ll = null;
    }
}
