// Stand-in for Honor push's HonorPushClient (the SDK is not served): Honor push is not supported on
// this device.
package com.hihonor.push.sdk;

import android.content.Context;

public class HonorPushClient {

    private static final HonorPushClient instance = new HonorPushClient();

    public static HonorPushClient getInstance() {
        return instance;
    }

    public boolean checkSupportHonorPush(Context context) {
        return false;
    }
}
