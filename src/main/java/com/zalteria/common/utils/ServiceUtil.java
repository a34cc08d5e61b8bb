/*
 * Tells whether a service of the given class is among the running services the activity manager
 * lists, by comparing class names.
 */
package com.zalteria.common.utils;

import android.app.ActivityManager;
import android.content.Context;

public class ServiceUtil {

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without the activity manager the answer is false.
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for the whole list, not a capped count.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
