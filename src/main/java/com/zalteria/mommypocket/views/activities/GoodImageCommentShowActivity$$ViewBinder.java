/*
 * Binds the two views of GoodImageCommentShowActivity's full-screen image viewer to its fields,
 * the page counter text and the image pager, and clears them again on unbind.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.GoodImageShowViewPager;

public class GoodImageCommentShowActivity$$ViewBinder<T extends GoodImageCommentShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description if the id is missing from the
    // inflated layout, so a renamed id fails on bind rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.mark_content_image_show_number_tv, "field 'mark_content_image_show_number_tv'");
    target.mark_content_image_show_number_tv = finder.castView(view, R.id.mark_content_image_show_number_tv, "field 'mark_content_image_show_number_tv'");
    view = finder.findRequiredView(source, R.id.good_image_image_show_vp, "field 'good_image_image_show_vp'");
    target.good_image_image_show_vp = finder.castView(view, R.id.good_image_image_show_vp, "field 'good_image_image_show_vp'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views.
    target.mark_content_image_show_number_tv = null;
    target.good_image_image_show_vp = null;
  }
}
