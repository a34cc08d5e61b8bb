package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;

import com.zalteria.common.constants.Constants;

/**
 * 美豆商城: the points shop, the web page that SimpleHtmlActivity shows.
 */
public class ShoppingActivity extends SimpleHtmlActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getStringExtra("url") == null) {
            getIntent().putExtra("url", Constants.MEIDOU_SHANG_CHENG_HOME);
        }
        super.onCreate(savedInstanceState);
    }
}
