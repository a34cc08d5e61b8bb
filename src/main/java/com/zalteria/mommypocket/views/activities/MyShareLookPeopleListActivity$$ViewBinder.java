/*
 * Looks up the title text and the people list of a MyShareLookPeopleListActivity by id, stores
 * them, and sends return-button clicks to its onClick. unbind clears both fields but leaves the
 * listener on the button.
 */
package com.zalteria.mommypocket.views.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class MyShareLookPeopleListActivity$$ViewBinder<T extends MyShareLookPeopleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'commonTitleTv'");
    target.commonTitleTv = finder.castView(view, R.id.common_title_tv, "field 'commonTitleTv'");
    view = finder.findRequiredView(source, R.id.my_share_look_people_list_rv, "field 'my_share_look_people_list_rv'");
    target.my_share_look_people_list_rv = finder.castView(view, R.id.my_share_look_people_list_rv, "field 'my_share_look_people_list_rv'");
    // The button is used only for its click, so no field is set. findRequiredView still makes it
    // required in the layout.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.commonTitleTv = null;
    target.my_share_look_people_list_rv = null;
  }
}
