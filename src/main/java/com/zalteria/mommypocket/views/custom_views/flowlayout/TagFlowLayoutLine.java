/*
 * Builds one tag view per adapter item each time setAdapter is called and forwards taps with their
 * position. Rows past the max line are still created, but FlowLayout lays them out with empty
 * bounds.
 */
package com.zalteria.mommypocket.views.custom_views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayoutMaxLine of tags made by a TagAdapterLine; a tap on a tag tells the listener.
 */
public class TagFlowLayoutLine extends FlowLayoutMaxLine {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayoutMaxLine parent);
    }

    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayoutLine(Context context) {
        super(context);
    }

    public TagFlowLayoutLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapterLine adapter) {
        // Old tags are removed first, so each call replaces the whole set; the adapter itself is
        // not kept.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener's boolean result is not used.
                    if (mOnTagClickListener != null)
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayoutLine.this);
                }
            });
            addView(tagView);
        }
    }
}
