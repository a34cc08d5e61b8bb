/*
 * Connects a TagAdapter to the flow layout. setAdapter registers this layout as the adapter's
 * change listener and builds one child view per item, and each later change rebuilds all of them.
 * Positions the adapter lists as pre-checked are marked selected and copied into mSelectedView,
 * which getSelectedList copies out. changeAdapter adds one view per item in order, so child index
 * equals adapter position, and select depends on that.
 */
package com.zalteria.mommypocket.views.custom_views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of tags made by a TagAdapter. A tap on a tag tells the OnTagClickListener; with
 * setmSelectedType(true) the tapped tag also becomes the one selected tag (shown through its
 * selected state) and the OnSelectListener is told the selected positions.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    /**
     * Must be set before any tag is shown; changeAdapter reads it without a null check.
     */
    private TagAdapter mTagAdapter;
    private boolean mSelectedType;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true: one tag at a time is selected, the last one tapped.
     */
    public void setmSelectedType(boolean selectedType) {
        mSelectedType = selectedType;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // The selection is cleared before the rebuild, so only the adapter's pre-checked positions
        // end up selected.
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the layout's set.
        return new HashSet<>(mSelectedView);
    }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final int position = i;
            // Pre-checked positions beyond the item count never match and are ignored.
            if (preChecked.contains(i)) {
                tagView.setSelected(true);
                mSelectedView.add(i);
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is updated before the tag listener runs; the listener's
                    // boolean result is not used.
                    if (mSelectedType)
                        select(position);
                    if (mOnTagClickListener != null)
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            addView(tagView);
        }
    }

    private void select(int position) {
        // E.g. tapping position 2 selects child 2 and clears the rest, leaving the set {2};
        // tapping it again keeps it selected.
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setSelected(i == position);
        mSelectedView.clear();
        mSelectedView.add(position);
        if (mOnSelectListener != null)
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
    }
}
