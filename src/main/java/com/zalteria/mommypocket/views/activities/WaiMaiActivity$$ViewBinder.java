/*
 * Binds four views from a WaiMaiActivity layout into the activity's fields and routes taps on two
 * optional buttons, a network-error retry and a title-bar back button, to the activity's
 * onViewClicked. The four fields are required and fail the bind if their ids are absent. The two
 * buttons are looked up as optional, so a layout without them simply gets no listener. Unbind
 * clears only the four fields.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.HandAnimationView;
import com.zalteria.mommypocket.views.custom_views.PublicMarkLoadMoreRecyclerView;

public class WaiMaiActivity$$ViewBinder<T extends WaiMaiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.common_title_tv = (TextView) finder.castView(
                (View) finder.findRequiredView(
                        source, R.id.common_title_tv, "field 'common_title_tv'"),
                R.id.common_title_tv, "field 'common_title_tv'");
        target.fragment_discovery_tag_mark_list_rv = (PublicMarkLoadMoreRecyclerView) finder.castView(
                (View) finder.findRequiredView(
                        source, R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'"),
                R.id.fragment_discovery_tag_mark_list_rv, "field 'fragment_discovery_tag_mark_list_rv'");
        target.net_error_ll = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(
                        source, R.id.net_error_ll, "field 'net_error_ll'"),
                R.id.net_error_ll, "field 'net_error_ll'");
        target.handAnimationView = (HandAnimationView) finder.castView(
                (View) finder.findRequiredView(
                        source, R.id.handAnimationView, "field 'handAnimationView'"),
                R.id.handAnimationView, "field 'handAnimationView'");
        View view;
        // Optional lookup: a missing retry view yields null and is skipped silently rather than
        // failing the bind.
        view = (View) finder.findOptionalView(source, R.id.net_error_retry_tv, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // Both buttons go to the same onViewClicked, which tells them apart by view
                    // id.
                    target.onViewClicked(view);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.common_title_return_imgBtn, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
        // Only the four required fields exist on the target; the button listeners keep their own
        // reference to it.
        target.common_title_tv = null;
        target.fragment_discovery_tag_mark_list_rv = null;
        target.net_error_ll = null;
        target.handAnimationView = null;
    }

}
