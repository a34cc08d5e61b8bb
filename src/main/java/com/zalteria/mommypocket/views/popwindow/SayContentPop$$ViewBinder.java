/*
 * Fills the five package-visible header fields of a SayContentPop from its inflated view. bind()
 * looks each field up by id as a required view, so a missing id is reported as an error naming the
 * field, and casts the view to the field's type. unbind() sets the same five fields back to null
 * so the dialog stops holding those views.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class SayContentPop$$ViewBinder<T extends SayContentPop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what the error reports when this id is not found in source.
    view = finder.findRequiredView(source, R.id.comm_head_sd, "field 'comm_head_sd'");
    target.comm_head_sd = finder.castView(view, R.id.comm_head_sd, "field 'comm_head_sd'");
    view = finder.findRequiredView(source, R.id.comm_head_title, "field 'comm_head_title'");
    target.comm_head_title = finder.castView(view, R.id.comm_head_title, "field 'comm_head_title'");
    view = finder.findRequiredView(source, R.id.comm_head_price_ll, "field 'comm_head_price_ll'");
    target.comm_head_price_ll =
        finder.castView(view, R.id.comm_head_price_ll, "field 'comm_head_price_ll'");
    view = finder.findRequiredView(source, R.id.comm_head_yuan_jia, "field 'comm_head_yuan_jia'");
    target.comm_head_yuan_jia =
        finder.castView(view, R.id.comm_head_yuan_jia, "field 'comm_head_yuan_jia'");
    view = finder.findRequiredView(source, R.id.comm_head_quan_jia, "field 'comm_head_quan_jia'");
    target.comm_head_quan_jia =
        finder.castView(view, R.id.comm_head_quan_jia, "field 'comm_head_quan_jia'");
  }

  @Override public void unbind(T target) {
    target.comm_head_sd = null;
    target.comm_head_title = null;
    target.comm_head_price_ll = null;
    target.comm_head_yuan_jia = null;
    target.comm_head_quan_jia = null;
  }
}
