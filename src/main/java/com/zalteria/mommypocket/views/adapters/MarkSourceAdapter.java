/*
 * Builds each cell in code as a 48dp logo over a one-line name, and binds each Mark's source logo
 * and name to it. It also answers SectionIndexer lookups from each mark's sort letters, so a side
 * index can jump to the first source under a letter. getSections gives no section array, so only
 * the two position lookups carry meaning.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.mommypocket.views.listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The sources of one's marks, three to a row: each source's logo and name. A tap reports the
 * position, which indexes getMarkSouriceList. Sorted by letter, it tells the side bar where each
 * sort letter starts.
 */
public class MarkSourceAdapter extends RecyclerView.Adapter<MarkSourceAdapter.ViewHolder> implements SectionIndexer {
    private Context context;
    /**
     * setMarkSouriceList replaces this with the caller's list itself rather than a copy; if that
     * list is null, getItemCount gives 0.
     */
    private List<Mark> markSouriceList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MarkSourceAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<Mark> getMarkSouriceList() {
        return markSouriceList;
    }

    public void setMarkSouriceList(List<Mark> markSouriceList) {
        this.markSouriceList = markSouriceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 48dp in pixels; the top and bottom padding is a quarter of it, 12dp.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, size / 4, 0, size / 4);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        SimpleDraweeView logo = new SimpleDraweeView(context);
        item.addView(logo, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setSingleLine(true);
        name.setTextSize(12);
        name.setTextColor(Color.parseColor("#333333"));
        item.addView(name);
        return new ViewHolder(item, logo, name);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Mark mark = markSouriceList.get(position);
        holder.mark_source_item_logo.setImageURI(mark.getSourceLogo());
        holder.mark_source_item_name.setText(mark.getSourceName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time instead of being captured at bind, so it
                    // stays right after items move. RecyclerView gives NO_POSITION (-1) while the
                    // item is being removed or a data change is pending.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return markSouriceList == null ? 0 : markSouriceList.size();
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * section is a sort letter's character; -1 when no source is under it.
     */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan that returns the first match: with sort letters A, A, B, section 'B' (66)
        // gives position 2. Passing -1 finds the first source that has no sort letters.
        for (int i = 0; i < getItemCount(); i++) {
            if (getSectionForPosition(i) == section)
                return i;
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        String letters = markSouriceList.get(position).getSortLetters();
        // The section is the char code of the first sort letter, so "B" gives 66; null or empty
        // letters give -1.
        return TextUtils.isEmpty(letters) ? -1 : letters.charAt(0);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mark_source_item_logo;
        TextView mark_source_item_name;

        ViewHolder(View itemView, SimpleDraweeView logo, TextView name) {
            super(itemView);
            mark_source_item_logo = logo;
            mark_source_item_name = name;
        }
    }
}
