/*
 * Binds a PublicNoteCommentDialog's two text views, the update time and the comment body, from its
 * content view by id; unbind drops both references.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class PublicNoteCommentDialog$$ViewBinder<T extends PublicNoteCommentDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Both views are required, so the binding fails with an error naming the field if either id is
    // missing from the inflated content.
    target.popup_note_comment_time_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.popup_note_comment_time_tv, "field 'popup_note_comment_time_tv'"), R.id.popup_note_comment_time_tv, "field 'popup_note_comment_time_tv'");
    target.popup_note_comment_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.popup_note_comment_tv, "field 'popup_note_comment_tv'"), R.id.popup_note_comment_tv, "field 'popup_note_comment_tv'");
  }

  @Override public void unbind(T target) {
    target.popup_note_comment_time_tv = null;
    target.popup_note_comment_tv = null;
  }
}
