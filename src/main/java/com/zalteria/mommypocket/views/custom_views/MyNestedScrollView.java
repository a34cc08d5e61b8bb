package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalteria.mommypocket.R;

/**
 * The scroller of a mark's content page; it tells its listener each scroll, and when the page
 * reaches the end of the article, and the block below it comes into view or leaves it: the
 * comments when isCommentOpen (the page shows them in place of the recommendations), else the
 * recommendations. With original set the page shows the original web page, which scrolls itself,
 * so touches are left to it.
 */
public class MyNestedScrollView extends NestedScrollView {

    public interface OnScrollListener {
        void onScrollChange(int l, int t, int oldl, int oldt);

        void onScrollToWebViewBottom();

        void onScrollToRecommend();

        void onNotScrollToRecommend();

        void onNotScrollToComment();

        void onScrollToComment();
    }

    public boolean original = false;
    public boolean isCommentOpen = false;
    private boolean webViewBottomReached;
    private boolean blockShown;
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
        if (scrollListener == null)
            return;
        scrollListener.onScrollChange(l, t, oldl, oldt);
        int bottom = t + getHeight();
        View article = findViewById(R.id.mark_content_detail_wv_ll);
        if (!webViewBottomReached && article != null && bottom >= bottomInScroll(article)) {
            webViewBottomReached = true;
            scrollListener.onScrollToWebViewBottom();
        }
        View block = findViewById(isCommentOpen ? R.id.like_and_commend_bottom_line : R.id.recommend_mark_content_rl);
        boolean shown = block != null && bottom >= bottomInScroll(block) - block.getHeight();
        if (shown != blockShown) {
            blockShown = shown;
            if (isCommentOpen) {
                if (shown) scrollListener.onScrollToComment(); else scrollListener.onNotScrollToComment();
            } else {
                if (shown) scrollListener.onScrollToRecommend(); else scrollListener.onNotScrollToRecommend();
            }
        }
    }

    /** The bottom of a view inside this scroller, in the scroller's content coordinates. */
    private int bottomInScroll(View view) {
        int bottom = view.getHeight();
        for (View v = view; v != this && v != null; v = (View) v.getParent()) {
            bottom += v.getTop();
        }
        return bottom;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !original && super.onInterceptTouchEvent(ev);
    }
}
