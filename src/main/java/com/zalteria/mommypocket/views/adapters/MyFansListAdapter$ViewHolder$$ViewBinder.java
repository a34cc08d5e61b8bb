/*
 * Fills each view field of a MyFansListAdapter.ViewHolder from the row view it wraps, and clears
 * those fields again on unbind. Every lookup goes through findOptionalView with a null
 * description, so an id that the inflated layout lacks leaves its field null instead of failing.
 * This matters because the same holder class is built for the footer, old-fan and new-fan layouts,
 * and the adapter reads only the fields that belong to the layout it is binding. castView casts a
 * found view to the field's declared type and uses the quoted field name in its error message.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class MyFansListAdapter$ViewHolder$$ViewBinder<T extends MyFansListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first two lookups feed the footer fields, which the adapter touches only for TYPE_FOOT
    // rows.
    view = finder.findOptionalView(source, R.id.fragement_like_collect_list_foot_item_fl, null);
    target.fragement_like_collect_list_foot_item_fl = finder.castView(view, R.id.fragement_like_collect_list_foot_item_fl, "field 'fragement_like_collect_list_foot_item_fl'");
    view = finder.findOptionalView(source, R.id.fragement_like_collect_list_foot_item_tv, null);
    target.fragement_like_collect_list_foot_item_tv = finder.castView(view, R.id.fragement_like_collect_list_foot_item_tv, "field 'fragement_like_collect_list_foot_item_tv'");
    // The id and field names differ here: the id ends in header_sdv while the field ends in
    // head_iv, so renaming either side needs this pair kept in step.
    view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_header_sdv, null);
    target.activity_follow_user_list_item_head_iv = finder.castView(view, R.id.activity_follow_user_list_item_header_sdv, "field 'activity_follow_user_list_item_head_iv'");
    view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_nickname_tv, null);
    target.activity_follow_user_list_item_nickname_tv = finder.castView(view, R.id.activity_follow_user_list_item_nickname_tv, "field 'activity_follow_user_list_item_nickname_tv'");
    view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_info_tv, null);
    target.activity_follow_user_list_item_follow_info_tv = finder.castView(view, R.id.activity_follow_user_list_item_info_tv, "field 'activity_follow_user_list_item_follow_info_tv'");
    view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_follow_already_tv, null);
    target.activity_follow_user_list_item_follow_already_tv = finder.castView(view, R.id.activity_follow_user_list_item_follow_already_tv, "field 'activity_follow_user_list_item_follow_already_tv'");
    view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_follow_tv, null);
    target.activity_follow_user_list_item_follow_tv = finder.castView(view, R.id.activity_follow_user_list_item_follow_tv, "field 'activity_follow_user_list_item_follow_tv'");
    // From here the short-named fields (headIv, content, item_date_tv, followBtn, followAlreadyTv)
    // are the ones the adapter reads only when binding TYPE_NEW rows.
    view = finder.findOptionalView(source, R.id.item_header_sdv, null);
    target.headIv = finder.castView(view, R.id.item_header_sdv, "field 'headIv'");
    view = finder.findOptionalView(source, R.id.item_content_tv, null);
    target.content = finder.castView(view, R.id.item_content_tv, "field 'content'");
    view = finder.findOptionalView(source, R.id.item_date_tv, null);
    target.item_date_tv = finder.castView(view, R.id.item_date_tv, "field 'item_date_tv'");
    view = finder.findOptionalView(source, R.id.follow_btn, null);
    target.followBtn = finder.castView(view, R.id.follow_btn, "field 'followBtn'");
    view = finder.findOptionalView(source, R.id.follow_already_tv, null);
    target.followAlreadyTv = finder.castView(view, R.id.follow_already_tv, "field 'followAlreadyTv'");
    // The bottom divider is assigned without castView because the field is typed as plain View, so
    // any view type under this id is accepted.
    view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_bottom, null);
    target.activity_follow_user_list_item_bottom = view;
  }

  @Override
  public void unbind(T target) {
    // Each of the 13 fields assigned in bind is reset to null here, so the holder stops holding
    // references to its row's child views.
    target.fragement_like_collect_list_foot_item_fl = null;
    target.fragement_like_collect_list_foot_item_tv = null;
    target.activity_follow_user_list_item_head_iv = null;
    target.activity_follow_user_list_item_nickname_tv = null;
    target.activity_follow_user_list_item_follow_info_tv = null;
    target.activity_follow_user_list_item_follow_already_tv = null;
    target.activity_follow_user_list_item_follow_tv = null;
    target.headIv = null;
    target.content = null;
    target.item_date_tv = null;
    target.followBtn = null;
    target.followAlreadyTv = null;
    target.activity_follow_user_list_item_bottom = null;
  }
}
