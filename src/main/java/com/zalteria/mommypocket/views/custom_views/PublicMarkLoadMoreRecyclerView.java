package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

/**
 * The load-more list of the public mark and goods lists. Their presenters keep their own paging,
 * so its listener is called at the end of the list whatever the page; notifyFinish(boolean, int)
 * redraws only what a page changed. While the page shows its guiding hand (handViewShow), the
 * hand turns small as the list scrolls and back when it stops.
 */
public class PublicMarkLoadMoreRecyclerView extends LoadMoreRecyclerView {

    public boolean handViewShow;
    public String fragmentName;

    public PublicMarkLoadMoreRecyclerView(Context context) {
        super(context);
    }

    public PublicMarkLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * isTopRefresh: the list was replaced, and every row is redrawn. Otherwise size rows were
     * appended before the footer row, which is then redrawn for its new state.
     */
    public void notifyFinish(boolean isTopRefresh, int size) {
        if (isTopRefresh || getAdapter() == null || size <= 0) {
            notifyFinish();
            return;
        }
        mIsLoadingMore = false;
        int count = getAdapter().getItemCount();
        int start = Math.max(0, count - 1 - size);
        getAdapter().notifyItemRangeInserted(start, size);
        getAdapter().notifyItemRangeChanged(start + size, count - start - size);
    }

    /**
     * Ends a load and redraws itemCount rows from positionStart.
     */
    public void refreshV2(int positionStart, int itemCount) {
        mIsLoadingMore = false;
        if (getAdapter() != null)
            getAdapter().notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (handViewShow)
            BusProvider.getUiBusInstance().post(new MainViewResponse.ShowHandAnimationSmallResponse(state != SCROLL_STATE_IDLE, fragmentName));
    }
}
