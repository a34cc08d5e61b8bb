/*
 * Binds the six fields of PictureGridAdapter.ViewHolder from a grid cell view through ButterKnife,
 * and clears them again in unbind. The image and the two border views are looked up optionally and
 * may stay null. The upload panel, the selection icon and the change icon are required, so bind
 * throws when the inflated layout lacks any of them.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class PictureGridAdapter$ViewHolder$$ViewBinder<T extends PictureGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.picture_show_item_image, null);
    target.picture_show_item_image = finder.castView(view, R.id.picture_show_item_image, "field 'picture_show_item_image'");
    view = finder.findOptionalView(source, R.id.picture_show_item_upload_border, null);
    // The border fields are declared as plain View, so the found view is stored without castView's
    // type check.
    target.picture_show_item_upload_border = view;
    view = finder.findRequiredView(source, R.id.picture_show_item_upload_ll, "field 'picture_show_item_upload_ll'");
    target.picture_show_item_upload_ll = finder.castView(view, R.id.picture_show_item_upload_ll, "field 'picture_show_item_upload_ll'");
    view = finder.findOptionalView(source, R.id.picture_show_item_select_border, null);
    target.picture_show_item_select_border = view;
    view = finder.findRequiredView(source, R.id.picture_show_item_select_iv, "field 'picture_show_item_select_iv'");
    target.picture_show_item_select_iv = finder.castView(view, R.id.picture_show_item_select_iv, "field 'picture_show_item_select_iv'");
    view = finder.findRequiredView(source, R.id.picture_show_item_change_iv, "field 'picture_show_item_change_iv'");
    target.picture_show_item_change_iv = finder.castView(view, R.id.picture_show_item_change_iv, "field 'picture_show_item_change_iv'");
  }

  @Override
  public void unbind(T target) {
    // Clears all six fields that bind assigned, dropping the holder's references to the cell's
    // views.
    target.picture_show_item_image = null;
    target.picture_show_item_upload_border = null;
    target.picture_show_item_upload_ll = null;
    target.picture_show_item_select_border = null;
    target.picture_show_item_select_iv = null;
    target.picture_show_item_change_iv = null;
  }
}
