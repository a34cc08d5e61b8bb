/*
 * Shows two recommended users side by side and opens the profile of the one tapped. The
 * constructor inflates the layout into this view and wires both card roots to this listener.
 * setData fills each card from list entries 0 and 1 and keeps the list for onClick, which passes
 * that entry's _userId and _categoryId to OthersHomePageActivity.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.model.rest.bean.UserListNew;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.HeadLetterUtils;
import com.zalteria.mommypocket.views.activities.OthersHomePageActivity;

import java.util.List;

public class RecommendItemDetails extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private View view;
    private SimpleDraweeView frist_item_header, second_item_header;
    private TextView frist_title_tv, frist_content_tv, second_title_tv, second_content_tv;
    /**
     * Kept from setData for onClick. It is null until setData runs, so a click before then fails.
     */
    private List<UserListNew.RecommendPerson> list;

    public RecommendItemDetails(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout to this view and returns this, so
        // view.findViewById and findViewById reach the same children.
        view = View.inflate(context, R.layout.layout_recommend_item_details, this);
        frist_item_header = (SimpleDraweeView) view.findViewById(R.id.frist_item_header);
        second_item_header = (SimpleDraweeView) view.findViewById(R.id.second_item_header);
        frist_title_tv = (TextView) view.findViewById(R.id.frist_title_tv);
        frist_content_tv = (TextView) view.findViewById(R.id.frist_content_tv);
        second_title_tv = (TextView) view.findViewById(R.id.second_title_tv);
        second_content_tv = (TextView) view.findViewById(R.id.second_content_tv);
        findViewById(R.id.rl_root).setOnClickListener(this);
        findViewById(R.id.rl_root_second).setOnClickListener(this);
    }

    /**
     * Needs at least two entries, since indexes 0 and 1 are read without checks. Entries past the
     * second are ignored.
     */
    public void setData(List<UserListNew.RecommendPerson> list) {
        this.list=list;
        frist_item_header.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(list.get(0).nickname))));
        // A null or empty headPic becomes an empty string before parsing, so Uri.parse is never
        // handed null.
        frist_item_header.setImageURI(Uri.parse(TextUtils.isEmpty(list.get(0).headPic) ? "" : list.get(0).headPic));
        frist_title_tv.setText(list.get(0).nickname);
        frist_content_tv.setText(list.get(0).interestReason);

        second_item_header.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(list.get(1).nickname))));
        second_item_header.setImageURI(Uri.parse(TextUtils.isEmpty(list.get(1).headPic)? "" : list.get(1).headPic));
        second_title_tv.setText(list.get(1).nickname);
        second_content_tv.setText(list.get(1).interestReason);
    }

    @Override
    public void onClick(View v) {
        Intent intent= new Intent(context,OthersHomePageActivity.class);
        // Any view other than rl_root is taken to be the second card. Only the two card roots
        // carry this listener.
        if(v.getId()==R.id.rl_root){
            intent.putExtra("_userId", list.get(0)._userId);
            intent.putExtra("_categoryId", list.get(0)._categoryId);
        }else{
            intent.putExtra("_userId", list.get(1)._userId);
            intent.putExtra("_categoryId", list.get(1)._categoryId);
        }
        context.startActivity(intent);
    }
}
