/*
 * Shows up to three adapter items as stacked card views and lets a horizontal drag throw the top
 * one off either side. A DataSetObserver rebuilds the whole stack through layoutCards whenever the
 * adapter reports a change, so the listener's removal of the first item in
 * removeFirstObjectInAdapter is what brings the next card up. Touch handling is split in two:
 * onInterceptTouchEvent records the down point and claims the gesture once a move is more
 * horizontal than vertical, then onTouchEvent drags the top child and on release either flings it
 * out or springs it back.
 */
package com.zalteria.mommypocket.views.custom_views.system_notification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * A stack of cards, one an adapter item, the first on top. With setIsNeedSwipe the top card can be
 * flung left or right: it flies out, the listener hears which way and is asked to take the first
 * item out of the adapter, and the next card comes up. alpha(duration) fades the stack and takes
 * every card out the same way. With setOffSetTop the cards under the top one peek out above it.
 */
public class SwipeFlingAdapterView extends FrameLayout {

    /**
     * Callbacks from a fling: the exit callback names the side and gets the item at position 0,
     * then removeFirstObjectInAdapter is called so the listener can drop that item; onScroll
     * reports drag progress as fractions of the view's size.
     */
    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float progressX, float progressY);
    }

    /**
     * Caps how many child views layoutCards creates; items past the third have no view until
     * earlier ones are removed.
     */
    private static final int MAX_VISIBLE = 3;

    private Adapter adapter;
    private onFlingListener flingListener;
    private boolean isNeedSwipe;
    private boolean offSetTop;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, shared by both touch methods as the origin
     * for drag distances.
     */
    private float downX;
    private float downY;

    /**
     * Both callbacks rebuild from scratch, so a changed adapter never leaves stale cards, and
     * recreated views start at translation zero.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutCards();
        }

        @Override
        public void onInvalidated() {
            layoutCards();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        super(context);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * adapter must not be null, since registerDataSetObserver is called on it; the previous
     * adapter is unregistered first so only one adapter can trigger rebuilds.
     */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null)
            this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        layoutCards();
    }

    public void setFlingListener(onFlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setIsNeedSwipe(boolean isNeedSwipe) {
        this.isNeedSwipe = isNeedSwipe;
    }

    public void setOffSetTop(boolean offSetTop) {
        this.offSetTop = offSetTop;
    }

    private void layoutCards() {
        // Views are never reused: each rebuild discards all children and asks the adapter for
        // fresh ones with a null convertView.
        removeAllViews();
        if (adapter == null)
            return;
        int count = Math.min(MAX_VISIBLE, adapter.getCount());
        // 8dp in pixels; e.g. at density 3 step is 24, so with offSetTop cards 0, 1 and 2 sit at
        // 0, -24 and -48 px.
        int step = (int) (8 * getResources().getDisplayMetrics().density);
        // The last card is added first, so the first item is drawn on top.
        for (int i = count - 1; i >= 0; i--) {
            View card = adapter.getView(i, null, this);
            if (offSetTop)
                card.setTranslationY(-i * step);
            addView(card);
        }
        // Fires on every rebuild, not once, so the listener hears it again each time the adapter
        // changes while holding one item or none.
        if (flingListener != null && adapter.getCount() <= 1)
            flingListener.onAdapterAboutToEmpty(adapter.getCount());
    }

    private View topCard() {
        // The last child is the top card because layoutCards adds item 0 last; null when the stack
        // is empty.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
        }
        // Only moves more horizontal than vertical are taken, e.g. dx 30, dy 10 is intercepted
        // while dx 10, dy 30 stays with the child so its own clicks or vertical scrolling still
        // work.
        return isNeedSwipe && ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getRawX() - downX) > Math.abs(ev.getRawY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View top = topCard();
        // With swiping off or no card, touches fall through to FrameLayout's default handling.
        if (!isNeedSwipe || top == null)
            return super.onTouchEvent(ev);
        float dx = ev.getRawX() - downX;
        switch (ev.getAction()) {
            // Reached when no child consumes the down event; returning true keeps this view
            // receiving the rest of the gesture.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                top.setTranslationX(dx);
                if (flingListener != null)
                    flingListener.onScroll(dx / Math.max(1, getWidth()), (ev.getRawY() - downY) / Math.max(1, getHeight()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A quarter of the width decides: on a 1080 px view a release past 270 px either
                // way flings, anything less animates back to 0. CANCEL is treated like UP so an
                // interrupted drag still settles.
                if (Math.abs(dx) > getWidth() / 4f)
                    flingOut(top, dx < 0);
                else
                    top.animate().translationX(0).setDuration(200).start();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void flingOut(View top, final boolean left) {
        // The card slides a full width off its side; the listener hears of it only when the
        // animation ends, reading item 0 before asking for its removal, which then triggers the
        // rebuild.
        top.animate().translationX(left ? -getWidth() : getWidth()).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (flingListener == null)
                    return;
                // null when the adapter emptied while the card was flying out.
                Object item = adapter.getCount() > 0 ? adapter.getItem(0) : null;
                if (left)
                    flingListener.onLeftCardExit(item);
                else
                    flingListener.onRightCardExit(item);
                flingListener.removeFirstObjectInAdapter();
            }
        }).start();
    }

    /**
     * Fades the whole stack out over duration ms, then takes every card out of the adapter.
     */
    public void alpha(long duration) {
        // The listener stays on this view's animator until cleared in onAnimationEnd, so it is
        // removed there to keep later animate() calls from running it again.
        animate().alpha(0).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animate().setListener(null);
                // The count is read once before any removal, giving one removeFirstObjectInAdapter
                // call per item present when the fade ended.
                int count = adapter == null ? 0 : adapter.getCount();
                for (int i = 0; i < count && flingListener != null; i++)
                    flingListener.removeFirstObjectInAdapter();
                // Opacity is restored so the view shows again once it is refilled.
                setAlpha(1);
            }
        }).start();
    }
}
