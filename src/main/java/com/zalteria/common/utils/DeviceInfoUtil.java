package com.zalteria.common.utils;

import com.zalnonor.common.utils.LogUtil;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.zalteria.mommypocket.ZalteriaApplication;

import java.util.UUID;

/**
 * The device and app values that requests and statistics carry.
 */
public class DeviceInfoUtil {

    public static String getDem() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOs() {
        return "android";
    }

    public static String getOsv() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The app's label as the launcher shows it.
     */
    public static String getAppName() {
        Context context = ZalteriaApplication.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The channel the app was published in: the "UMENG_CHANNEL" meta-data of the manifest.
     */
    public static String getAppChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return "";
    }

    /**
     * The phone's Android id (the IMEI is not readable by apps on newer systems).
     */
    public static String getImei(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A new id for this installation, which the caller stores as "mei_wu_id".
     */
    public static String getMeiWuID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
