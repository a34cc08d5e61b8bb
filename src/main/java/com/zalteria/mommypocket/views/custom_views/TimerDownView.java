/*
 * Holds the remaining time in seconds and redraws it as HH:MM:SS. setTime sets the time and shows
 * it, and start posts a tick that lowers it by one each second and reposts itself until it reaches
 * zero.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * A countdown shown as HH:MM:SS; start() counts down a second at a time and stops at 00:00:00.
 */
public class TimerDownView extends AppCompatTextView {

    private long seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // At zero no tick is posted again, so the text stays at 00:00:00.
            if (seconds <= 0)
                return;
            seconds--;
            show();
            postDelayed(this, 1000);
        }
    };

    public TimerDownView(Context context) {
        super(context);
    }

    public TimerDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(int hours, int minutes, int seconds) {
        this.seconds = hours * 3600L + minutes * 60L + seconds;
        show();
    }

    public void start() {
        // Dropping any pending tick first keeps repeated start calls to one tick a second.
        removeCallbacks(tick);
        postDelayed(tick, 1000);
    }

    private void show() {
        // Hours are not wrapped at 24: 90000 seconds shows 25:00:00.
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }
}
