/*
 * Builds the share menu's entries in code from a fixed MenuDTO array: each entry is a vertical
 * LinearLayout with an icon above a name. Binding sets the icon resource, the name and the colour
 * held in textColor. A tap passes the bound MenuDTO to the click listener if one is set. itemWidth
 * is the hook that ShareMenuItemAdapterNew overrides for its fixed-width row, and
 * SpaceItemDecoration adds the gap between entries.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.model.rest.bean.MenuDTO;

/**
 * The share platforms of a share menu: each entry's icon and name; a tap hands the entry's
 * MenuDTO to the listener.
 */
public class ShareMenuItemAdapter extends RecyclerView.Adapter<ShareMenuItemAdapter.ViewHolder> {

    /**
     * In this adapter, data is always the tapped entry's MenuDTO.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, Object data);
    }

    protected Context context;
    /**
     * A null array gives an empty menu rather than an error.
     */
    protected MenuDTO[] menuDTOs;
    private OnRecyclerViewItemClickListener onItemClickListener;
    /**
     * Read on each bind, so a new colour shows only on entries bound after the change; it must be
     * a string Color.parseColor accepts, such as "#RRGGBB".
     */
    public String textColor = "#333333";

    public ShareMenuItemAdapter(Context context, MenuDTO[] menuDTOs) {
        this.context = context;
        this.menuDTOs = menuDTOs;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One density-scaled 8 dp unit sets the padding and, times five, the 40 dp icon; at
        // density 2 that is 16 px of padding and an 80 px square icon.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        item.setPadding(padding, padding, padding, padding);
        item.setLayoutParams(new RecyclerView.LayoutParams(itemWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView icon = new ImageView(context);
        item.addView(icon, new LinearLayout.LayoutParams(padding * 5, padding * 5));
        TextView name = new TextView(context);
        name.setTextSize(12);
        name.setGravity(Gravity.CENTER);
        item.addView(name);
        return new ViewHolder(item, icon, name);
    }

    /**
     * The width of one entry; the entries of a grid fill their cell.
     */
    protected int itemWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MenuDTO menuDTO = menuDTOs[position];
        // menuIcon is used as a drawable resource id.
        holder.share_menu_item_icon.setImageResource(menuDTO.menuIcon);
        holder.share_menu_item_name.setText(menuDTO.menuName);
        holder.share_menu_item_name.setTextColor(Color.parseColor(textColor));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, menuDTO);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuDTOs == null ? 0 : menuDTOs.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView share_menu_item_icon;
        TextView share_menu_item_name;

        public ViewHolder(View itemView, ImageView icon, TextView name) {
            super(itemView);
            share_menu_item_icon = icon;
            share_menu_item_name = name;
        }
    }

    /**
     * Leaves space to the right of each entry but the last.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every position below the last gets the right gap; with three entries, positions 0
            // and 1 get it and position 2 does not.
            if (parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1) {
                outRect.right = space;
            }
        }
    }
}
