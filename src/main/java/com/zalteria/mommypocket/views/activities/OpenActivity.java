package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.os.Bundle;

import com.zalteria.mommypocket.common.DeepLinkUtil;

/**
 * Opens the address it is started with (a welfare entry, a link into the app): an app screen, a
 * web page or another app, as DeepLinkUtil routes it, and closes.
 */
public class OpenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() != null) {
            DeepLinkUtil.openDeepLink(getIntent().getData().toString(), 0, getClass().getSimpleName(), null);
        }
        finish();
    }
}
