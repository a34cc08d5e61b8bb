/*
 * getMarkList returns the live list, and callers fill or read it directly. The adapter has no
 * setter and never notifies, so whoever changes the list must notify. Each row is a TextView built
 * in code showing the mark's title.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalteria.model.rest.bean.MarkDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The marks of a category being created, by title; the list reports the marks it shows
 * (BaseRecyclerView).
 */
public class CategoryCreateAdapter extends RecyclerView.Adapter<CategoryCreateAdapter.ViewHolder> {
    private Context context;
    private List<MarkDTO> markList = new ArrayList<>();

    public CategoryCreateAdapter(Context context) {
        this.context = context;
    }

    /**
     * The same list object, not a copy. Adding to it changes what the adapter shows once notified.
     */
    public List<MarkDTO> getMarkList() {
        return markList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // 12dp in pixels, for example 24 px at density 2.0.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the title is shown, so a null title gives an empty row.
        holder.category_create_item_tv.setText(markList.get(position).title);
    }

    @Override
    public int getItemCount() {
        return markList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView category_create_item_tv;

        ViewHolder(TextView itemView) {
            super(itemView);
            category_create_item_tv = itemView;
        }
    }
}
