/*
 * Each instance shows one group's cards. AddFriendsDetialsAdapter creates it with the group's
 * list, the group position and the shared listener. Cards are built in code: a 56dp picture above
 * one-line name and reason texts and a follow label. Card taps and follow taps both go to the
 * listener with the card's current position, the fixed group position and this adapter. The
 * adapter never notifies itself; redrawing a card is left to the listener.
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
import com.zalteria.model.rest.bean.UserListNew;

import java.util.List;

/**
 * The users and sources recommended in one category, side by side: picture, name, reason and a
 * follow button. Taps go to AddFriendsDetialsAdapter's listener with this group's position.
 */
public class AddFriendsDetailsItemAdapter extends RecyclerView.Adapter<AddFriendsDetailsItemAdapter.ViewHolder> {
    private Context context;
    /**
     * The same list object as the group's interestUserList, so a change made through it is seen by
     * both adapters.
     */
    public List<UserListNew.RecommendPerson> userList;
    /**
     * Set once at construction. The outer adapter builds a new inner adapter on every bind, which
     * keeps this value in step with the group's row.
     */
    private int groupPosition;
    private AddFriendsDetialsAdapter.AddFriendsItemListener listener;

    public AddFriendsDetailsItemAdapter(Context context, List<UserListNew.RecommendPerson> userList, int groupPosition,
                                        AddFriendsDetialsAdapter.AddFriendsItemListener listener) {
        this.context = context;
        this.userList = userList;
        this.groupPosition = groupPosition;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 56dp in pixels, for example 112 px at density 2.0. The card is then 224 px wide with 28
        // px padding on each side.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(size / 4, size / 4, size / 4, size / 4);
        card.setLayoutParams(new RecyclerView.LayoutParams(size * 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        SimpleDraweeView head = new SimpleDraweeView(context);
        card.addView(head, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setSingleLine(true);
        name.setTextSize(13);
        name.setTextColor(Color.parseColor("#333333"));
        card.addView(name);
        TextView reason = new TextView(context);
        reason.setSingleLine(true);
        reason.setTextSize(11);
        reason.setTextColor(Color.parseColor("#999999"));
        card.addView(reason);
        TextView follow = new TextView(context);
        follow.setTextSize(12);
        card.addView(follow);
        return new ViewHolder(card, head, name, reason, follow);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final UserListNew.RecommendPerson person = userList.get(position);
        holder.add_friends_item_head.setImageURI(person.headPic);
        holder.add_friends_item_name.setText(person.nickname);
        holder.add_friends_item_reason.setText(person.interestReason);
        // Captured once per bind. 1 means followed and shows grey text; any other value shows the
        // follow prompt in accent red.
        final short followed = (short) person.followed;
        holder.add_friends_item_follow.setText(followed == 1 ? "已关注" : "+ 关注");
        holder.add_friends_item_follow.setTextColor(Color.parseColor(followed == 1 ? "#999999" : "#FF4C61"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than bind time, so it stays
                    // correct after moves. RecyclerView returns NO_POSITION (-1) while a layout is
                    // pending.
                    listener.onItemClick(v, holder.getAdapterPosition(), groupPosition, AddFriendsDetailsItemAdapter.this);
                }
            }
        });
        holder.add_friends_item_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // the state wanted is handed on, and the row shows it when the listener redraws it
                    person.followed = followed == 1 ? 0 : 1;
                    // The new state is computed from the value captured at bind. Until the row is
                    // bound again, every tap sends the same state.
                    listener.onItemSubClick(holder.getAdapterPosition(), groupPosition, (short) person.followed, AddFriendsDetailsItemAdapter.this);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no cards, so onBindViewHolder is never reached with it.
        return userList == null ? 0 : userList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView add_friends_item_head;
        TextView add_friends_item_name;
        TextView add_friends_item_reason;
        TextView add_friends_item_follow;

        ViewHolder(View itemView, SimpleDraweeView head, TextView name, TextView reason, TextView follow) {
            super(itemView);
            add_friends_item_head = head;
            add_friends_item_name = name;
            add_friends_item_reason = reason;
            add_friends_item_follow = follow;
        }
    }
}
