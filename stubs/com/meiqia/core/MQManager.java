// Stand-in for Meiqia's MQManager (the SDK is not served). The chat service is not reachable, so
// asking for unread messages fails and no message is ever made up.
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.callback.OnGetMessageListCallback;

public class MQManager {

    public static final int ERROR_NOT_AVAILABLE = -1;

    private static MQManager instance;

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    public void openMeiqiaService() {
    }

    public void closeMeiqiaService() {
    }

    public void getUnreadMessages(String customizedId, OnGetMessageListCallback callback) {
        if (callback != null) {
            callback.onFailure(ERROR_NOT_AVAILABLE, "美洽客服不可用");
        }
    }
}
