/*
 * Connects ShareQingdanImageDialog to its layout through ButterKnife. bind looks up seven views by
 * id, casts each one to its field's type and stores it on the dialog, then wires the close button
 * to the dialog's onClick. unbind clears those fields again. The dialog calls
 * ButterKnife.bind(this) in onCreate after setContentView, so every id used here must exist in
 * dialog_qingdan_image_share.
 */
package com.zalteria.mommypocket.views.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class ShareQingdanImageDialog$$ViewBinder<T extends ShareQingdanImageDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming the quoted field when the id is absent
    // from the layout. A renamed or removed view therefore fails here, not later as a null field.
    view = finder.findRequiredView(source, R.id.qingdan_image_share_recycleView, "field 'qingdan_image_share_recycleView'");
    // castView checks the found view against the field type. If the layout changes that view to a
    // different widget class, binding fails here and the message carries the same field name.
    target.qingdan_image_share_recycleView = finder.<RecyclerView>castView(view, R.id.qingdan_image_share_recycleView, "field 'qingdan_image_share_recycleView'");
    view = finder.findRequiredView(source, R.id.qingdan_image_share_qrcode, "field 'qingdan_image_share_qrcode'");
    target.qingdan_image_share_qrcode = finder.<ImageView>castView(view, R.id.qingdan_image_share_qrcode, "field 'qingdan_image_share_qrcode'");
    view = finder.findRequiredView(source, R.id.qingdan_image_share_real_ll, "field 'qingdan_image_share_real_ll'");
    target.qingdan_image_share_real_ll = finder.<LinearLayout>castView(view, R.id.qingdan_image_share_real_ll, "field 'qingdan_image_share_real_ll'");
    view = finder.findRequiredView(source, R.id.qingdan_image_share_real_fl, "field 'qingdan_image_share_real_fl'");
    target.qingdan_image_share_real_fl = finder.<FrameLayout>castView(view, R.id.qingdan_image_share_real_fl, "field 'qingdan_image_share_real_fl'");
    view = finder.findRequiredView(source, R.id.qingdan_image_share_fl, "field 'qingdan_image_share_fl'");
    target.qingdan_image_share_fl = finder.<FrameLayout>castView(view, R.id.qingdan_image_share_fl, "field 'qingdan_image_share_fl'");
    view = finder.findRequiredView(source, R.id.qingdan_image_share_banner, "field 'qingdan_image_share_banner'");
    target.qingdan_image_share_banner = finder.<SimpleDraweeView>castView(view, R.id.qingdan_image_share_banner, "field 'qingdan_image_share_banner'");
    view = finder.findRequiredView(source, R.id.qingdan_image_share_tip_tv, "field 'qingdan_image_share_tip_tv'");
    target.qingdan_image_share_tip_tv = finder.<TextView>castView(view, R.id.qingdan_image_share_tip_tv, "field 'qingdan_image_share_tip_tv'");
    view = finder.findRequiredView(source, R.id.qingdan_image_share_close, "method 'onClick'");
    // The debouncing wrapper drops clicks that follow the first in quick succession, so a burst of
    // taps on close runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listener stays attached to the close button
    // view.
    target.qingdan_image_share_recycleView = null;
    target.qingdan_image_share_qrcode = null;
    target.qingdan_image_share_real_ll = null;
    target.qingdan_image_share_real_fl = null;
    target.qingdan_image_share_fl = null;
    target.qingdan_image_share_banner = null;
    target.qingdan_image_share_tip_tv = null;
  }
}
