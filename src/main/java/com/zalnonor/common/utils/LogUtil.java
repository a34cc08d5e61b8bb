/*
 * Gates Android logging by a flag that is read from a config file once, when the class loads. The
 * static block reads the whole of /sdcard/zalnonor/log.cfg and parses it as an integer into
 * sd_value, which stays 0 when the file is missing, unreadable or not a number. Each of the ten
 * log methods first passes sd_value to setBoolean, which can turn debug_Develop on, and then
 * writes non-null messages through android.util.Log at its level. debug_Develop starts true and
 * nothing here sets it false, so only an outside caller can silence the output.
 */
package com.zalnonor.common.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Static logging wrapper. Every message goes out under the tag "ZalnoNorSDK", and only while
 * debug_Develop is true.
 */
public class LogUtil {

    /**
     * Public and mutable. setBoolean only ever sets it to true, so when the config value has bit 2
     * set (for example 2 or 3), a caller's false is undone by the next log call.
     */
    public static boolean debug_Develop = true;

    /**
     * Set only in the static block. A value of 0 means there is no usable config, and setBoolean
     * then returns at once.
     */
    private static int sd_value = 0;

    static {
        try {
            File sd_file = new File("/sdcard/zalnonor/log.cfg");
            if (sd_file != null && sd_file.exists()) {
                StringBuffer strBuffer = new StringBuffer();
                BufferedReader fReader = new BufferedReader(new FileReader(sd_file));
                String strLine;
                // Lines are joined with no separator, so a file holding "1" and "2" on two lines
                // yields "12".
                while ((strLine = fReader.readLine()) != null) {
                    strBuffer.append(strLine);
                }
                fReader.close();
                String strValue = strBuffer.toString();
                try {
                    // No trimming is done, so " 2" fails to parse and falls back to 0, while "2"
                    // sets the value 2.
                    sd_value = Integer.parseInt(strValue);
                } catch (Exception e) {// 不是合法数字
                    sd_value = 0;
                }
                // Written straight to Log, so it appears whenever the file exists, whatever
                // debug_Develop holds.
                Log.e("sd_value", "" + sd_value);
            }
        } catch (Exception e) {
            // Any read failure ends up here and leaves sd_value at 0.
            e.printStackTrace();
        }
    }

    /**
     * The verbose log level.
     */
    public static void v(final Object log) {
        // Runs before the flag check so that the config value can switch logging back on at every
        // call.
        setBoolean(sd_value);
        if (debug_Develop) {
            // A null message is dropped silently rather than logged as "null".
            if (log == null) {
                return;
            } else {
                Log.v("ZalnoNorSDK", log.toString());
            }
        }
    }

    /**
     * The debug log level.
     */
    public static void d(final Object log) {
        setBoolean(sd_value);
        if (debug_Develop) {
            if (log == null) {
                return;
            } else {
                Log.d("ZalnoNorSDK", log.toString());
            }
        }
    }

    /**
     * The info log level.
     */
    public static void i(final Object log) {
        setBoolean(sd_value);
        if (debug_Develop) {
            if (log == null) {
                return;
            } else {
                Log.i("ZalnoNorSDK", log.toString());
            }
        }
    }

    /**
     * The warn log level.
     */
    public static void w(final Object log) {
        setBoolean(sd_value);
        if (debug_Develop) {
            if (log == null) {
                return;
            } else {
                Log.w("ZalnoNorSDK", log.toString());
            }
        }
    }

    /**
     * The error log level.
     */
    public static void e(final Object log) {
        setBoolean(sd_value);
        if (debug_Develop) {
            if (log == null) {
                return;
            } else {
                Log.e("ZalnoNorSDK", log.toString());
            }
        }
    }

    /**
     * A null message drops the Throwable too; otherwise Log appends the stack trace of tr.
     */
    public static void v(final Object log, Throwable tr) {
        setBoolean(sd_value);
        if (debug_Develop) {
            if (log == null) {
                return;
            } else {
                Log.v("ZalnoNorSDK", log.toString(), tr);
            }
        }
    }

    public static void i(final Object log, Throwable tr) {
        setBoolean(sd_value);
        if (debug_Develop) {
            if (log == null) {
                return;
            } else {
                Log.i("ZalnoNorSDK", log.toString(), tr);
            }
        }
    }

    public static void d(final Object log, Throwable tr) {
        setBoolean(sd_value);
        if (debug_Develop) {
            if (log == null) {
                return;
            } else {
                Log.d("ZalnoNorSDK", log.toString(), tr);
            }
        }
    }

    public static void w(final Object log, Throwable tr) {
        setBoolean(sd_value);
        if (debug_Develop) {
            if (log == null) {
                return;
            } else {
                Log.w("ZalnoNorSDK", log.toString(), tr);
            }
        }
    }

    public static void e(final Object log, Throwable tr) {
        setBoolean(sd_value);
        if (debug_Develop) {
            if (log == null) {
                return;
            } else {
                Log.e("ZalnoNorSDK", log.toString(), tr);
            }
        }
    }

    /**
     * The parameter shadows the field, so this method works on the value passed in and writes
     * nothing but debug_Develop.
     */
    private static void setBoolean(int sd_value) {
        if (sd_value == 0) {
            return;
        } else {
            int _debug = 1;
            int _Develop = 2;

            if ((sd_value & _Develop) > 0 && (sd_value & _debug) <= 0) { // 设置了 Develop 位但没有 debug 位时，自动补上 debug 位
                sd_value |= _debug;
            }

            // Only bit 2 decides the result: 2 or 3 set the flag true, 1 leaves it as it was, and
            // 0 never reaches this line.
            if ((sd_value & _Develop) > 0) debug_Develop = true;
        }
    }

}
