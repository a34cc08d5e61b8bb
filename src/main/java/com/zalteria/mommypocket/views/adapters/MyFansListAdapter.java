/*
 * Shows a list of OtherUserDTO fans in a RecyclerView, with one extra footer row always placed
 * after the data. getItemViewType picks TYPE_FOOT for the last position and otherwise TYPE_NEW or
 * TYPE_OLD from the entry's isNew flag; onCreateViewHolder inflates a different layout for each,
 * and onBindViewHolder fills only the fields of that layout. The listType passed to the
 * constructor decides what the footer does: in NEW_FANS mode it is a "view more messages" link
 * that calls the OpenMoreClickListener, otherwise it shows a loading text while the PageManager
 * reports more pages. Follow, unfollow and row clicks are passed to the OnItemClickListener with
 * the holder's current adapter position.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.HeadLetterUtils;
import com.zalteria.mommypocket.views.activities.OthersListBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyFansListAdapter extends RecyclerView.Adapter<MyFansListAdapter.ViewHolder> {
    /**
     * Values for listType, not view types; they only change how the footer row is bound.
     */
    public static final int MY_FANS = 0;
    public static final int NEW_FANS = 1;
    /**
     * Defaults to MY_FANS and is replaced by the constructor's type argument.
     */
    private int listType = 0;
    private Context context;
    /**
     * The new-fan buttons check this for null before calling it, but the old-fan buttons and the
     * row click call it directly, so it must be set before the user can tap a row.
     */
    private OthersListBaseActivity.OnItemClickListener onItemClickListener = null;
    /**
     * Callers add to or replace this list directly; the adapter itself never calls any notify
     * method after a change.
     */
    public List<OtherUserDTO> allFansList;
    public OpenMoreClickListener openMoreClickListener;
    private PageManager pageManager;
    /**
     * View types returned by getItemViewType; the footer is always the last position.
     */
    public static final int TYPE_FOOT = 3;
    public static final int TYPE_OLD = 1;
    public static final int TYPE_NEW = 2;

    public void setOpenMoreClickListener(OpenMoreClickListener listener) {
        this.openMoreClickListener = listener;
    }

    /**
     * type should be MY_FANS or NEW_FANS; any value other than NEW_FANS gets the paging footer.
     */
    public MyFansListAdapter(Context context,int type) {
        this.context = context;
        allFansList = new ArrayList<>();
        this.listType = type;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer position comes from getItemCount, which is the list size plus one. With 5
        // fans the count is 6: position 5 is the footer and positions 0 to 4 read isNew. With an
        // empty list position 0 is the footer, so the list is never indexed.
        if (position == getItemCount() - 1) {
            return TYPE_FOOT;
        } else {
            // Only isNew == 1 selects the new-fan layout; any other value, including 0, gives the
            // old-fan layout.
            if(allFansList.get(position).isNew == 1)
                return TYPE_NEW;
            else
                return TYPE_OLD;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each of the three types from getItemViewType has its own branch; the holder binds
        // whichever optional views the chosen layout contains.
        ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOT) {
            viewHolder = new ViewHolder(layoutInflater.inflate(R.layout.fragment_like_collect_list_foot_item, parent, false));
        } else if(viewType == TYPE_OLD){
            viewHolder = new ViewHolder(layoutInflater.inflate(R.layout.activity_follow_user_list_item, parent, false));
        } else if(viewType == TYPE_NEW){
            viewHolder = new ViewHolder(layoutInflater.inflate(R.layout.activity_new_fans_list_item, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder itemViewHolder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_FOOT) {
            // FOOT VIEW
            if(listType == NEW_FANS){
                // NEW_FANS mode always shows the "view more messages" link, whatever the paging
                // state. openMoreClickListener is called without a null check, so it must be set
                // before the footer can be tapped.
                itemViewHolder.fragement_like_collect_list_foot_item_tv.setText("查看更多消息");
                itemViewHolder.fragement_like_collect_list_foot_item_fl.setVisibility(View.VISIBLE);
                itemViewHolder.fragement_like_collect_list_foot_item_fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //进入新粉丝页面
                        openMoreClickListener.openMoreList();
                    }
                });
            } else{
                // In the other mode the footer is "loading..." while more pages exist and is
                // hidden when none remain. pageManager must be set through setPageManager before
                // the footer is bound.
                if (pageManager.hasMore()) {
                    itemViewHolder.fragement_like_collect_list_foot_item_tv.setText("正在加载中..");
                    itemViewHolder.fragement_like_collect_list_foot_item_fl.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.fragement_like_collect_list_foot_item_fl.setVisibility(View.GONE);
                }

            }
            // Applied in both modes, and also when the footer frame has just been hidden.
            itemViewHolder.fragement_like_collect_list_foot_item_fl.setBackgroundColor(ContextCompat.getColor(context,R.color.primary));
        } else {
            // ITEM VIEW
            final OtherUserDTO otherUserDTO = allFansList.get(position);
            // A null entry returns before any field is set, so the row keeps whatever a previous
            // bind put there.
            if(otherUserDTO == null) return;
            // 昵称
            if(TextUtils.isEmpty(otherUserDTO.nickname)) otherUserDTO.nickname = "无名";


            // By this point nickname is never empty, because the fallback "nameless" above is
            // written into the DTO itself and later binds and callers see it too.
            if(itemViewType == TYPE_NEW){
                String headUrl = otherUserDTO.headPic;
                // An empty head picture gives an empty URI, so the placeholder set on the next
                // line stays visible; the placeholder is a letter image chosen from the nickname's
                // first letter.
                String url =  (!TextUtils.isEmpty(headUrl) ? headUrl : "");
                itemViewHolder.headIv.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(otherUserDTO.nickname))));
                itemViewHolder.headIv.setImageURI(Uri.parse(url));
                // Shows the nickname in bold gray followed by "started following you" as one
                // styled text.
                setContent(itemViewHolder.content, otherUserDTO.nickname, "开始关注你了");
                itemViewHolder.item_date_tv.setText(DateUtil.markContentDetailedTime(Long.valueOf(otherUserDTO.followtime)));

                // followed == 1 shows the "already following" label in place of the follow button;
                // any other value shows the button and hides the label.
                if(otherUserDTO.followed == 1) {
                    itemViewHolder.followBtn.setVisibility(View.GONE);
                    itemViewHolder.followAlreadyTv.setVisibility(View.VISIBLE);
                }else{
                    itemViewHolder.followBtn.setVisibility(View.VISIBLE);
                    itemViewHolder.followAlreadyTv.setVisibility(View.GONE);
                }

                // Listeners are replaced on every bind. The position is read at click time through
                // getAdapterPosition, so it follows later inserts and removes instead of the
                // position captured at bind time.
                itemViewHolder.followBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onFllowed(view,itemViewHolder.getAdapterPosition());
                        }
                    }
                });

                itemViewHolder.followAlreadyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onUnFollowed(view,itemViewHolder.getAdapterPosition());
                        }
                    }
                });

            } else{
                // Old-fan rows load the head picture when a URL exists, and otherwise set the
                // letter drawable as the actual image instead of as a placeholder.
                if (!TextUtils.isEmpty(otherUserDTO.headPic)) {
                    itemViewHolder.activity_follow_user_list_item_head_iv.setImageURI(Uri.parse(otherUserDTO.headPic));
                } else {
                    itemViewHolder.activity_follow_user_list_item_head_iv.setActualImageResource(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(otherUserDTO.nickname)));
                }
                itemViewHolder.activity_follow_user_list_item_nickname_tv.setText(otherUserDTO.nickname);
                // markCount is joined to a "posts" suffix, so 12 is shown as "12条动态".
                itemViewHolder.activity_follow_user_list_item_follow_info_tv.setText(otherUserDTO.markCount+"条动态");
                if ( otherUserDTO.followed == 1) {
                    itemViewHolder.activity_follow_user_list_item_follow_tv.setVisibility(View.GONE);
                    itemViewHolder.activity_follow_user_list_item_follow_already_tv.setVisibility(View.VISIBLE);
                } else{
                    // Unfollowed users get a "follow back" button. The already-followed label
                    // becomes INVISIBLE rather than GONE, so it keeps its space in the row.
                    itemViewHolder.activity_follow_user_list_item_follow_tv.setText("回粉");
                    itemViewHolder.activity_follow_user_list_item_follow_tv.setVisibility(View.VISIBLE);
                    itemViewHolder.activity_follow_user_list_item_follow_already_tv.setVisibility(View.INVISIBLE);
                }
                itemViewHolder.activity_follow_user_list_item_follow_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onFllowed(view,itemViewHolder.getAdapterPosition());
                    }
                });

                itemViewHolder.activity_follow_user_list_item_follow_already_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onUnFollowed(view,itemViewHolder.getAdapterPosition());
                    }
                });
            }

            // The whole row forwards taps for both row types.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v,itemViewHolder.getAdapterPosition());
                }
            });

            // The divider is hidden only on the last data row, the one just above the footer. With
            // 5 fans the count is 6, so position 4 hides it and positions 0 to 3 show it.
            if(position == getItemCount() - 2){
                itemViewHolder.activity_follow_user_list_item_bottom.setVisibility(View.GONE);
            } else{
                itemViewHolder.activity_follow_user_list_item_bottom.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Wraps first in bold tags with a fixed gray font colour and appends last without styling. The
     * result is parsed as HTML, so markup characters in first are read as markup.
     */
    private void setContent(TextView textView, String first, String last) {
        textView.setText(Html.fromHtml("<strong><font color=\"#4A4A4A\">"+first+"</font></strong>"+last));

    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer row, so the count is never below 1.
        return allFansList.size() + 1;
    }

    /**
     * Read only when binding the footer in the paging mode.
     */
    public void setPageManager(PageManager pm) {
        this.pageManager = pm;
    }

    /**
     * An inner class holding every field for all three row layouts. Each field is optional because
     * a single layout fills only its own ids, and ButterKnife.bind fills them as soon as the
     * holder is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Footer fields, read only for TYPE_FOOT rows.
         */
        @Nullable
        @Bind(R.id.fragement_like_collect_list_foot_item_fl)
        FrameLayout fragement_like_collect_list_foot_item_fl;
        @Nullable
        @Bind(R.id.fragement_like_collect_list_foot_item_tv)
        TextView fragement_like_collect_list_foot_item_tv;
        /**
         * Old-fan row fields, read only for TYPE_OLD rows.
         */
        @Nullable
        @Bind(R.id.activity_follow_user_list_item_header_sdv)
        SimpleDraweeView activity_follow_user_list_item_head_iv;
        @Nullable
        @Bind(R.id.activity_follow_user_list_item_nickname_tv)
        TextView activity_follow_user_list_item_nickname_tv;
        @Nullable
        @Bind(R.id.activity_follow_user_list_item_info_tv)
        TextView activity_follow_user_list_item_follow_info_tv;
        @Nullable
        @Bind(R.id.activity_follow_user_list_item_follow_already_tv)
        TextView activity_follow_user_list_item_follow_already_tv;
        @Nullable
        @Bind(R.id.activity_follow_user_list_item_follow_tv)
        TextView activity_follow_user_list_item_follow_tv;
        /**
         * New-fan row fields, read only for TYPE_NEW rows.
         */
        @Nullable
        @Bind(R.id.item_header_sdv)
        SimpleDraweeView headIv;
        @Nullable
        @Bind(R.id.item_content_tv)
        TextView content;
        @Nullable
        @Bind(R.id.item_date_tv)
        TextView item_date_tv;
        @Nullable
        @Bind(R.id.follow_btn)
        TextView followBtn;
        @Nullable
        @Bind(R.id.follow_already_tv)
        TextView followAlreadyTv;
        /**
         * The bottom divider is read for both row types.
         */
        @Nullable
        @Bind(R.id.activity_follow_user_list_item_bottom)
        View activity_follow_user_list_item_bottom;
    }

    /**
     * Must be set before old-fan rows can be tapped, since those click handlers call it without a
     * null check.
     */
    public void setOnItemClickListener(OthersListBaseActivity.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Called when the NEW_FANS footer is tapped.
     */
    public interface OpenMoreClickListener {
        void openMoreList();
    }
}
