package com.zalteria.mommypocket.views.custom_views.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The tab views that the tab layouts share. A tab is a RelativeLayout whose first child is its
 * title (a TextView), or, with an inner row, a LinearLayout holding the title first; screens
 * reach into that structure to restyle a title.
 */
class TabViews {

    static final int SELECTED_COLOR = Color.parseColor("#FF4C61");
    static final int UNSELECTED_COLOR = Color.parseColor("#666666");

    static RelativeLayout newTab(Context context, String title, boolean innerRow, int padding) {
        RelativeLayout tab = new RelativeLayout(context);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(15);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        // centred at its own height: a RelativeLayout gives a MATCH_PARENT child all the height it may take,
        // which made a wrap_content tab bar as high as the screen
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (innerRow) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER);
            row.addView(titleView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tab.addView(row, params);
        } else {
            tab.addView(titleView, params);
        }
        tab.setPadding(padding, 0, padding, 0);
        return tab;
    }

    /** A row of tabs given no height of its own (wrap_content) is one tab high, not the whole screen. */
    static int rowHeightSpec(View row, int heightMeasureSpec) {
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY)
            return heightMeasureSpec;
        return View.MeasureSpec.makeMeasureSpec((int) (44 * row.getResources().getDisplayMetrics().density), View.MeasureSpec.EXACTLY);
    }

    static TextView titleOf(View tab) {
        View first = ((ViewGroup) tab).getChildAt(0);
        if (first instanceof TextView)
            return (TextView) first;
        return (TextView) ((ViewGroup) first).getChildAt(0);
    }

    static void select(LinearLayout container, int current) {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView title = titleOf(container.getChildAt(i));
            title.setTextColor(i == current ? SELECTED_COLOR : UNSELECTED_COLOR);
            title.setTypeface(null, i == current ? Typeface.BOLD : Typeface.NORMAL);
            container.getChildAt(i).setSelected(i == current);
        }
    }
}
