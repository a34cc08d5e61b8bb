/*
 * Draws one filled rectangle from the left edge, redrawn whenever the max or the current count
 * changes.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin horizontal bar filled currentCount/maxCount of its width.
 */
public class ProgressViewHorizontal extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxCount = 100;
    private int currentCount;

    public ProgressViewHorizontal(Context context) {
        super(context);
    }

    public ProgressViewHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(int currentCount) {
        // Clamped against the max in force at the time of the call, so setMaxCount should come
        // first.
        this.currentCount = Math.min(currentCount, maxCount);
        invalidate();
    }

    /**
     * Without a given size it is as the layout allows wide and 3dp high.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize lets an exact height win, and takes the smaller value under an at-most
        // limit.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize((int) (3 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#FF4C61"));
        // Float division: width 300 with 25 of 100 gives 75px. A max of 0 or less draws an empty
        // bar instead of dividing by zero.
        float width = maxCount <= 0 ? 0 : getWidth() * currentCount / (float) maxCount;
        canvas.drawRect(0, 0, width, getHeight(), paint);
    }
}
