package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bottom bar's share label on a good: the same rolling label as ShareVerticalView.
 */
public class ShareVerticalAnimView extends ShareVerticalView {

    public ShareVerticalAnimView(Context context) {
        super(context);
    }

    public ShareVerticalAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
