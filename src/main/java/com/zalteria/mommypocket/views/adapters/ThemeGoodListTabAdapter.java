/*
 * Shows tag entries as tappable text tabs, colors each by its selected flag and reports taps to
 * the listener as a list position. setData swaps the contents of the adapter's own list in place
 * but does not notify the RecyclerView, so callers must refresh it themselves.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.model.rest.bean.BangdanTagDTO;
import com.zalteria.mommypocket.R;

import java.util.ArrayList;
import java.util.List;

public class ThemeGoodListTabAdapter extends RecyclerView.Adapter<ThemeGoodListTabAdapter.ViewHolder> {

    /**
     * The adapter owns this list; setData copies into it, so later changes to the caller's list
     * are not seen here.
     */
    public List<BangdanTagDTO> materialDTOS = new ArrayList<>();
    Context context;
    private OnItemClickListener onItemClickListener;

    public ThemeGoodListTabAdapter(Activity context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list is cleared first, so a null argument empties it before addAll throws.
     */
    public void setData(List<BangdanTagDTO> materialDTOS) {
        this.materialDTOS.clear();
        this.materialDTOS.addAll(materialDTOS);
    }

    @Override
    public ThemeGoodListTabAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_theme_good_list_tab, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        BangdanTagDTO model = materialDTOS.get(position);
        // Selected tabs get the highlight color and all others gray; both branches set a color, so
        // a recycled view never keeps a stale one.
        if (model.selected) {
            holder.theme_good_list_tab_name_tv.setTextColor(Color.parseColor("#ff7272"));
        } else {
            holder.theme_good_list_tab_name_tv.setTextColor(Color.parseColor("#FF9B9B9B"));
        }

        holder.theme_good_list_tab_name_tv.setText(model.title);

        // The tag holds the position as text and is refreshed on each bind, so a recycled row
        // reports its current slot; e.g. position 3 is stored as "3" and parsed back to 3 on
        // click.
        holder.itemView.setTag("" + position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(Integer.parseInt(v.getTag().toString()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return materialDTOS.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView theme_good_list_tab_name_tv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
