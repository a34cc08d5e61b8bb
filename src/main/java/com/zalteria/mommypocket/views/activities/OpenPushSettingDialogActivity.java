/*
 * Shows the push-settings dialog only when app notifications are disabled, and finishes 200 ms
 * after it is dismissed. When notifications are already on, it finishes after the same delay
 * without showing anything.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.views.dialog.PushSettingDialog;

//打开推送设置弹窗
public class OpenPushSettingDialogActivity extends Activity {

    /**
     * Bound to the main thread because it is created during activity construction; close() uses it
     * for the delayed finish.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean notificationEnabled = PackageInfoUtil.isNotificationEnabled(this);

        // PushSettingDialog is given this activity as context, so it must be shown before the
        // delayed finish runs.
        if (!notificationEnabled) {
            PushSettingDialog pushSettingDialog = new PushSettingDialog(this, true);
            pushSettingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    close();
                }
            });
            pushSettingDialog.show();
        } else {
            close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }

    /**
     * The 200 ms delay lets the dialog's dismissal complete before the host activity goes away.
     */
    public void close() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200);
    }
}
