/*
 * Feeds a RecyclerView with a list of marks shown under a single header row. Adapter position 0 is
 * always the header and positions 1 to n map to list indices 0 to n-1. For that reason
 * getItemCount adds one and binding subtracts one. Each body row shows a title and a filtered
 * source name, and a divider that is hidden on the last row. Row and menu taps go to a listener
 * that the caller sets.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.mommypocket.R;

import java.util.List;

public class RecycleBinListAdapter extends RecyclerView.Adapter<RecycleBinListAdapter.ViewHolder>{
    /**
     * These two view-type values pick which layout onCreateViewHolder inflates.
     */
    private static final int TYPE_HEADER = 1;

    private static final int TYPE_BODY = 2;

    private List<MarkDTO> markList = null;

    private Context context = null;

    public RecycleBinListAdapter(Context context, List<MarkDTO> markList) {
        this.context = context;
        this.markList = markList;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header. Every other position, including ones past the
        // list, counts as a body row.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_BODY;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);

        ViewHolder holder = null;

        if (viewType == TYPE_HEADER) {
            holder = new ViewHolder(layoutInflater.inflate(R.layout.activity_recycle_bin_list_item_header, parent, false));
        } else if (viewType == TYPE_BODY) {
            holder = new ViewHolder(layoutInflater.inflate(R.layout.activity_recycle_bin_list_item, parent, false));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Header rows show no data, so nothing is bound and no click listeners are attached.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }

        if (markList == null) {
            return;
        }

        // position 0 is the header, so body items are shifted by one
        MarkDTO mark = markList.get(position - 1);

        String sourcename = mark.sourceName;

        holder.recycle_bin_item_title.setText(mark.title);

        // The source name is shown only if it has fewer than three dot-separated parts and no
        // "www". For example, "example.com" splits into 2 parts and is shown. "news.example.com"
        // has 3 parts and is blanked.
        if (!TextUtils.isEmpty(sourcename) && sourcename.split("\\.").length < 3 && !sourcename.contains("www")) {
            holder.recycle_bin_item_source_name.setText(mark.sourceName);
        }
        else {
            // Setting empty text clears any name left over from a recycled row.
            holder.recycle_bin_item_source_name.setText("");
        }

        // If an intro exists and the title ends with this suffix, the title replaces whatever
        // source text was set above.
        if (!TextUtils.isEmpty(mark.introduct) && mark.title.endsWith("的微博")) {
            holder.recycle_bin_item_source_name.setText(mark.title);
        }

        // The last body row has position equal to the list size. For example, with 3 marks it is
        // position 3, and its divider is hidden.
        if(position == markList.size()) {
            holder.recycle_bin_item_line.setVisibility(View.INVISIBLE);
        }else {
            holder.recycle_bin_item_line.setVisibility(View.VISIBLE);
        }

        holder.recycle_bin_item_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported position is the adapter position, which includes the header.
                // Callers index the list with position minus one.
                onItemClickListener.onItemMoreClick(v, holder.getAdapterPosition());

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        // The extra row is the header.
        return markList.size() + 1;
    }

    private OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemMoreClick(View view, int position);
    }


    /**
     * This only swaps the reference. The caller must notify the adapter for the rows to redraw.
     */
    public void setRecycleList(List<MarkDTO> markList) {
        this.markList = markList;
    }


    public List<MarkDTO> getRecycleList() {
        return markList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @Nullable
        @Bind(R.id.recycle_bin_item_title)
        TextView recycle_bin_item_title;

        @Nullable
        @Bind(R.id.recycle_bin_item_source_name)
        TextView recycle_bin_item_source_name;

        @Nullable
        @Bind(R.id.recycle_bin_item_menu)
        ImageView recycle_bin_item_menu;

        @Nullable
        @Bind(R.id.recycle_bin_item_line)
        View recycle_bin_item_line;

        @Nullable
        @Bind(R.id.recycle_bin_item_ll)
        LinearLayout recycle_bin_item_ll;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from this row's view tree.
            ButterKnife.bind(this, itemView);
        }
    }
}
