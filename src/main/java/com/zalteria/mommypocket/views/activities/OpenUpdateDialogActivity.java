/*
 * Fetches the remote config on a background thread and passes its appVersion to UpdateManager,
 * which may show an update dialog hosted by this activity. Every outcome ends in close(): no
 * usable config, an exception, checkUpdate returning false, or the update dialog being dismissed.
 * close() delays finish() by 500 ms through a Handler created with the activity.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.common.UpdateManager;

/**
 * 拉取配置检查升级
 */
public class OpenUpdateDialogActivity extends Activity {
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getConfigSycn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }

    /**
     * The blocking getConfigSync call runs on a ThreadManager worker, and handling of the result
     * is posted to the UI thread with runOnUiThread.
     */
    public void getConfigSycn(){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final UserRestResponse.GetConfigResponse configSync = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getConfigSync();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // All four checks must pass (a non-null response, code 200, data and
                            // appVersion); otherwise the activity simply closes.
                            if (configSync != null && configSync.code == 200 && configSync.data != null && configSync.data.appVersion != null) {
                                // If checkUpdate returns false, no dialog is expected, so close()
                                // is called right away. If it returns true, closing waits for the
                                // dismiss listener.
                                if(!new UpdateManager(OpenUpdateDialogActivity.this, configSync.data.appVersion).setDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        close();
                                    }
                                }).checkUpdate()){
                                    close();
                                }

                            }else {
                                close();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // This close() call runs on the worker thread, but close() posts through the
                    // main-thread Handler, so finish() still runs on the main thread.
                    close();
                }
            }
        });
    }

    public void close(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }
}
