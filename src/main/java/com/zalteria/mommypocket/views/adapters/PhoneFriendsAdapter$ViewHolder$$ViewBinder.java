/*
 * Fills and clears the view fields of a PhoneFriendsAdapter.ViewHolder. bind looks up each view by
 * id with findOptionalView, so an id missing from the inflated layout leaves its field null
 * instead of failing. It then casts each view to the field's type. unbind sets the same ten fields
 * back to null. Each field is handled on its own, so the order of the steps does not matter.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class PhoneFriendsAdapter$ViewHolder$$ViewBinder<T extends PhoneFriendsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findOptionalView(source, R.id.item_nickname_tv, null);
    // The text passed to castView names the target field in the error raised when the view found
    // has a different type.
    target.ItemNicknameTv = (TextView) finder.castView(view, R.id.item_nickname_tv, "field 'ItemNicknameTv'");
    view = (View) finder.findOptionalView(source, R.id.view_bottom, null);
    // view_bottom is declared as a plain View, so it is assigned without a cast.
    target.view_bottom = view;
    view = (View) finder.findOptionalView(source, R.id.item_signature_tv, null);
    target.ItemSignatureTv = (TextView) finder.castView(view, R.id.item_signature_tv, "field 'ItemSignatureTv'");
    view = (View) finder.findOptionalView(source, R.id.item_Info_tv, null);
    target.itemFollowInfoTv = (TextView) finder.castView(view, R.id.item_Info_tv, "field 'itemFollowInfoTv'");
    view = (View) finder.findOptionalView(source, R.id.follow_btn, null);
    target.followBtn = (LinearLayout) finder.castView(view, R.id.follow_btn, "field 'followBtn'");
    view = (View) finder.findOptionalView(source, R.id.invite_btn, null);
    target.inviteBtn = (LinearLayout) finder.castView(view, R.id.invite_btn, "field 'inviteBtn'");
    view = (View) finder.findOptionalView(source, R.id.follow_already_tv, null);
    target.followAlreadyTv = (TextView) finder.castView(view, R.id.follow_already_tv, "field 'followAlreadyTv'");
    view = (View) finder.findOptionalView(source, R.id.item_header_sdv, null);
    target.head_sv = (SimpleDraweeView) finder.castView(view, R.id.item_header_sdv, "field 'head_sv'");
    view = (View) finder.findOptionalView(source, R.id.item_header_fl, null);
    target.item_header_fl = (RelativeLayout) finder.castView(view, R.id.item_header_fl, "field 'item_header_fl'");
    view = (View) finder.findOptionalView(source, R.id.item_rl, null);
    target.rl_item = (RelativeLayout) finder.castView(view, R.id.item_rl, "field 'rl_item'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field bound above lets the holder drop its references to the views.
    target.ItemNicknameTv = null;
    target.view_bottom = null;
    target.ItemSignatureTv = null;
    target.itemFollowInfoTv = null;
    target.followBtn = null;
    target.inviteBtn = null;
    target.followAlreadyTv = null;
    target.head_sv = null;
    target.item_header_fl = null;
    target.rl_item = null;
  }
}
