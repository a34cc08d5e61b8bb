// Stand-in for Meiqia's MQConfig (the SDK is not served). The chat service is not reachable, so
// initialising fails (the app then never asks it for messages); the app key is kept for the chat
// link that MQIntentBuilder opens.
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnInitCallback;

public class MQConfig {

    public static boolean isShowClientAvatar;

    static String appKey;

    public static void init(Context context, String appKey, OnInitCallback callback) {
        MQConfig.appKey = appKey;
        if (callback != null) {
            callback.onFailure(MQManager.ERROR_NOT_AVAILABLE, "美洽客服不可用");
        }
    }
}
