/*
 * Fetches authorization info over REST, then runs the Alibc login and TopAuth authorization flow
 * and reports the outcome on the UI bus. onCreate registers on the data bus and sends the info
 * request. On a good response, the subscriber schedules login 800 ms later against the activity
 * returned by ProcessMonitor.popRealActivity, and it closes this activity after 300 ms. Because
 * this activity has finished by then, the login, auth and failure dialogs all use that other
 * activity as their context. A successful access token is exchanged synchronously on a
 * ThreadManager thread, and the result is posted back on the UI thread with the stored fromClass
 * and callback.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.alibaba.alibclogin.AlibcLogin;
import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;
import com.alibaba.alibcprotocol.route.proxy.IAlibcLoginProxy;
import com.randy.alibcextend.auth.AuthCallback;
import com.randy.alibcextend.auth.TopAuth;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.TbkRestSource;
import com.zalteria.model.rest.bean.GetTbShouquanInfoDTO;
import com.zalteria.model.rest.bean.TaobaoShouquanDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PayRestResponse;
import com.zalteria.model.rest.response.TbkRestResponse;
import com.zalteria.mommypocket.ProcessMonitor;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.views.dialog.BindTBAccountFailDialog;
import com.squareup.otto.Subscribe;

public class OpenBindTaobaoNoDialogActivity extends AppCompatActivity {

    Handler handler = new Handler();
    /**
     * Callback string from the intent, echoed unchanged in the final TBShouQuanResponse.
     */
    String callback;
    /**
     * Source tag for the final response; it is 6 when the intent has no fromClass extra.
     */
    int fromClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity's @Subscribe method on the data bus before the info request
        // below is sent; onDestroy unregisters it.
        BusProvider.getDataBusInstance().register(this);
        TbkRestSource restSource = TbkRestSource.getTbkRestSourceInstance(ZalteriaApplication.getContext());

        callback = getIntent().getStringExtra("callback");
        fromClass = getIntent().getIntExtra("fromClass", 6);
        restSource.getTbShouquanInfo();
    }

    /**
     * A null response, or any code other than 200, finishes the activity at once. On 200, login is
     * posted for 800 ms later and close() schedules finish at 300 ms, so the activity is gone
     * before login starts. The runnable works only from the captured response. Exceptions thrown
     * while scheduling are printed and swallowed.
     */
    @Subscribe
    public void getTbShouquanInfo(final TbkRestResponse.GetTbShouquanInfoResponse response) {
        try {
            if (response == null || response.code != 200) {
                finish();
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GetTbShouquanInfoDTO data = response.data;
                        // popRealActivity supplies the activity that will host the login and auth
                        // UI, and the AppKey from the response is passed on to TopAuth.
                        loginTb(ProcessMonitor.popRealActivity(), data.AppKey);
                    }
                }, 800);
                close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * If the Alibc session is already logged in, goes straight to authorization. Otherwise it
     * shows the login UI and continues to authorization only on success. On failure it shows
     * BindTBAccountFailDialog on the given activity, with result code "-1", an empty message,
     * source 0 and no callback, and nothing is posted on the bus.
     */
    private void loginTb(final Activity context, final String appKey) {
        IAlibcLoginProxy loginProxy = AlibcLogin.getInstance();
        if (loginProxy.isLogin()) {
            gotoAliSdkWebViewActivity(context, appKey);
            return;
        }
        loginProxy.showLogin(new AlibcLoginCallback() {

            @Override
            public void onSuccess(String openId, String nickname) {
                gotoAliSdkWebViewActivity(context, appKey);
            }

            @Override
            public void onFailure(int code, String msg) {
                MarkRestResponse.TBShouQuanResponse response = new MarkRestResponse.TBShouQuanResponse("-1","", 0, null);
                BindTBAccountFailDialog dialog = new BindTBAccountFailDialog(context, response);
                dialog.show();
            }
        });
    }

    /**
     * Opens the TopAuth dialog with the app icon, the app name and the appKey. On success, the
     * access token and appKey go to taobaoShouquanSync, a blocking call, on a worker thread. The
     * result is posted on the UI bus only when its code is 200 and its data is non-null; otherwise
     * nothing is reported. onError only logs. Exceptions thrown while opening the dialog are
     * printed and swallowed.
     */
    private void gotoAliSdkWebViewActivity(final Activity context, final String appKey) {
        try {
            TopAuth.showAuthDialog(context, R.mipmap.icon, DeviceInfoUtil.getAppName(), appKey, new AuthCallback() {
                @Override
                public void onSuccess(final String accessToken, String expireTime) {
                    Log.e("aa", "expireTime=" + expireTime);
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            final PayRestResponse.TaobaoShouquanResponse taobaoShouquanResponse = DataCenter.getPayRestSource(ZalteriaApplication.getContext())
                                    .taobaoShouquanSync(accessToken, appKey);

                            // Switches back to the hosting activity's UI thread before posting on
                            // the UI bus.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (taobaoShouquanResponse.code == 200 && taobaoShouquanResponse.data != null) {
                                        TaobaoShouquanDTO data = taobaoShouquanResponse.data;
                                        BusProvider.getUiBusInstance().post(new MarkRestResponse.TBShouQuanResponse(data.resultCode,
                                                data.resultMessage, fromClass, callback));
                                    }
                                }
                            });
                        }
                    });
                }

                @Override
                public void onError(String code, String msg) {
                    Log.e("aa", "code=" + code + ", msg=" + msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the data-bus registration in onCreate.
        BusProvider.getDataBusInstance().unregister(this);
    }
}
