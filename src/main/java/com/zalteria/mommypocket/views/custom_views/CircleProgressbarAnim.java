/*
 * Draws a static circular gauge: a filled inner disc whose colour depends on the view's drawable
 * state, an outline ring, and an arc covering 300 degrees from the top. Only the inner colour is
 * configurable, read once from XML attributes in the constructor; outline width and colours come
 * from field defaults. onMeasure forces a square whose side is the larger measured dimension, and
 * onDraw centres everything on the smaller side of the drawing rect.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalteria.mommypocket.R;

public class CircleProgressbarAnim extends View {

    private int outLineColor = Color.parseColor("#9B9B9B");
    /**
     * Pixels; used as the stroke width and as the inset for the ring radius and the arc rect.
     */
    private float outLineWidth = 4;

    private ColorStateList inCircleColors = ColorStateList.valueOf(Color.TRANSPARENT);
    private int progressLineColor = Color.parseColor("#FFDD55");

    private Paint mPaint;
    private RectF mArcRect;
    /**
     * Refilled on every onDraw, so drawing allocates no new Rect.
     */
    final Rect bounds = new Rect();

    public CircleProgressbarAnim(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressbarAnim(Context context) {
        this(context, null);
    }

    public CircleProgressbarAnim(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint();
        mArcRect = new RectF();
        initialize(context, attrs);

    }

    private void initialize(Context context, AttributeSet attrs) {
        mPaint.setAntiAlias(true);

        //获取自定义属性和默认值
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressbar);

        // attribute index 4 of the CircleProgressbar styleable holds the inner circle colour
        if (a.hasValue(4)) {
            inCircleColors = a.getColorStateList(4);
        } else {
            int defaultColor = Color.TRANSPARENT;
            inCircleColors = ColorStateList.valueOf(defaultColor);
        }

        // Values are already copied into inCircleColors, so the TypedArray can be returned to the
        // pool here.
        a.recycle();
    }





    @Override
    protected void onDraw(Canvas canvas) {
        getDrawingRect(bounds);
        // Example: a 200x150 rect gives size 150 and radius 75, so with width 4 the fill radius is
        // 69 and the ring radius 71.
        float size = bounds.height() > bounds.width() ? bounds.width() : bounds.height();
        float radius = size / 2f;

        // Falls back to 0, fully transparent, when no state in the list matches.
        int color = inCircleColors.getColorForState(this.getDrawableState(), 0);

        //画内部圆
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        // The ring stroke centred on radius - w spans radius - 1.5w to radius - 0.5w, so this fill
        // ends exactly at the ring's inner edge.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius - outLineWidth * 1.5f, mPaint);

        //画边框
        mPaint.setStyle(Paint.Style.STROKE);//设置空心
        mPaint.setStrokeWidth(outLineWidth);//画笔宽度
        mPaint.setColor(outLineColor);//边框颜色
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius - outLineWidth, mPaint);

        //画圆弧
        mPaint.setColor(progressLineColor);
        mPaint.setStyle(Paint.Style.STROKE);//设置空心
        mPaint.setStrokeWidth(outLineWidth);//画笔宽度
        mPaint.setAntiAlias(true);
        // On a square 200 view this is 4..196, an oval of radius 96, the same radius as the ring,
        // so the arc is drawn over it.
        mArcRect.set(bounds.left + outLineWidth, bounds.top + outLineWidth, bounds.right - outLineWidth, bounds.bottom - outLineWidth);

        // Starts at 12 o'clock (-90) and sweeps a fixed 300 degrees clockwise; no progress value
        // changes it.
        canvas.drawArc(mArcRect, -90, 300, false, mPaint);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int length = Math.max(width, height);
        // Example: a 120x80 measurement becomes 120x120.
        setMeasuredDimension(length, length);
    }
}
