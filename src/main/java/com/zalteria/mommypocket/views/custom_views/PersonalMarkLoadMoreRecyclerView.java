package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The load-more list of my own marks, which are paged from the database by their presenters.
 */
public class PersonalMarkLoadMoreRecyclerView extends LoadMoreRecyclerView {

    public PersonalMarkLoadMoreRecyclerView(Context context) {
        super(context);
    }

    public PersonalMarkLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * what is the caller's own message code for the end of a load; each ends it the same way.
     */
    public void notifyFinish(int what) {
        notifyFinish();
    }
}
