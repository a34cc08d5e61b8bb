/*
 * Binds the view fields of FollowMomentsAdapter.RecyclerViewHolder to the views inside one row
 * layout, and clears them again. bind looks up every field's view by resource id in the row, and
 * casts it to the field's type. unbind sets every field back to null. The adapter inflates several
 * different row layouts but uses this one holder class, so every lookup is optional: an id that
 * the inflated layout lacks leaves that field null rather than failing. The holder's constructor
 * starts the binding by calling ButterKnife.bind(this, view).
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.HorizontalRecyclerView;
import com.zalteria.mommypocket.views.custom_views.like_comment.CommentListView;
import com.zalteria.mommypocket.views.custom_views.like_comment.PraiseListView;
import com.zalteria.mommypocket.views.custom_views.like_comment.ZhuanCangListView;

/**
 * The type parameter accepts FollowMomentsAdapter.RecyclerViewHolder or a subclass, so bind and
 * unbind can assign the package-visible fields directly without a cast on the holder itself.
 */
public class FollowMomentsAdapter$RecyclerViewHolder$$ViewBinder<T extends FollowMomentsAdapter.RecyclerViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * finder abstracts how views are looked up in source, which here is the row view passed to
     * ButterKnife.bind. findOptionalView returns null when the id is absent, and castView receives
     * the id and a field description so that a wrong view type can be reported against the field
     * by name. The order of the assignments does not matter, because each field is looked up
     * independently.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        // The avatar is a Fresco SimpleDraweeView. Only layouts that contain this id give it a
        // value. The adapter still calls it without a null check in several places, so the layouts
        // it is used with must contain it.
        holder.fragment_follow_moments_list_item_head_iv = ((SimpleDraweeView) finder.castView(
                (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_head_iv, null),
                R.id.fragment_follow_moments_list_item_head_iv, "field 'fragment_follow_moments_list_item_head_iv'"));
        holder.follow_moments_ll = ((LinearLayout) finder.castView(
                (View) finder.findOptionalView(source, R.id.follow_moments_ll, null),
                R.id.follow_moments_ll, "field 'follow_moments_ll'"));
        holder.fragement_mark_list_foot_item_tv = ((TextView) finder.castView(
                (View) finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null),
                R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'"));
        // The field is named ll_foot but is looked up with the id ll_foot_bottom. The description
        // string uses the field name, not the id, so any error names the field.
        holder.ll_foot = ((LinearLayout) finder.castView(
                (View) finder.findOptionalView(source, R.id.ll_foot_bottom, null),
                R.id.ll_foot_bottom, "field 'll_foot'"));
        // This field is declared as a plain View, so the found view is assigned with only a Java
        // cast and needs no castView type check.
        holder.follow_moments_ll_view_bottom = (View) finder.findOptionalView(source, R.id.day_mark_list_buttom_line, null);
        holder.fragment_follow_moments_list_item_nickname_tv = ((TextView) finder.castView(
                (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_nickname_tv, null),
                R.id.fragment_follow_moments_list_item_nickname_tv, "field 'fragment_follow_moments_list_item_nickname_tv'"));
        holder.fragment_follow_moments_list_item_image_0_iv = ((SimpleDraweeView) finder.castView(
                (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_image_0_iv, null),
                R.id.fragment_follow_moments_list_item_image_0_iv, "field 'fragment_follow_moments_list_item_image_0_iv'"));
        holder.fragment_follow_moments_list_item_image_1_iv = ((SimpleDraweeView) finder.castView(
                (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_image_1_iv, null),
                R.id.fragment_follow_moments_list_item_image_1_iv, "field 'fragment_follow_moments_list_item_image_1_iv'"));
        holder.fragment_follow_moments_list_item_image_2_iv = ((SimpleDraweeView) finder.castView(
                (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_image_2_iv, null),
                R.id.fragment_follow_moments_list_item_image_2_iv, "field 'fragment_follow_moments_list_item_image_2_iv'"));
        holder.fragment_follow_moments_collect_iv = ((ImageView) finder.castView(
                (View) finder.findOptionalView(source, R.id.fragment_follow_moments_collect_iv, null),
                R.id.fragment_follow_moments_collect_iv, "field 'fragment_follow_moments_collect_iv'"));
        holder.fragment_follow_moments_share_iv = ((ImageView) finder.castView(
                (View) finder.findOptionalView(source, R.id.fragment_follow_moments_share_iv, null),
                R.id.fragment_follow_moments_share_iv, "field 'fragment_follow_moments_share_iv'"));
        holder.fragment_follow_moments_list_item_title_tv = ((TextView) finder.castView(
                (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_title_tv, null),
                R.id.fragment_follow_moments_list_item_title_tv, "field 'fragment_follow_moments_list_item_title_tv'"));
        holder.fragment_follow_moments_list_item_introduct = ((TextView) finder.castView(
                (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_introduct, null),
                R.id.fragment_follow_moments_list_item_introduct, "field 'fragment_follow_moments_list_item_introduct'"));
        holder.fragment_follow_moments_list_item_time_tv = ((TextView) finder.castView(
                (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_time_tv, null),
                R.id.fragment_follow_moments_list_item_time_tv, "field 'fragment_follow_moments_list_item_time_tv'"));
        holder.fragment_follow_moments_list_item_menu_iv = ((ImageView) finder.castView(
                (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_menu_iv, null),
                R.id.fragment_follow_moments_list_item_menu_iv, "field 'fragment_follow_moments_list_item_menu_iv'"));
        // The field name contains day_mark, but it is bound to the id
        // fragement_mark_list_foot_item, which is the footer's outer FrameLayout.
        holder.fragement_day_mark_list_foot_item = ((FrameLayout) finder.castView(
                (View) finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null),
                R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'"));
        holder.fragment_follow_moments_list_item_head_fl = ((FrameLayout) finder.castView(
                (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_head_fl, null),
                R.id.fragment_follow_moments_list_item_head_fl, "field 'fragment_follow_moments_list_item_head_fl'"));
        // The like, transfer and comment list views are custom views that exist only in some row
        // layouts. The adapter null-checks them before calling setDatas, which depends on these
        // lookups yielding null when a layout lacks them.
        holder.praiseListView = ((PraiseListView) finder.castView(
                (View) finder.findOptionalView(source, R.id.praiseListView, null),
                R.id.praiseListView, "field 'praiseListView'"));
        holder.zhuanCangListView = ((ZhuanCangListView) finder.castView(
                (View) finder.findOptionalView(source, R.id.zhuanCangListView, null),
                R.id.zhuanCangListView, "field 'zhuanCangListView'"));
        holder.commentListView = ((CommentListView) finder.castView(
                (View) finder.findOptionalView(source, R.id.commentListView, null),
                R.id.commentListView, "field 'commentListView'"));
        holder.digCommentBody = ((LinearLayout) finder.castView(
                (View) finder.findOptionalView(source, R.id.digCommentBody, null),
                R.id.digCommentBody, "field 'digCommentBody'"));
        holder.iv_zhuangcang = ((ImageView) finder.castView(
                (View) finder.findOptionalView(source, R.id.iv_zhuangcang, null),
                R.id.iv_zhuangcang, "field 'iv_zhuangcang'"));
        holder.iv_follow_like = ((ImageView) finder.castView(
                (View) finder.findOptionalView(source, R.id.iv_follow_like, null),
                R.id.iv_follow_like, "field 'iv_follow_like'"));
        holder.fl_collect = ((FrameLayout) finder.castView(
                (View) finder.findOptionalView(source, R.id.fl_collect, null),
                R.id.fl_collect, "field 'fl_collect'"));
        holder.fl_like = ((FrameLayout) finder.castView(
                (View) finder.findOptionalView(source, R.id.fl_like, null),
                R.id.fl_like, "field 'fl_like'"));
        holder.ad_close_iv = ((ImageView) finder.castView(
                (View) finder.findOptionalView(source, R.id.ad_close_iv, null),
                R.id.ad_close_iv, "field 'ad_close_iv'"));
        holder.personal_vip_iv = ((ImageView) finder.castView(
                (View) finder.findOptionalView(source, R.id.personal_vip_iv, null),
                R.id.personal_vip_iv, "field 'personal_vip_iv'"));
        // The title and the refresh text view belong to the horizontal theme row layout. In the
        // other row layouts both stay null.
        holder.fragement_day_mark_list_item_name = ((TextView) finder.castView(
                (View) finder.findOptionalView(source, R.id.fragement_day_mark_list_item_name, null),
                R.id.fragement_day_mark_list_item_name, "field 'fragement_day_mark_list_item_name'"));
        holder.fragement_day_mark_list_item_change = ((TextView) finder.castView(
                (View) finder.findOptionalView(source, R.id.fragement_day_mark_list_item_change, null),
                R.id.fragement_day_mark_list_item_change, "field 'fragement_day_mark_list_item_change'"));
        // The horizontal RecyclerView exists only in the theme row layout. There the adapter gives
        // it a horizontal LinearLayoutManager and its own nested adapter on every bind.
        holder.recycleView = ((HorizontalRecyclerView) finder.castView(
                (View) finder.findOptionalView(source, R.id.recycleView, null),
                R.id.recycleView, "field 'recycleView'"));
        // This is the clickable body of an article row. The adapter attaches click and long-click
        // listeners only when this field is non-null.
        holder.fragment_follow_moments_list_item_ll = ((LinearLayout) finder.castView(
                (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_ll, null),
                R.id.fragment_follow_moments_list_item_ll, "field 'fragment_follow_moments_list_item_ll'"));
    }

    /**
     * Nulls every field that bind assigned, so the holder no longer references the row's views.
     * Both methods list the same fields, so a field added to or removed from one method must be
     * changed in the other as well.
     */
    @Override
    public void unbind(T holder) {
        holder.fragment_follow_moments_list_item_head_iv = null;
        holder.follow_moments_ll = null;
        holder.fragement_mark_list_foot_item_tv = null;
        holder.ll_foot = null;
        holder.follow_moments_ll_view_bottom = null;
        holder.fragment_follow_moments_list_item_nickname_tv = null;
        holder.fragment_follow_moments_list_item_image_0_iv = null;
        holder.fragment_follow_moments_list_item_image_1_iv = null;
        holder.fragment_follow_moments_list_item_image_2_iv = null;
        holder.fragment_follow_moments_collect_iv = null;
        holder.fragment_follow_moments_share_iv = null;
        holder.fragment_follow_moments_list_item_title_tv = null;
        holder.fragment_follow_moments_list_item_introduct = null;
        holder.fragment_follow_moments_list_item_time_tv = null;
        holder.fragment_follow_moments_list_item_menu_iv = null;
        holder.fragement_day_mark_list_foot_item = null;
        holder.fragment_follow_moments_list_item_head_fl = null;
        holder.praiseListView = null;
        holder.zhuanCangListView = null;
        holder.commentListView = null;
        holder.digCommentBody = null;
        holder.iv_zhuangcang = null;
        holder.iv_follow_like = null;
        holder.fl_collect = null;
        holder.fl_like = null;
        holder.ad_close_iv = null;
        holder.personal_vip_iv = null;
        holder.fragement_day_mark_list_item_name = null;
        holder.fragement_day_mark_list_item_change = null;
        holder.recycleView = null;
        holder.fragment_follow_moments_list_item_ll = null;
    }
}
