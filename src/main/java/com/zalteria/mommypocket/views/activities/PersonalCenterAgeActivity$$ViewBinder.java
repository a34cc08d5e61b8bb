/*
 * Wires the age-picker screen's title, list and back button to its fields and click handler. bind
 * looks up each id in the given source, stores the cast view on the target, and sends back-button
 * clicks through a debouncing listener to the target's onClick. unbind clears the two view fields;
 * the click listener stays on the view.
 */
package com.zalteria.mommypocket.views.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class PersonalCenterAgeActivity$$ViewBinder<T extends com.zalteria.mommypocket.views.activities.PersonalCenterAgeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.<TextView>castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.age_recyclerView, "field 'age_recyclerView'");
    target.age_recyclerView = finder.<RecyclerView>castView(view, R.id.age_recyclerView, "field 'age_recyclerView'");
    // A required lookup, so a layout without the back button id fails at bind time instead of
    // leaving the button without a listener.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.common_title_tv = null;
    target.age_recyclerView = null;
  }
}
