/*
 * Draws a grey ring with a red arc that fills clockwise from the top as progress nears
 * totalProgress, and it can advance that progress itself. start posts tick on the view's own
 * message queue. Each tick adds one, tells the listener with the what tag given at registration,
 * and reposts itself until the total is reached. stop removes the pending tick, which is why start
 * and reStart pass through it before posting.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills as its countdown runs: once started, progress goes up by one a second until it
 * reaches the total, and the listener hears each step.
 */
public class CircleProgressbar extends View {

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }

    /**
     * Delay in milliseconds between ticks, so progress counts whole seconds.
     */
    private static final long STEP = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int outLineWidth = 6;
    private int totalProgress = 100;
    private int progress;
    private int listenerWhat;
    private OnCountdownProgressListener listener;

    /**
     * The first check covers a total lowered below the progress after start. The check after the
     * listener stops the chain on the tick that reaches the total: going from 99 to 100, that tick
     * reports 100 and does not repost.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (progress >= totalProgress)
                return;
            setProgress(progress + 1);
            if (listener != null)
                listener.onProgress(listenerWhat, progress);
            if (progress < totalProgress)
                postDelayed(this, STEP);
        }
    };

    public CircleProgressbar(Context context) {
        super(context);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOutLineWidth(int outLineWidth) {
        this.outLineWidth = outLineWidth;
        invalidate();
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
        invalidate();
    }

    public int getTotalProgress() {
        return totalProgress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        this.listenerWhat = what;
        this.listener = listener;
    }

    /**
     * Runs on from the current progress.
     */
    public void start() {
        // Removing any pending tick first keeps exactly one tick chain. Without it, calling start
        // twice would advance two steps a second.
        stop();
        postDelayed(tick, STEP);
    }

    /**
     * Runs again from 0.
     */
    public void reStart() {
        setProgress(0);
        start();
    }

    public void stop() {
        removeCallbacks(tick);
    }

    /**
     * Without a given size it is 48dp wide and 48dp high.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (48 * getResources().getDisplayMetrics().density), widthMeasureSpec), resolveSize((int) (48 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is drawn centred on the arc, so the oval is inset by half its width to keep
        // it inside the view. With a 6px width on a 48px view, the oval spans 3 to 45.
        float half = outLineWidth / 2f;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outLineWidth);
        paint.setColor(Color.parseColor("#33000000"));
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#FF4C61"));
        // With progress 25 of 100, the arc sweeps 90 degrees from -90 (twelve o'clock) to three
        // o'clock. A total of zero or less draws no arc, which avoids dividing by zero.
        float sweep = totalProgress <= 0 ? 0 : 360f * progress / totalProgress;
        canvas.drawArc(bounds, -90, sweep, false, paint);
    }
}
