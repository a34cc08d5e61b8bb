/*
 * Hosts an OpenTaobaoErrorDialog in an otherwise empty activity and finishes 500 ms after the
 * dialog is dismissed.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.views.dialog.OpenTaobaoErrorDialog;

/**
 * 显示打开淘宝出错的对话框，对话框关闭后结束页面
 */
public class OpenTaobaoErrorActivity extends Activity {
    /**
     * Created while the activity is constructed on the main thread, so the delayed finish() runs
     * on the main Looper.
     */
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OpenTaobaoErrorDialog dialog = new OpenTaobaoErrorDialog(this);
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
     * Posts finish() 500 ms later instead of finishing at once; each call posts another delayed
     * finish.
     */
    public void close(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

}
