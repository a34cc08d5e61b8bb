/*
 * Shows one list in two runs: first the reviews in dynamicListItemList, then the recommended marks
 * in recommendList, with positions past the reviews mapped into the recommendations. Both lists
 * start empty and are handed out live through their getters, so the screen fills them itself and
 * then notifies the adapter. Every row uses the same code-built layout of author, text, picture
 * and comment line; a recommendation row reuses it with a fixed heading, its first image and the
 * comment line hidden. Taps on a review's picture and comment line go to the ItemClickListener
 * given at construction.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.ListPingCeDTO;
import com.zalteria.model.rest.bean.MarkDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * A good's reviews: each review's author, text, picture and comment count, then the recommended
 * marks. A tap on a review's good and on its comments go to the screen's listener.
 */
public class PingCeAdapter extends RecyclerView.Adapter<PingCeAdapter.ViewHolder> {

    /**
     * Implemented by the screen; its methods are called only from review rows, never from
     * recommendation rows.
     */
    public interface ItemClickListener {
        void commentClick(DayMarkDTO bean, int position);

        void intoGoodDetails(GoodDTO bean);
    }

    private Activity activity;
    private ItemClickListener itemClickListener;
    public JSONObject pageParams;
    public String pageName;
    private PageManager pageManager;
    private ListPingCeDTO data;
    private List<DayMarkDTO> dynamicListItemList = new ArrayList<>();
    private List<MarkDTO> recommendList = new ArrayList<>();

    public PingCeAdapter(Activity activity, ItemClickListener itemClickListener) {
        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    public void setData(ListPingCeDTO data) {
        this.data = data;
    }

    /**
     * Returns the adapter's own list, so whatever the caller adds to it is what getItemCount
     * counts.
     */
    public List<DayMarkDTO> getDynamicListItemList() {
        return dynamicListItemList;
    }

    /**
     * Also the live list: entries added here are drawn after every review.
     */
    public List<MarkDTO> getRecommendList() {
        return recommendList;
    }

    @Override
    public int getItemCount() {
        // Reviews come first: with 3 reviews and 2 recommendations this is 5, positions 0 to 2
        // being reviews and 3 to 4 recommendations.
        return dynamicListItemList.size() + recommendList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A 12dp base: on a density-2 screen the row padding is 24 px on each side and the picture
        // padding * 8 = 192 px square.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(activity);
        title.setTextSize(13);
        title.setTextColor(Color.parseColor("#999999"));
        row.addView(title);
        TextView content = new TextView(activity);
        content.setTextSize(15);
        content.setTextColor(Color.parseColor("#333333"));
        row.addView(content);
        SimpleDraweeView pic = new SimpleDraweeView(activity);
        row.addView(pic, new LinearLayout.LayoutParams(padding * 8, padding * 8));
        TextView comment = new TextView(activity);
        comment.setTextSize(13);
        comment.setTextColor(Color.parseColor("#FF4C61"));
        row.addView(comment);
        return new ViewHolder(row, title, content, pic, comment);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A recommendation row: with 3 reviews, position 4 reads recommendList index 4 - 3 = 1.
        if (position >= dynamicListItemList.size()) {
            MarkDTO markDTO = recommendList.get(position - dynamicListItemList.size());
            holder.ping_ce_item_author.setText("相关推荐");
            holder.ping_ce_item_content.setText(markDTO.title);
            // Only the first image is shown; a null or empty images list leaves pic null, which
            // hides the picture view.
            String pic = markDTO.images != null && !markDTO.images.isEmpty() ? markDTO.images.get(0) : null;
            holder.ping_ce_item_pic.setVisibility(TextUtils.isEmpty(pic) ? View.GONE : View.VISIBLE);
            holder.ping_ce_item_pic.setImageURI(pic);
            // The comment line is hidden and the picture's tap cleared because this holder may
            // have shown a review before and would otherwise keep that review's comment text and
            // taps.
            holder.ping_ce_item_comment.setVisibility(View.GONE);
            holder.ping_ce_item_pic.setOnClickListener(null);
            return;
        }
        final DayMarkDTO markDTO = dynamicListItemList.get(position);
        holder.ping_ce_item_author.setText(markDTO.nickname);
        holder.ping_ce_item_content.setText(markDTO.publishContent != null ? markDTO.publishContent.content : markDTO.content); // a review's words, as the good's review panel reads them
        // A review with no goods, or whose good has no picture, gets the picture view hidden.
        String pic = markDTO.goods != null ? markDTO.goods.pic : null;
        holder.ping_ce_item_pic.setVisibility(TextUtils.isEmpty(pic) ? View.GONE : View.VISIBLE);
        holder.ping_ce_item_pic.setImageURI(pic);
        // Made visible again because a recycled holder may come from a recommendation row, where
        // it was hidden.
        holder.ping_ce_item_comment.setVisibility(View.VISIBLE);
        // A count of 5 shows "5条评论"; a count of zero or less shows only "评论".
        holder.ping_ce_item_comment.setText(markDTO.commentCnt > 0 ? markDTO.commentCnt + "条评论" : "评论");
        holder.ping_ce_item_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.intoGoodDetails(markDTO.goods);
                }
            }
        });
        holder.ping_ce_item_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // getAdapterPosition is read at tap time, not the bound position, so it still
                    // matches the row after earlier rows are inserted or removed.
                    itemClickListener.commentClick(markDTO, holder.getAdapterPosition());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView ping_ce_item_author;
        TextView ping_ce_item_content;
        SimpleDraweeView ping_ce_item_pic;
        TextView ping_ce_item_comment;

        ViewHolder(View itemView, TextView author, TextView content, SimpleDraweeView pic, TextView comment) {
            super(itemView);
            ping_ce_item_author = author;
            ping_ce_item_content = content;
            ping_ce_item_pic = pic;
            ping_ce_item_comment = comment;
        }
    }
}
