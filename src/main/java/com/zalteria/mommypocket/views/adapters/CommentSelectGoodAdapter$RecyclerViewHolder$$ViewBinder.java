/*
 * Binds and releases the views of a CommentSelectGoodAdapter row holder by resource id. bind looks
 * each id up in the row's view and stores the result on the holder's matching field, and unbind
 * sets every one of those fields back to null so the holder no longer refers to the row's views.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class CommentSelectGoodAdapter$RecyclerViewHolder$$ViewBinder<T extends CommentSelectGoodAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is optional because the adapter inflates four different layouts into this one
    // holder type. An id missing from the inflated layout leaves its field null, which is why the
    // adapter's helpers check views for null before using them.
    View view;
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
    // A null result from the optional lookup is stored as null in the field.
    target.fragement_mark_list_foot_item = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_mark_list_foot_item'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
    target.fragement_mark_list_foot_item_tv = finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
    view = finder.findOptionalView(source, R.id.comment_select_good_item_image, null);
    target.comment_select_good_item_image = finder.castView(view, R.id.comment_select_good_item_image, "field 'comment_select_good_item_image'");
    view = finder.findOptionalView(source, R.id.comment_select_good_item_title, null);
    target.comment_select_good_item_title = finder.castView(view, R.id.comment_select_good_item_title, "field 'comment_select_good_item_title'");
    view = finder.findOptionalView(source, R.id.comment_select_good_item_price, null);
    target.comment_select_good_item_price = finder.castView(view, R.id.comment_select_good_item_price, "field 'comment_select_good_item_price'");
    view = finder.findOptionalView(source, R.id.modify_first_pic_item_select_iv, null);
    target.modify_first_pic_item_select_iv = finder.castView(view, R.id.modify_first_pic_item_select_iv, "field 'modify_first_pic_item_select_iv'");
    view = finder.findOptionalView(source, R.id.comment_select_good_item_cl, null);
    target.comment_select_good_item_cl = finder.castView(view, R.id.comment_select_good_item_cl, "field 'comment_select_good_item_cl'");
    view = finder.findOptionalView(source, R.id.comment_select_good_item_ll, null);
    target.comment_select_good_item_ll = finder.castView(view, R.id.comment_select_good_item_ll, "field 'comment_select_good_item_ll'");
    // This field is a plain View, so the found view is stored without a cast.
    view = finder.findOptionalView(source, R.id.comment_select_good_item_top, null);
    target.comment_select_good_item_top = view;
  }

  @Override
  public void unbind(T target) {
    // unbind mirrors bind field for field, so a field added to bind needs its reset here too.
    target.fragement_mark_list_foot_item = null;
    target.fragement_mark_list_foot_item_tv = null;
    target.comment_select_good_item_image = null;
    target.comment_select_good_item_title = null;
    target.comment_select_good_item_price = null;
    target.modify_first_pic_item_select_iv = null;
    target.comment_select_good_item_cl = null;
    target.comment_select_good_item_ll = null;
    target.comment_select_good_item_top = null;
  }
}
