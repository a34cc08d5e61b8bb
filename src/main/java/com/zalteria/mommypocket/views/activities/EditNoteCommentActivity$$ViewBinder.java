/*
 * Connects the comment-editing activity to its inflated layout. bind looks up four views by id,
 * casts them to the field types and stores them on the target, then routes clicks on the return
 * button and the save text to the target's onClick. findRequiredView fails, naming the quoted
 * field or method, when an id is absent from the layout. unbind clears only the four view fields,
 * so the click listeners stay attached to their views.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class EditNoteCommentActivity$$ViewBinder<T extends EditNoteCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_note_comment_content_et, "field 'edit_note_comment_content_et'");
    target.edit_note_comment_content_et = finder.castView(view, R.id.edit_note_comment_content_et, "field 'edit_note_comment_content_et'");
    view = finder.findRequiredView(source, R.id.edit_note_comment_time_tv, "field 'edit_note_comment_time_tv'");
    target.edit_note_comment_time_tv = finder.castView(view, R.id.edit_note_comment_time_tv, "field 'edit_note_comment_time_tv'");
    view = finder.findRequiredView(source, R.id.edit_note_comment_highLight_tv, "field 'edit_note_comment_highLight_tv'");
    target.edit_note_comment_highLight_tv = finder.castView(view, R.id.edit_note_comment_highLight_tv, "field 'edit_note_comment_highLight_tv'");
    view = finder.findRequiredView(source, R.id.edit_note_comment_highLight_rl, "field 'edit_note_comment_highLight_rl'");
    target.edit_note_comment_highLight_rl = finder.castView(view, R.id.edit_note_comment_highLight_rl, "field 'edit_note_comment_highLight_rl'");
    view = finder.findRequiredView(source, R.id.edit_note_comment_return_imgBtn, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a rapid
    // double tap on either control runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // Save shares the same onClick, and the activity tells the two controls apart by view id.
    view = finder.findRequiredView(source, R.id.edit_note_comment_save_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
    target.edit_note_comment_content_et = null;
    target.edit_note_comment_time_tv = null;
    target.edit_note_comment_highLight_tv = null;
    target.edit_note_comment_highLight_rl = null;
  }
}
