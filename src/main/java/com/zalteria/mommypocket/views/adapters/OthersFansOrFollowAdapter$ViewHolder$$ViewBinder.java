/*
 * Binds the six view fields of an OthersFansOrFollowAdapter holder to views in its row, and nulls
 * them on unbind. The same holder class serves both the footer row and the user rows, which
 * inflate different layouts. ButterKnife.bind in the holder's constructor finds this class by its
 * name and runs bind for either layout.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class OthersFansOrFollowAdapter$ViewHolder$$ViewBinder<T extends OthersFansOrFollowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups are optional, so any id missing from the inflated layout leaves its field null
    // instead of failing the bind. The adapter then touches only the fields that belong to the row
    // type it is binding.
    view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
    target.footItem = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'footItem'");
    view = finder.findOptionalView(source, R.id.item_header_sdv, null);
    target.headIv = finder.castView(view, R.id.item_header_sdv, "field 'headIv'");
    view = finder.findOptionalView(source, R.id.item_nickname_tv, null);
    target.nicknameTv = finder.castView(view, R.id.item_nickname_tv, "field 'nicknameTv'");
    view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_follow_tv, null);
    target.activity_follow_user_list_item_follow_tv = finder.castView(view, R.id.activity_follow_user_list_item_follow_tv, "field 'activity_follow_user_list_item_follow_tv'");
    view = finder.findOptionalView(source, R.id.activity_follow_user_list_item_follow_already_tv, null);
    target.activity_follow_user_list_item_follow_already_tv = finder.castView(view, R.id.activity_follow_user_list_item_follow_already_tv, "field 'activity_follow_user_list_item_follow_already_tv'");
    view = finder.findOptionalView(source, R.id.like_commment_list_item_content, null);
    target.like_commment_list_item_content = finder.castView(view, R.id.like_commment_list_item_content, "field 'like_commment_list_item_content'");
  }

  @Override public void unbind(T target) {
    target.footItem = null;
    target.headIv = null;
    target.nicknameTv = null;
    target.activity_follow_user_list_item_follow_tv = null;
    target.activity_follow_user_list_item_follow_already_tv = null;
    target.like_commment_list_item_content = null;
  }
}
