// Stand-in for Alibaba login's CallbackContext (the SDK is not served): no Taobao sign-in is ever
// started here, so there is no pending sign-in for an activity result to finish.
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
