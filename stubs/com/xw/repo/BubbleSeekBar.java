// Stand-in for BubbleSeekBar (the library is not served): a seek bar of evenly spaced sections.
// It draws the track, the part up to the thumb, a mark and a text under each section and the
// thumb; a touch or drag moves the thumb, which snaps to the nearest section when seekBySection
// is set, and the listener hears the final progress when the finger lifts. The bubble is not
// drawn: the app hides it.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

public class BubbleSeekBar extends View {

    public interface CustomSectionTextArray {
        SparseArray<String> onCustomize(int sectionCount, SparseArray<String> array);
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    public abstract static class OnProgressChangedListenerAdapter implements OnProgressChangedListener {
        @Override
        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        }

        @Override
        public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        }

        @Override
        public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        }
    }

    /** Sizes are in dp, text sizes in sp, as the app gives them. */
    public class ConfigBuilder {
        float min;
        float max = 100;
        float progress;
        int sectionCount = 10;
        int trackSize = 2;
        int trackColor = Color.LTGRAY;
        int secondTrackSize = 2;
        int secondTrackColor = Color.DKGRAY;
        int thumbColor = Color.DKGRAY;
        int sectionTextColor = Color.GRAY;
        int sectionTextSize = 14;
        int thumbTextColor = Color.DKGRAY;
        int thumbTextSize = 14;
        int bubbleColor = Color.DKGRAY;
        int bubbleTextSize = 14;
        int sectionTextPosition;
        boolean showSectionText;
        boolean showThumbText;
        boolean touchToSeek;
        boolean hideBubble;
        boolean showSectionMark;
        boolean seekBySection;
        boolean autoAdjustSectionMark;

        public ConfigBuilder min(float min) { this.min = min; return this; }
        public ConfigBuilder max(float max) { this.max = max; return this; }
        public ConfigBuilder progress(float progress) { this.progress = progress; return this; }
        public ConfigBuilder sectionCount(int count) { this.sectionCount = count; return this; }
        public ConfigBuilder trackSize(int dp) { this.trackSize = dp; return this; }
        public ConfigBuilder trackColor(int color) { this.trackColor = color; return this; }
        public ConfigBuilder secondTrackSize(int dp) { this.secondTrackSize = dp; return this; }
        public ConfigBuilder secondTrackColor(int color) { this.secondTrackColor = color; return this; }
        public ConfigBuilder thumbColor(int color) { this.thumbColor = color; return this; }
        public ConfigBuilder showSectionText() { this.showSectionText = true; return this; }
        public ConfigBuilder sectionTextColor(int color) { this.sectionTextColor = color; return this; }
        public ConfigBuilder sectionTextSize(int sp) { this.sectionTextSize = sp; return this; }
        public ConfigBuilder showThumbText() { this.showThumbText = true; return this; }
        public ConfigBuilder touchToSeek() { this.touchToSeek = true; return this; }
        public ConfigBuilder thumbTextColor(int color) { this.thumbTextColor = color; return this; }
        public ConfigBuilder thumbTextSize(int sp) { this.thumbTextSize = sp; return this; }
        public ConfigBuilder bubbleColor(int color) { this.bubbleColor = color; return this; }
        public ConfigBuilder bubbleTextSize(int sp) { this.bubbleTextSize = sp; return this; }
        public ConfigBuilder hideBubble() { this.hideBubble = true; return this; }
        public ConfigBuilder showSectionMark() { this.showSectionMark = true; return this; }
        public ConfigBuilder seekBySection() { this.seekBySection = true; return this; }
        public ConfigBuilder autoAdjustSectionMark() { this.autoAdjustSectionMark = true; return this; }
        public ConfigBuilder sectionTextPosition(int position) { this.sectionTextPosition = position; return this; }

        public void build() {
            config = this;
            progress = Math.max(min, Math.min(max, progress));
            requestLayout();
            invalidate();
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float scaledDensity;
    private ConfigBuilder config = new ConfigBuilder();
    private SparseArray<String> sectionTexts = new SparseArray<String>();
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Only min, max and progress are copied into the new builder in this stub, so every other
     * setting starts at its default and a build() from it drops the colors, sizes and flags set
     * before. The library's getConfigBuilder carries all the current settings over.
     */
    public ConfigBuilder getConfigBuilder() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.min = config.min;
        builder.max = config.max;
        builder.progress = config.progress;
        return builder;
    }

    public void setCustomSectionTextArray(CustomSectionTextArray customSectionTextArray) {
        sectionTexts = customSectionTextArray.onCustomize(config.sectionCount, new SparseArray<String>());
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return Math.round(config.progress);
    }

    private float thumbRadius() {
        return 8 * density;
    }

    private float left() {
        return getPaddingLeft() + thumbRadius() * 2;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius() * 2;
    }

    private float trackY() {
        return getPaddingTop() + thumbRadius() * 1.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getPaddingTop() + getPaddingBottom() + thumbRadius() * 3
                + (config.showSectionText ? config.sectionTextSize * scaledDensity * 2 : 0));
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float xOf(float value) {
        float span = config.max - config.min;
        return left() + (span == 0 ? 0 : (value - config.min) / span * (right() - left()));
    }

    /**
     * In this stub the thumb text and the bubble are never drawn, and sectionTextPosition and
     * autoAdjustSectionMark are never read. The library draws the progress under the thumb when
     * showThumbText is set and places the section texts by sectionTextPosition.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float y = trackY();
        float thumbX = xOf(config.progress);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(config.trackColor);
        paint.setStrokeWidth(config.trackSize * density);
        canvas.drawLine(left(), y, right(), y, paint);
        paint.setColor(config.secondTrackColor);
        paint.setStrokeWidth(config.secondTrackSize * density);
        canvas.drawLine(left(), y, thumbX, y, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(config.sectionTextSize * scaledDensity);
        for (int i = 0; i <= config.sectionCount; i++) {
            float value = config.min + (config.sectionCount == 0 ? 0 : (config.max - config.min) * i / config.sectionCount);
            float x = xOf(value);
            if (config.showSectionMark) {
                paint.setColor(x <= thumbX ? config.secondTrackColor : config.trackColor);
                canvas.drawCircle(x, y, config.trackSize * density * 1.5f, paint);
            }
            if (config.showSectionText) {
                String text = sectionTexts.get(i);
                if (text == null) {
                    text = String.valueOf(Math.round(value));
                }
                paint.setColor(config.sectionTextColor);
                canvas.drawText(text, x, y + thumbRadius() + paint.getTextSize() * 1.2f, paint);
            }
        }
        paint.setColor(config.thumbColor);
        canvas.drawCircle(thumbX, y, thumbRadius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!config.touchToSeek && Math.abs(event.getX() - xOf(config.progress)) > thumbRadius() * 2) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (config.seekBySection && config.sectionCount > 0) {
                    float step = (config.max - config.min) / config.sectionCount;
                    config.progress = config.min + Math.round((config.progress - config.min) / step) * step;
                    invalidate();
                }
                if (listener != null) {
                    listener.getProgressOnActionUp(this, getProgress(), config.progress);
                    listener.getProgressOnFinally(this, getProgress(), config.progress, true);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float x) {
        float fraction = (x - left()) / Math.max(1, right() - left());
        fraction = Math.max(0, Math.min(1, fraction));
        config.progress = config.min + fraction * (config.max - config.min);
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), config.progress, true);
        }
    }
}
