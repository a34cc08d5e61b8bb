/*
 * Launches a WeChat mini program through the WeChat Open SDK using the userName, path and
 * miniprogramType extras, then finishes 500 ms later. The request's extData is JSON built from the
 * RestSource phone-info map merged with the optional extData extra.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.common.encryption.Base64;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class OpenWxMinActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userName = getIntent().getStringExtra("userName");
        String path = getIntent().getStringExtra("path");
        // miniprogramType defaults to 0 when the extra is absent.
        int miniprogramType = getIntent().getIntExtra("miniprogramType", 0);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = miniprogramType;
        // The phone-info map forms the base of extData, and keys from the extra are added
        // afterwards.
        Map params = new RestSource(this).createPhoneInfoMap();
        String extData = getIntent().getStringExtra("extData");
        if (!TextUtils.isEmpty(extData)) {
            // The extra is Base64 text of a JSON object; it is decoded, parsed and merged with
            // putAll. A key present in both maps therefore takes the extra's value.
            params.putAll(JSONObject.toJavaObject(JSONObject.parseObject(new String(Base64.decode(extData))), Map.class));
        }
        req.extData = JSONObject.toJSONString(params);
        api.sendReq(req);
        // close() runs straight after sendReq and does not wait for any WeChat result.
        close();
    }

    private void close(){
        // This Handler is created in onCreate on the main thread, so finish() runs there after 500
        // ms.
        new Handler().postDelayed(new Runnable() {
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
