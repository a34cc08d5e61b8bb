/*
 * Keeps one line of text inside the view's width by trying smaller pixel sizes, starting from the
 * size the view was created with. fit runs after each layout and each text change, and it always
 * starts again from that first size, so text that gets shorter grows back.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.text.TextPaint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A one-line TextView whose text gets smaller, down to half its size, until it fits its width
 * (long amounts of money).
 */
public class SingleLineZoomTextView extends AppCompatTextView {

    private float maxTextSize;

    public SingleLineZoomTextView(Context context) {
        this(context, null);
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fit();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit();
    }

    private void fit() {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // maxTextSize is 0 until the constructor stores it, and the width is 0 before the first
        // layout; in both cases nothing is measured.
        if (available <= 0 || maxTextSize <= 0)
            return;
        float size = maxTextSize;
        // Measures on a copy of the paint so the sizes being tried never touch the paint the view
        // draws with.
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        // Shrinks one pixel a step. From 40px, text 500px wide in 400px stops near 32px. The size
        // never goes to or below half, 20px here, so very long text can still be cut.
        while (size > maxTextSize / 2 && paint.measureText(getText().toString()) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        // setTextSize asks for a new layout, which calls fit again; that call finds the same size,
        // so this check ends the cycle.
        if (size != getTextSize())
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
