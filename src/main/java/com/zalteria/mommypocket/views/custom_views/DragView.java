/*
 * A LinearLayout panel that follows a downward finger. onInterceptTouchEvent takes the gesture
 * away from the child views once the finger has moved down past the touch slop. onTouchEvent then
 * moves the panel through translationY, and on release either calls closeView or animates back to
 * 0. The dismiss listener is called only at the end of closeView's slide.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A bottom panel that can be dragged down: let go further down than 1/scalePos of its height and
 * it slides out and tells the listener, else it goes back. closeView slides it out the same way.
 */
public class DragView extends LinearLayout {

    public interface OnDismissLisenter {
        void OnDismiss();
    }

    /**
     * The system touch slop in pixels, so a tap or small jitter on a child is not taken as a drag.
     */
    private final int touchSlop;
    private int scalePos = 3;
    private float downY;
    private boolean dragging;
    private OnDismissLisenter onDismissLisenter;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScalePos(int scalePos) {
        this.scalePos = scalePos;
    }

    public void setOnDismissLisenter(OnDismissLisenter onDismissLisenter) {
        this.onDismissLisenter = onDismissLisenter;
    }

    /**
     * Puts the panel back in place, as before it is shown again.
     */
    public void resetView() {
        animate().cancel();
        setTranslationY(0);
    }

    public void closeView() {
        animate().translationY(getHeight()).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is cleared because animate() returns the view's one shared
                // animator. Otherwise the return-to-0 animation or resetView's cancel would fire
                // dismiss again.
                animate().setListener(null);
                if (onDismissLisenter != null)
                    onDismissLisenter.OnDismiss();
            }
        }).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && ev.getRawY() - downY > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped at 0, so the panel cannot be pulled above its resting place.
                setTranslationY(Math.max(0, ev.getRawY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With a height of 600 and scalePos 3, a release past 200px of travel closes the
                // panel and anything less springs back. Cancel is handled like a release.
                if (getTranslationY() > getHeight() / (float) scalePos)
                    closeView();
                else
                    animate().translationY(0).setDuration(200).start();
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
