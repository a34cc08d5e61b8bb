package com.zalteria.mommypocket.views.custom_views.imageshow;

import android.content.Context;
import android.util.AttributeSet;

import com.zalteria.mommypocket.views.custom_views.GoodImageShowViewPager;

/**
 * The pager of the mark pictures' full-screen pages: the same pager as the goods pictures'.
 */
public class ImageShowViewPager extends GoodImageShowViewPager {

    public ImageShowViewPager(Context context) {
        super(context);
    }

    public ImageShowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
