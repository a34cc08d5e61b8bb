/*
 * Lists comments as single text rows built in code, one row per entry of the public mList, which
 * callers fill before refreshing. Each row shows the author, the text and, when there are replies,
 * their count.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalteria.model.rest.bean.CommentListDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of a mark or moment: each comment's author and text, with the number of its
 * replies. The list reports the goods of the comments it shows (BaseRecyclerView).
 */
public class CommentDetailsAdapter extends RecyclerView.Adapter<CommentDetailsAdapter.ViewHolder> {
    protected Context context;
    /**
     * Public and read directly by getItemCount and onBindViewHolder, so the caller's changes show
     * after a notify call.
     */
    public List<CommentListDTO.Comment> mList = new ArrayList<>();

    public CommentDetailsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // 12 dp in pixels; at density 2 the padding is 24 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommentListDTO.Comment comment = mList.get(position);
        // A null reply list counts as zero replies, so no second line is added.
        int replies = comment.replyList == null ? 0 : comment.replyList.size();
        // With 3 replies the row reads the author, a full-width colon and the text, then a second
        // line with 3 and the replies label.
        holder.comment_item_tv.setText(comment.nickname + "：" + comment.content + (replies > 0 ? "\n" + replies + "条回复" : ""));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView comment_item_tv;

        ViewHolder(TextView itemView) {
            super(itemView);
            comment_item_tv = itemView;
        }
    }
}
