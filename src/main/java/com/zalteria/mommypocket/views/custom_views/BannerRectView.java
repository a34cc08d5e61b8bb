/*
 * Draws one flat bar per banner page as plain child views and recolours them by index.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The page marks under a banner: setNum makes one small bar a page, updateView(i) lights bar i.
 */
public class BannerRectView extends LinearLayout {

    private static final int SELECTED = Color.parseColor("#FF4C61");
    private static final int NORMAL = Color.parseColor("#DDDDDD");

    public BannerRectView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public BannerRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** How many rects the banner shows. */
    public int num;

    public void setNum(int num) {
        this.num = num;
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < num; i++) {
            View rect = new View(getContext());
            // Each bar is 10 by 3 dp with 2 dp on each side, converted by screen density.
            LayoutParams params = new LayoutParams((int) (10 * density), (int) (3 * density));
            params.setMargins((int) (2 * density), 0, (int) (2 * density), 0);
            addView(rect, params);
        }
        // A rebuilt set always starts with the first bar lit.
        updateView(0);
    }

    /**
     * A position outside 0 to childCount−1 leaves every bar grey.
     */
    public void updateView(int position) {
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setBackgroundColor(i == position ? SELECTED : NORMAL);
    }
}
