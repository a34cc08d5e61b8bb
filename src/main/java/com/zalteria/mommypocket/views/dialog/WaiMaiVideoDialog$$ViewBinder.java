/*
 * Binds the video dialog's video view to its field and its close button to its onClick method.
 * unbind clears the video field only.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.MyVideoView;

public class WaiMaiVideoDialog$$ViewBinder<T extends WaiMaiVideoDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_wxhelper_video_vv, "field 'myVideoView'");
    target.myVideoView = (MyVideoView) finder.castView(view, R.id.add_wxhelper_video_vv, "field 'myVideoView'");
    // The close button is not stored in a field; it only gets a debounced listener.
    view = finder.findRequiredView(source, R.id.wai_mai_dialog_close_btn, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The close button's listener stays in place; only the video field is cleared.
   */
  @Override public void unbind(T target) {
    target.myVideoView = null;
  }
}
