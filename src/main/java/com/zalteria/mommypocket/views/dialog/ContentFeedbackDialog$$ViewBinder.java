/*
 * Wires a ContentFeedbackDialog to its inflated layout. bind looks up both recycler views by id
 * and assigns them to the dialog's fields, and it hooks the close button; unbind clears the two
 * view fields. Every lookup here is required, so binding against a layout that lacks one of these
 * ids fails rather than leaving a field null.
 */
package com.zalteria.mommypocket.views.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class ContentFeedbackDialog$$ViewBinder<T extends ContentFeedbackDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.content_feedback_rv = finder.castView((View) finder.findRequiredView(source, R.id.content_feedback_rv, "field 'content_feedback_rv'"), R.id.content_feedback_rv, "field 'content_feedback_rv'");
    target.content_feedback_rv_2 = finder.castView((View) finder.findRequiredView(source, R.id.content_feedback_rv_2, "field 'content_feedback_rv_2'"), R.id.content_feedback_rv_2, "field 'content_feedback_rv_2'");
    View view;
    // The close button is kept in no field. It only forwards debounced clicks to the dialog's
    // onClick, which dismisses the dialog.
    view = (View) finder.findRequiredView(source, R.id.content_feedback_close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.content_feedback_rv = null;
    target.content_feedback_rv_2 = null;
  }
}
