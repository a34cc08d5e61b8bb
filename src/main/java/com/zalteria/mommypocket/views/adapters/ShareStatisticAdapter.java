/*
 * Lists the user's shares, one row per ShareListNewDTO, with the first mark's title on the left
 * and a red viewer count on the right. Pages arrive through addShareListDTO, which reads the
 * PageManager's current page at call time to choose between replacing and appending, so the host
 * must update the page before passing its data. Row taps are forwarded with the row's position. A
 * tap on the count opens MyShareLookPeopleListActivity with a copy of the viewer list.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.ShareListNewDTO;
import com.zalteria.mommypocket.views.activities.MyShareLookPeopleListActivity;
import com.zalteria.mommypocket.views.listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One's shares: the shared mark's title and how many people opened it. A tap on the row goes to
 * the listener (the screen opens the mark); a tap on the count lists those people.
 */
public class ShareStatisticAdapter extends RecyclerView.Adapter<ShareStatisticAdapter.ViewHolder> {
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private List<ShareListNewDTO> shareListDTOs = new ArrayList<>();
    /**
     * Without a PageManager, every call to addShareListDTO replaces the list.
     */
    private PageManager pageManager;

    public ShareStatisticAdapter(Activity activity, OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * Returns the live list, not a copy; changes made through it are not announced to the
     * RecyclerView.
     */
    public List<ShareListNewDTO> getShareListDTOs() {
        return shareListDTOs;
    }

    /**
     * The first page replaces the list, later pages are appended.
     */
    public void addShareListDTO(List<ShareListNewDTO> data) {
        if (pageManager == null || pageManager.current_page == 1) {
            shareListDTOs.clear();
        }
        shareListDTOs.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(activity);
        item.setPadding(padding, padding, padding, padding);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(activity);
        title.setTextSize(15);
        title.setTextColor(Color.parseColor("#333333"));
        // Zero width with weight 1 lets the title take whatever space the count leaves.
        item.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView look = new TextView(activity);
        look.setTextSize(13);
        look.setTextColor(Color.parseColor("#FF4C61"));
        item.addView(look);
        return new ViewHolder(item, title, look);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ShareListNewDTO dto = shareListDTOs.get(position);
        // Only the first mark is shown; a null or empty mark list gives an empty title.
        ShareListNewDTO.MarkInfoBean markInfo = dto.markInfo != null && !dto.markInfo.isEmpty() ? dto.markInfo.get(0) : null;
        holder.share_statistic_item_title.setText(markInfo == null ? "" : markInfo.title);
        // The count is the size of wxShareUser, and null counts as zero; three users, for example,
        // give "3人看过".
        int lookCount = dto.wxShareUser == null ? 0 : dto.wxShareUser.size();
        holder.share_statistic_item_look.setText(lookCount + "人看过");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, so it follows any moves made since
                    // binding.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.share_statistic_item_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A share with no viewers does nothing on tap.
                if (dto.wxShareUser == null || dto.wxShareUser.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(activity, MyShareLookPeopleListActivity.class);
                // Copied into a new ArrayList and passed as the intent extra "user_list".
                intent.putExtra("user_list", new ArrayList<>(dto.wxShareUser));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shareListDTOs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView share_statistic_item_title;
        TextView share_statistic_item_look;

        ViewHolder(View itemView, TextView title, TextView look) {
            super(itemView);
            share_statistic_item_title = title;
            share_statistic_item_look = look;
        }
    }
}
