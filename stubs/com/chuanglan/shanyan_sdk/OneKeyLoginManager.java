// Stand-in for Chuanglan (Shanyan) one-key login (the SDK is not served). The carrier sign-in is
// not available on this device: set-up and number pre-fetch both answer with a failure code (the
// SDK's success is 1022), so the app's own phone and password login is what runs.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;

public class OneKeyLoginManager {

    public static final int NOT_AVAILABLE = 1023;

    private static final OneKeyLoginManager instance = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return instance;
    }

    public void setDebug(boolean debug) {
    }

    public void init(Context context, String appId, InitListener listener) {
        if (listener != null) {
            listener.getInitStatus(NOT_AVAILABLE, "一键登录不可用");
        }
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (listener != null) {
            listener.getPhoneInfoStatus(NOT_AVAILABLE, "一键登录不可用");
        }
    }
}
