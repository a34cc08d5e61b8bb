/*
 * Keeps its own list of records, each a map read by the keys title, time and integral. Each record
 * shows as a row with the title and time on the left and the amount on the right. setIntegralList
 * replaces the records, addIntegralList appends the next batch, and both redraw the whole list.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.common.utils.PageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The bean (美豆) records: what each was for, its time and the beans gained or spent (title,
 * time and integral of each record).
 */
public class IntegralListAdapter extends RecyclerView.Adapter<IntegralListAdapter.ViewHolder> {
    private Context context;
    /**
     * Owned by the adapter: callers' lists are copied in, so later changes to them don't show
     * here. getIntegralList hands out this same list, not a copy.
     */
    private List<Map<String, Object>> integralList = new ArrayList<>();
    private PageManager pageManager;

    public IntegralListAdapter(Context context) {
        this.context = context;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    public List<Map<String, Object>> getIntegralList() {
        return integralList;
    }

    public void setIntegralList(List<Map<String, Object>> list) {
        // Clearing first makes this a replace; the list passed in must not be null, since addAll
        // throws on null.
        integralList.clear();
        integralList.addAll(list);
        notifyDataSetChanged();
    }

    public void addIntegralList(List<Map<String, Object>> list) {
        integralList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(context);
        item.setPadding(padding, padding, padding, padding);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setTextSize(14);
        title.setTextColor(Color.parseColor("#333333"));
        // Width 0 with weight 1 lets the title take all the space the amount leaves, which keeps
        // the amount at the right edge.
        item.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView num = new TextView(context);
        num.setTextSize(15);
        num.setTextColor(Color.parseColor("#FF4C61"));
        item.addView(num);
        return new ViewHolder(item, title, num);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Map<String, Object> record = integralList.get(position);
        Object time = record.get("time");
        // A record with title "Sign in" and time "08:00" shows "Sign in" over "08:00"; a record
        // with no time gets no second line.
        holder.integral_item_title.setText(text(record.get("title")) + (time == null ? "" : "\n" + time));
        holder.integral_item_num.setText(text(record.get("integral")));
    }

    private static String text(Object value) {
        // A missing key shows as empty text rather than "null"; any other value uses its toString,
        // so an integral of 5 shows as "5".
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    public int getItemCount() {
        return integralList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView integral_item_title;
        TextView integral_item_num;

        ViewHolder(View itemView, TextView title, TextView num) {
            super(itemView);
            integral_item_title = title;
            integral_item_num = num;
        }
    }
}
