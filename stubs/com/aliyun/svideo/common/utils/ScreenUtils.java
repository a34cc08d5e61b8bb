// Stand-in for the Aliyun short-video helpers' ScreenUtils (not served): the screen's width in px.
package com.aliyun.svideo.common.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
