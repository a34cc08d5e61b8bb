/*
 * Holds one RecommendPersonAndFrom per group in mList, filled by setUserListNew. Each group row is
 * a vertical LinearLayout built in code, with a title above a horizontal RecyclerView. Binding
 * gives that RecyclerView a new AddFriendsDetailsItemAdapter over the group's interestUserList,
 * the group position and the listener set here. That inner adapter is how card taps reach the
 * screen.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.model.rest.bean.UserListNew;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommendations to follow, one group a category: its name and a horizontal row of
 * AddFriendsDetailsItemAdapter cards.
 */
public class AddFriendsDetialsAdapter extends RecyclerView.Adapter<AddFriendsDetialsAdapter.ViewHolder> {

    /**
     * childPosition is the card within its group and position is the group. The inner adapter is
     * passed so the listener can notify that one row.
     */
    public interface AddFriendsItemListener {
        void onItemClick(View view, int childPosition, int position, AddFriendsDetailsItemAdapter addFriendsDetailsItemAdapter);

        void onItemSubClick(int childPosition, int position, short followed, AddFriendsDetailsItemAdapter addFriendsDetailsItemAdapter);
    }

    private Context context;
    /**
     * Public, so a listener can look up a group by the position its callbacks report.
     */
    public List<UserListNew.RecommendPersonAndFrom> mList = new ArrayList<>();
    private AddFriendsItemListener addFriendsItemListener;

    public AddFriendsDetialsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Inner adapters receive the listener when their row is bound. A listener set later reaches
     * only rows bound after that.
     */
    public void setAddFriendsItemListener(AddFriendsItemListener addFriendsItemListener) {
        this.addFriendsItemListener = addFriendsItemListener;
    }

    /**
     * Replaces all groups, and a null list leaves the adapter empty. It does not notify, so the
     * caller has to. userListNew itself must not be null.
     */
    public void setUserListNew(UserListNew userListNew) {
        mList.clear();
        if (userListNew.list != null) {
            mList.addAll(userListNew.list);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout group = new LinearLayout(context);
        group.setOrientation(LinearLayout.VERTICAL);
        group.setPadding(0, padding, 0, 0);
        group.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(context);
        name.setTextSize(15);
        name.setTextColor(Color.parseColor("#333333"));
        name.setPadding(padding, 0, padding, 0);
        group.addView(name);
        RecyclerView row = new RecyclerView(context);
        row.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        group.addView(row);
        return new ViewHolder(group, name, row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserListNew.RecommendPersonAndFrom group = mList.get(position);
        holder.add_friends_group_name.setText(group.categoryName);
        // A new inner adapter on each bind, so a recycled row never shows the previous group's
        // cards.
        holder.add_friends_group_rv.setAdapter(new AddFriendsDetailsItemAdapter(context, group.interestUserList, position, addFriendsItemListener));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView add_friends_group_name;
        RecyclerView add_friends_group_rv;

        ViewHolder(View itemView, TextView name, RecyclerView row) {
            super(itemView);
            add_friends_group_name = name;
            add_friends_group_rv = row;
        }
    }
}
