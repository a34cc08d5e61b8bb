/*
 * Keeps a horizontally scrolling row of tabs in step with a ViewPager: setViewPager builds one
 * wrap-width tab per adapter page and registers this view as the pager's page-change listener. Tab
 * clicks go to the pager, and the pager's onPageSelected callback is what updates mCurrentTab,
 * recolours titles, scrolls the selected tab toward the middle and, with showAnima, pulses its
 * title. onDraw paints a short 20dp line under the selected tab at the bottom of the view.
 */
package com.zalteria.mommypocket.views.custom_views.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.mommypocket.views.custom_views.tablayout.listener.OnTabSelectListener;

/**
 * A scrolling row of tabs, one a page of the ViewPager given to setViewPager, titled by the
 * adapter's page titles. Tapping a tab turns the pager to it and tells the listener; turning the
 * pager moves the selection and the line under it.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout mTabsContainer;
    /**
     * Paint for the indicator line under the selected tab, coloured like selected titles.
     */
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private int mCurrentTab;
    private OnTabSelectListener mListener;
    private boolean showAnima;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to the view's width when the tabs are narrower;
        // setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(TabViews.SELECTED_COLOR);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Removing before adding keeps this view from being registered twice when setViewPager is
        // called again with the same pager.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        // Takes the pager's current page so the first selection matches what is shown.
        mCurrentTab = mViewPager.getCurrentItem();
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        // With no adapter the row stays empty.
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty tab rather than being skipped, so tab indexes
            // stay equal to page indexes.
            View tab = TabViews.newTab(getContext(), title == null ? "" : title.toString(), false, padding);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mCurrentTab is not set here; it is updated by onPageSelected when the pager
                    // changes page.
                    if (mCurrentTab != position) {
                        mViewPager.setCurrentItem(position);
                        if (mListener != null)
                            mListener.onTabSelect(position);
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        TabViews.select(mTabsContainer, mCurrentTab);
    }

    public void setCurrentTab(int currentTab) {
        setCurrentTab(currentTab, false);
    }

    /**
     * The selection is set directly as well as through the pager, since the pager calls
     * onPageSelected only when the page actually changes.
     */
    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        mCurrentTab = currentTab;
        if (mViewPager != null)
            mViewPager.setCurrentItem(currentTab, smoothScroll);
        TabViews.select(mTabsContainer, mCurrentTab);
        // Redraws the indicator under the new tab.
        invalidate();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * tab must be a valid index; titleOf needs an existing tab view.
     */
    public TextView getTitleView(int tab) {
        return TabViews.titleOf(mTabsContainer.getChildAt(tab));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * With true, a newly selected title grows briefly.
     */
    public void setShowAnima(boolean showAnima) {
        this.showAnima = showAnima;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        TabViews.select(mTabsContainer, position);
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab: e.g. tab left 500 and width 100 in a 360 px view scrolls to 500 -
            // 130 = 370; HorizontalScrollView clamps targets past either end.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            if (showAnima) {
                TextView title = TabViews.titleOf(tab);
                // Starts the title 20% larger and shrinks it back over 200 ms.
                title.setScaleX(1.2f);
                title.setScaleY(1.2f);
                title.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
            }
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, TabViews.rowHeightSpec(this, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No tabs, or an index past the last tab, leaves the indicator undrawn.
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null)
            return;
        float density = getResources().getDisplayMetrics().density;
        float half = 10 * density;
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        // A 20dp wide, 2dp tall bar centred under the tab; e.g. at density 2 a tab from 100 to 300
        // gets a bar from 180 to 220, 4 px high.
        canvas.drawRect(center - half, getHeight() - 2 * density, center + half, getHeight(), indicatorPaint);
    }
}
