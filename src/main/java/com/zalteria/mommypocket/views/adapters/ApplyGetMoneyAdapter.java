/*
 * Holds the activity's GetMoneyItem list, and setData replaces it and redraws everything. Binding
 * picks the colours from each item's state. A tap moves any selected item back to 1 before
 * selecting the tapped one. getGetMoney scans for the state-2 item, so the activity reads the
 * chosen amount from here.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalteria.mommypocket.views.activities.ApplyGetMoneyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The withdrawal amounts: state 0 is more than the balance (grey, not selectable), 1 selectable and
 * 2 selected. A tap on a selectable amount selects it alone.
 */
public class ApplyGetMoneyAdapter extends RecyclerView.Adapter<ApplyGetMoneyAdapter.ViewHolder> {
    private Context context;
    private List<ApplyGetMoneyActivity.GetMoneyItem> list = new ArrayList<>();

    public ApplyGetMoneyAdapter(Context context) {
        this.context = context;
    }

    /**
     * The items are copied into this adapter's own list. The item objects themselves are shared,
     * and clicks change their state.
     */
    public void setData(List<ApplyGetMoneyActivity.GetMoneyItem> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The selected amount, or 0 while none is selected.
     */
    public int getGetMoney() {
        // The first state-2 item wins. After a tap, the tapped item is the only one in state 2.
        for (ApplyGetMoneyActivity.GetMoneyItem item : list) {
            if (item.state == 2) {
                return item.price;
            }
        }
        // Also returned for an empty list, so 0 stands for nothing chosen.
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ApplyGetMoneyActivity.GetMoneyItem item = list.get(position);
        holder.apply_get_money_item_tv.setText(item.price + "元");
        // State 0 gives grey text, state 2 white text on accent red, and state 1 dark text. States
        // 0 and 1 share the light background.
        holder.apply_get_money_item_tv.setTextColor(Color.parseColor(item.state == 0 ? "#CCCCCC" : item.state == 2 ? "#FFFFFF" : "#333333"));
        holder.apply_get_money_item_tv.setBackgroundColor(Color.parseColor(item.state == 2 ? "#FF4C61" : "#F5F5F5"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An amount above the balance ignores taps and keeps the current selection.
                if (item.state == 0) {
                    return;
                }
                // For example, with 50 in state 2 and 100 in state 1, tapping 100 sets 50 to 1 and
                // 100 to 2. Tapping the already selected item keeps it selected.
                for (ApplyGetMoneyActivity.GetMoneyItem other : list) {
                    if (other.state == 2) {
                        other.state = 1;
                    }
                }
                item.state = 2;
                // The whole list is redrawn because both the old and the new item change.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView apply_get_money_item_tv;

        ViewHolder(TextView itemView) {
            super(itemView);
            apply_get_money_item_tv = itemView;
        }
    }
}
