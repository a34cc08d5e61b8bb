/*
 * Assigns CommentImageShowActivity's page counter label and its GoodImageShowViewPager by required
 * id, and clears both references in unbind; no click listeners are attached.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class CommentImageShowActivity$$ViewBinder<T extends CommentImageShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view of the wrong type, fails binding with the quoted field name in the
    // error.
    view = finder.findRequiredView(source, R.id.mark_content_image_show_number_tv, "field 'mark_content_image_show_number_tv'");
    target.mark_content_image_show_number_tv = finder.castView(view, R.id.mark_content_image_show_number_tv, "field 'mark_content_image_show_number_tv'");
    view = finder.findRequiredView(source, R.id.comment_image_show_vp, "field 'comment_image_show_vp'");
    target.comment_image_show_vp = finder.castView(view, R.id.comment_image_show_vp, "field 'comment_image_show_vp'");
  }

  @Override public void unbind(T target) {
    target.mark_content_image_show_number_tv = null;
    target.comment_image_show_vp = null;
  }
}
