/*
 * Attaches an AccountRecordActivity to its layout: bind finds the back image, the
 * LoadMoreRecyclerView and the empty-state text by id, casts and stores each, and makes taps on
 * the back image call onViewClicked. unbind clears those three fields.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;

public class AccountRecordActivity$$ViewBinder<T extends AccountRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view is both stored and wired; onViewClicked takes no argument, so the clicked view
    // is not passed on, and rapid repeat taps are debounced.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.account_record_empty_tv, "field 'account_record_empty_tv'");
    target.account_record_empty_tv = finder.castView(view, R.id.account_record_empty_tv, "field 'account_record_empty_tv'");
  }

  @Override public void unbind(final T target) {
    target.ivBack = null;
    target.recyclerView = null;
    target.account_record_empty_tv = null;
  }
}
