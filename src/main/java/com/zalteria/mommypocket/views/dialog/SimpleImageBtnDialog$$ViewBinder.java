/*
 * Binds a SimpleImageBtnDialog's image and text button by id and sends taps on the text button,
 * and on the close view when the layout has one, to the dialog's click method. unbind clears only
 * the two fields.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class SimpleImageBtnDialog$$ViewBinder<T extends SimpleImageBtnDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.simple_image_btn_image = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.simple_image_btn_image, "field 'simple_image_btn_image'"), R.id.simple_image_btn_image, "field 'simple_image_btn_image'");
    // The text button is required, and the same view also gets the debounced click listener.
    view = (View) finder.findRequiredView(source, R.id.simple_image_btn_tv, "field 'simple_image_btn_tv'");
    target.simple_image_btn_tv = (TextView) finder.castView(view, R.id.simple_image_btn_tv, "field 'simple_image_btn_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The optional lookup returns null instead of failing when the close id is absent, which is
    // why the listener is attached only after a null check.
    view = (View) finder.findOptionalView(source, R.id.push_popup_close, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    }
  }

  @Override public void unbind(T target) {
    target.simple_image_btn_image = null;
    target.simple_image_btn_tv = null;
  }
}
