/*
 * Shows ranked goods as rows built in code, each a square picture beside a numbered title. The
 * public goodDTOS list is filled by the caller and read on each bind. A tap on a row passes the
 * row view and its current position to the OnItemClickListener, if one is set.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.views.listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A ranking tab's goods: rank, picture and title; a tap goes to the listener.
 */
public class DayTopTagAdapter extends RecyclerView.Adapter<DayTopTagAdapter.ViewHolder> {
    private Context context;
    public List<DayMarkDTO> goodDTOS = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public DayTopTagAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Picture side of 80 dp in pixels; the row's padding and the title's left gap are an
        // eighth of it, 10 dp. At density 2 that is 160 px and 20 px.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(size / 8, size / 8, size / 8, size / 8);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        SimpleDraweeView pic = new SimpleDraweeView(context);
        row.addView(pic, new LinearLayout.LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setTextSize(14);
        title.setTextColor(Color.parseColor("#333333"));
        title.setPadding(size / 8, 0, 0, 0);
        row.addView(title);
        return new ViewHolder(row, pic, title);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DayMarkDTO dto = goodDTOS.get(position);
        holder.day_top_item_image.setImageURI(dto.pic);
        // Rank is the position plus one, so the first row reads "1. " followed by its title.
        holder.day_top_item_name.setText((position + 1) + ". " + dto.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Position is read at tap time, not captured at bind, so the listener gets the
                    // row's current place even after items moved; it can be NO_POSITION while the
                    // row is being removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodDTOS.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView day_top_item_image;
        TextView day_top_item_name;

        ViewHolder(View itemView, SimpleDraweeView pic, TextView title) {
            super(itemView);
            day_top_item_image = pic;
            day_top_item_name = title;
        }
    }
}
