/*
 * Attaches ShareStatisticActivity's views to its fields. bind looks up the recycler and the
 * empty-state layout by id and casts them into target. It also routes clicks on the title return
 * button through a debouncing listener to target.onClick. unbind clears only the two fields, and
 * the click listener stays on its view.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;

public class ShareStatisticActivity$$ViewBinder<T extends ShareStatisticActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that failure.
        view = finder.findRequiredView(source, R.id.share_list_rv, "field 'share_list_rv'");
        target.share_list_rv = finder.castView(view, R.id.share_list_rv, "field 'share_list_rv'");
        view = finder.findRequiredView(source, R.id.share_list_ll, "field 'share_list_ll'");
        target.share_list_ll = finder.castView(view, R.id.share_list_ll, "field 'share_list_ll'");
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
        target.share_list_rv = null;
        target.share_list_ll = null;
    }
}
