/*
 * Shows a phone contact friend list in a RecyclerView from one list of PhoneFriendInfoDTO, with
 * registered friends first and unregistered friends after them. getItemViewType marks one row as
 * TITLE, and onCreateViewHolder inflates a layout with a header for that row. onBindViewHolder
 * fills each row from its DTO and picks the follow, invite or status control from the registered,
 * followed and isSend flags. Clicks pass the DTO and its position to the OnBtnClick listener, and
 * do nothing while no listener is set.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.model.rest.bean.PhoneFriendInfoDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.HeadLetterUtils;

import java.util.ArrayList;
import java.util.List;

//通讯录好友页面 RecycleView adapter
public class PhoneFriendsAdapter extends RecyclerView.Adapter<PhoneFriendsAdapter.ViewHolder> {

    private Context context;
    /**
     * Replaced by the constructor's list, so this empty list is only a default.
     */
    private List<PhoneFriendInfoDTO> list = new ArrayList<>();
    /**
     * Number of registered friends, which is also the index of the row that carries the header.
     */
    private int size;
    /**
     * Stays null until setOnBtnClick is called; every click handler checks it first.
     */
    private OnBtnClick onBtnClick;
    private static final int TITLE = 1;
    private static final int ITEM = 0;

    /**
     * Only the row at index size is TITLE. With size 3, position 3 is TITLE and 0 to 2 and 4
     * onward are ITEM. With size 0, position 0 is TITLE, so the header sits above the whole list.
     */
    @Override
    public int getItemViewType(int position) {
        if (size == 0){
            //说明没有已注册的列表
            if (position == 0){
                return TITLE;
            }
        }else {
            if (position == size){
                return TITLE;
            }
        }
        return ITEM;
    }


    /**
     * The list is kept by reference, not copied. Registered friends fill indexes 0 to
     * registeredCount-1, then unregistered friends follow, the header above the first of them.
     */
    public PhoneFriendsAdapter(Context context, List<PhoneFriendInfoDTO> list, int registeredCount){
        this.list = list;
        this.context = context;
        this.size = registeredCount;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any view type other than ITEM gets the title layout, and both layouts use the same
        // ViewHolder class.
        if (viewType == ITEM) {
            View view = inflater.inflate(R.layout.activity_follow_list_item, parent, false);
            return new ViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.activity_phone_friends_title, parent, false);
            return new ViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A header row holds the first unregistered friend under its header and is bound as a
        // friend too. Any exception is only printed, which can leave a row partly bound.
        try {
            int type = getItemViewType(position);
            // getItemViewType returns only these two values, so every row goes through this
            // binding.
            if (type == ITEM || type == TITLE){

                holder.itemFollowInfoTv.setVisibility(View.GONE);
                // TextUtils.isEmpty treats null as empty, so a missing nickname also falls back to
                // fullName.
                holder.ItemNicknameTv.setText(TextUtils.isEmpty(list.get(position).nickname) ?
                        list.get(position).fullName : list.get(position).nickname);
                holder.ItemSignatureTv.setText("通讯录好友：" + list.get(position).fullName);

                // Only registered == 0 counts as unregistered; any other value takes the
                // registered branch.
                if (list.get(position).registered == 0){

                    // Unregistered rows show no avatar and no signature line.
                    holder.item_header_fl.setVisibility(View.GONE);
                    holder.ItemSignatureTv.setVisibility(View.GONE);

                    //未注册
                    if (!list.get(position).isSend){
                        // Holders are recycled, so each branch below sets the visibility of all
                        // three controls. This stops a state from an earlier row from carrying
                        // over.
                        holder.inviteBtn.setVisibility(View.VISIBLE);
                        holder.followBtn.setVisibility(View.GONE);
                        holder.followAlreadyTv.setVisibility(View.GONE);
                    }else{
                        //已发送
                        holder.inviteBtn.setVisibility(View.GONE);
                        holder.followBtn.setVisibility(View.GONE);
                        holder.followAlreadyTv.setVisibility(View.VISIBLE);
                        holder.followAlreadyTv.setText("已邀请");
                    }
                }else {

                    holder.item_header_fl.setVisibility(View.VISIBLE);
                    holder.ItemSignatureTv.setVisibility(View.VISIBLE);
                    //已注册
                    holder.head_sv.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(list.get(position).nickname))));
                    if (!TextUtils.isEmpty(list.get(position).headPic)) {
                        holder.head_sv.setImageURI(Uri.parse(list.get(position).headPic));
                    }else {
                        // An empty Uri is still set so that a recycled holder's earlier picture is
                        // replaced.
                        holder.head_sv.setImageURI(Uri.parse(""));
                    }

                    if (list.get(position).followed == 1){
                        holder.followAlreadyTv.setVisibility(View.VISIBLE);
                        // This exact text is what the followAlreadyTv click handler checks before
                        // it reports an unfollow.
                        holder.followAlreadyTv.setText("已关注");
                        holder.followBtn.setVisibility(View.GONE);
                        holder.inviteBtn.setVisibility(View.GONE);
                    }else {
                        holder.followBtn.setVisibility(View.VISIBLE);
                        holder.inviteBtn.setVisibility(View.GONE);
                        holder.followAlreadyTv.setVisibility(View.GONE);
                    }
                }


                // Hides the divider on the last registered row, the one just above the header.
                // With size 3 that is position 2. With size 0 the test is against -1 and never
                // matches.
                if (position == size - 1){
                    holder.view_bottom.setVisibility(View.INVISIBLE);
                }else {
                    holder.view_bottom.setVisibility(View.VISIBLE);
                }


                //关注按钮监听
                holder.followBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onBtnClick != null){
                            onBtnClick.followBtn(list.get(position), position);
                        }
                    }
                });
                //邀请按钮监听
                holder.inviteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onBtnClick != null){
                            onBtnClick.inviteBtn(list.get(position), position);
                        }
                    }
                });
                //item点击监听
                holder.rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onBtnClick != null){
                            onBtnClick.itemClick(list.get(position), position);
                        }
                    }
                });
                //"已关注"
                holder.followAlreadyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The same view shows both the followed and the invited label. Checking
                        // its text means only a followed row reports canclefollowBtn, and a tap on
                        // the invited label does nothing.
                        String followText = ((TextView)view).getText().toString();
                        if (followText.equals("已关注")){

                            if (onBtnClick != null){
                                onBtnClick.canclefollowBtn(list.get(position), position);
                            }
                        }

                    }
                });
            }
        }catch (Exception e){
            // The failure is only printed; binding of this row stops at the step that threw.
            e.printStackTrace();
        }
    }



    @Override
    public int getItemCount() {
        // The header shows above the friend at index size, so it needs no entry of its own.
        return list.size();
    }

    //关注取消关注事件
    public interface OnBtnClick {
        /**关注**/
        void followBtn(PhoneFriendInfoDTO friendInfoDTO, int position);
        /**邀请**/
        void inviteBtn(PhoneFriendInfoDTO friendInfoDTO, int position);
        /**条目点击**/
        void itemClick(PhoneFriendInfoDTO friendInfoDTO, int position);
        /**取消关注**/
        void canclefollowBtn(PhoneFriendInfoDTO friendInfoDTO, int position);
    }

    /**
     * The click handlers read this field when tapped, so a listener set later also applies to rows
     * already bound.
     */
    public void setOnBtnClick(OnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @Bind(R.id.item_nickname_tv)
        TextView ItemNicknameTv;

        @Nullable
        @Bind(R.id.view_bottom)
        View view_bottom;

        @Nullable
        @Bind(R.id.item_signature_tv)
        TextView ItemSignatureTv;

        @Nullable
        @Bind(R.id.item_Info_tv)
        TextView itemFollowInfoTv;

        @Nullable
        @Bind(R.id.follow_btn)
        LinearLayout followBtn;

        @Nullable
        @Bind(R.id.invite_btn)
        LinearLayout inviteBtn;

        @Nullable
        @Bind(R.id.follow_already_tv)
        TextView followAlreadyTv;

        @Nullable
        @Bind(R.id.item_header_sdv)
        SimpleDraweeView head_sv;

        @Nullable
        @Bind(R.id.item_header_fl)
        RelativeLayout item_header_fl;

        @Nullable
        @Bind(R.id.item_rl)
        RelativeLayout rl_item;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView by their view ids. It must run before
            // onBindViewHolder uses any of them.
            ButterKnife.bind(this, itemView);
        }
    }
}
