package com.zalteria.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

public class PackageInfoUtil {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * True when the app may show windows over other apps (the floating player).
     */
    public static boolean checkOp(Context context) {
        // Before Android 6 the permission is granted at install.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Opens the system page of this app's settings.
     */
    public static void getAppDetailSettingIntent(Context context) {
        context.startActivity(appDetailIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * The same, for a result to requestCode.
     */
    public static void getAppDetailSettingIntentWithBundle(Activity activity, int requestCode) {
        activity.startActivityForResult(appDetailIntent(activity), requestCode);
    }

    /**
     * Opens the system page of this app's notifications.
     */
    public static void requestNotification(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = appDetailIntent(context);
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static Intent appDetailIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.getPackageName(), null));
    }
}
