// Stand-in for HeyTap (OPPO) push's HeytapPushManager (the SDK is not served): push is not
// supported here, and asking for the notification permission does nothing.
package com.heytap.msp.push;

public class HeytapPushManager {

    public static boolean isSupportPush() {
        return false;
    }

    public static void requestNotificationPermission() {
    }
}
