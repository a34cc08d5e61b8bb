package com.zalteria.mommypocket.views.custom_views.guide_view.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A one-time guide over the whole screen: the screen is dimmed but for a hole around the target
 * view, and the custom view (a picture) stands beside the hole on the given side, moved by the
 * offset. With setOnclickExit a tap anywhere takes the guide away.
 */
public class GuideView extends FrameLayout {

    public enum Direction {
        LEFT_TOP
    }

    public enum MyShape {
        CIRCULAR
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View targetView;
    private View customGuideView;
    private Direction direction = Direction.LEFT_TOP;
    private int radius;
    private int offsetX;
    private int offsetY;
    private boolean onclickExit;

    private GuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Adds the guide over the activity's content and places its picture.
     */
    public void show() {
        ViewGroup content = (ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (customGuideView != null) {
            int[] target = targetLocation();
            customGuideView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // LEFT_TOP: the picture's right edge at the hole's left, its bottom at the hole's top.
            params.leftMargin = Math.max(0, target[0] - radius - customGuideView.getMeasuredWidth() + offsetX);
            params.topMargin = Math.max(0, target[1] - radius - customGuideView.getMeasuredHeight() + offsetY);
            addView(customGuideView, params);
        }
        if (onclickExit) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ViewGroup) getParent()).removeView(GuideView.this);
                }
            });
        }
    }

    /**
     * The target's centre in this view's coordinates.
     */
    private int[] targetLocation() {
        int[] target = new int[2];
        int[] self = new int[2];
        targetView.getLocationInWindow(target);
        ((View) getParent()).getLocationInWindow(self);
        return new int[]{target[0] - self[0] + targetView.getWidth() / 2, target[1] - self[1] + targetView.getHeight() / 2};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#99000000"));
        if (targetView == null)
            return;
        int[] center = targetLocation();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(center[0], center[1], radius, paint);
        paint.setXfermode(null);
    }

    public static class Builder {

        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View targetView) {
            guideView.targetView = targetView;
            return this;
        }

        public Builder setCustomGuideView(View customGuideView) {
            guideView.customGuideView = customGuideView;
            return this;
        }

        public Builder setDirction(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        /**
         * The hole's shape; it is a circle.
         */
        public Builder setShape(MyShape shape) {
            return this;
        }

        public Builder setOnclickExit(boolean onclickExit) {
            guideView.onclickExit = onclickExit;
            return this;
        }

        public Builder setRadius(int radius) {
            guideView.radius = radius;
            return this;
        }

        public Builder setOffset(int offsetX, int offsetY) {
            guideView.offsetX = offsetX;
            guideView.offsetY = offsetY;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
