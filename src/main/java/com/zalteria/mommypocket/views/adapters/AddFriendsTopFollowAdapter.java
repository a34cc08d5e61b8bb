/*
 * setFollowList stores the caller's list as it is, and getItemCount treats null as empty. Each
 * head is a 40dp SimpleDraweeView built in code, with a quarter-size right margin. Every head
 * makes the same onClickHead call, with no position, to the listener from setClickHeadListener.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.rest.bean.OtherUserDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The heads of the users one follows, in a row at the top of the add-friends screen; a tap on
 * any head goes to the listener (the screen opens the follow management).
 */
public class AddFriendsTopFollowAdapter extends RecyclerView.Adapter<AddFriendsTopFollowAdapter.ViewHolder> {

    public interface ClickHeadListener {
        void onClickHead();
    }

    private Context context;
    private List<OtherUserDTO> followList = new ArrayList<>();
    private ClickHeadListener clickHeadListener;

    public AddFriendsTopFollowAdapter(Context context) {
        this.context = context;
    }

    public void setClickHeadListener(ClickHeadListener clickHeadListener) {
        this.clickHeadListener = clickHeadListener;
    }

    public void setFollowList(List<OtherUserDTO> followList) {
        // Keeps the reference, not a copy, and does not notify. A null list shows no heads.
        this.followList = followList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For example, density 3.0 gives 120 px heads with a 30 px right margin.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        SimpleDraweeView head = new SimpleDraweeView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = size / 4;
        head.setLayoutParams(params);
        return new ViewHolder(head);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.top_follow_head.setImageURI(followList.get(position).headPic);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickHeadListener != null) {
                    // No position is passed, so every head leads to the same action.
                    clickHeadListener.onClickHead();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return followList == null ? 0 : followList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView top_follow_head;

        ViewHolder(SimpleDraweeView itemView) {
            super(itemView);
            top_follow_head = itemView;
        }
    }
}
