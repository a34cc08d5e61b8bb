/*
 * Builds every grid cell in code as a vertical column of picture, name and status line, and fills
 * it from three parallel arrays indexed by adapter position. The name array sets the item count,
 * so the picture array must be at least as long, while the status array may be null or shorter.
 * The listener can be set or replaced at any time, because each click reads the field only when it
 * fires.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The grid of SmartMenuDialog: each entry's picture, name and, when given, a status line. A tap
 * hands the entry's position to the listener.
 */
public class SmartMenuItemAdapter extends RecyclerView.Adapter<SmartMenuItemAdapter.ViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Used to create the cell views and to read the screen density for the padding.
     */
    private Context context;
    private String[] menuNameArray;
    private int[] menuPicArray;
    private String[] menuStatusArray;
    private OnRecyclerViewItemClickListener onItemClickListener;

    /**
     * @param gridCols the columns of the grid, which the dialog's layout manager sets
     */
    public SmartMenuItemAdapter(Context context, String[] menuNameArray, int[] menuPicArray, String[] menuStatusArray, int gridCols) {
        this.context = context;
        this.menuNameArray = menuNameArray;
        this.menuPicArray = menuPicArray;
        this.menuStatusArray = menuStatusArray;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 8dp in pixels, e.g. 24 px at density 3.0, which also makes the picture 5 × 24 = 120 px
        // square.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        item.setPadding(padding, padding, padding, padding);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView pic = new ImageView(context);
        item.addView(pic, new LinearLayout.LayoutParams(padding * 5, padding * 5));
        TextView name = new TextView(context);
        name.setTextSize(12);
        name.setTextColor(Color.parseColor("#333333"));
        item.addView(name);
        TextView status = new TextView(context);
        status.setTextSize(10);
        status.setTextColor(Color.parseColor("#999999"));
        item.addView(status);
        return new ViewHolder(item, pic, name, status);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.smart_menu_item_pic.setImageResource(menuPicArray[position]);
        holder.smart_menu_item_name.setText(menuNameArray[position]);
        // A missing status array or a position past its end counts as no status; with three names
        // and a status array of two, the third cell has none.
        String status = menuStatusArray != null && position < menuStatusArray.length ? menuStatusArray[position] : null;
        // An empty or null status is hidden with GONE so no blank space stays under the name; the
        // text is still set so a reused holder does not keep an earlier status.
        holder.smart_menu_item_status.setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
        holder.smart_menu_item_status.setText(status);
        // A new listener is attached on each bind, so a reused cell reports the position it was
        // last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null name array gives an empty grid.
        return menuNameArray == null ? 0 : menuNameArray.length;
    }

    /**
     * Keeps the three child views so that binding needs no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView smart_menu_item_pic;
        TextView smart_menu_item_name;
        TextView smart_menu_item_status;

        ViewHolder(View itemView, ImageView pic, TextView name, TextView status) {
            super(itemView);
            smart_menu_item_pic = pic;
            smart_menu_item_name = name;
            smart_menu_item_status = status;
        }
    }
}
