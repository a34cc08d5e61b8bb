// Stand-in for Alibaba Baichuan's AlibcTradeInitCallback (the SDK is not served).
package com.baichuan.nb_trade.callback;

public interface AlibcTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
