/*
 * Exposes app data to pages in an X5 WebView through methods marked with JavascriptInterface. Each
 * method posts its work to mHandler before touching the WebView. Answers go back by loading
 * "javascript:" URLs that call a page function. Callback names supplied by the page must match
 * CALLBACK_NAME before they are joined into the script. Rejected names get no answer at all.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.UserLoginActivity;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class BaseX5JavaScriptInterface extends BaseJavaScriptInterfaceParent {
    /**
     * Matches dotted identifiers only. For example, "app.onResult" passes, but "f('x')" fails
     * because of its brackets and quotes.
     */
    private static final Pattern CALLBACK_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    private WebView webView;
    /**
     * Only the value 2 turns on the height animation in getContentHeight.
     */
    private int h5Animation;
    public BaseX5JavaScriptInterface(Context c, WebView webView) {
        super(c);
        this.webView = webView;
    }

    public BaseX5JavaScriptInterface(Context c, WebView webView, int isHandAnimation) {
        super(c);
        this.webView = webView;
        this.h5Animation =  isHandAnimation;

        // Logged-in users have their record loaded into the inherited user field.
        if (ZalteriaApplication.checkLogin()) {
            user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
        }
    }

    @JavascriptInterface
    public void judgeAppIsInstall(final String packageName, final String callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // An empty package name or an invalid callback gets no reply.
                if (!TextUtils.isEmpty(packageName) && isCallbackName(callback)) {
                    if (PackageInfoUtil.isInstalled(context, packageName)) {
                        // The page receives the string '1' if the package is installed, else '0'.
                        webView.loadUrl("javascript:" + callback + "('1')");
                    } else {
                        webView.loadUrl("javascript:" + callback + "('0')");

                    }
                }
            }
        });
    }


    @JavascriptInterface
    public void getuid(final int showLogin) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // With showLogin 0, or while logged in, the page gets getUserId_2's value. When
                // logged out, 1 opens the login screen with type 7 and the page's original URL,
                // and sends no reply. Other values do nothing.
                if (showLogin == 0 || ZalteriaApplication.checkLogin()) {
                    webView.loadUrl("javascript:getuid_callback('" +  ZalteriaApplication.getUserId_2() + "')");
                } else {
                    if (showLogin == 1) {
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("loginPage", "webView获取UserId登录");
                        Intent intent = new Intent(context, UserLoginActivity.class);
                        intent.putExtra("maiDianType", 7);
                        intent.putExtra("maiDianUrl", webView.getOriginalUrl());
                        context.startActivity(intent);
                    }
                }
            }
        });

    }


    @JavascriptInterface
    public void getuid() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // This variant always replies, with an empty string while logged out.
                if (ZalteriaApplication.checkLogin()) {
                    webView.loadUrl("javascript:getuid_callback('" +  ZalteriaApplication.getUserId_2() + "')");
                } else {
                    webView.loadUrl("javascript:getuid_callback('')");

                }
            }
        });
    }


    @JavascriptInterface
    public void getAppVersion() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String versionCodeName = DeviceInfoUtil.getVersionName(context);
                String versionCode = String.valueOf(DeviceInfoUtil.getVersionCode(context));
                // Calls the page's fixed setAppVersion function with the version name and code as
                // two quoted strings.
                webView.loadUrl("javascript:setAppVersion('" + versionCodeName+"','"+versionCode + "')");
            }
        });
    }

    //获取手机信息

    @JavascriptInterface
    public void getDeviceInfo(final String callBackName) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isCallbackName(callBackName)) {
                    return;
                }
                Map<String, Object> phoneInfoMap = createPhoneInfoMap();
                Gson gson = new Gson();
                // The inherited createPhoneInfoMap result goes to the page as JSON inside single
                // quotes.
                String json = gson.toJson(phoneInfoMap);
                webView.loadUrl("javascript:" + callBackName + "('" + json + "')");
            }
        });
    }

    private static boolean isCallbackName(String name) {
        return name != null && CALLBACK_NAME.matcher(name).matches();
    }

    @JavascriptInterface
    public void getContentHeight(final int height) {
        // For any other h5Animation value the call is ignored and the height stays as it is.
        if (h5Animation == 2) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The page reports its height in dp, converted here to pixels.
                    final int heightTemp = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), height);
                    // Over 300 ms the fraction runs from 0 to 1, and each frame scales the height
                    // and alpha by it. A 400 px target at 0.5 gives 200 px at half opacity.
                    final ValueAnimator anim = ValueAnimator.ofFloat(0, 1f);
                    anim.setDuration(300);
                    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) anim.getAnimatedValue();

                            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                            layoutParams.height = (int) (heightTemp * value);
                            // The view is made visible only once the height passes 5 px.
                            if (layoutParams.height > 5) {
                                webView.setVisibility(View.VISIBLE);
                            }
                            // Setting the params again makes the view lay out at the new height.
                            webView.setLayoutParams(layoutParams);

                            webView.setAlpha(value);
                        }
                    });
                    anim.start();
                }
            });

        }
    }

}
