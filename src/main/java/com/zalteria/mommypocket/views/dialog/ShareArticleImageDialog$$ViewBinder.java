/*
 * Connects ShareArticleImageDialog's seven annotated view fields to their views in the inflated
 * layout, and releases them again. bind looks up each view by its resource id and casts it to the
 * field's declared type. unbind clears the same fields. bind only works after the layout has been
 * set, and the dialog calls it through ButterKnife.bind right after setContentView.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class ShareArticleImageDialog$$ViewBinder<T extends com.zalteria.mommypocket.views.dialog.ShareArticleImageDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view under source and then casts it to the field type. The quoted
    // text names the field in the error raised when a required view is missing or has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.article_image_share_recycleView, "field 'article_image_share_recycleView'");
    target.article_image_share_recycleView = finder.castView(view, R.id.article_image_share_recycleView, "field 'article_image_share_recycleView'");
    view = finder.findRequiredView(source, R.id.article_image_share_pic, "field 'article_image_share_pic'");
    target.article_image_share_pic = finder.castView(view, R.id.article_image_share_pic, "field 'article_image_share_pic'");
    view = finder.findRequiredView(source, R.id.article_image_share_head, "field 'article_image_share_head'");
    target.article_image_share_head = finder.castView(view, R.id.article_image_share_head, "field 'article_image_share_head'");
    view = finder.findRequiredView(source, R.id.article_image_share_title, "field 'article_image_share_title'");
    target.article_image_share_title = finder.castView(view, R.id.article_image_share_title, "field 'article_image_share_title'");
    view = finder.findRequiredView(source, R.id.article_image_share_nickname, "field 'article_image_share_nickname'");
    target.article_image_share_nickname = finder.castView(view, R.id.article_image_share_nickname, "field 'article_image_share_nickname'");
    view = finder.findRequiredView(source, R.id.article_image_share_qrcode, "field 'article_image_share_qrcode'");
    target.article_image_share_qrcode = finder.castView(view, R.id.article_image_share_qrcode, "field 'article_image_share_qrcode'");
    view = finder.findRequiredView(source, R.id.article_image_share_ll, "field 'article_image_share_ll'");
    target.article_image_share_ll = finder.castView(view, R.id.article_image_share_ll, "field 'article_image_share_ll'");
  }

  @Override
  public void unbind(T target) {
    // Setting each field to null drops the dialog's references to its views once binding ends.
    target.article_image_share_recycleView = null;
    target.article_image_share_pic = null;
    target.article_image_share_head = null;
    target.article_image_share_title = null;
    target.article_image_share_nickname = null;
    target.article_image_share_qrcode = null;
    target.article_image_share_ll = null;
  }
}
