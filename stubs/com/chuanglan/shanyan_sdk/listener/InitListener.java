// Stand-in for Chuanglan (Shanyan) one-key login's InitListener (the SDK is not served).
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {

    void getInitStatus(int code, String result);
}
