/*
 * Lists a category's sources as rows of logo, name with follower count and a follow toggle, all
 * built in code. Each row binds straight from a SourceDTO whose followed field (1 for followed)
 * drives the button's text and colour. A tap on the button flips that field, sends the new state
 * through the follow rest source and redraws only that row. setSourceList replaces the list
 * without notifying the view.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.mommypocket.ZalteriaApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The sources of the chosen category: logo, name, followers and a follow button that follows or
 * unfollows the source at once.
 */
public class SubscribeManageSourceListAdapter extends RecyclerView.Adapter<SubscribeManageSourceListAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty so counting works before any list is set.
     */
    private List<SourceDTO> sourceList = new ArrayList<>();

    public SubscribeManageSourceListAdapter(Context context) {
        this.context = context;
    }

    /**
     * @param allFollowed true for the followed list, whose sources are all followed
     */
    public void setSourceList(List<SourceDTO> list, boolean allFollowed) {
        // A null list becomes an empty one, so binding and counting need no null checks.
        sourceList = list == null ? new ArrayList<SourceDTO>() : list;
        if (allFollowed) {
            // Marks each source as followed so every button on the followed list shows 已关注,
            // whatever value the source arrived with.
            for (SourceDTO sourceDTO : sourceList) {
                sourceDTO.followed = 1;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 40dp is the logo's side; padding is a third of it across and a quarter of it down, e.g.
        // at density 2.0 the 80 px size gives 26 and 20 px.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(size / 3, size / 4, size / 3, size / 4);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        SimpleDraweeView logo = new SimpleDraweeView(context);
        row.addView(logo, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setTextSize(14);
        name.setTextColor(Color.parseColor("#333333"));
        name.setPadding(size / 4, 0, 0, 0);
        // Zero width with weight 1 lets the name take all the width the logo and the button leave.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView follow = new TextView(context);
        follow.setTextSize(13);
        row.addView(follow);
        return new ViewHolder(row, logo, name, follow);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SourceDTO sourceDTO = sourceList.get(position);
        holder.source_item_logo.setImageURI(sourceDTO.sourceLogo);
        // Name and follower count on two lines of one view, e.g. the name over "1200人关注".
        holder.source_item_name.setText(sourceDTO.sourceName + "\n" + sourceDTO.followedNum + "人关注");
        holder.source_item_follow.setText(sourceDTO.followed == 1 ? "已关注" : "+ 关注");
        holder.source_item_follow.setTextColor(Color.parseColor(sourceDTO.followed == 1 ? "#999999" : "#FF4C61"));
        holder.source_item_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than 1 counts as not followed and becomes 1, while 1 becomes 0;
                // the flip happens first so the request carries the new state.
                sourceDTO.followed = (short) (sourceDTO.followed == 1 ? 0 : 1);
                DataCenter.getFollowRestSource(ZalteriaApplication.getContext()).siteFollowed(false, sourceDTO.sourceId, sourceDTO.followed, (short) 0);
                // Redraws only this row; getAdapterPosition gives the row's current place even if
                // items moved since it was bound.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return sourceList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView source_item_logo;
        TextView source_item_name;
        TextView source_item_follow;

        ViewHolder(View itemView, SimpleDraweeView logo, TextView name, TextView follow) {
            super(itemView);
            source_item_logo = logo;
            source_item_name = name;
            source_item_follow = follow;
        }
    }
}
