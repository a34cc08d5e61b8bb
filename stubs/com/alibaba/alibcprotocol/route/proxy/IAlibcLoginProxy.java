// Stand-in for Alibaba Baichuan's IAlibcLoginProxy (the SDK is not served): Taobao sign-in.
package com.alibaba.alibcprotocol.route.proxy;

import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;

public interface IAlibcLoginProxy {

    boolean isLogin();

    void showLogin(AlibcLoginCallback callback);

    void logout(AlibcLoginCallback callback);
}
