/*
 * Turns the launch intent's extras into a BindTBAccountDialog, and the activity stays open only
 * while that dialog is shown. The title, topTip and bottomTip extras are URL-decoded when they are
 * non-empty, and skipBtn is parsed to an int that defaults to 1. When the dialog's close listener
 * fires, a skip result tagged with the callback is posted on the UI bus 400 ms later. Dismissing
 * the dialog finishes the activity after 300 ms.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.EncodeUtil;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.views.dialog.BindTBAccountDialog;

public class OpenBindTaobaoActivity extends AppCompatActivity {

    Handler handler = new Handler();
    /**
     * Callback string from the intent; it goes into the dialog and is echoed back in the skip
     * response so a receiver can match the result to its request.
     */
    String callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback = getIntent().getStringExtra("callback");
        String title = getIntent().getStringExtra("title");
        String topTip = getIntent().getStringExtra("topTip");
        String bottomTip = getIntent().getStringExtra("bottomTip");
        String skipBtn = getIntent().getStringExtra("skipBtn");
        if (!TextUtils.isEmpty(title)) {
            title = EncodeUtil.urlDecode(title);
        }
        if (!TextUtils.isEmpty(topTip)) {
            topTip = EncodeUtil.urlDecode(topTip);
        }
        if (!TextUtils.isEmpty(bottomTip)) {
            bottomTip = EncodeUtil.urlDecode(bottomTip);
        }
        // A missing or empty skipBtn becomes 1. A non-numeric value makes Integer.parseInt throw
        // NumberFormatException here, before the dialog is built.
        BindTBAccountDialog dialog = new BindTBAccountDialog(this, BindTBAccountDialog.FROM_OPEN_BIND_TAOBAO_ACTIVITY, callback, title, topTip, bottomTip,
            TextUtils.isEmpty(skipBtn) ? 1 : Integer.parseInt(skipBtn));
        dialog.setTbListener(new BindTBAccountDialog.CloseBindTBListener() {
            @Override
            public void closeListener() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both result fields are the literal "skip". The source tag is the same
                        // FROM_OPEN_BIND_TAOBAO_ACTIVITY constant that was given to the dialog.
                        BusProvider.getUiBusInstance().post(new MarkRestResponse.TBShouQuanResponse("skip", "skip", BindTBAccountDialog.FROM_OPEN_BIND_TAOBAO_ACTIVITY, callback));
                    }
                }, 400);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                close();
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }

    /**
     * Finishes the activity 300 ms after the call, through the handler created along with the
     * activity.
     */
    public void close() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }

}
