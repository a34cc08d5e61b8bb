/*
 * Fills the view fields of PersonalGoodCategoryListAdapter.RecyclerViewHolder from an inflated row
 * and clears them again, using ButterKnife's ViewBinder contract. bind looks up each field by its
 * R.id in the source view and casts it to the field's type. unbind sets every field that bind
 * assigned back to null. Every lookup is optional because the one holder class serves several row
 * layouts, and each layout carries only some of these ids.
 */
package com.zalteria.mommypocket.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

/**
 * The type parameter accepts the holder or a subclass of it, so ButterKnife can run this binder
 * for any target whose class is assignable to RecyclerViewHolder.
 */
public class PersonalGoodCategoryListAdapter$RecyclerViewHolder$$ViewBinder<T extends PersonalGoodCategoryListAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Runs from ButterKnife.bind in the holder constructor each time a row view is created; finder
     * resolves ids against source, which is the holder's itemView.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findOptionalView returns null when the id is absent from the inflated layout, so a
        // footer row leaves the header and category fields null instead of failing; castView
        // checks the type and uses the quoted field name in its error message when a view is not
        // the declared class.
        target.category_bottom_num_item = (FrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.category_bottom_num_item, null), R.id.category_bottom_num_item, "field 'category_bottom_num_item'");
        target.category_bottom_num_item_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.category_bottom_num_item_tv, null), R.id.category_bottom_num_item_tv, "field 'category_bottom_num_item_tv'");
        target.category_list_item_category_title = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.category_list_item_category_title, null), R.id.category_list_item_category_title, "field 'category_list_item_category_title'");
        target.category_list_item_category_num = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.category_list_item_category_num, null), R.id.category_list_item_category_num, "field 'category_list_item_category_num'");
        target.good_category_list_item_rv = (RecyclerView) finder.castView((View) finder.findOptionalView(source, R.id.good_category_list_item_rv, null), R.id.good_category_list_item_rv, "field 'good_category_list_item_rv'");
        // bottom_line is declared as a plain View, so the result needs no castView check and is
        // assigned directly.
        target.bottom_line = (View) finder.findOptionalView(source, R.id.bottom_line, null);
        target.favorite_category_ll = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.favorite_category_ll, null), R.id.favorite_category_ll, "field 'favorite_category_ll'");
        target.favorite_category_head_new = (FrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.favorite_category_head_new, null), R.id.favorite_category_head_new, "field 'favorite_category_head_new'");
        target.favorite_add_category_ll = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.favorite_add_category_ll, null), R.id.favorite_add_category_ll, "field 'favorite_add_category_ll'");
        target.favorite_manager_category_ll = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.favorite_manager_category_ll, null), R.id.favorite_manager_category_ll, "field 'favorite_manager_category_ll'");
        target.head_new_good_sd = (SimpleDraweeView) finder.castView((View) finder.findOptionalView(source, R.id.head_new_good_sd, null), R.id.head_new_good_sd, "field 'head_new_good_sd'");
        target.head_new_good_title_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.head_new_good_title_tv, null), R.id.head_new_good_title_tv, "field 'head_new_good_title_tv'");
        target.head_new_good_sub_title_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.head_new_good_sub_title_tv, null), R.id.head_new_good_sub_title_tv, "field 'head_new_good_sub_title_tv'");
        target.head_new_good_time_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.head_new_good_time_tv, null), R.id.head_new_good_time_tv, "field 'head_new_good_time_tv'");
        target.category_list_item_category_private = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.category_list_item_category_private, null), R.id.category_list_item_category_private, "field 'category_list_item_category_private'");
        target.latest_qingdan_tip_ll = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.latest_qingdan_tip_ll, null), R.id.latest_qingdan_tip_ll, "field 'latest_qingdan_tip_ll'");

        // These five fields belong to the count header row that the adapter inflates for its
        // TYPE_HEAD_NUM items.
        target.my_collect_head_rl = (RelativeLayout) finder.castView((View) finder.findOptionalView(source, R.id.my_collect_head_rl, null), R.id.my_collect_head_rl, "field 'my_collect_head_rl'");
        target.my_collect_head_num_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.my_collect_head_num_tv, null), R.id.my_collect_head_num_tv, "field 'my_collect_head_num_tv'");
        target.my_collect_head_fen_lei_ll = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.my_collect_head_fen_lei_ll, null), R.id.my_collect_head_fen_lei_ll, "field 'my_collect_head_fen_lei_ll'");
        target.my_collect_head_fen_lei_iv = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.my_collect_head_fen_lei_iv, null), R.id.my_collect_head_fen_lei_iv, "field 'my_collect_head_fen_lei_iv'");
        target.my_collect_head_fen_lei_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.my_collect_head_fen_lei_tv, null), R.id.my_collect_head_fen_lei_tv, "field 'my_collect_head_fen_lei_tv'");

    }

    /**
     * Lets the holder drop its references to the views so they can be collected; any code that
     * reads these fields after this call gets null.
     */
    @Override
    public void unbind(T target) {
        // Clears the same fields that bind assigns, in the same order.
        target.category_bottom_num_item = null;
        target.category_bottom_num_item_tv = null;
        target.category_list_item_category_title = null;
        target.category_list_item_category_num = null;
        target.good_category_list_item_rv = null;
        target.bottom_line = null;
        target.favorite_category_ll = null;
        target.favorite_category_head_new = null;
        target.favorite_add_category_ll = null;
        target.favorite_manager_category_ll = null;
        target.head_new_good_sd = null;
        target.head_new_good_title_tv = null;
        target.head_new_good_sub_title_tv = null;
        target.head_new_good_time_tv = null;
        target.category_list_item_category_private = null;
        target.latest_qingdan_tip_ll = null;

        // The count header fields are cleared too, matching their assignments in bind.
        target.my_collect_head_rl = null;
        target.my_collect_head_num_tv = null;
        target.my_collect_head_fen_lei_ll = null;
        target.my_collect_head_fen_lei_iv = null;
        target.my_collect_head_fen_lei_tv = null;
    }
}
