/*
 * Looks up MyFansListActivity's title text, empty-state panel and two LoadMoreRecyclerView lists
 * by id. It casts each view to the type of its field and stores it, and sends clicks on the
 * title-bar return button to the activity's onClick. unbind sets the four view fields back to
 * null.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;

public class MyFansListActivity$$ViewBinder<T extends com.zalteria.mommypocket.views.activities.MyFansListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is named commonTitleTv while the view id is common_title_tv, so the failure text
    // uses the field's name.
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    view = finder.findRequiredView(source, R.id.my_fans_list_no_data, "field 'my_fans_list_no_data'");
    target.my_fans_list_no_data = finder.castView(view, R.id.my_fans_list_no_data, "field 'my_fans_list_no_data'");
    view = finder.findRequiredView(source, R.id.my_fans_new_list_rv, "field 'my_fans_new_list_rv'");
    target.my_fans_new_list_rv = finder.castView(view, R.id.my_fans_new_list_rv, "field 'my_fans_new_list_rv'");
    view = finder.findRequiredView(source, R.id.my_fans_old_list_rv, "field 'my_fans_old_list_rv'");
    target.my_fans_old_list_rv = finder.castView(view, R.id.my_fans_old_list_rv, "field 'my_fans_old_list_rv'");
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.commonTitleTv = null;
    target.my_fans_list_no_data = null;
    target.my_fans_new_list_rv = null;
    target.my_fans_old_list_rv = null;
  }
}
