/*
 * One centered label inside a frame. setShareIncome installs the two labels and schedules roll.
 * Each roll moves to the next label, starts it half the view's height lower and animates it up
 * over 300ms, then reposts itself after GAP. Only one roll is ever queued, because setShareIncome
 * removes any pending one first.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The share button's label on a good: "分享" and "赚¥<income>" take turns, rolling up, until
 * stopAutoScroll.
 */
public class ShareVerticalView extends FrameLayout {

    /**
     * Milliseconds between label changes; it is also the delay before the first change.
     */
    private static final long GAP = 2000;

    private final TextView labelTv;
    /**
     * Until setShareIncome is called there is one label and nothing is scheduled, so the label
     * stays still.
     */
    private String[] labels = {"分享"};
    private int current;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            // With two labels, current alternates 0, 1, 0, ...
            current = (current + 1) % labels.length;
            labelTv.setText(labels[current]);
            labelTv.setTranslationY(getHeight() / 2f);
            labelTv.animate().translationY(0).setDuration(300).start();
            postDelayed(this, GAP);
        }
    };

    public ShareVerticalView(Context context) {
        this(context, null);
    }

    public ShareVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelTv = new TextView(context);
        labelTv.setTextSize(11);
        labelTv.setTextColor(Color.parseColor("#FF4C61"));
        labelTv.setGravity(Gravity.CENTER);
        labelTv.setText(labels[0]);
        addView(labelTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setShareIncome(String income) {
        stopAutoScroll();
        labels = new String[]{"分享", "赚¥" + income};
        current = 0;
        labelTv.setText(labels[0]);
        // The first label therefore stays for one full GAP before the first roll.
        postDelayed(roll, GAP);
    }

    public void stopAutoScroll() {
        // Removes the pending roll; the label keeps whatever it shows, and any running slide still
        // finishes.
        removeCallbacks(roll);
    }
}
