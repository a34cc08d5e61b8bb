/*
 * Ties a PopOrderStatusMyDialog to its layout: bind resolves the swipe view and the close image by
 * id into the dialog's fields and forwards taps on the close image to its onClick handler, and
 * unbind sets both fields back to null.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.system_notification.SwipeFlingAdapterView;

public class PopOrderStatusMyDialog$$ViewBinder<T extends PopOrderStatusMyDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required; a missing id or a view that cannot be cast to the field's type
    // fails with a message naming that field.
    target.order_swipe_view = (SwipeFlingAdapterView) finder.castView((View) finder.findRequiredView(source, R.id.order_swipe_view, "field 'order_swipe_view'"), R.id.order_swipe_view, "field 'order_swipe_view'");
    view = (View) finder.findRequiredView(source, R.id.order_status_close, "field 'order_status_close' and method 'onClick'");
    target.order_status_close = (ImageView) finder.castView(view, R.id.order_status_close, "field 'order_status_close'");
    // Taps arrive through a debouncing listener, so a burst of quick taps reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.order_swipe_view = null;
    target.order_status_close = null;
  }
}
