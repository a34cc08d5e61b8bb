// Stand-in for Umeng share's WXCallbackActivity (the SDK is not served): the screen WeChat calls
// back into. It closes at once: the share stand-in answers its listeners itself, so there is
// nothing to deliver.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
