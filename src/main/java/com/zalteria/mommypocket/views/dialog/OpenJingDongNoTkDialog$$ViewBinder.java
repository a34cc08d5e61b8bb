/*
 * Connects an OpenJingDongNoTkDialog to its views. bind stores the link text view on the target
 * and routes clicks on the save text and the close button through debouncing listeners to
 * target.onClick. unbind clears only the text view, the one field that is kept.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class OpenJingDongNoTkDialog$$ViewBinder<T extends OpenJingDongNoTkDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.jingdong_dialog_url = finder.castView((View) finder.findRequiredView(source, R.id.jingdong_dialog_url, "field 'jingdong_dialog_url'"), R.id.jingdong_dialog_url, "field 'jingdong_dialog_url'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.jingdong_dialog_save_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The close button is not stored in a field, so reusing view is enough for it.
    view = (View) finder.findRequiredView(source, R.id.open_tao_password_dialog_close_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.jingdong_dialog_url = null;
  }
}
