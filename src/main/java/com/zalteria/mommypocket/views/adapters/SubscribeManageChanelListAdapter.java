/*
 * Shows each source category as a padded, centred text row and keeps the selection in each
 * category's own selected flag. setSourceCategoryList takes the caller's list as is and records
 * the selected category in currentSelect. A tap clears every flag, sets the tapped one, redraws
 * all rows and then reports the position to the listener. Row colours come only from the flag, so
 * a change to it shows after the next bind.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.mommypocket.views.listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The source categories down the side of the subscription screen (the followed list and hot
 * sources first); the selected one is marked, and a tap selects it and tells the listener.
 */
public class SubscribeManageChanelListAdapter extends RecyclerView.Adapter<SubscribeManageChanelListAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount works before any list is set.
     */
    private List<SourceDTO.SourceCategory> sourceCategoryList = new ArrayList<>();
    /**
     * Read from outside to know the chosen category; set when a list arrives and on each tap.
     */
    public SourceDTO.SourceCategory currentSelect;
    private OnItemClickListener onItemClickListener;

    public SubscribeManageChanelListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSourceCategoryList(List<SourceDTO.SourceCategory> list) {
        sourceCategoryList = list;
        // When several categories arrive selected the last one wins; when none does, currentSelect
        // keeps its earlier value.
        for (SourceDTO.SourceCategory category : list) {
            if (category.selected) {
                currentSelect = category;
            }
        }
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to size - 1, as List.get does.
     */
    public SourceDTO.SourceCategory getItem(int position) {
        return sourceCategoryList.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // 14dp padding, e.g. 42 px at density 3.0.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SourceDTO.SourceCategory category = sourceCategoryList.get(position);
        holder.chanel_item_tv.setText(category.categoryName);
        // The selected row gets red text on white, the others dark grey on light grey.
        holder.chanel_item_tv.setTextColor(Color.parseColor(category.selected ? "#FF4C61" : "#333333"));
        holder.chanel_item_tv.setBackgroundColor(Color.parseColor(category.selected ? "#FFFFFF" : "#F5F5F5"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // read before notifyDataSetChanged, after which the holder has no position
                int position = holder.getAdapterPosition();
                // Clearing every flag before setting one leaves a single row marked; all rows are
                // redrawn because the previously selected row's position is not tracked.
                for (SourceDTO.SourceCategory other : sourceCategoryList) {
                    other.selected = false;
                }
                category.selected = true;
                currentSelect = category;
                notifyDataSetChanged();
                // The listener hears of the tap after the redraw, with the position read
                // beforehand.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return sourceCategoryList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView chanel_item_tv;

        ViewHolder(TextView itemView) {
            super(itemView);
            chanel_item_tv = itemView;
        }
    }
}
