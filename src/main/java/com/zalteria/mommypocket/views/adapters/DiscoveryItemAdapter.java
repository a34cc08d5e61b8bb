/*
 * Shows follow suggestions as fixed-width cards built in code: a picture, a one-line name and a
 * follow button. A card is a user when its theme has a themeUser; otherwise it is a source, read
 * from the nested themeSource or, without one, from the theme's own fields. The card and its
 * button report to the DiscoveryItemClickListener with the tap-time position and that type, and
 * the button also passes the follow state opposite to the one shown. The adapter never changes the
 * follow state itself; the shown state changes only on a rebind.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.views.listeners.list_click_interface.DiscoveryItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal cards of a recommendation row (template 302): users (type 1) and sources
 * (type 2) to follow, each with its picture, name and follow button. A tap on the card and on
 * the button go to the listener with the card's position and type; the button hands on the
 * follow state it asks for.
 */
public class DiscoveryItemAdapter extends RecyclerView.Adapter<DiscoveryItemAdapter.ViewHolder> {
    private Context context;
    /**
     * Public and filled by the caller; getItemCount and each bind read it directly.
     */
    public List<DayMarkDTO.Theme> themeList = new ArrayList<>();
    private DiscoveryItemClickListener onDiscoveryItemClick;

    /**
     * @param template the row's template; the cards are those of 302
     */
    public DiscoveryItemAdapter(Context context, int template) {
        this.context = context;
    }

    public void setOnDiscoveryItemClick(DiscoveryItemClickListener onDiscoveryItemClick) {
        this.onDiscoveryItemClick = onDiscoveryItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 56 dp in pixels sets the picture side; the card is twice that wide (112 dp) and padded
        // by a quarter of it, 14 dp.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        card.setPadding(size / 4, size / 4, size / 4, size / 4);
        card.setLayoutParams(new RecyclerView.LayoutParams(size * 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        SimpleDraweeView pic = new SimpleDraweeView(context);
        card.addView(pic, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setSingleLine(true);
        name.setTextSize(13);
        name.setTextColor(Color.parseColor("#333333"));
        card.addView(name);
        TextView follow = new TextView(context);
        follow.setTextSize(12);
        follow.setPadding(size / 4, size / 12, size / 4, size / 12);
        card.addView(follow);
        return new ViewHolder(card, pic, name, follow);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DayMarkDTO.Theme theme = themeList.get(position);
        // A theme without themeUser is taken as a source (type 2), even if it has no source data
        // at all.
        final int type = theme.themeUser != null ? 1 : 2;
        final short followed;
        if (type == 1) {
            holder.discovery_item_pic.setImageURI(theme.themeUser.headPic);
            holder.discovery_item_name.setText(theme.themeUser.nickname);
            followed = theme.themeUser.followed;
        } else {
            DayMarkDTO.RecommendMark source = theme.themeSource;
            // The nested source wins over the theme's flat sourceLogo, sourceName and followed
            // fields, which are used only when themeSource is null.
            holder.discovery_item_pic.setImageURI(source == null ? theme.sourceLogo : source.sourceLogo);
            holder.discovery_item_name.setText(source == null ? theme.sourceName : source.sourceName);
            followed = source == null ? theme.followed : source.followed;
        }
        // Any value other than 1 shows as not followed, with the unfollowed text and the red
        // colour.
        holder.discovery_item_follow.setText(followed == 1 ? "已关注" : "+ 关注");
        holder.discovery_item_follow.setTextColor(Color.parseColor(followed == 1 ? "#999999" : "#FF4C61"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDiscoveryItemClick != null) {
                    onDiscoveryItemClick.theme302ItemClick(v, holder.getAdapterPosition(), type);
                }
            }
        });
        holder.discovery_item_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDiscoveryItemClick != null) {
                    // The requested state is the opposite of what was shown at bind time: followed
                    // 1 sends 0, and anything else sends 1. A second tap before a rebind sends the
                    // same request again.
                    onDiscoveryItemClick.theme302ItemSubClick(holder.getAdapterPosition(), type, (short) (followed == 1 ? 0 : 1));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return themeList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView discovery_item_pic;
        TextView discovery_item_name;
        TextView discovery_item_follow;

        ViewHolder(View itemView, SimpleDraweeView pic, TextView name, TextView follow) {
            super(itemView);
            discovery_item_pic = pic;
            discovery_item_name = name;
            discovery_item_follow = follow;
        }
    }
}
