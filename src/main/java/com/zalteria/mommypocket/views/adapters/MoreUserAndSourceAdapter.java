/*
 * Flattens groups of recommended people into one list of rows: each group's title, then the users
 * and sources of all its sub-lists. The rows show with two view types: title rows are bold text,
 * and person rows add a 44dp head picture. findGroupByName maps a group to its row so the screen
 * can scroll there. A tap on a person opens a user's home page or a source's mark list, depending
 * on the person's type.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.rest.bean.UserListNew;
import com.zalteria.mommypocket.views.activities.OthersHomePageActivity;
import com.zalteria.mommypocket.views.activities.SourceMarkListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The "all popular" page's groups: a title row for each group, then its users and sources with
 * picture, name and reason. A tap opens the user's home page or the source's marks.
 */
public class MoreUserAndSourceAdapter extends RecyclerView.Adapter<MoreUserAndSourceAdapter.ViewHolder> {
    /**
     * View types chosen by getItemViewType from the class of each row.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_PERSON = 1;

    private Context context;
    public String pageName;
    // Group titles (UserListNew) and people (RecommendPerson), in the order they are shown.
    private List<Object> rows = new ArrayList<>();

    public MoreUserAndSourceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Groups A with two people and B with one give rows A, p1, p2, B, p3. Null groups reach here
     * as an empty list after the clear; null sub-lists and null person lists are skipped; a group
     * with no people still gets its title row.
     */
    public void setUserAndSouceList(List<UserListNew> groups) {
        rows.clear();
        if (groups == null) {
            return;
        }
        for (UserListNew group : groups) {
            rows.add(group);
            if (group.list != null) {
                for (UserListNew.RecommendPersonAndFrom from : group.list) {
                    if (from.interestUserList != null) {
                        rows.addAll(from.interestUserList);
                    }
                }
            }
        }
    }

    /**
     * The row of the group with this name and specifier, or -1.
     */
    public int findGroupByName(String groupName, String specifier) {
        // A linear scan over title rows only. TextUtils.equals counts two nulls as equal, so a
        // null specifier matches a group whose specifier is null. With the rows above, B gives 3.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof UserListNew) {
                UserListNew group = (UserListNew) rows.get(i);
                if (TextUtils.equals(group.groupName, groupName) && TextUtils.equals(group.specifier, specifier)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // Any row that is not a group title is taken as a person, which matches the cast in
        // onBindViewHolder.
        return rows.get(position) instanceof UserListNew ? TYPE_GROUP : TYPE_PERSON;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 44dp in pixels; size/3 and size/4 are whole pixels, so at density 2 the 88px size gives
        // 29px side padding and 22px top and bottom.
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(size / 3, size / 4, size / 3, size / 4);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        SimpleDraweeView head = new SimpleDraweeView(context);
        TextView name = new TextView(context);
        name.setTextColor(Color.parseColor("#333333"));
        name.setPadding(size / 4, 0, 0, 0);
        // The head view is made for both types but added only to person rows, so a title row holds
        // a head that is never attached and that binding never sets.
        if (viewType == TYPE_PERSON) {
            row.addView(head, new LinearLayout.LayoutParams(size, size));
            name.setTextSize(14);
        } else {
            name.setTextSize(16);
            name.getPaint().setFakeBoldText(true);
        }
        row.addView(name);
        return new ViewHolder(row, head, name);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof UserListNew) {
            holder.more_user_source_name.setText(((UserListNew) row).groupName);
            // A title row gets no tap action.
            holder.itemView.setOnClickListener(null);
            return;
        }
        final UserListNew.RecommendPerson person = (UserListNew.RecommendPerson) row;
        holder.more_user_source_head.setImageURI(person.headPic);
        // With a reason, the nickname and reason show on two lines; an empty or null reason shows
        // the nickname alone.
        holder.more_user_source_name.setText(TextUtils.isEmpty(person.interestReason) ? person.nickname : person.nickname + "\n" + person.interestReason);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Type 1 opens a user's home page; any other type opens the source list, with the
                // person's _userId as sourceId, nickname as sourceName and headPic as sourceUrl.
                if (person.type == 1) {
                    intent = new Intent(context, OthersHomePageActivity.class);
                    intent.putExtra("_userId", person._userId);
                } else {
                    intent = new Intent(context, SourceMarkListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("sourceId", person._userId);
                    bundle.putString("sourceName", person.nickname);
                    bundle.putString("sourceUrl", person.headPic);
                    intent.putExtras(bundle);
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView more_user_source_head;
        TextView more_user_source_name;

        ViewHolder(View itemView, SimpleDraweeView head, TextView name) {
            super(itemView);
            more_user_source_head = head;
            more_user_source_name = name;
        }
    }
}
