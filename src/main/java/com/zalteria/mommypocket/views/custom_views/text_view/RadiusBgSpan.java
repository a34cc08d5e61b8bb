/*
 * A ReplacementSpan that draws its characters itself over a filled rounded rectangle spanning the
 * full line height, from top to bottom. getSize reserves the text width plus half the text size,
 * and draw pads a quarter of the text size on each side.
 */
package com.zalteria.mommypocket.views.custom_views.text_view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text in textColor on a rectangle of bgColor whose corners have the given radius
 * (in dp).
 */
public class RadiusBgSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;
    private final int radius;

    public RadiusBgSpan(int bgColor, int textColor, int radius) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // E.g. 100 px of text at text size 40 reserves 120 px, matching the 10 px of padding draw
        // adds on each side.
        return (int) (paint.measureText(text, start, end) + paint.getTextSize() / 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        float padding = paint.getTextSize() / 4;
        // radius is scaled by the system's display density, not a view's own resources.
        float corner = radius * android.content.res.Resources.getSystem().getDisplayMetrics().density;
        paint.setColor(bgColor);
        canvas.drawRoundRect(new RectF(x, top, x + paint.measureText(text, start, end) + 2 * padding, bottom), corner, corner, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        // The paint is shared with the rest of the text, so its colour is put back after drawing.
        paint.setColor(color);
    }
}
