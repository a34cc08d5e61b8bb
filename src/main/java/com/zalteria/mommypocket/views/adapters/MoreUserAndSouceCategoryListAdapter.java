/*
 * Shows each group's name as a centred text cell and, on tap, hands that group's name and
 * specifier to the listener. findGroupByName of MoreUserAndSourceAdapter compares the same pair,
 * so a listener can map a tap to a row there.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalteria.model.rest.bean.UserListNew;

import java.util.ArrayList;
import java.util.List;

/**
 * The group names at the top of the "all popular" page, three to a row; a tap tells the screen
 * which group to scroll to.
 */
public class MoreUserAndSouceCategoryListAdapter extends RecyclerView.Adapter<MoreUserAndSouceCategoryListAdapter.ViewHolder> {

    /**
     * Both fields are passed because the matching row lookup compares both.
     */
    public interface OnItemClickListener {
        void onItemClick(String groupName, String specifier);
    }

    private Context context;
    private List<UserListNew> categoryList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MoreUserAndSouceCategoryListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setCategoryList(List<UserListNew> categoryList) {
        // A null list becomes an empty one, so getItemCount and binding never meet null here.
        this.categoryList = categoryList == null ? new ArrayList<UserListNew>() : categoryList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // 10dp in pixels, used as padding on all four sides.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(13);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserListNew category = categoryList.get(position);
        holder.more_category_item_tv.setText(category.groupName);
        // Captures this position's category, so a recycled cell reports the group it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(category.groupName, category.specifier);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView more_category_item_tv;

        ViewHolder(TextView itemView) {
            super(itemView);
            more_category_item_tv = itemView;
        }
    }
}
