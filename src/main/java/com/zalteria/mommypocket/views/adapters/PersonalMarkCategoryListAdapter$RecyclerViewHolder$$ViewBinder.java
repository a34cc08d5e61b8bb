/*
 * Binds the views of PersonalMarkCategoryListAdapter.RecyclerViewHolder through ButterKnife: bind
 * looks up each field's view id in the item view and stores the result in the holder, and unbind
 * clears the same fourteen fields. Every lookup is optional, so an id missing from the inflated
 * layout leaves its field null instead of failing. That is what lets one holder class serve the
 * footer, both header layouts and the regular category row, each of which carries only some of
 * these ids.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class PersonalMarkCategoryListAdapter$RecyclerViewHolder$$ViewBinder<T extends PersonalMarkCategoryListAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView gives null for an absent id, and castView then stores that null; the text
    // passed to castView only names the field in the error raised when the view has the wrong
    // type.
    view = finder.findOptionalView(source, R.id.category_bottom_num_item_tv, null);
    target.category_bottom_num_item_tv = finder.castView(view, R.id.category_bottom_num_item_tv, "field 'category_bottom_num_item_tv'");
    view = finder.findOptionalView(source, R.id.category_list_item_category_title, null);
    target.category_list_item_category_title = finder.castView(view, R.id.category_list_item_category_title, "field 'category_list_item_category_title'");
    view = finder.findOptionalView(source, R.id.category_list_item_category_num, null);
    target.category_list_item_category_num = finder.castView(view, R.id.category_list_item_category_num, "field 'category_list_item_category_num'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_title, null);
    target.fragement_mark_list_item_title = finder.castView(view, R.id.fragement_mark_list_item_title, "field 'fragement_mark_list_item_title'");
    view = finder.findOptionalView(source, R.id.fragement_mark_list_item_image_0, null);
    // The field name differs from the id here: the view with id fragement_mark_list_item_image_0
    // is stored in item_image_0.
    target.item_image_0 = finder.castView(view, R.id.fragement_mark_list_item_image_0, "field 'item_image_0'");
    view = finder.findOptionalView(source, R.id.favorite_category_ll, null);
    target.favorite_category_ll = finder.castView(view, R.id.favorite_category_ll, "field 'favorite_category_ll'");
    view = finder.findOptionalView(source, R.id.favorite_add_category_ll, null);
    target.favorite_add_category_ll = finder.castView(view, R.id.favorite_add_category_ll, "field 'favorite_add_category_ll'");
    view = finder.findOptionalView(source, R.id.favorite_manager_category_ll, null);
    target.favorite_manager_category_ll = finder.castView(view, R.id.favorite_manager_category_ll, "field 'favorite_manager_category_ll'");
    view = finder.findOptionalView(source, R.id.category_list_item_category_private, null);
    target.category_list_item_category_private = finder.castView(view, R.id.category_list_item_category_private, "field 'category_list_item_category_private'");
    // processHeadNun reads these four my_collect_head fields, so they must resolve in the layout
    // inflated for TYPE_HEAD_NUM rows.
    view = finder.findOptionalView(source, R.id.my_collect_head_rl, null);
    target.my_collect_head_rl = finder.castView(view, R.id.my_collect_head_rl, "field 'my_collect_head_rl'");
    view = finder.findOptionalView(source, R.id.my_collect_head_num_tv, null);
    target.my_collect_head_num_tv = finder.castView(view, R.id.my_collect_head_num_tv, "field 'my_collect_head_num_tv'");
    view = finder.findOptionalView(source, R.id.my_collect_head_fen_lei_ll, null);
    target.my_collect_head_fen_lei_ll = finder.castView(view, R.id.my_collect_head_fen_lei_ll, "field 'my_collect_head_fen_lei_ll'");
    view = finder.findOptionalView(source, R.id.my_collect_head_fen_lei_iv, null);
    target.my_collect_head_fen_lei_iv = finder.castView(view, R.id.my_collect_head_fen_lei_iv, "field 'my_collect_head_fen_lei_iv'");
    view = finder.findOptionalView(source, R.id.my_collect_head_fen_lei_tv, null);
    target.my_collect_head_fen_lei_tv = finder.castView(view, R.id.my_collect_head_fen_lei_tv, "field 'my_collect_head_fen_lei_tv'");
  }

  @Override
  public void unbind(T target) {
    target.category_bottom_num_item_tv = null;
    target.category_list_item_category_title = null;
    target.category_list_item_category_num = null;
    target.fragement_mark_list_item_title = null;
    target.item_image_0 = null;
    target.favorite_category_ll = null;
    target.favorite_add_category_ll = null;
    target.favorite_manager_category_ll = null;
    target.category_list_item_category_private = null;
    target.my_collect_head_rl = null;
    target.my_collect_head_num_tv = null;
    target.my_collect_head_fen_lei_ll = null;
    target.my_collect_head_fen_lei_iv = null;
    target.my_collect_head_fen_lei_tv = null;
  }
}
