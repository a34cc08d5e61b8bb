/*
 * Draws a gray track with max+1 dots and a larger colored cursor on the selected mark. The first
 * and last marks are inset by half the height so the cursor fits inside the view. index is the
 * only state: setIndex clamps it and redraws silently, setSelection does the same and then
 * notifies, and the step methods and touch handling both go through setSelection.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar of evenly spaced marks, 0 to max (android:max in the layout, 4 unless given). A tap
 * or drag puts the cursor on the nearest mark; that, setSelection and the up and down steps tell
 * the listener the new mark. setIndex only shows a mark.
 */
public class RangeSeekbar extends View {

    public interface OnCursorChangeListener {
        void onCursorChanged(int location);
    }

    /**
     * max is read from the android: namespace attribute on the layout tag.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int max;
    private int index;
    private OnCursorChangeListener onCursorChangeListener;

    public RangeSeekbar(Context context) {
        this(context, null);
    }

    public RangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No attributes gives 4, a missing attribute gives 4, and values below 1 become 1, so
        // markX and the touch mapping never divide by zero.
        max = attrs == null ? 4 : Math.max(1, attrs.getAttributeIntValue(ANDROID_NS, "max", 4));
    }

    public void setOnCursorChangeListener(OnCursorChangeListener onCursorChangeListener) {
        this.onCursorChangeListener = onCursorChangeListener;
    }

    public void setIndex(int index) {
        // Clamped to 0..max; with max 4, setIndex(7) shows mark 4.
        this.index = Math.max(0, Math.min(max, index));
        invalidate();
    }

    public int getIndex() {
        return index;
    }

    public void setSelection(int index) {
        setIndex(index);
        // Reports the clamped index, not the argument.
        if (onCursorChangeListener != null)
            onCursorChangeListener.onCursorChanged(this.index);
    }

    public void upSelection() {
        // At the last mark nothing changes and the listener is not called.
        if (index < max)
            setSelection(index + 1);
    }

    public void downSelection() {
        if (index > 0)
            setSelection(index - 1);
    }

    private float markX(int mark) {
        float radius = getHeight() / 2f;
        // Example: width 300, height 36, max 4 gives radius 18 and usable length 264, so mark 1
        // sits at 18 + 66 = 84.
        return radius + (getWidth() - 2 * radius) * mark / max;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float radius = getHeight() / 2f;
            // Maps x onto 0..1 between the first and last mark; Math.max(1, ...) guards views
            // narrower than their height.
            float fraction = (event.getX() - radius) / Math.max(1, getWidth() - 2 * radius);
            // Example with the sizes above: x = 110 gives (110 - 18) / 264 ≈ 0.35, times 4 ≈ 1.39,
            // which rounds to mark 1.
            int nearest = Math.round(Math.max(0, Math.min(1, fraction)) * max);
            // Notifies only on a change, so dragging within one mark's range fires once.
            if (nearest != index)
                setSelection(nearest);
            // Consuming DOWN is what makes the later MOVE and UP events arrive here.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Without a given size it is as the layout allows wide and 36dp high.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize((int) (36 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        paint.setColor(Color.parseColor("#DDDDDD"));
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        canvas.drawLine(markX(0), centerY, markX(max), centerY, paint);
        for (int i = 0; i <= max; i++)
            canvas.drawCircle(markX(i), centerY, getHeight() / 8f, paint);
        paint.setColor(Color.parseColor("#FF4C61"));
        canvas.drawCircle(markX(index), centerY, getHeight() / 3f, paint);
    }
}
