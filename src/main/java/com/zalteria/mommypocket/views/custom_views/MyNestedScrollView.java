package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The scroller of a mark's content page; it tells its listener each scroll. With original set the
 * page shows the original web page, which scrolls itself, so touches are left to it.
 */
public class MyNestedScrollView extends NestedScrollView {

    public interface OnScrollListener {
        void onScrollChange(int l, int t, int oldl, int oldt);
    }

    public boolean original = false;
    private OnScrollListener scrollListener;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null)
            scrollListener.onScrollChange(l, t, oldl, oldt);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !original && super.onInterceptTouchEvent(ev);
    }
}
