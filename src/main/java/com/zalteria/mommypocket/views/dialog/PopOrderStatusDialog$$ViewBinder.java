/*
 * Connects a PopOrderStatusDialog to its laid-out views: bind finds the swipe container and the
 * close icon by id, stores them in the dialog's fields and routes taps on the close icon to the
 * dialog's onClick, while unbind clears both fields again.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.system_notification.SwipeFlingAdapterView;

public class PopOrderStatusDialog$$ViewBinder<T extends PopOrderStatusDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so an id that is absent from the source, or a view of the wrong
    // type, makes the lookup fail with an error naming the field.
    target.order_swipe_view = (SwipeFlingAdapterView) finder.castView((View) finder.findRequiredView(source, R.id.order_swipe_view, "field 'order_swipe_view'"), R.id.order_swipe_view, "field 'order_swipe_view'");
    view = (View) finder.findRequiredView(source, R.id.order_status_close, "field 'order_status_close' and method 'onClick'");
    target.order_status_close = (ImageView) finder.castView(view, R.id.order_status_close, "field 'order_status_close'");
    // The debouncing listener filters repeated rapid taps before passing the tapped view on to
    // onClick.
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
