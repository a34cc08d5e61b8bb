/*
 * Shows a horizontal list of CommentSelectGoodDTO items. Each item is either a camera bitmap or a
 * picture loaded from a URI, and each has a close button. Items are appended through addData or
 * addOneData. The close button reports the bound position to the ItemClick listener.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.rest.bean.CommentSelectGoodDTO;
import com.zalteria.mommypocket.R;

import java.util.ArrayList;
import java.util.List;

public class CommentSelectGoodHorizontalAdapter extends RecyclerView.Adapter<CommentSelectGoodHorizontalAdapter.ViewHolder> {
    private Context context;
    private List<CommentSelectGoodDTO> mList;
    private ItemClick itemClick;

    /**
     * Returns the adapter's own list, not a copy, so changes made through it show after the next
     * refresh.
     */
    public List<CommentSelectGoodDTO> getMList() {
        return mList;
    }

    public CommentSelectGoodHorizontalAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    /**
     * Appends the whole list and redraws every row.
     */
    public void addData(List<CommentSelectGoodDTO> list){
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addOneData(CommentSelectGoodDTO commentSelectGoodDTO){
        // Appends without notifying the RecyclerView, so the new item shows only after the caller
        // triggers a refresh.
        mList.add(commentSelectGoodDTO);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.comment_select_horizontal_item_view, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CommentSelectGoodDTO commentSelectGoodDTO = mList.get(position);
        // Both branches set both visibilities, because a recycled holder may come from an item of
        // the other kind.
        if(commentSelectGoodDTO.camera){
            holder.horizontal_iv.setImageBitmap(commentSelectGoodDTO.bitmap);
            holder.horizontal_iv.setVisibility(View.VISIBLE);
            holder.horizontal_sd_fl.setVisibility(View.GONE);
        }else {
            holder.horizontal_sd.setImageURI(commentSelectGoodDTO.pic);
            holder.horizontal_sd_fl.setVisibility(View.VISIBLE);
            holder.horizontal_iv.setVisibility(View.GONE);
        }
        // The position reported is the one captured when this row was last bound.
        holder.horizontal_close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClick != null){
                    itemClick.onCloseClick(position);
                }
            }
        });
    }

    public void setOnItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView horizontal_iv;
        FrameLayout horizontal_sd_fl;
        SimpleDraweeView  horizontal_sd;
        ImageView horizontal_close_iv;
        
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClick {
        void onCloseClick(int position);
    }
}
