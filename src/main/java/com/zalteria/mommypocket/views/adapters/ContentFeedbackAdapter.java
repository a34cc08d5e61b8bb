/*
 * Lists feedback strings and reports a tapped one to a ClickItemListener. Each row shows its full
 * string. On tap the listener gets the part after the first full-width colon, or the whole string
 * if there is no colon.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

import java.util.ArrayList;
import java.util.List;

public class ContentFeedbackAdapter extends RecyclerView.Adapter<ContentFeedbackAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list, which the adapter then uses
     * without copying.
     */
    public List<String> mList = new ArrayList<>();
    private Context context;
    private ClickItemListener clickListener;

    public ContentFeedbackAdapter(Context context, List<String> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(context);
        View view = from.inflate(R.layout.layout_content_feedback_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String content = mList.get(position);
        holder.content_feedback_item_tv.setText(content);
        holder.content_feedback_item_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (clickListener != null) {
                    String msg = content;
                    // pass on only the text after the full-width colon
                    if(content.contains("：")){
                        // Example: "Reason：too long" has its colon at index 6, so substring(7)
                        // gives "too long".
                        msg = content.substring(content.indexOf("：") + 1);
                    }
                    clickListener.onClickItem(msg);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnClickListener(ClickItemListener listener){
        this.clickListener = listener;
    }

    public interface ClickItemListener {
        void onClickItem(String content);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView content_feedback_item_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
