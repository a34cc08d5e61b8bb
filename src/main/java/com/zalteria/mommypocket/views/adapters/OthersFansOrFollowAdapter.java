/*
 * Shows a list of other users, each with an avatar, a nickname, a post count and either a follow
 * label or an already-following label. After the users comes one extra footer row, visible only
 * while the PageManager reports more pages. getItemCount is the list size plus one, and
 * getItemViewType marks the last position as the footer, so each user row's adapter position
 * equals its list index. Callers fill the public list, which getUserList also returns. They must
 * set both a PageManager and an OnItemClickListener before binding and tapping, because the footer
 * and the follow labels use them directly.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.HeadLetterUtils;
import com.zalteria.mommypocket.views.activities.OthersListBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OthersFansOrFollowAdapter extends RecyclerView.Adapter<OthersFansOrFollowAdapter.ViewHolder> {





    /**
     * 数据有关代码
     */
    public List<OtherUserDTO> list;

    /**
     * Returns the same list object the adapter reads, so callers can add fetched users to it and
     * then notify.
     */
    public List<OtherUserDTO> getUserList() {
        return list;
    }

    /**
     * Asked on each footer bind whether more pages exist. It is set through setPageManager.
     */
    private PageManager pageManager;


    private static final int TYPE_FOOT = 1;
    private static final int TYPE_BODY = 2;

    /**
     * The footer is the last adapter position, derived from getItemCount. With 3 users the count
     * is 4, positions 0 to 2 are TYPE_BODY and position 3 is TYPE_FOOT. With no users, position 0
     * is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        int dataItemCount = getItemCount();
        if (position == dataItemCount - 1) {
            return TYPE_FOOT;

        } else {
            return TYPE_BODY;
        }
    }


    private Context context;

    /**
     * The list starts empty, so the adapter first shows only the footer.
     */
    public OthersFansOrFollowAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Both types build the same ViewHolder class from different layouts. Fields whose views
        // are missing from a layout stay null, so each type's bind code must touch only its own
        // views.
        switch (viewType) {

            case TYPE_FOOT:
                return new ViewHolder(
                        layoutInflater.inflate(R.layout.fragment_mark_list_foot_item, parent, false));


            case TYPE_BODY:
                return new ViewHolder(
                        layoutInflater.inflate(R.layout.activity_follow_list_item, parent, false));

        }
        // Reached only for a view type other than the two that getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int type = getItemViewType(position);

        switch (type) {
            // When there are no more pages the footer is hidden, not removed, so the item count
            // stays at list size plus one.
            case TYPE_FOOT://底部加载更多
                holder.footItem.setVisibility(pageManager.hasMore() ? View.VISIBLE : View.GONE);
                holder.footItem.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));

                break;
            case TYPE_BODY:

                // Body positions run from 0 to list.size() - 1, so the position indexes the list
                // directly.
                final OtherUserDTO user = list.get(position);
                // A letter drawable is set as the placeholder. It is chosen from the lowercase
                // first letter of the nickname via HeadPicUtils and HeadLetterUtils, and shows
                // while the avatar loads or when there is none.
                holder.headIv.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(user.nickname))));
                if (!TextUtils.isEmpty(user.headPic)) {
                    holder.headIv.setImageURI(Uri.parse(user.headPic));
                } else {
                    // Clearing the URI when headPic is empty stops a recycled holder from showing
                    // the previous user's avatar.
                    holder.headIv.setImageURI((Uri) null);
                }
                // An empty or null nickname is shown as a fixed word meaning no name.
                holder.nicknameTv.setText(TextUtils.isEmpty(user.nickname) ? "无名" : user.nickname);

                // The post label is markCount followed by a word for posts.
                holder.like_commment_list_item_content.setText(user.markCount + "条动态");



                // Both labels are set in every case because holders are recycled. The signed-in
                // user's own row, matched by _userId against ZalteriaApplication.getUserId_2(),
                // shows neither label. followed == 1 shows only the already-following label, and
                // any other value shows only the follow label.
                if (user._userId.equals(ZalteriaApplication.getUserId_2())) {//自己

                    holder.activity_follow_user_list_item_follow_tv.setVisibility(View.GONE);
                    holder.activity_follow_user_list_item_follow_already_tv.setVisibility(View.GONE);


                } else if (user.followed == 1) {

                    holder.activity_follow_user_list_item_follow_tv.setVisibility(View.GONE);
                    holder.activity_follow_user_list_item_follow_already_tv.setVisibility(View.VISIBLE);

                } else {

                    holder.activity_follow_user_list_item_follow_tv.setVisibility(View.VISIBLE);
                    holder.activity_follow_user_list_item_follow_already_tv.setVisibility(View.GONE);


                }

                // Follow and unfollow taps call getAdapterPosition at tap time, so the reported
                // index reflects any moves since this bind.
                holder.activity_follow_user_list_item_follow_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onFllowed(v, holder.getAdapterPosition());
                    }
                });

                holder.activity_follow_user_list_item_follow_already_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onUnFollowed(v, holder.getAdapterPosition());
                    }
                });

                // A row tap reports the position received when this row was bound, and only after
                // checking that a listener is set.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, position);
                        }
                    }
                });

                break;

        }
    }

    @Override
    public int getItemCount() {

        // The extra one is the footer row, so even an empty list shows one row.
        return list.size() + 1;

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.fragement_mark_list_foot_item)
        FrameLayout footItem;


        @Bind(R.id.item_header_sdv)
        SimpleDraweeView headIv;
        @Bind(R.id.item_nickname_tv)
        TextView nicknameTv;


        @Bind(R.id.activity_follow_user_list_item_follow_tv)
        TextView activity_follow_user_list_item_follow_tv;
        @Bind(R.id.activity_follow_user_list_item_follow_already_tv)
        TextView activity_follow_user_list_item_follow_already_tv;


        @Bind(R.id.like_commment_list_item_content)
        TextView like_commment_list_item_content;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }


    /**
     * Must be set before the footer is bound, since the footer's visibility comes from hasMore().
     */
    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }


    /**
     * 关注、取消关注和点击条目的回调
     */
    private OthersListBaseActivity.OnItemClickListener onItemClickListener = null;

    /**
     * Receives onFllowed, onUnFollowed and onItemClick from the rows. The follow labels call it
     * directly, so it must be set before they are tapped.
     */
    public void setOnItemClickListener(OthersListBaseActivity.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }



}
