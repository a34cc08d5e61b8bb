/*
 * Shows a pre-sale order's notes as a list of plain TextView rows, one for each PreDesc in the
 * public mList, which callers fill and then tell the adapter about. Each row's text colour is
 * parsed from the note's own colour string and falls back to #999999 when that string is empty or
 * cannot be parsed.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalteria.model.rest.bean.GoodDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes of a pre-sale order, each line in the colour the server gives (grey when none).
 */
public class MyMoneyYuShouAdapter extends RecyclerView.Adapter<MyMoneyYuShouAdapter.ViewHolder> {
    private Context context;
    /**
     * Public and filled from outside; the adapter keeps the caller's list as it is, so new entries
     * appear only after the caller notifies the adapter.
     */
    public List<GoodDTO.PreDesc> mList = new ArrayList<>();

    public MyMoneyYuShouAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The TextView itself is the whole row, so there is no layout to inflate and the holder
        // keeps the same view as its only field.
        TextView textView = new TextView(context);
        textView.setTextSize(12);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodDTO.PreDesc preDesc = mList.get(position);
        holder.yu_shou_item_tv.setText(preDesc.desc);
        // The fallback is set before parsing so that an empty colour, or one Color.parseColor
        // rejects with IllegalArgumentException, still resets the colour instead of keeping the
        // one a recycled row last showed.
        int color = Color.parseColor("#999999");
        if (!TextUtils.isEmpty(preDesc.color)) {
            try {
                color = Color.parseColor(preDesc.color);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        holder.yu_shou_item_tv.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView yu_shou_item_tv;

        ViewHolder(TextView itemView) {
            super(itemView);
            yu_shou_item_tv = itemView;
        }
    }
}
