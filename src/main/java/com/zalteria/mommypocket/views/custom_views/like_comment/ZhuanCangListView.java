package com.zalteria.mommypocket.views.custom_views.like_comment;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The people who saved a moment to their own marks, shown and tapped as the likers are.
 */
public class ZhuanCangListView extends PraiseListView {

    public ZhuanCangListView(Context context) {
        super(context);
    }

    public ZhuanCangListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
