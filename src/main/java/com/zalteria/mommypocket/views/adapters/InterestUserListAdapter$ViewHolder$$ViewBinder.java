/*
 * Fills the fields of InterestUserListAdapter.ViewHolder with views looked up by id in a row's
 * view, and clears them again. bind looks up each id with findOptionalView, so an id that is
 * absent from the row leaves its field null instead of failing. This matters because one holder
 * class serves the header, body and footer rows, and their layouts differ. Each found view is cast
 * to the field's type. unbind sets the same fifteen fields back to null.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;

public class InterestUserListAdapter$ViewHolder$$ViewBinder<T extends InterestUserListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // This one local is reused for every lookup, and each result is stored in its field right
        // away.
        View view;
        view = (View) finder.findOptionalView(source, R.id.rl_search, null);
        // The quoted field name only appears in the error that is thrown when the found view has a
        // different type than the field.
        target.rl_search = (RelativeLayout) finder.castView(view, R.id.rl_search, "field 'rl_search'");
        view = (View) finder.findOptionalView(source, R.id.ll_follow_friends_root, null);
        target.ll_follow_friends_root = (LinearLayout) finder.castView(view, R.id.ll_follow_friends_root, "field 'll_follow_friends_root'");
        view = (View) finder.findOptionalView(source, R.id.item_rl, null);
        // Field names do not always follow the ids. For example, item_rl fills rl_item,
        // item_Info_tv fills itemFollowInfoTv, and fragement_mark_list_foot_item fills
        // fragement_day_mark_list_foot_item.
        target.rl_item = (RelativeLayout) finder.castView(view, R.id.item_rl, "field 'rl_item'");
        view = (View) finder.findOptionalView(source, R.id.et_search, null);
        target.editText = (EditText) finder.castView(view, R.id.et_search, "field 'editText'");
        view = (View) finder.findOptionalView(source, R.id.scan_rl, null);
        target.scanRl = (RelativeLayout) finder.castView(view, R.id.scan_rl, "field 'scanRl'");
        view = (View) finder.findOptionalView(source, R.id.my_qr_code_rl, null);
        target.myQrCodeRl = (RelativeLayout) finder.castView(view, R.id.my_qr_code_rl, "field 'myQrCodeRl'");
        view = (View) finder.findOptionalView(source, R.id.phonebook_rl, null);
        target.phonebookRl = (RelativeLayout) finder.castView(view, R.id.phonebook_rl, "field 'phonebookRl'");
        view = (View) finder.findOptionalView(source, R.id.invite_friends_rl, null);
        target.inviteFriendsRl = (RelativeLayout) finder.castView(view, R.id.invite_friends_rl, "field 'inviteFriendsRl'");
        view = (View) finder.findOptionalView(source, R.id.item_header_sdv, null);
        target.itemHeadIv = (SimpleDraweeView) finder.castView(view, R.id.item_header_sdv, "field 'itemHeadIv'");
        view = (View) finder.findOptionalView(source, R.id.item_nickname_tv, null);
        target.itemNicknameTv = (TextView) finder.castView(view, R.id.item_nickname_tv, "field 'itemNicknameTv'");
        view = (View) finder.findOptionalView(source, R.id.item_signature_tv, null);
        target.itemSignatureTv = (TextView) finder.castView(view, R.id.item_signature_tv, "field 'itemSignatureTv'");
        view = (View) finder.findOptionalView(source, R.id.item_Info_tv, null);
        target.itemFollowInfoTv = (TextView) finder.castView(view, R.id.item_Info_tv, "field 'itemFollowInfoTv'");
        view = (View) finder.findOptionalView(source, R.id.follow_btn, null);
        target.followBtn = (LinearLayout) finder.castView(view, R.id.follow_btn, "field 'followBtn'");
        view = (View) finder.findOptionalView(source, R.id.follow_already_tv, null);
        target.followAlreadyTv = (TextView) finder.castView(view, R.id.follow_already_tv, "field 'followAlreadyTv'");
        view = (View) finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
        target.fragement_day_mark_list_foot_item = (FrameLayout) finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
    }

    @Override
    public void unbind(T target) {
        target.rl_search = null;
        target.ll_follow_friends_root = null;
        target.rl_item = null;
        target.editText = null;
        target.scanRl = null;
        target.myQrCodeRl = null;
        target.phonebookRl = null;
        target.inviteFriendsRl = null;
        target.itemHeadIv = null;
        target.itemNicknameTv = null;
        target.itemSignatureTv = null;
        target.itemFollowInfoTv = null;
        target.followBtn = null;
        target.followAlreadyTv = null;
        target.fragement_day_mark_list_foot_item = null;
    }
}
