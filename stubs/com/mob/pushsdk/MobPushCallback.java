// Stand-in for Mob push's MobPushCallback (the SDK is not served).
package com.mob.pushsdk;

public interface MobPushCallback<T> {

    void onCallback(T result);
}
