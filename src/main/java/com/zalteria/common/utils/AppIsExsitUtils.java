/*
 * Checks whether WeChat is installed by looking up its package name through PackageInfoUtil.
 */
package com.zalteria.common.utils;

import android.content.Context;

public class AppIsExsitUtils {

    /**
     * True when WeChat is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        return PackageInfoUtil.isInstalled(context, "com.tencent.mm");
    }
}
