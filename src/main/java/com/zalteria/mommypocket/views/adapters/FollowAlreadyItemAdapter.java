/*
 * Draws the grid cells inside one section of the followed list, showing either followed users or
 * followed sources according to the tag passed to the constructor. The owning FollowAlreadyAdapter
 * fills the matching list through its getter, and getItemCount shows at most six of its entries.
 * onBindViewHolder sets the divider side by column, then hands the entry to the processCommonView
 * overload for its type. Each overload loads an avatar or logo with a letter placeholder, sets the
 * name and time, and makes the cell open the user's home page or the source's mark list.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.HeadLetterUtils;
import com.zalteria.mommypocket.views.activities.OthersHomePageActivity;
import com.zalteria.mommypocket.views.activities.SourceMarkListActivity;

import java.util.ArrayList;
import java.util.List;

public class FollowAlreadyItemAdapter extends RecyclerView.Adapter<FollowAlreadyItemAdapter.ViewHolder> {

    /**
     * Only the list matching TAG is read; the other stays empty.
     */
    private List<OtherUserDTO> freeUserList = new ArrayList<>();
    public List<SourceDTO> sourceDTOList = new ArrayList<>();
    private Activity context;
    /**
     * Holds FollowAlreadyAdapter.USER_TAG or SOURCE_TAG; any other value makes getItemCount return
     * 0, so nothing is bound.
     */
    public int TAG = 0;

    public List<OtherUserDTO> getFreeUserList(){
        return freeUserList;
    }

    public List<SourceDTO> getSourceDTOList(){
        return sourceDTOList;
    }

    public FollowAlreadyItemAdapter(Activity context,int tag) {
        this.context = context;
        this.TAG = tag;
    }

    @Override
    public int getItemCount() {
        // Counts the tagged list capped at six: 4 sources give 4, and 9 give 6.
        return TAG == FollowAlreadyAdapter.USER_TAG ? (freeUserList.size()<=6?freeUserList.size():6) : TAG == FollowAlreadyAdapter.SOURCE_TAG ? (sourceDTOList.size()<=6?sourceDTOList.size():6) : 0;
    }

    @Override
    public FollowAlreadyItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new FollowAlreadyItemAdapter.ViewHolder(layoutInflater.inflate(R.layout.fragment_follow_already_item_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final FollowAlreadyItemAdapter.ViewHolder holder, final int position) {
        // In the two-column grid the outer row sets up, even positions fall in the left column and
        // odd ones in the right, so each cell shows only one of its two divider lines. Both lines
        // are set every time because holders are reused.
        if(position%2==0){
            holder.follow_already_item_item_leftLine.setVisibility(View.VISIBLE);
            holder.follow_already_item_item_rightLine.setVisibility(View.GONE);
        }else {
            holder.follow_already_item_item_rightLine.setVisibility(View.VISIBLE);
            holder.follow_already_item_item_leftLine.setVisibility(View.GONE);
        }
        // position is below the capped count, so get stays within the list.
        if (TAG == FollowAlreadyAdapter.USER_TAG) {
            processCommonView(holder,freeUserList.get(position));
        } else if (TAG == FollowAlreadyAdapter.SOURCE_TAG) {
            processCommonView(holder,sourceDTOList.get(position));
        }
    }

    public void processCommonView(ViewHolder holder, final OtherUserDTO userData){
        // The letter placeholder, picked from the nickname, stays in place when headPic is empty,
        // because the image is cleared then.
        holder.follow_already_item_item_image.getHierarchy().setPlaceholderImage(context.getResources().getDrawable( HeadLetterUtils.getLetterRes( HeadPicUtils.getNameLowerLetter(userData.nickname))));
        if(!TextUtils.isEmpty(userData.headPic))holder.follow_already_item_item_image.setImageURI(userData.headPic);
        else holder.follow_already_item_item_image.setImageURI((Uri) null);
        holder.follow_already_item_item_title.setText(userData.nickname);
        // The time is formatted by DateUtil from createtimeNewest.
        holder.follow_already_item_item_time.setText(DateUtil.markContentDetailedTime(userData.createtimeNewest));
        holder.follow_already_item_item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A failure to start the activity is printed, and the click does nothing more.
                try {
                    Intent intent = new Intent(context, OthersHomePageActivity.class);
                    intent.putExtra("_userId", userData.userId);
                    context.startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    public void processCommonView(ViewHolder holder, final SourceDTO sourceDTO) {
        // As with users, the placeholder comes from the source name and stays visible when
        // sourceLogo is empty, because the image is then cleared. Clearing also drops a logo left
        // on a recycled cell.
        holder.follow_already_item_item_image.getHierarchy().setPlaceholderImage(context.getResources().getDrawable( HeadLetterUtils.getLetterRes( HeadPicUtils.getNameLowerLetter(sourceDTO.sourceName))));
        if(!TextUtils.isEmpty(sourceDTO.sourceLogo))holder.follow_already_item_item_image.setImageURI(sourceDTO.sourceLogo);
        else holder.follow_already_item_item_image.setImageURI((Uri) null);
        holder.follow_already_item_item_title.setText(sourceDTO.sourceName);
        // The source shows its updatetime, not a creation time.
        holder.follow_already_item_item_time.setText(DateUtil.markContentDetailedTime(sourceDTO.updatetime));
        holder.follow_already_item_item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SourceMarkListActivity.class);

                Bundle bundle = new Bundle();
                // The logo string is passed as sourceUrl, next to the id and name.
                bundle.putString("sourceId", sourceDTO.sourceId);
                bundle.putString("sourceName", sourceDTO.sourceName);
                bundle.putString("sourceUrl", sourceDTO.sourceLogo);

                // The p-prefixed keys are sent as empty strings.
                bundle.putString("psourceId", "");
                bundle.putString("psourceName", "");
                bundle.putString("psourceUrl", "");

                bundle.putBoolean("isShouSourceCollect", true);

                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @Bind(R.id.follow_already_item_item_rl)
        RelativeLayout follow_already_item_item_rl;
        @Nullable
        @Bind(R.id.follow_already_item_item_image)
        SimpleDraweeView follow_already_item_item_image;
        @Nullable
        @Bind(R.id.follow_already_item_item_title)
        TextView follow_already_item_item_title;
        @Nullable
        @Bind(R.id.follow_already_item_item_time)
        TextView follow_already_item_item_time;
        @Nullable
        @Bind(R.id.follow_already_item_item_leftLine)
        View follow_already_item_item_leftLine;
        @Nullable
        @Bind(R.id.follow_already_item_item_rightLine)
        View follow_already_item_item_rightLine;

        /**
         * Only binds views; the layout manager belongs to the outer row's RecyclerView, not to
         * these cells.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
