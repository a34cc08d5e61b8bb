package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The scroller of a good's details page. It tells its listener each scroll, when the page goes
 * past the first screen (screenHeight, set by the page) into the detail pictures or back, and when
 * it reaches its end, where the recommended goods list takes over the scrolling.
 */
public class ShoppingDetailNestedScrollView extends NestedScrollView {

    public interface OnScrollListener {
        void onNotScrollToDetailImage();

        void onScrollToDetailImage();

        void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

        void onScrollToRecommendGood();
    }

    public int screenHeight;
    private OnScrollListener scrollListener;
    private boolean inDetailImage;

    public ShoppingDetailNestedScrollView(Context context) {
        super(context);
    }

    public ShoppingDetailNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener == null)
            return;
        scrollListener.onScrollChange(l, t, oldl, oldt);
        boolean detail = screenHeight > 0 && t > screenHeight;
        if (detail != inDetailImage) {
            inDetailImage = detail;
            if (detail)
                scrollListener.onScrollToDetailImage();
            else
                scrollListener.onNotScrollToDetailImage();
        }
        if (!canScrollVertically(1))
            scrollListener.onScrollToRecommendGood();
    }
}
