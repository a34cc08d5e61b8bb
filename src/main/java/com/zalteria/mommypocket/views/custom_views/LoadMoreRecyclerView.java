package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import com.zalteria.common.utils.PageManager;
import com.zalteria.mommypocket.views.base.BaseRecyclerView;

/**
 * A list that asks for its next page when it is scrolled to its last row. Its PageManager holds
 * the paging state that the screen, its adapter's footer and its presenter share: current_page is
 * advanced here before the listener is called, and no further page is asked for once isLastPage
 * is set. notifyFinish ends a load and redraws the rows.
 */
public class LoadMoreRecyclerView extends BaseRecyclerView {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface ScrollListener {
        void onScroll(int dx, int dy);
    }

    private PageManager pageManager = new PageManager();
    private LoadMoreListener loadMoreListener;
    private ScrollListener scrollListener;

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PageManager getPageManager() {
        return pageManager;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollListener != null)
            scrollListener.onScroll(dx, dy);
        // Only a scroll down to the last row (the footer where the adapter has one) loads more.
        if (dy > 0 && getAdapter() != null && getLayoutManager() != null
                && getLastVisiblePosition() >= getAdapter().getItemCount() - 1) {
            loadMore(false);
        }
    }

    /**
     * Asks the listener for the next page. force starts a load even while one is under way, as
     * the footer's "load more" tap does.
     */
    public void loadMore(boolean force) {
        if (loadMoreListener == null || pageManager.isLastPage || (mIsLoadingMore && !force))
            return;
        mIsLoadingMore = true;
        mLoadMorePosition = getAdapter() == null ? 0 : getAdapter().getItemCount() - 1;
        pageManager.nextPage();
        loadMoreListener.onLoadMore();
    }

    /**
     * Ends a load and redraws every row, the footer's state included.
     */
    public void notifyFinish() {
        mIsLoadingMore = false;
        if (getAdapter() != null)
            getAdapter().notifyDataSetChanged();
    }
}
