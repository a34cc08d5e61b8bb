// Stand-in for the Cicada (Aliyun) player's Logger (the player is not served): takes the console
// switch and the level. No player runs, so there is no player log to set up.
package com.cicada.player.utils;

import android.content.Context;

public class Logger {

    public enum LogLevel {
        AF_LOG_LEVEL_NONE, AF_LOG_LEVEL_ERROR, AF_LOG_LEVEL_WARNING, AF_LOG_LEVEL_INFO,
        AF_LOG_LEVEL_DEBUG, AF_LOG_LEVEL_TRACE
    }

    private static final Logger instance = new Logger();

    public static Logger getInstance(Context context) {
        return instance;
    }

    public void enableConsoleLog(boolean enable) {
    }

    public void setLogLevel(LogLevel level) {
    }
}
