// Stand-in for Alibaba Baichuan's AlibcLogin (the SDK is not served). Taobao sign-in answers as
// when the service is not available on the device: never signed in, and showLogin fails, so the
// app shows its own "binding failed" dialog.
package com.alibaba.alibclogin;

import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;
import com.alibaba.alibcprotocol.route.proxy.IAlibcLoginProxy;

public class AlibcLogin implements IAlibcLoginProxy {

    public static final int NOT_AVAILABLE = -1;

    private static final AlibcLogin instance = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return instance;
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public void showLogin(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onFailure(NOT_AVAILABLE, "淘宝登录不可用");
        }
    }

    /** Nobody is signed in, so signing out always succeeds. */
    @Override
    public void logout(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onSuccess(null, "logout");
        }
    }
}
