/*
 * Opens a deep link for a logged-in user; anyone not logged in is sent to UserLoginActivity
 * instead and the activity finishes. When showDialog is 1, it also shows GoWaiMaiAppDialog in mode
 * 1 and finishes itself 2000 ms later. With any other value, nothing here finishes the activity.
 * The deep link is opened through DeepLinkUtil with 0 and null extras whether or not the dialog is
 * shown.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.views.dialog.GoWaiMaiAppDialog;

public class OpenELeMeActivity extends Activity {

    private int showDialog;
    private Activity activity;
    private Handler handler = new Handler();
    private String deepLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        Intent intent = getIntent();
        deepLink = intent.getStringExtra("deepLink");
        // Defaults to 0, meaning no dialog, when the extra is absent.
        showDialog = intent.getIntExtra("showDialog", 0);

        if (!ZalteriaApplication.checkLogin()) {
            startActivity(new Intent(this, UserLoginActivity.class));
            finish();
        } else {
            if (showDialog == 1) {
                GoWaiMaiAppDialog dialog = new GoWaiMaiAppDialog(this, 1);
                dialog.show();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
            }
            DeepLinkUtil.openDeepLink(deepLink, 0, null, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }

}
