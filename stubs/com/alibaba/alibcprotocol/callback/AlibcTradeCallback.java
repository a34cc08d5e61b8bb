// Stand-in for Alibaba Baichuan's AlibcTradeCallback (the SDK is not served).
package com.alibaba.alibcprotocol.callback;

public interface AlibcTradeCallback {

    void onSuccess(int type, Object result);

    void onFailure(int code, String msg);
}
