/*
 * Shows an InputInviteCodeDialog and finishes the activity 500 ms after the dialog is dismissed.
 * The status bar style is re-applied on each resume.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.views.dialog.InputInviteCodeDialog;

public class OpenInputInviteCodeActivity extends Activity {

    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean has1Yuan = getIntent().getBooleanExtra("has1Yuan", false);

        InputInviteCodeDialog dialog = new InputInviteCodeDialog(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                close();
            }
        });
        dialog.show();
    }

    /**
     * Delays finish by 500 ms through the handler field, which is bound to the looper of the
     * thread that created the activity.
     */
    public void close() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }
}
