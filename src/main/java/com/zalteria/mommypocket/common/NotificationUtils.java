/*
 * Reports whether the app may post notifications by asking PackageInfoUtil with the given context.
 */
package com.zalteria.mommypocket.common;

import android.content.Context;
import com.zalteria.common.utils.PackageInfoUtil;

public class NotificationUtils {

    public static boolean isNotificationEnabled(Context context) {
        return PackageInfoUtil.isNotificationEnabled(context);
    }
}
