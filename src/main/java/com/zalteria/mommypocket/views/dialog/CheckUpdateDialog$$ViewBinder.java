/*
 * Wires the update dialog's five views from its layout into its fields and routes taps on the
 * start and later buttons to the dialog's single onClick, which tells them apart by view id.
 * unbind nulls the fields but leaves the click listeners on the views.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class CheckUpdateDialog$$ViewBinder<T extends CheckUpdateDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.update_content_tv, "field 'updateContentTv'");
    target.updateContentTv = (TextView) finder.castView(view, R.id.update_content_tv, "field 'updateContentTv'");
    view = finder.findRequiredView(source, R.id.start_update_btn, "field 'startUpdateBtn' and method 'onClick'");
    target.startUpdateBtn = (Button) finder.castView(view, R.id.start_update_btn, "field 'startUpdateBtn'");
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // later_update_btn is cast to ImageView to match the dialog's field; a different widget type
    // under this id would fail the cast here.
    view = finder.findRequiredView(source, R.id.later_update_btn, "field 'later_update_btn' and method 'onClick'");
    target.later_update_btn = (ImageView) finder.castView(view, R.id.later_update_btn, "field 'later_update_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.update_progress_pb, "field 'update_progress_pb'");
    target.update_progress_pb = (ProgressBar) finder.castView(view, R.id.update_progress_pb, "field 'update_progress_pb'");
    view = finder.findRequiredView(source, R.id.update_progress_tv, "field 'update_progress_tv'");
    target.update_progress_tv = (TextView) finder.castView(view, R.id.update_progress_tv, "field 'update_progress_tv'");
  }

  @Override
  public void unbind(T target) {
    target.updateContentTv = null;
    target.startUpdateBtn = null;
    target.later_update_btn = null;
    target.update_progress_pb = null;
    target.update_progress_tv = null;
  }
}
