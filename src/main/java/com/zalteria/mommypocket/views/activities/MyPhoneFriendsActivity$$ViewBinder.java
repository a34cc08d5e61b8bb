/*
 * Connects MyPhoneFriendsActivity to its layout. bind finds each required view by resource id and
 * casts it into the matching target field. It also attaches click listeners to the back button and
 * the settings text, and both forward to target.click. unbind sets the five view fields back to
 * null. bind must run after the activity's content view is set, because findRequiredView fails
 * when an id is missing, and its error text names the field or method the view was for.
 */
package com.zalteria.mommypocket.views.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class MyPhoneFriendsActivity$$ViewBinder<T extends MyPhoneFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.friends_rv, "field 'friends_rv'");
    target.friends_rv = finder.castView(view, R.id.friends_rv, "field 'friends_rv'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
    target.rl_search = finder.castView(view, R.id.rl_search, "field 'rl_search'");
    view = finder.findRequiredView(source, R.id.no_data_show, "field 'no_data_show'");
    target.no_data_show = finder.castView(view, R.id.no_data_show, "field 'no_data_show'");
    // The back button and settings ids are looked up only to attach listeners and are kept in no
    // field, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'click'");
    // DebouncingOnClickListener suppresses rapid repeated clicks before handing one on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.common_title_tv = null;
    target.friends_rv = null;
    target.et_search = null;
    target.rl_search = null;
    target.no_data_show = null;
  }
}
