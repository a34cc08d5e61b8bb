/*
 * Connects a Template358Adapter.ViewHolder to its frame, image and title views; the image and
 * title fields take ids named for the staggered item rather than their own names. Each lookup is
 * optional, so an id missing from the layout leaves the field null.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class Template358Adapter$ViewHolder$$ViewBinder<T extends Template358Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.card_358_item_fl, null);
    target.card_358_item_fl = finder.castView(view, R.id.card_358_item_fl, "field 'card_358_item_fl'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_image, null);
    target.simpleDraweeView = finder.castView(view, R.id.fragement_mark_list_staggered_item_image, "field 'simpleDraweeView'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_staggered_item_name, null);
    target.title = finder.castView(view, R.id.fragement_mark_list_staggered_item_name, "field 'title'");
  }

  /**
   * Clears the three fields that bind sets, in the same order.
   */
  @Override public void unbind(T target) {
    target.card_358_item_fl = null;
    target.simpleDraweeView = null;
    target.title = null;
  }
}
