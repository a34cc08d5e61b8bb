/*
 * Header row for a bookmark list, built on the staggered adapter's holder; the generated binder
 * fills its view fields when the holder is constructed. After construction, setUserData fills the
 * avatar, the bookmark count, the nickname and a title made from alias. The context saved in the
 * constructor is used to load the avatar's placeholder drawable.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.HeadLetterUtils;
import com.zalteria.mommypocket.views.adapters.PublicMarkListStaggeredAdapter;

public class OtherHomePageCategoryHeadViewHolder extends PublicMarkListStaggeredAdapter.RecyclerViewHolder {
    @Bind(R.id.others_home_page_category_head_ll)
    public LinearLayout others_home_page_category_head_ll;
    @Bind(R.id.header_head_iv)
    SimpleDraweeView headerHeadIv;
    @Bind(R.id.nickname_tv)
    TextView nicknameTv;
    @Bind(R.id.signature_tv)
    TextView signatureTv;
    @Bind(R.id.bookmark_ll)
    LinearLayout bookmarkLl;
    @Bind(R.id.bookmark_num_tv)
    TextView bookmarkNumTv;
    /**
     * Taken from the item view, so it stays valid for as long as the holder is used.
     */
    Context context;

    public OtherHomePageCategoryHeadViewHolder(View view) {
        super(view);
        this.context = view.getContext();
    }

    public void setUserData(String nickName, int bookmarkCnt, String headImgUrl, String alias) {
        //刷新用户数据
        Drawable placeholderImage = context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(alias)));
        headerHeadIv.getHierarchy().setPlaceholderImage(placeholderImage);
        if (!TextUtils.isEmpty(headImgUrl)) {
            headerHeadIv.setImageURI(Uri.parse(headImgUrl));
        }
        bookmarkNumTv.setText(String.valueOf(bookmarkCnt));
        // The nickname gets a leading "#", so "abc" shows "#abc". The signature line is alias
        // followed by a fixed suffix meaning "'s favorites", and the count is shown as a plain
        // number.
        nicknameTv.setText("#" + nickName);
        signatureTv.setText(alias + "的收藏夹");
    }
}
