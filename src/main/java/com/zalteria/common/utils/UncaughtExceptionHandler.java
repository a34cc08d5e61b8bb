/*
 * Installed as an uncaught handler, it logs the thread's name, the package and the full stack
 * trace, then forwards the exception.
 */
package com.zalteria.common.utils;

import com.zalnonor.common.utils.LogUtil;
import android.content.Context;

/**
 * Logs an uncaught exception, then hands it to the system's handler, which ends the process.
 */
public class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public UncaughtExceptionHandler(Context context) {
        this.context = context;
        // The default is read at construction, so build this before installing it as the default;
        // built later, it would forward to itself.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtil.e("uncaught in " + thread.getName() + " of " + context.getPackageName() + ": " + android.util.Log.getStackTraceString(ex));
        // With no earlier handler the exception is only logged.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
