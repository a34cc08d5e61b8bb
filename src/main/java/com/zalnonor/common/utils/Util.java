package com.zalnonor.common.utils;

import android.content.Context;

/**
 * The application context that the library's helpers use, handed in once by init.
 */
public class Util {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
