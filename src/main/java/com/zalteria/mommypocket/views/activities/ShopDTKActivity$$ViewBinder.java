/*
 * Attaches ShopDTKActivity's title, pull-to-refresh container, goods recycler, loading animation
 * and network-error panel to its fields by id. Clicks on both the retry text and the title return
 * button go to the same target.onClick, which tells them apart by view id. unbind nulls those five
 * fields but leaves the click listeners on their views.
 */
package com.zalteria.mommypocket.views.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;

public class ShopDTKActivity$$ViewBinder<T extends ShopDTKActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView fails when its id is missing from source. castView then assigns
        // the view to the field type declared in the activity.
        view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
        target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
        view = finder.findRequiredView(source, R.id.shop_dtk_list_sf, "field 'shop_dtk_list_sf'");
        target.shop_dtk_list_sf = finder.castView(view, R.id.shop_dtk_list_sf, "field 'shop_dtk_list_sf'");
        view = finder.findRequiredView(source, R.id.shop_dtk_list_rv, "field 'shop_dtk_list_rv'");
        target.shop_dtk_list_rv = finder.castView(view, R.id.shop_dtk_list_rv, "field 'shop_dtk_list_rv'");
        view = finder.findRequiredView(source, R.id.animation_view, "field 'animation_view'");
        target.animation_view = finder.castView(view, R.id.animation_view, "field 'animation_view'");
        view = finder.findRequiredView(source, R.id.net_error_ll, "field 'net_error_ll'");
        target.net_error_ll = finder.castView(view, R.id.net_error_ll, "field 'net_error_ll'");
        view = finder.findRequiredView(source, R.id.net_error_retry_tv, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first one, so a quick double tap on retry starts only one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.common_title_tv = null;
        target.shop_dtk_list_sf = null;
        target.shop_dtk_list_rv = null;
        target.animation_view = null;
        target.net_error_ll = null;
    }
}
