/*
 * Connects the collection screen's layout views to the matching fields of a MyCollectionActivity
 * and clears them again afterwards. ButterKnife calls bind with a Finder and a source to search,
 * and each field is filled in two steps: the view is looked up by its resource id, then cast to
 * the field's declared type. unbind sets the same seven fields back to null, so the activity no
 * longer holds on to the views.
 */
package com.zalteria.mommypocket.views.activities;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.category_edit.SwipeMenuRecyclerView;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup makes ButterKnife fail at once with the quoted field description if
        // the id is missing from the layout, rather than leaving a null field to fail later;
        // castView then gives the view as the field's own type.
        View view;
        view = finder.findRequiredView(source, R.id.my_collection_toolbar, "field 'my_collection_toolbar'");
        target.my_collection_toolbar = finder.castView(view, R.id.my_collection_toolbar, "field 'my_collection_toolbar'");
        view = finder.findRequiredView(source, R.id.my_collection_appbar, "field 'my_collection_appbar'");
        target.my_collection_appbar = finder.castView(view, R.id.my_collection_appbar, "field 'my_collection_appbar'");
        view = finder.findRequiredView(source, R.id.my_collection_rv, "field 'my_collection_rv'");
        target.my_collection_rv = finder.castView(view, R.id.my_collection_rv, "field 'my_collection_rv'");
        view = finder.findRequiredView(source, R.id.my_collection_bookmark_number_tv, "field 'my_collection_bookmark_number_tv'");
        target.my_collection_bookmark_number_tv = finder.castView(view, R.id.my_collection_bookmark_number_tv, "field 'my_collection_bookmark_number_tv'");
        view = finder.findRequiredView(source, R.id.my_collection_swiperefresh, "field 'my_collection_swiperefresh'");
        target.my_collection_swiperefresh = finder.castView(view, R.id.my_collection_swiperefresh, "field 'my_collection_swiperefresh'");
        view = finder.findRequiredView(source, R.id.collect_list_nomark_tip_container_rl, "field 'collect_list_nomark_tip_container_rl'");
        target.collect_list_nomark_tip_container_rl = finder.castView(view, R.id.collect_list_nomark_tip_container_rl, "field 'collect_list_nomark_tip_container_rl'");
        view = finder.findRequiredView(source, R.id.main_content_fl, "field 'main_content_fl'");
        target.main_content_fl = finder.castView(view, R.id.main_content_fl, "field 'main_content_fl'");
    }

    @Override
    public void unbind(T target) {
        // Every field filled in bind is nulled here, so a field added to bind must also be cleared
        // here.
        target.my_collection_toolbar = null;
        target.my_collection_appbar = null;
        target.my_collection_rv = null;
        target.my_collection_bookmark_number_tv = null;
        target.my_collection_swiperefresh = null;
        target.collect_list_nomark_tip_container_rl = null;
        target.main_content_fl = null;
    }
}
