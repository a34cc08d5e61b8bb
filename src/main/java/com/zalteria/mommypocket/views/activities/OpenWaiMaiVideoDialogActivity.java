/*
 * Shows a WaiMaiVideoDialog for the videoUrl extra and finishes when the dialog is dismissed.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.views.dialog.WaiMaiVideoDialog;

public class OpenWaiMaiVideoDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String videoUrl = intent.getStringExtra("videoUrl");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string; in either case
        // the activity finishes without showing anything.
        if (!TextUtils.isEmpty(videoUrl)) {
            WaiMaiVideoDialog dialog = new WaiMaiVideoDialog(this, videoUrl);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    OpenWaiMaiVideoDialogActivity.this.finish();
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }
}
