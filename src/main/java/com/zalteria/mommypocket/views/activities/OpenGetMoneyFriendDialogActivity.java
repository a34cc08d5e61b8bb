/*
 * Hosts a GetMoneyFriendDialog and finishes as soon as the dialog is dismissed, so the activity
 * lives only while the dialog is shown.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.views.dialog.GetMoneyFriendDialog;

public class OpenGetMoneyFriendDialogActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GetMoneyFriendDialog dialog = new GetMoneyFriendDialog(this);
        // The listener is attached before show(), so every dismissal of the dialog ends the
        // activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }

}
