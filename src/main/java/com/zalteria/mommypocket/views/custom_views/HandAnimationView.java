/*
 * Draws a solid red dot with a red ring that grows and fades around it. It animates itself by
 * asking for a redraw every 40ms while visible. The phase comes from clock time since the first
 * draw, so the pulse keeps one pace whatever the frame rate.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The tapping-hand hint that points at a channel or button: while shown, a ring pulses outwards
 * from its centre.
 */
public class HandAnimationView extends View {

    private static final long PERIOD = 1200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime;

    public HandAnimationView(Context context) {
        super(context);
    }

    public HandAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Without a given size it is 60dp wide and 60dp high.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (60 * getResources().getDisplayMetrics().density), widthMeasureSpec), resolveSize((int) (60 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // startTime is set once, on the first draw, and never reset.
        if (startTime == 0)
            startTime = System.currentTimeMillis();
        // The phase runs from 0 to 1 every 1200ms. At 600ms in it is 0.5, giving a ring of 0.7
        // times half the size at alpha 127.
        float phase = ((System.currentTimeMillis() - startTime) % PERIOD) / (float) PERIOD;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(Color.parseColor("#FF4C61"));
        paint.setAlpha((int) (255 * (1 - phase)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * (0.4f + 0.6f * phase), paint);
        paint.setAlpha(255);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * 0.3f, paint);
        // Redraws are scheduled only while VISIBLE. A hidden view gets no onDraw, so the loop
        // stops, and it restarts when a draw follows showing the view again.
        if (getVisibility() == VISIBLE)
            postInvalidateDelayed(40);
    }
}
