/*
 * Shows a list of platform names as RecyclerView rows and reports which name the user taps. The
 * list and the click callback are set after construction through setList and setOnItemClick.
 * onBindViewHolder writes each name, shows the trailing view only on the last row, and passes the
 * tapped name to the callback when one is set.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

import java.util.ArrayList;
import java.util.List;

public class BaoLiaoPlatformAdapter extends RecyclerView.Adapter<BaoLiaoPlatformAdapter.ViewHolder> {

    private List<String> mList = new ArrayList<>();
    private Context context;
    private ItemClick itemClick;

    public BaoLiaoPlatformAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list as given without any notify call, so a list set after display appears only
     * once the adapter is notified.
     */
    public void setList(List<String> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bao_liao_platform_item_view, parent, false);
        return new BaoLiaoPlatformAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bao_liao_platform_item.setText(mList.get(position));
        // With 4 names, only position 3 shows the trailing view.
        if (position == mList.size() - 1) {
            holder.bao_liao_platform_item_right.setVisibility(View.VISIBLE);
        } else {
            holder.bao_liao_platform_item_right.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setOnItemClick supplies a callback.
                if (itemClick != null) {
                    itemClick.onClick(mList.get(position));
                }
            }
        });
    }

    public void setOnItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public int getItemCount() {
        // A list set to null counts as empty.
        return mList != null ? mList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.bao_liao_platform_item)
        TextView bao_liao_platform_item;
        @Bind(R.id.bao_liao_platform_item_right)
        View bao_liao_platform_item_right;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClick {
        void onClick(String item);
    }

}
