/*
 * Builds each cell in code as a centred, vertical 44dp picture over a one-line title, then binds
 * an activity's picture, title and tap to it. The list is kept as given, and a null list shows
 * nothing.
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
import com.zalteria.model.rest.bean.FulihuodongDTO;
import com.zalteria.mommypocket.common.DeepLinkUtil;

import java.util.List;

/**
 * The bonus tab's activities, four to a row: picture and title; a tap opens the activity's
 * link.
 */
public class FuliHuodongAdapter extends RecyclerView.Adapter<FuliHuodongAdapter.ViewHolder> {
    private Context context;
    private List<FulihuodongDTO> list;
    public String pageName;

    public FuliHuodongAdapter(Context context, List<FulihuodongDTO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 44dp in pixels; the top and bottom padding is a quarter of it, 11dp.
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, size / 4, 0, size / 4);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        SimpleDraweeView pic = new SimpleDraweeView(context);
        item.addView(pic, new LinearLayout.LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setTextSize(12);
        title.setSingleLine(true);
        title.setTextColor(Color.parseColor("#333333"));
        item.addView(title);
        return new ViewHolder(item, pic, title);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FulihuodongDTO dto = list.get(position);
        holder.fuli_huodong_item_pic.setImageURI(dto.pic);
        holder.fuli_huodong_item_title.setText(dto.title);
        // A new listener on each bind captures this position's dto, so a recycled cell opens the
        // link of the activity it shows now, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pageName is read when the tap happens, so a value set after the cells are bound
                // still reaches openDeepLink.
                DeepLinkUtil.openDeepLink(dto.androidUrl, 8, pageName, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the picture and title made in onCreateViewHolder, so binding need not look them up.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView fuli_huodong_item_pic;
        TextView fuli_huodong_item_title;

        ViewHolder(View itemView, SimpleDraweeView pic, TextView title) {
            super(itemView);
            fuli_huodong_item_pic = pic;
            fuli_huodong_item_title = title;
        }
    }
}
