// Stand-in for Mob push's MobPushNotifyMessage (the SDK is not served): a notification's extras.
// The push stand-in never receives a message, so none is ever made.
package com.mob.pushsdk;

import java.util.HashMap;

public class MobPushNotifyMessage {

    private HashMap<String, String> extrasMap;

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    @Override
    public String toString() {
        return "MobPushNotifyMessage{extrasMap=" + extrasMap + "}";
    }
}
