/*
 * Copies view references from an inflated row layout into the fields of an
 * OtherPersonHomeAllMarksAdapter.RecyclerViewHolder, and clears them again. ButterKnife.bind,
 * called from the holder's constructor, reaches bind here with a Finder and the row's root view as
 * source; unbind later sets the same fields back to null. Every lookup is optional, so the one
 * holder type serves both the footer layout and the content layout the adapter inflates. An id
 * absent from the inflated layout leaves its field null instead of failing, which is why the
 * adapter checks each field or routes it through null-tolerant helpers before use.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kyleduo.switchbutton.SwitchButton;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.like_comment.CommentListView;
import com.zalteria.mommypocket.views.custom_views.like_comment.PraiseListView;
import com.zalteria.mommypocket.views.custom_views.like_comment.ZhuanCangListView;

/**
 * The type bound lets T be the holder class or a subclass, and the assignments below write the
 * holder's package-private fields directly, so this binder has to stay in the adapter's package
 * for that access to compile.
 */
public class OtherPersonHomeAllMarksAdapter$RecyclerViewHolder$$ViewBinder<T extends OtherPersonHomeAllMarksAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each statement looks the id up in source with findOptionalView, which yields null when the
     * id is not in the inflated layout. The result goes to castView with the field's declared type
     * and a label naming the target field, which castView uses when it reports a problem. The
     * statements are independent of one another, so their order carries no meaning.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.fragment_follow_moments_list_item_head_iv = (SimpleDraweeView) finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_head_iv, null), R.id.fragment_follow_moments_list_item_head_iv, "field 'fragment_follow_moments_list_item_head_iv'");
        target.follow_moments_ll = (FrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.follow_moments_ll, null), R.id.follow_moments_ll, "field 'follow_moments_ll'");
        // lin_dig is declared as a plain View, so the found view is assigned as it is and the
        // castView step is skipped.
        target.lin_dig = (View) finder.findOptionalView(source, R.id.lin_dig, null);
        // The field name and the resource id differ here: ll_foot is filled from the view whose id
        // is ll_foot_bottom, so renaming either side means changing this line and the holder's
        // @Bind annotation together.
        target.ll_foot = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_foot_bottom, null), R.id.ll_foot_bottom, "field 'll_foot'");
        target.fragment_follow_moments_list_item_nickname_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_nickname_tv, null), R.id.fragment_follow_moments_list_item_nickname_tv, "field 'fragment_follow_moments_list_item_nickname_tv'");
        target.fragment_follow_moments_list_item_image_iv = (SimpleDraweeView) finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_image_iv, null), R.id.fragment_follow_moments_list_item_image_iv, "field 'fragment_follow_moments_list_item_image_iv'");
        target.fragment_follow_moments_list_item_video_play_btn = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_video_play_btn, null), R.id.fragment_follow_moments_list_item_video_play_btn, "field 'fragment_follow_moments_list_item_video_play_btn'");
        target.fragment_follow_moments_collect = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_collect, null), R.id.fragment_follow_moments_collect, "field 'fragment_follow_moments_collect'");
        target.fragment_follow_moments_collect_iv = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_collect_iv, null), R.id.fragment_follow_moments_collect_iv, "field 'fragment_follow_moments_collect_iv'");
        target.fragment_follow_moments_list_item_video_play_loading_pb = (ProgressBar) finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_video_play_loading_pb, null), R.id.fragment_follow_moments_list_item_video_play_loading_pb, "field 'fragment_follow_moments_list_item_video_play_loading_pb'");
        // The image mask is also a plain View and skips castView; the adapter shows it together
        // with the progress bar while a mark's video address is loading.
        target.fragment_follow_moments_list_item_image_mask = (View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_image_mask, null);
        target.fragment_follow_moments_list_item_title_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_title_tv, null), R.id.fragment_follow_moments_list_item_title_tv, "field 'fragment_follow_moments_list_item_title_tv'");
        target.fragment_follow_moments_list_item_intro_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_intro_tv, null), R.id.fragment_follow_moments_list_item_intro_tv, "field 'fragment_follow_moments_list_item_intro_tv'");
        target.fragment_follow_moments_list_item_time_tv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_time_tv, null), R.id.fragment_follow_moments_list_item_time_tv, "field 'fragment_follow_moments_list_item_time_tv'");
        target.fragment_follow_moments_list_item_time_tv_bottom = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_time_tv_bottom, null), R.id.fragment_follow_moments_list_item_time_tv_bottom, "field 'fragment_follow_moments_list_item_time_tv_bottom'");
        target.fragment_follow_moments_list_item_menu_iv = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_menu_iv, null), R.id.fragment_follow_moments_list_item_menu_iv, "field 'fragment_follow_moments_list_item_menu_iv'");
        // Another field whose name differs from its id: fragement_day_mark_list_foot_item takes
        // the view with id fragement_mark_list_foot_item, the container the adapter shows or hides
        // for the footer row.
        target.fragement_day_mark_list_foot_item = (FrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null), R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
        target.fragment_follow_moments_list_item_mark_ll = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_mark_ll, null), R.id.fragment_follow_moments_list_item_mark_ll, "field 'fragment_follow_moments_list_item_mark_ll'");
        target.fragment_follow_moments_list_item_head_fl = (FrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.fragment_follow_moments_list_item_head_fl, null), R.id.fragment_follow_moments_list_item_head_fl, "field 'fragment_follow_moments_list_item_head_fl'");
        // The like, re-collect and comment lists are custom view classes, and the explicit casts
        // here require the layout to declare these ids with those exact types, or the cast throws
        // while the row is being bound.
        target.praiseListView = (PraiseListView) finder.castView((View) finder.findOptionalView(source, R.id.praiseListView, null), R.id.praiseListView, "field 'praiseListView'");
        target.fl_like = (FrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.fl_like, null), R.id.fl_like, "field 'fl_like'");
        target.fl_collect = (FrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.fl_collect, null), R.id.fl_collect, "field 'fl_collect'");
        target.zhuanCangListView = (ZhuanCangListView) finder.castView((View) finder.findOptionalView(source, R.id.zhuanCangListView, null), R.id.zhuanCangListView, "field 'zhuanCangListView'");
        target.commentListView = (CommentListView) finder.castView((View) finder.findOptionalView(source, R.id.commentListView, null), R.id.commentListView, "field 'commentListView'");
        target.tv_foot_no_pay = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_foot_no_pay, null), R.id.tv_foot_no_pay, "field 'tv_foot_no_pay'");
        target.private_public_ll_foot = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.private_public_ll_foot, null), R.id.private_public_ll_foot, "field 'private_public_ll_foot'");
        target.tv_which_collect = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_which_collect, null), R.id.tv_which_collect, "field 'tv_which_collect'");
        // The adapter reads this switch only when binding the footer, where it attaches the
        // listener that reports checked changes to onBtChanged.
        target.personal_home_privated_switch_bt = (SwitchButton) finder.castView((View) finder.findOptionalView(source, R.id.personal_home_privated_switch_bt, null), R.id.personal_home_privated_switch_bt, "field 'personal_home_privated_switch_bt'");
        target.digCommentBody = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.digCommentBody, null), R.id.digCommentBody, "field 'digCommentBody'");
    }

    /**
     * Sets every field that bind assigned back to null, one statement per field, so the holder
     * stops referencing the views it was bound to. A field added to bind needs a matching line
     * here, or it keeps its view after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.fragment_follow_moments_list_item_head_iv = null;
        target.follow_moments_ll = null;
        target.lin_dig = null;
        target.ll_foot = null;
        target.fragment_follow_moments_list_item_nickname_tv = null;
        target.fragment_follow_moments_list_item_image_iv = null;
        target.fragment_follow_moments_list_item_video_play_btn = null;
        target.fragment_follow_moments_collect = null;
        target.fragment_follow_moments_collect_iv = null;
        target.fragment_follow_moments_list_item_video_play_loading_pb = null;
        target.fragment_follow_moments_list_item_image_mask = null;
        target.fragment_follow_moments_list_item_title_tv = null;
        target.fragment_follow_moments_list_item_intro_tv = null;
        target.fragment_follow_moments_list_item_time_tv = null;
        target.fragment_follow_moments_list_item_time_tv_bottom = null;
        target.fragment_follow_moments_list_item_menu_iv = null;
        target.fragement_day_mark_list_foot_item = null;
        target.fragment_follow_moments_list_item_mark_ll = null;
        target.fragment_follow_moments_list_item_head_fl = null;
        target.praiseListView = null;
        target.fl_like = null;
        target.fl_collect = null;
        target.zhuanCangListView = null;
        target.commentListView = null;
        target.tv_foot_no_pay = null;
        target.private_public_ll_foot = null;
        target.tv_which_collect = null;
        target.personal_home_privated_switch_bt = null;
        target.digCommentBody = null;
    }
}
