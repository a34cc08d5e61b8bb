/*
 * Shows a list of options in which each row's icon reflects its select flag, and at most one row
 * is selected after any tap. A tap on an unselected row selects it, clears all the others and
 * reports its id through ItemClick. A tap on the selected row clears it and reports 0. The flags
 * live on the option beans, which addData shares by reference with the caller's list, so the
 * caller sees the changes.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.model.rest.bean.DiaoChaOptionDTO;
import com.zalteria.mommypocket.R;

import java.util.ArrayList;
import java.util.List;

public class HowKnowAppAdapter extends RecyclerView.Adapter<HowKnowAppAdapter.ViewHolder> {
    private ItemClick itemClick;
    private List<DiaoChaOptionDTO.OptionBean> mList = new ArrayList<>();
    private Context context;

    /**
     * Replaces the whole list rather than appending, then redraws every row; a null argument would
     * make addAll throw.
     */
    public void addData(List<DiaoChaOptionDTO.OptionBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public HowKnowAppAdapter(Context context) {
        this.context = context;
    }

    @Override
    public HowKnowAppAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.know_app_item_view, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HowKnowAppAdapter.ViewHolder holder, final int position) {
        holder.tagItem.setText(mList.get(position).name);
        if (mList.get(position).select) {
            holder.tag_item_iv.setImageResource(R.drawable.know_app_item_select);
        } else {
            holder.tag_item_iv.setImageResource(R.drawable.know_app_item_select_n);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap changes nothing, not even the selection.
                if (itemClick != null) {
                    if (mList.get(position).select) {
                        mList.get(position).select = false;
                        notifyDataSetChanged();
                        // 0 is the value reported when the tapped option has just been deselected.
                        itemClick.onClick(0);
                    } else {
                        // After this loop exactly one option is selected; for example, tapping row
                        // 2 while row 0 is selected leaves only row 2 set.
                        for (int i = 0; i < mList.size(); i++) {
                            if (position == i) {
                                mList.get(i).select = true;
                            } else {
                                mList.get(i).select = false;
                            }
                        }
                        notifyDataSetChanged();
                        itemClick.onClick(mList.get(position).id);
                    }
                }
            }
        });
    }

    public void setOnItemClick(ItemClick click) {
        itemClick = click;
    }

    public interface ItemClick {
        void onClick(int id);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tagItem;
        ImageView tag_item_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
