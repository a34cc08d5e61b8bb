/*
 * Sends a logged-in user to an external ordering flow. If a specific package is installed, a deep
 * link is used; otherwise a WeChat mini-program is launched through the open SDK, with the
 * miniProgram extra as its page path. Users who are not logged in go to UserLoginActivity and the
 * activity finishes. When showDialog is 1, GoWaiMaiAppDialog is shown in mode 0 and the activity
 * finishes 2000 ms later.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.views.dialog.GoWaiMaiAppDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class OpenMeiTuanAppActivity extends Activity {

    private String deepLink;
    private String miniProgram;
    private int showDialog;
    private Activity activity;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        Intent intent = getIntent();
        deepLink = intent.getStringExtra("deepLink");
        miniProgram = intent.getStringExtra("miniProgram");
        // Defaults to 0, meaning no dialog, when the extra is absent.
        showDialog = intent.getIntExtra("showDialog", 0);

        if (!ZalteriaApplication.checkLogin()) {
            startActivity(new Intent(this, UserLoginActivity.class));
            finish();
        } else {
            if (showDialog == 1) {
                GoWaiMaiAppDialog dialog = new GoWaiMaiAppDialog(this, 0);
                dialog.show();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
            }
            // PackageInfoUtil checks whether the named package is on the device; only then is the
            // deep link opened.
            if (PackageInfoUtil.isInstalled(activity, "com.sankuai.meituan")) {
                DeepLinkUtil.openDeepLink(deepLink, 0, null, null);
            } else {
                // Builds a release-type mini-program launch request: userName identifies the mini
                // program, and path is the page inside it, taken from the intent.
                IWXAPI dxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                req.path = miniProgram;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                dxapi.sendReq(req);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }

}
