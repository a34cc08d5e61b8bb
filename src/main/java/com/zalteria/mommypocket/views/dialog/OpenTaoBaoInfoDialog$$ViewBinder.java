/*
 * Binds OpenTaoBaoInfoDialog's views out of its inflated content. bind writes straight into the
 * dialog's package-visible fields, which is why those fields cannot be private, and unbind sets
 * the same seven back to null. bind has to run after setContentView, because every lookup is
 * required and the views exist only once the layout is inflated.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

/**
 * Fills the dialog's seven view fields by id and routes close-button and confirm-row clicks to
 * onClick.
 */
public class OpenTaoBaoInfoDialog$$ViewBinder<T extends OpenTaoBaoInfoDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object passed to ButterKnife.bind, here the dialog. findRequiredView throws when
   * the id is not in the layout, and castView throws when the view is not the field's type. Each
   * quotes the description string, so a layout mismatch fails here rather than leaving a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView takes its target type from the field being assigned, so the image field receives a
    // SimpleDraweeView and the others receive TextViews.
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_image, "field 'open_tao_bao_info_image'");
    target.open_tao_bao_info_image = finder.castView(view, R.id.open_tao_bao_info_image, "field 'open_tao_bao_info_image'");
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_title, "field 'open_tao_bao_info_title'");
    target.open_tao_bao_info_title = finder.castView(view, R.id.open_tao_bao_info_title, "field 'open_tao_bao_info_title'");
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_original_price, "field 'open_tao_bao_info_original_price'");
    target.open_tao_bao_info_original_price = finder.castView(view, R.id.open_tao_bao_info_original_price, "field 'open_tao_bao_info_original_price'");
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_price, "field 'open_tao_bao_info_price'");
    target.open_tao_bao_info_price = finder.castView(view, R.id.open_tao_bao_info_price, "field 'open_tao_bao_info_price'");
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_quan, "field 'open_tao_bao_info_quan'");
    target.open_tao_bao_info_quan = finder.castView(view, R.id.open_tao_bao_info_quan, "field 'open_tao_bao_info_quan'");
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_fan, "field 'open_tao_bao_info_fan'");
    target.open_tao_bao_info_fan = finder.castView(view, R.id.open_tao_bao_info_fan, "field 'open_tao_bao_info_fan'");
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_content, "field 'open_tao_bao_info_content'");
    target.open_tao_bao_info_content = finder.castView(view, R.id.open_tao_bao_info_content, "field 'open_tao_bao_info_content'");
    // The close button and the confirm row are the views given a click listener in this binder.
    view = finder.findRequiredView(source, R.id.dialog_open_tao_bao_info_close_btn, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // Each view gets its own listener instance, but both forward to the one onClick, which tells
      // them apart by view id.
      @Override public void doClick(
        View p0
      ) {
        // Reached only through DebouncingOnClickListener, which ignores further clicks on any
        // bound view until the main thread has finished handling this one.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_confirm_ll, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared. The click listeners stay on the close button and confirm row.
   */
  @Override public void unbind(T target) {
    target.open_tao_bao_info_image = null;
    target.open_tao_bao_info_title = null;
    target.open_tao_bao_info_original_price = null;
    target.open_tao_bao_info_price = null;
    target.open_tao_bao_info_quan = null;
    target.open_tao_bao_info_fan = null;
    target.open_tao_bao_info_content = null;
  }
}
