/*
 * Lets web pages open a share dialog: the "shareJson" extra is Base64-decoded and parsed into a
 * JSON map. A logged-in user sees a deep-link-type ShareForH5Dialog, and its dismissal finishes
 * the activity after 500 ms. A logged-out user is sent to the login screen and the activity
 * closes. An empty extra shows nothing.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalteria.common.encryption.Base64;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.dialog.ShareBaseDialog;
import com.zalteria.mommypocket.views.dialog.ShareForH5Dialog;

/**
 * 给H5 提供直接打开分享的方式
 */
public class OpenShareDialogActivity extends BaseActivity {

        Handler handler = new Handler();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            String shareJson = getIntent().getStringExtra("shareJson");

            if(!TextUtils.isEmpty(shareJson)){
                // The payload arrives Base64-encoded, so it is decoded to a JSON string before
                // parsing.
                shareJson = new String(Base64.decode(shareJson));
                JSONObject shareMap = JSON.parseObject(shareJson);

                // The login check runs after parsing, so a logged-out user goes to login without
                // seeing the share sheet.
                if (!ZalteriaApplication.checkLogin()) {
                    startActivity(new Intent(OpenShareDialogActivity.this, UserLoginActivity.class));
                    close();
                    return;
                }

                ShareForH5Dialog shareForH5Dialog = new ShareForH5Dialog(this, shareMap,  ShareBaseDialog.SHARE_TYPE_DEEP_LINK);
                shareForH5Dialog.setDismissListenerMy(new ShareBaseDialog.OnDismissListenerMy() {
                    @Override
                    public void onDismiss() {
                        close();
                    }
                });

                shareForH5Dialog.show();
            }

        }

        @Override
        protected void onResume() {
            super.onResume();
            StatusBarUtil.initStatusBar(this, true);
        }

        /**
         * The 500 ms delay gives the dialog or login transition time before this activity
         * finishes.
         */
        private void close() {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
}
