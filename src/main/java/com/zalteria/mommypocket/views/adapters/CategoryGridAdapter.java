package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalteria.model.database.bean.Category;
import com.zalteria.mommypocket.views.listeners.OnItemClickListener;

import java.util.List;

/**
 * One page of the category grid in the search popup: the part of the shared category list that
 * falls on page pageIndex, a checked category in the accent colour. A tap reports the cell's
 * position on its page.
 */
public class CategoryGridAdapter extends RecyclerView.Adapter<CategoryGridAdapter.ViewHolder> {
    private Activity activity;
    private List<Category> categoryList;
    private int pageIndex;
    private int pageItemCount;
    private OnItemClickListener onItemClickListener;

    /**
     * @param type       the popup's mode, as SearchMarkPopup keeps it
     * @param itemLayout the popup's cell layout; the cell here is one text view
     */
    public CategoryGridAdapter(Activity activity, List<Category> categoryList, int pageIndex, int pageItemCount, int type, int itemLayout) {
        this.activity = activity;
        this.categoryList = categoryList;
        this.pageIndex = pageIndex;
        this.pageItemCount = pageItemCount;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return Math.max(0, Math.min(pageItemCount, categoryList.size() - pageIndex * pageItemCount));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(activity);
        int padding = (int) (10 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextSize(13);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Category category = categoryList.get(pageIndex * pageItemCount + position);
        holder.category_grid_item_tv.setText(category.getName());
        holder.category_grid_item_tv.setTextColor(Color.parseColor(category.isChecked() ? "#FF4C61" : "#333333"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView category_grid_item_tv;

        ViewHolder(TextView itemView) {
            super(itemView);
            category_grid_item_tv = itemView;
        }
    }
}
