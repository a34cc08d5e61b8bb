/*
 * Adds one plain View for each digit of KeyboardView.PIN_LENGTH and paints each with an oval
 * background, filled or empty. updateDot repaints every dot from the given length rather than
 * keeping state of its own, so any length may be passed: 0 empties all dots and anything above
 * four fills all four.
 */
package com.zalteria.mommypocket.views.custom_views.lockview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One dot a digit of the password; updateDot(n) fills the first n dots.
 */
public class IndicatorDots extends LinearLayout {

    public static final int PIN_LENGTH = KeyboardView.PIN_LENGTH;
    private static final int FILLED = Color.parseColor("#FF4C61");
    private static final int EMPTY = Color.parseColor("#DDDDDD");

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 14dp in pixels, used both as a dot's diameter and as its margin on each side, so
        // neighbouring dots sit two diameters apart.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < PIN_LENGTH; i++) {
            View dot = new View(context);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size, 0, size, 0);
            addView(dot, params);
        }
        // Paints every dot empty at the start; without this call the dots would have no
        // background.
        updateDot(0);
    }

    public void updateDot(int length) {
        for (int i = 0; i < getChildCount(); i++) {
            // For length 2, dots 0 and 1 get the filled colour and dots 2 and 3 the empty one.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i < length ? FILLED : EMPTY);
            getChildAt(i).setBackground(dot);
        }
    }
}
