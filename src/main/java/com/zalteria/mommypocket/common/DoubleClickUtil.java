package com.zalteria.mommypocket.common;

public class DoubleClickUtil {

    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True for a click that comes within 500 ms of the one before, which callers ignore.
     */
    public static synchronized boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean doubleClick = now - lastClickTime < MIN_CLICK_INTERVAL;
        if (!doubleClick) {
            lastClickTime = now;
        }
        return doubleClick;
    }
}
