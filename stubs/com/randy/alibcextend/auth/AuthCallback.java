// Stand-in for alibcextend's AuthCallback (the library is not served): the answer of a Taobao
// authorisation.
package com.randy.alibcextend.auth;

public interface AuthCallback {

    void onSuccess(String accessToken, String expireTime);

    void onError(String code, String msg);
}
