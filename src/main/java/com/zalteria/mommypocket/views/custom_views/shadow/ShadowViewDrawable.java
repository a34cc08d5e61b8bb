/*
 * Draws one rounded rectangle with a paint that carries a shadow layer, so Canvas draws the shadow
 * itself. The shadow's radius, offsets and colour go into the paint once, in the constructor.
 * Later changes to the property still alter the inset but not the paint's shadow. The rectangle is
 * recomputed only in onBoundsChange, so draw just paints it.
 */
package com.zalteria.mommypocket.views.custom_views.shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A background of the given colour with corners of radius (rx, ry), inset on the shadow's sides
 * so that the shadow drawn around it shows there. The view needs a software layer for the shadow.
 */
public class ShadowViewDrawable extends Drawable {

    private final ShadowProperty shadowProperty;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF drawRect = new RectF();
    private final float rx;
    private final float ry;

    public ShadowViewDrawable(ShadowProperty shadowProperty, int color, float rx, float ry) {
        this.shadowProperty = shadowProperty;
        this.rx = rx;
        this.ry = ry;
        paint.setColor(color);
        paint.setShadowLayer(shadowProperty.getShadowRadius(), shadowProperty.getShadowDx(),
                shadowProperty.getShadowDy(), shadowProperty.getShadowColor());
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int offset = shadowProperty.getShadowOffset();
        int side = shadowProperty.getShadowSide();
        // Each flagged side moves in by the full reach of the shadow. Radius 8, dx 2 and dy 4 give
        // offset 12, so with ALL, bounds of 100 by 60 become a 76 by 36 rectangle set 12 in.
        drawRect.set(bounds.left + ((side & ShadowProperty.LEFT) != 0 ? offset : 0),
                bounds.top + ((side & ShadowProperty.TOP) != 0 ? offset : 0),
                bounds.right - ((side & ShadowProperty.RIGHT) != 0 ? offset : 0),
                bounds.bottom - ((side & ShadowProperty.BOTTOM) != 0 ? offset : 0));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(drawRect, rx, ry, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the shadow and the rounded corners leave parts of the
        // bounds uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
