package com.zalteria.mommypocket.views.custom_views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The page marks of the feature guide: one mark a guide picture, the current page's lit.
 */
public class LeaderView extends BannerRectView {

    public LeaderView(Context context) {
        super(context);
    }

    public LeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResList(int[] resList) {
        setNum(resList.length);
    }
}
