/*
 * Keeps the SDK's simple key/value settings in Android SharedPreferences, one key per call.
 * Getters use a fixed default of "", false or 0, so a missing key can't be told apart from a
 * stored default. Four of the five setters save with apply(), which returns before the disk write,
 * while setStringSync uses commit() and writes on the calling thread. A setter's true result only
 * means that no exception was thrown.
 */
package com.zalnonor.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one preferences file, "zalnonor_config", opened in mode 0 (private). A null
 * context or any other exception is logged and turned into the default value or a false result.
 */
public class SharedPreferenesUtil {

    private static final String SHARE_FILE_NAME = "zalnonor_config";
    /**
     * Key name offered to callers; the methods here accept any key string.
     */
    public final static String SHARE_CHANEL     = "share_chanel";

    public static String getString(Context context, String key) {
        String value = "";
        try {
            // Reading a key stored under another type throws ClassCastException, which the catch
            // turns into "".
            value = context.getSharedPreferences(SHARE_FILE_NAME, 0).getString(key, "");
        }
        catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return value;
    }

    public static boolean setString(Context context, String key, String value) {
        boolean flag = false;
        try {
            SharedPreferences share = context.getSharedPreferences(SHARE_FILE_NAME, 0);
            SharedPreferences.Editor editor = share.edit();
            editor.putString(key, value);
            // apply() updates the in-memory values at once and queues the disk write in the
            // background.
            editor.apply();
            flag = true;
        }
        catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return flag;
    }

    public static boolean setStringSync(Context context, String key, String value) {
        boolean flag = false;
        try {
            SharedPreferences share = context.getSharedPreferences(SHARE_FILE_NAME, 0);
            SharedPreferences.Editor editor = share.edit();
            editor.putString(key, value);
            // commit() blocks until the file is written. Its own boolean result is not used, so
            // the flag still reports only the absence of an exception.
            editor.commit();
            flag = true;
        }
        catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return flag;
    }

    public static boolean getBoolean(Context context, String key) {
        boolean value = false;
        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARE_FILE_NAME, 0);
            value = share.getBoolean(key, false);
        }
        catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return value;
    }

    /**
     * Returns nothing, so a failure here shows up only in the log.
     */
    public static void setBoolean(Context context, String key, boolean value) {
        try {
            SharedPreferences share = context.getSharedPreferences(
                    SHARE_FILE_NAME, 0);
            SharedPreferences.Editor editor = share.edit();

            editor.putBoolean(key, value);
            editor.apply();
        }
        catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    public static int getInt(Context context, String key) {
        int value = 0;
        try {
            SharedPreferences share = context.getSharedPreferences(SHARE_FILE_NAME, 0);
        	// A missing key and a stored 0 both give 0.
        	value = share.getInt(key, 0);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return value;
    }

    public static long getLong(Context context, String key) {
        long value = 0;
        try {
            SharedPreferences share = context.getSharedPreferences(SHARE_FILE_NAME, 0);
        	// A key saved with setInt throws ClassCastException here and so reads as 0, because
        	// ints and longs are not converted.
        	value = share.getLong(key, 0);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return value;
    }

    public static boolean setInt(Context context, String key, int value) {
        boolean flag = false;
        try {
            SharedPreferences share = context.getSharedPreferences(SHARE_FILE_NAME, 0);
            SharedPreferences.Editor editor = share.edit();

            editor.putInt(key, value);
            // Same apply() behaviour as setString: the call returns before the write reaches disk.
            editor.apply();
            flag = true;
        }
        catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return flag;
    }

    public static boolean setLong(Context context, String key, long value) {
        boolean flag = false;
        try {
            SharedPreferences share = context.getSharedPreferences(SHARE_FILE_NAME, 0);
            SharedPreferences.Editor editor = share.edit();

            editor.putLong(key, value);
            // Saved as a long, so it must be read back with getLong, not getInt.
            editor.apply();
            flag = true;
        }
        catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return flag;
    }
}
