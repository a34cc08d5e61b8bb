/*
 * Builds a horizontal row of equally weighted tabs from a list of CustomTabEntity items, each tab
 * a title view from TabViews with its icon drawn above the text. setTabData creates the tabs and
 * wires their click handlers, and setCurrentTab recolours titles through TabViews.select and swaps
 * each tab's icon between its selected and unselected resource. A tap on another tab selects it
 * before telling the listener; a tap on the current one only reports a reselect.
 */
package com.zalteria.mommypocket.views.custom_views.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.mommypocket.views.custom_views.tablayout.listener.CustomTabEntity;
import com.zalteria.mommypocket.views.custom_views.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of equal tabs made from CustomTabEntity items (title and icons). A tap selects the tab
 * and tells the listener.
 */
public class CommonTabLayout extends FrameLayout {

    /**
     * Holds one tab view per entity, in entity order; setCurrentTab relies on child i matching
     * mTabEntities item i.
     */
    private final LinearLayout mTabsContainer;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        mTabEntities = tabEntities;
        mTabsContainer.removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            // Tabs are built without an inner row and without padding; the icon is set afterwards
            // by setCurrentTab.
            View tab = TabViews.newTab(getContext(), tabEntities.get(i).getTabTitle(), false, 0);
            // Copied into a final local so each click handler keeps its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentTab == position) {
                        if (mListener != null)
                            mListener.onTabReselect(position);
                        return;
                    }
                    setCurrentTab(position);
                    if (mListener != null)
                        mListener.onTabSelect(position);
                }
            });
            // Width 0 with weight 1 splits the row equally, e.g. four tabs on a 400 px row get 100
            // px each.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Keeps the previous selection when it still exists, otherwise falls back to tab 0; e.g.
        // tab 3 selected, then new data of 2 tabs, selects tab 0.
        setCurrentTab(mCurrentTab < tabEntities.size() ? mCurrentTab : 0);
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        TabViews.select(mTabsContainer, currentTab);
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            CustomTabEntity entity = mTabEntities.get(i);
            // An icon id of 0 sets no drawable, so an entity can leave either state without an
            // icon.
            int icon = i == currentTab ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            TextView title = TabViews.titleOf(mTabsContainer.getChildAt(i));
            title.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unless the parent fixes the height exactly, the row is measured at 44dp.
        super.onMeasure(widthMeasureSpec, TabViews.rowHeightSpec(this, heightMeasureSpec));
    }
}
