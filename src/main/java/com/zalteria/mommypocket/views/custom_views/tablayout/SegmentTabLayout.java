package com.zalteria.mommypocket.views.custom_views.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zalteria.mommypocket.views.custom_views.tablayout.listener.OnTabSelectListener;

/**
 * A row of text tabs (setTabData) of which one is selected. A tap selects the tab and tells the
 * listener; after setFollow(true) a tap only tells the listener, which selects the tab itself
 * with setCurrentTab once it allows the change.
 */
public class SegmentTabLayout extends FrameLayout {

    private final LinearLayout mTabsContainer;
    private int mCurrentTab;
    private OnTabSelectListener mListener;
    private boolean follow;
    private boolean tabSpaceEqual = true;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabData(String[] titles) {
        mTabsContainer.removeAllViews();
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            View tab = TabViews.newTab(getContext(), titles[i], true, padding);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentTab == position) {
                        if (mListener != null)
                            mListener.onTabReselect(position);
                        return;
                    }
                    if (!follow)
                        setCurrentTab(position);
                    if (mListener != null)
                        mListener.onTabSelect(position);
                }
            });
            LinearLayout.LayoutParams params = tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTabsContainer.addView(tab, params);
        }
        if (mCurrentTab >= titles.length)
            mCurrentTab = 0;
        TabViews.select(mTabsContainer, mCurrentTab);
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        TabViews.select(mTabsContainer, mCurrentTab);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * Whether the tabs share the row's width equally (the default) or each is as wide as its title.
     */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
    }

    /**
     * true: a tap leaves the selection to the listener.
     */
    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    /**
     * Selects the second (follow) tab, or with false the first.
     */
    public void setSelectFollowTab(boolean selectFollowTab) {
        setCurrentTab(selectFollowTab ? 1 : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, TabViews.rowHeightSpec(this, heightMeasureSpec));
    }
}
