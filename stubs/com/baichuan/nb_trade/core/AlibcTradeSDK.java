// Stand-in for Alibaba Baichuan's AlibcTradeSDK (the SDK is not served): the trade stand-ins need
// no set-up, so initialising always succeeds.
package com.baichuan.nb_trade.core;

import android.app.Application;

import com.baichuan.nb_trade.callback.AlibcTradeInitCallback;

import java.util.Map;

public class AlibcTradeSDK {

    public static void asyncInit(Application application, Map<String, Object> params, AlibcTradeInitCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
