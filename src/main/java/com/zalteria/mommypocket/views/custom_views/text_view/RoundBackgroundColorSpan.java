/*
 * Like RadiusBgSpan, but the background covers only the font's ascent to descent around the
 * baseline rather than the whole line, and the corner radius equals the side padding of a quarter
 * text size.
 */
package com.zalteria.mommypocket.views.custom_views.text_view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text in textColor on a rounded rectangle of bgColor, as a label before a title.
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Each part is truncated separately: 100.6 px of text at size 30 gives 100 + 15 = 115.
        return (int) paint.measureText(text, start, end) + (int) paint.getTextSize() / 2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        float padding = paint.getTextSize() / 4;
        float width = paint.measureText(text, start, end) + 2 * padding;
        paint.setColor(bgColor);
        // ascent is negative, so the rectangle runs from above the baseline to below it.
        canvas.drawRoundRect(new RectF(x, y + paint.ascent(), x + width, y + paint.descent()), padding, padding, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        // Restores the caller's colour because the paint is shared.
        paint.setColor(color);
    }
}
