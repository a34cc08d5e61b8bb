/*
 * Wires three views (confirm, close and a video link) to one onClick method, which tells them
 * apart by view id. No view is stored in a field.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class WeiboRightGoodPicDialog$$ViewBinder<T extends WeiboRightGoodPicDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each listener passes the tapped view, so onClick's switch sees the id of the view that was
    // tapped.
    view = finder.findRequiredView(source, R.id.weibo_good_pic_confirm, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weibo_good_pic_close_btn, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weibo_good_pic_video_tv, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nothing to clear, since no fields were bound; the three listeners stay attached.
   */
  @Override public void unbind(T target) {
  }
}
