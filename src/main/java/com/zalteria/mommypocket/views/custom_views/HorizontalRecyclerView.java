/*
 * Claims each gesture for the list on touch-down, re-decides on every move by comparing travel
 * since that point, and hands control back on up or cancel.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A sideways list inside a vertically scrolled screen: while a drag moves more across than down,
 * the parents are asked not to take it.
 */
public class HorizontalRecyclerView extends RecyclerView {

    private float startX;
    private float startY;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Parents are blocked at once, before any direction is known, so a scrolling
                // parent cannot take the first moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Ties count as across, so moving 10 across and 10 down keeps the drag. Once
                // vertical travel leads, the parent may intercept, and the list then receives
                // cancel.
                boolean across = Math.abs(ev.getX() - startX) >= Math.abs(ev.getY() - startY);
                getParent().requestDisallowInterceptTouchEvent(across);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
