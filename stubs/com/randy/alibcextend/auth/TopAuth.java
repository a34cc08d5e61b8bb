// Stand-in for alibcextend's TopAuth (the library is not served). Taobao authorisation is a
// sign-in service that is not available here: it answers with an error and makes no token.
package com.randy.alibcextend.auth;

import android.app.Activity;

public class TopAuth {

    public static void showAuthDialog(Activity activity, int iconRes, String appName, String appKey, AuthCallback callback) {
        if (callback != null) {
            callback.onError("-1", "淘宝授权不可用");
        }
    }
}
