/*
 * Connects NewDynamicDetailsActivity's view fields and click handlers to the inflated layout
 * through ButterKnife's binder contract. bind looks up each id through the Finder in the given
 * source, casts it to the field's declared type and stores it on the target, then attaches
 * debouncing click listeners to the two return buttons. unbind clears the fields again. bind must
 * run after the layout exists, which the activity ensures by calling ButterKnife.bind right after
 * setContentView.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class NewDynamicDetailsActivity$$ViewBinder<T extends com.zalteria.mommypocket.views.activities.NewDynamicDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through the Finder against source, so the same code serves whichever kind of
   * source ButterKnife passes. The quoted description in each call names the field or method and
   * appears in the error raised when a required view cannot be found, so a layout missing one of
   * these ids fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView followed by castView is the pattern for each required field. The cast uses
    // the field's declared type, so changing a field's type in the activity without changing the
    // layout's widget to match makes binding fail.
    view = finder.findRequiredView(source, R.id.mark_content_top_sourceLogo_draweeView, "field 'mark_content_top_sourceLogo_draweeView'");
    target.mark_content_top_sourceLogo_draweeView = finder.castView(view, R.id.mark_content_top_sourceLogo_draweeView, "field 'mark_content_top_sourceLogo_draweeView'");
    view = finder.findRequiredView(source, R.id.mark_content_top_sourceName_tv, "field 'mark_content_top_sourceName_tv'");
    target.mark_content_top_sourceName_tv = finder.castView(view, R.id.mark_content_top_sourceName_tv, "field 'mark_content_top_sourceName_tv'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_list_item_more_iv, "field 'fragment_follow_moments_list_item_more_iv'");
    target.fragment_follow_moments_list_item_more_iv = finder.castView(view, R.id.fragment_follow_moments_list_item_more_iv, "field 'fragment_follow_moments_list_item_more_iv'");
    view = finder.findRequiredView(source, R.id.mark_content_top_readlength, "field 'mark_content_top_readlength'");
    target.mark_content_top_readlength = finder.castView(view, R.id.mark_content_top_readlength, "field 'mark_content_top_readlength'");
    view = finder.findRequiredView(source, R.id.mark_content_top_ll3, "field 'mark_content_top_ll3'");
    target.mark_content_top_ll3 = finder.castView(view, R.id.mark_content_top_ll3, "field 'mark_content_top_ll3'");
    view = finder.findRequiredView(source, R.id.mark_content_top_url_tv, "field 'mark_content_top_url_tv'");
    target.mark_content_top_url_tv = finder.castView(view, R.id.mark_content_top_url_tv, "field 'mark_content_top_url_tv'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_share_ll, "field 'fragment_follow_moments_share_ll'");
    target.fragment_follow_moments_share_ll = finder.castView(view, R.id.fragment_follow_moments_share_ll, "field 'fragment_follow_moments_share_ll'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_share_num, "field 'fragment_follow_moments_share_num'");
    target.fragment_follow_moments_share_num = finder.castView(view, R.id.fragment_follow_moments_share_num, "field 'fragment_follow_moments_share_num'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_comment_ll, "field 'fragment_follow_moments_comment_ll'");
    target.fragment_follow_moments_comment_ll = finder.castView(view, R.id.fragment_follow_moments_comment_ll, "field 'fragment_follow_moments_comment_ll'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_comment_num, "field 'fragment_follow_moments_comment_num'");
    target.fragment_follow_moments_comment_num = finder.castView(view, R.id.fragment_follow_moments_comment_num, "field 'fragment_follow_moments_comment_num'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_collect_ll, "field 'fragment_follow_moments_collect_ll'");
    target.fragment_follow_moments_collect_ll = finder.castView(view, R.id.fragment_follow_moments_collect_ll, "field 'fragment_follow_moments_collect_ll'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_collect_num, "field 'fragment_follow_moments_collect_num'");
    target.fragment_follow_moments_collect_num = finder.castView(view, R.id.fragment_follow_moments_collect_num, "field 'fragment_follow_moments_collect_num'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_collect_iv, "field 'fragment_follow_moments_collect_iv'");
    target.fragment_follow_moments_collect_iv = finder.castView(view, R.id.fragment_follow_moments_collect_iv, "field 'fragment_follow_moments_collect_iv'");
    // The like container is the only optional lookup. If the layout has no such id, the finder
    // returns null instead of failing and the field may stay null. A null description is passed
    // because no error message is needed.
    view = finder.findOptionalView(source, R.id.fragment_follow_moments_like_ll, null);
    target.fragment_follow_moments_like_ll = finder.castView(view, R.id.fragment_follow_moments_like_ll, "field 'fragment_follow_moments_like_ll'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_like_iv, "field 'fragment_follow_moments_like_iv'");
    target.fragment_follow_moments_like_iv = finder.castView(view, R.id.fragment_follow_moments_like_iv, "field 'fragment_follow_moments_like_iv'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_like_num, "field 'fragment_follow_moments_like_num'");
    target.fragment_follow_moments_like_num = finder.castView(view, R.id.fragment_follow_moments_like_num, "field 'fragment_follow_moments_like_num'");
    view = finder.findRequiredView(source, R.id.dynamic_rv, "field 'dynamic_rv'");
    target.dynamic_rv = finder.castView(view, R.id.dynamic_rv, "field 'dynamic_rv'");
    view = finder.findRequiredView(source, R.id.fragment_follow_moments_link, "field 'fragment_follow_moments_link'");
    target.fragment_follow_moments_link = finder.castView(view, R.id.fragment_follow_moments_link, "field 'fragment_follow_moments_link'");
    // These three fields are declared as plain View, so the found view is assigned directly with
    // no cast.
    view = finder.findRequiredView(source, R.id.bottom_bar_top_view, "field 'bottom_bar_top_view'");
    target.bottom_bar_top_view = view;
    view = finder.findRequiredView(source, R.id.bottom_bar_bottom_view, "field 'bottom_bar_bottom_view'");
    target.bottom_bar_bottom_view = view;
    view = finder.findRequiredView(source, R.id.dynamic_detail_top_view, "field 'dynamic_detail_top_view'");
    target.dynamic_detail_top_view = view;
    view = finder.findRequiredView(source, R.id.dynamic_detail_top_container, "field 'dynamic_detail_top_container'");
    target.dynamic_detail_top_container = finder.castView(view, R.id.dynamic_detail_top_container, "field 'dynamic_detail_top_container'");
    // The description says 'method' because this view is not stored in a field; it is looked up
    // only to attach a click listener. DebouncingOnClickListener filters rapid repeat clicks and
    // calls doClick, which hands the view to the activity's onClick, where the view's id is
    // switched on.
    view = finder.findRequiredView(source, R.id.return_image_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The second back icon is wired the same way. Both ids reach the same case in onClick, so
    // either one finishes the activity.
    view = finder.findRequiredView(source, R.id.dynamic_detail_back_iv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets each bound field back to null so the target no longer refers to the views. The click
   * listeners on the two return buttons stay on those views.
   */
  @Override public void unbind(T target) {
    target.mark_content_top_sourceLogo_draweeView = null;
    target.mark_content_top_sourceName_tv = null;
    target.fragment_follow_moments_list_item_more_iv = null;
    target.mark_content_top_readlength = null;
    target.mark_content_top_ll3 = null;
    target.mark_content_top_url_tv = null;
    target.fragment_follow_moments_share_ll = null;
    target.fragment_follow_moments_share_num = null;
    target.fragment_follow_moments_comment_ll = null;
    target.fragment_follow_moments_comment_num = null;
    target.fragment_follow_moments_collect_ll = null;
    target.fragment_follow_moments_collect_num = null;
    target.fragment_follow_moments_collect_iv = null;
    target.fragment_follow_moments_like_ll = null;
    target.fragment_follow_moments_like_iv = null;
    target.fragment_follow_moments_like_num = null;
    target.dynamic_rv = null;
    target.fragment_follow_moments_link = null;
    target.bottom_bar_top_view = null;
    target.bottom_bar_bottom_view = null;
    target.dynamic_detail_top_view = null;
    target.dynamic_detail_top_container = null;
  }
}
