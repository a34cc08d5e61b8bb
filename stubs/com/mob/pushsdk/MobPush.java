// Stand-in for Mob push (the SDK is not served): takes the set-up, alias and tag calls and reports
// nothing; no push server is reached, so no message, registration id or callback ever comes.
package com.mob.pushsdk;

import java.util.ArrayList;
import java.util.List;

public class MobPush {

    private static final List<MobPushReceiver> receivers = new ArrayList<MobPushReceiver>();

    public static synchronized void addPushReceiver(MobPushReceiver receiver) {
        receivers.add(receiver);
    }

    public static void getRegistrationId(MobPushCallback<String> callback) {
    }

    public static void setClickNotificationToLaunchMainActivity(boolean launch) {
    }

    public static void setAlias(String alias) {
    }

    public static void deleteAlias() {
    }

    public static void addTags(String[] tags) {
    }

    public static void cleanTags() {
    }

    public static void startNotificationMonitor() {
    }
}
