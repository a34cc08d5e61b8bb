/*
 * Shows a row of comment pictures from their URI strings, each in a square Fresco SimpleDraweeView
 * of 90 dp with a right margin of one twelfth of that. setList replaces the list reference without
 * notifying the RecyclerView, so it has to be called before the adapter is attached, or be
 * followed by a refresh.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a good's first comment, in a row.
 */
public class ShoopingMarkCommentImageAdapter extends RecyclerView.Adapter<ShoopingMarkCommentImageAdapter.ViewHolder> {
    private Context context;
    private List<String> list = new ArrayList<>();

    public ShoopingMarkCommentImageAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = (int) (90 * context.getResources().getDisplayMetrics().density);
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // At density 2 the 180 px picture gets a 15 px gap on its right.
        params.rightMargin = size / 12;
        imageView.setLayoutParams(params);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The string is handed to the SimpleDraweeView as an image URI.
        holder.comment_image.setImageURI(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView comment_image;

        ViewHolder(SimpleDraweeView itemView) {
            super(itemView);
            comment_image = itemView;
        }
    }
}
