// Stand-in for Alibaba Baichuan's AlibcLoginCallback (the SDK is not served).
package com.alibaba.alibcprotocol.callback;

public interface AlibcLoginCallback {

    void onSuccess(String openId, String nickname);

    void onFailure(int code, String msg);
}
