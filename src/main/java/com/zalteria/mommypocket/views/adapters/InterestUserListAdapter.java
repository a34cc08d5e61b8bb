/*
 * Adapts a list of users for a RecyclerView, with one header row in front of the list and one
 * footer row after it. Position 0 is the header, the last position is the footer, and every
 * position in between shows list[position - 1]. The item count is therefore list.size() + 2, and
 * an empty list still shows two rows. Clicks in the header go through this adapter's own onClick
 * to OnHeadItemClickListener, while clicks on body rows go to
 * OthersListBaseActivity.OnItemClickListener together with the adapter position. The footer reads
 * PageManager, so setPageManager must be called before the footer row is bound.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.HeadLetterUtils;
import com.zalteria.mommypocket.views.activities.OthersListBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class InterestUserListAdapter extends RecyclerView.Adapter<InterestUserListAdapter.ViewHolder> implements View.OnClickListener{
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_BODY = 2;
    private static final int TYPE_FOOT = 3;
    private Context context;
    /**
     * The list is public so callers can fill it directly. Its indices are one lower than the
     * adapter positions because of the header.
     */
    public List<OtherUserDTO> list;
    private OthersListBaseActivity.OnItemClickListener onItemClickListener = null;
    private OnHeadItemClickListener onHeadItemClickListener = null;
    /**
     * This stays null until setPageManager is called, and binding the footer calls hasMore on it.
     */
    private PageManager pageManager;

    public InterestUserListAdapter(Context context) {
        this.list = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // With three users the count is 5: position 0 is the header, positions 1 to 3 are body
        // rows and position 4 is the footer. With an empty list the count is 2, giving header 0
        // and footer 1, so the two never collide.
        if(position == 0) {
            return TYPE_HEADER;
        } else if (position == getItemCount() - 1) {
            return TYPE_FOOT;
        } else {
            return TYPE_BODY;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ViewHolder holder = null;
        // getItemViewType only returns these three types, so the null starting value is always
        // replaced.
        if (viewType == TYPE_HEADER) {
            holder = new ViewHolder(layoutInflater.inflate(R.layout.activity_follow_friends_header, parent, false)); //inflating recycler item view
        } else if (viewType == TYPE_BODY) {
            holder = new ViewHolder(layoutInflater.inflate(R.layout.activity_follow_list_item, parent, false)); //inflating recycler item view
        } else if (viewType == TYPE_FOOT) {
            return new ViewHolder(layoutInflater.inflate(R.layout.fragment_mark_list_foot_item, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int itemType = getItemViewType(position);
        if (itemType == TYPE_FOOT) {//加载底部更多菜单
            // The footer is shown while PageManager reports more pages and hidden once it does
            // not.
            if(pageManager.hasMore()){
                holder.fragement_day_mark_list_foot_item.setVisibility(View.VISIBLE);
            }else{
                holder.fragement_day_mark_list_foot_item.setVisibility(View.GONE);
            }
            holder.fragement_day_mark_list_foot_item.setBackgroundColor(ContextCompat.getColor(context,R.color.primary));
        } else if (itemType == TYPE_HEADER) {
            // All five header views share this adapter as their listener, and the receiver tells
            // them apart by the view it is passed.
            holder.scanRl.setOnClickListener(this);
            holder.myQrCodeRl.setOnClickListener(this);
            holder.phonebookRl.setOnClickListener(this);
            holder.inviteFriendsRl.setOnClickListener(this);
            holder.rl_search.setOnClickListener(this);
        } else if (itemType == TYPE_BODY) {
            // The header takes position 0, so position 1 maps to list[0].
            final OtherUserDTO followUserDTO = list.get(position - 1);

            GenericDraweeHierarchy hierarchy = holder.itemHeadIv.getHierarchy();
            // The placeholder drawable is chosen from the lower-case first letter of the nickname,
            // and it shows while headPic loads or when headPic is missing.
            hierarchy.setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(followUserDTO.nickname))));
            // A null headPic sets a null URI, which leaves only the placeholder.
            holder.itemHeadIv.setImageURI(followUserDTO.headPic != null ? Uri.parse(followUserDTO.headPic) : null);
            holder.itemNicknameTv.setText(TextUtils.isEmpty(followUserDTO.nickname) ? "" : followUserDTO.nickname);
            // Both branches set the visibility because recycled holders may still carry the state
            // of an earlier user.
            if(TextUtils.isEmpty(followUserDTO.personalSignature)){
                holder.itemSignatureTv.setVisibility(View.GONE);
            }else{
                holder.itemSignatureTv.setVisibility(View.VISIBLE);
                holder.itemSignatureTv.setText(followUserDTO.personalSignature);
            }
            holder.itemFollowInfoTv.setText(TextUtils.isEmpty(followUserDTO.interestReason) ? "" : followUserDTO.interestReason);

            // The position these listeners capture is the adapter position, one more than the
            // user's index in list.
            holder.followBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onFllowed(v, position);
                    }
                }
            });
            holder.followAlreadyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onUnFollowed(v, position);
                    }
                }
            });
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });

            // Only a followed value of 1 counts as followed. Any other value shows the follow
            // button instead, and both views are set every time for recycled holders.
            if (followUserDTO.followed == 1) {
                holder.followBtn.setVisibility(View.GONE);
                holder.followAlreadyTv.setVisibility(View.VISIBLE);
            } else {
                holder.followBtn.setVisibility(View.VISIBLE);
                holder.followAlreadyTv.setVisibility(View.GONE);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @Bind(R.id.fragement_mark_list_foot_item)
        FrameLayout fragement_day_mark_list_foot_item;
        @Nullable
        @Bind(R.id.item_header_sdv)
        SimpleDraweeView itemHeadIv;

        @Nullable
        @Bind(R.id.item_nickname_tv)
        TextView itemNicknameTv;

        @Nullable
        @Bind(R.id.item_signature_tv)
        TextView itemSignatureTv;

        @Nullable
        @Bind(R.id.item_Info_tv)
        TextView itemFollowInfoTv;

        @Nullable
        @Bind(R.id.follow_btn)
        LinearLayout followBtn;

        @Nullable
        @Bind(R.id.follow_already_tv)
        TextView followAlreadyTv;

        @Nullable
        @Bind(R.id.rl_search)
        RelativeLayout rl_search;

        @Nullable
        @Bind(R.id.et_search)
        EditText editText;

        @Nullable
        @Bind(R.id.scan_rl)
        RelativeLayout scanRl;

        @Nullable
        @Bind(R.id.my_qr_code_rl)
        RelativeLayout myQrCodeRl;

        @Nullable
        @Bind(R.id.phonebook_rl)
        RelativeLayout phonebookRl;

        @Nullable
        @Bind(R.id.invite_friends_rl)
        RelativeLayout inviteFriendsRl;

        @Nullable
        @Bind(R.id.ll_follow_friends_root)
        LinearLayout ll_follow_friends_root;

        @Nullable
        @Bind(R.id.item_rl)
        RelativeLayout rl_item;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding fills the fields through InterestUserListAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // The two extra rows are the header and the footer.
        return list.size() + 2;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public void onClick(View v) {
        if (onHeadItemClickListener != null) {
            onHeadItemClickListener.onHeadItemClick(v);
        }
    }

    public interface OnHeadItemClickListener {//头部点击事件的点击监听
        void onHeadItemClick(View view);
    }

    public void setOnHeadItemClickListener(OnHeadItemClickListener onHeadItemClickListener) {
        this.onHeadItemClickListener = onHeadItemClickListener;
    }

    public void setOnItemClickListener(OthersListBaseActivity.OnItemClickListener listener){
        this.onItemClickListener = listener;
    }
}
