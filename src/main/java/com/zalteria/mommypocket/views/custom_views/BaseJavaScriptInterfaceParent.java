/*
 * Bridges WebView page script and the app: script calls the @JavascriptInterface methods, and most
 * of them post their work to mHandler so views, dialogs and activities are touched on the
 * handler's thread. Several methods cast context to Activity, so the bridge must be built with an
 * Activity. The user field is loaded at construction only when someone is logged in and stays null
 * otherwise. Sharing goes from shareAction either straight to share() with ShareSDK or to
 * ShareForH5Dialog. createPhoneInfoMap builds the device map that subclasses serialize.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.PopShowUtil;
import com.zalteria.mommypocket.common.ShareUtils;
import com.zalteria.mommypocket.views.activities.SecretSettingActivity;
import com.zalteria.mommypocket.views.activities.UserLoginActivity;
import com.zalteria.mommypocket.views.dialog.ShareForH5Dialog;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BaseJavaScriptInterfaceParent {
    protected Context context;
    /**
     * Created on the constructing thread, so posted work runs on that thread's looper, while
     * script calls arrive on a different thread.
     */
    protected Handler mHandler = new Handler();
    public BaseJavaScriptInterfaceParent(Context c) {
        context = c;
         
        // Only a logged-in user is loaded, and the value is read once, not refreshed if the login
        // state changes later.
        if (ZalteriaApplication.checkLogin()) {
            user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
        }
    }

    /**
     * Shared by every share() call: success shows the app's post-share dialog, while error and
     * cancel only show a toast.
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            PopShowUtil.showShareDialog(context);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastFactory.showNormalToast("分享失败啦");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastFactory.showNormalToast("分享取消啦");
        }
    };
    /**
     * sharePlatform must be present because it is unboxed to int; shareAction checks for it before
     * calling.
     */
    protected void share(JSONObject jsonObject) {
        int sharePlatform = jsonObject.getInteger("sharePlatform");
        String shareTitle = jsonObject.getString("shareTitle");
        String shareDescription = jsonObject.getString("shareDescription");
        String shareLink = jsonObject.getString("shareLink");
        String shareImg = jsonObject.getString("shareImg");
        String shareText = jsonObject.getString("shareText");
        String platform = "wechat";
        // Maps 1 to 5 to ShareUtils platform keys; any other number keeps the default, e.g. 7
        // shares as "wechat".
        switch (sharePlatform) {
            case 1:
                platform = "wechat";
                break;
            case 2:
                platform = "wxcircle";
                break;
            case 3:
                platform = "sina";
                break;
            case 4:
                platform = "qq";
                break;
            case 5:
                platform = "qzone";
                break;
        }
        Platform platformTemp = ShareSDK.getPlatform(ShareUtils.getSharePlatform(platform));
        platformTemp.setPlatformActionListener(shareListener);
        // The content type is chosen in the order link, image, text; in every branch an empty
        // description falls back to the title.
        if (!TextUtils.isEmpty(shareLink)) {
            if (!TextUtils.isEmpty(shareImg)) {
                if (TextUtils.isEmpty(shareDescription)) {
                    shareDescription = shareTitle;
                }
                platformTemp.share(ShareUtils.getShareParamsForURL(platform, shareTitle, shareDescription, shareLink, shareImg));
            } else {
                if (TextUtils.isEmpty(shareDescription)) {
                    shareDescription = shareTitle;
                }
                // A link without an image uses the app icon bitmap as its picture.
                platformTemp.share(ShareUtils.getShareParamsForURL(platform, shareTitle, shareDescription, shareLink, BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon)));
            }

        } else if (!TextUtils.isEmpty(shareImg)) {
            if (TextUtils.isEmpty(shareDescription)) {
                shareDescription = shareTitle;
            }
            platformTemp.share(ShareUtils.getShareParamsForImage(platform, shareDescription, shareImg));
        } else if (!TextUtils.isEmpty(shareText)) {
            if (TextUtils.isEmpty(shareDescription)) {
                shareDescription = shareTitle;
            }
            // shareText only selects this branch; the text actually passed is the description, or
            // the title when the description is empty.
            platformTemp.share(ShareUtils.getShareParamsForText(shareDescription));
        } else {
            ToastFactory.showNormalToast("没有要分享的内容");
        }

    }

    @JavascriptInterface
    public void openAppSetPage() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent localIntent = new Intent();
                // NEW_TASK plus the package URI opens this app's details page, with request code
                // 1001 passed through startActivityForResult.
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                ((Activity) context).startActivityForResult(localIntent, 1001);
            }
        });
    }

    @JavascriptInterface
    public void openPushSetPage() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                gotoNotificationSetting((Activity) context);
            }
        });
    }

    private static void gotoNotificationSetting(Activity activity) {

        ApplicationInfo appInfo = activity.getApplicationInfo();
        String pkg = activity.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            // API 21 and above opens the per-app notification page with both styles of extra keys;
            // exactly 19 opens app details; 20 and anything below 19 open the general settings.
            if (Build.VERSION.SDK_INT >= 21) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);//APP_PACKAGE
                intent.putExtra("android.provider.extra.CHANNEL_ID", uid); //CHANNEL_ID
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                activity.startActivityForResult(intent, 1001);
            } else if (Build.VERSION.SDK_INT == 19) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" +
                        DeviceInfoUtil.getPackageName(ZalteriaApplication.getContext())));
                activity.startActivityForResult(intent, 1001);
            } else {
                Intent destinationIntent = new Intent(Settings.ACTION_SETTINGS);
                activity.startActivityForResult(destinationIntent, 1001);
            }
        } catch (Exception e) {
            Intent destinationIntent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivityForResult(destinationIntent, 1001);
        }

    }

    protected Map<String, Object> createPhoneInfoMap() {
        Map<String, Object> deviceInfoMap = new HashMap<>();
        // Device fields are added only when the uploadDevParams preference is true; appId,
        // userChannelId and isLogin are always present.
        if (SharedPreferenesUtil.getDefultBoolean(context, "uploadDevParams")) {
            deviceInfoMap.put("dem", DeviceInfoUtil.getDem());
            deviceInfoMap.put("os", DeviceInfoUtil.getOs());
            deviceInfoMap.put("osv", DeviceInfoUtil.getOsv());
            deviceInfoMap.put("model", DeviceInfoUtil.getModel());
            deviceInfoMap.put("apv", DeviceInfoUtil.getVersionName(context));
            deviceInfoMap.put("imei", DeviceInfoUtil.getImei(context));
            deviceInfoMap.put("appChannel", DeviceInfoUtil.getAppChannel(context));
            deviceInfoMap.put("versionCode", DeviceInfoUtil.getVersionCode(context));
        }
        deviceInfoMap.put("appId", 2);
        deviceInfoMap.put("userChannelId", 6);
        // userId prefers the logged-in id and falls back to the logged-out id; with neither, the
        // key is left out.
        String userId = SharedPreferenesUtil.getLoginUser(context);
        if (!TextUtils.isEmpty(userId)) {
            deviceInfoMap.put("userId", userId);
        } else {
            String unLoginUserId = SharedPreferenesUtil.getUnLoginUserId(context);
            if (!TextUtils.isEmpty(unLoginUserId)) {
                deviceInfoMap.put("userId", unLoginUserId);
            }
        }
        // isLogin is 1 exactly when the stored login user is non-empty, whichever id was used
        // above.
        deviceInfoMap.put("isLogin", TextUtils.isEmpty(SharedPreferenesUtil.getLoginUser(context)) ? 0 : 1);
        // Device getters may return null, and those keys are removed before the map is returned.
        cleanNullParams(deviceInfoMap);
        return deviceInfoMap;
    }

    public void cleanNullParams(Map<String, Object> map) {
        // Entries are removed through the iterator because removing from the map during iteration
        // would throw ConcurrentModificationException.
        Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            if (entry.getValue() == null) {
                it.remove();
            }
        }
    }

    //关闭页面
    @JavascriptInterface
    public void closePageAction(final int action) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only action 1 closes the activity; other values are ignored.
                if (action == 1) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void shareAction(final String json) {
        // Runs on the script thread: empty input does nothing, and a logged-out user is sent to
        // the login screen and nothing is shared.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        if (ZalteriaApplication.checkLogin()) {
        } else {
            Context context = this.context;
            context.startActivity(new Intent(context, UserLoginActivity.class));
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int type = 8;
                    JSONObject shareJson = JSON.parseObject(json);
                    // A positive sharePlatform shares directly; otherwise the dialog opens with
                    // the JSON's type, or 8 when that key is absent.
                    if ((shareJson.containsKey("sharePlatform") && shareJson.getInteger("sharePlatform") > 0)) {
                        share(shareJson);
                        return;
                    } else {
                        if (shareJson.containsKey("type")) {
                            type = shareJson.getInteger("type");
                        }
                    }
                    new ShareForH5Dialog((Activity) context, shareJson, type).show();
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
            }
        });
    }

    @JavascriptInterface
    public void openPrivateAction() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // user is null when nobody was logged in at construction, and then the call does
                // nothing.
                if (user != null) {
                    Intent privateIntent = new Intent(context, SecretSettingActivity.class);
                    privateIntent.putExtra("user", user);
                    context.startActivity(privateIntent);
                }
            }
        });
    }

    @JavascriptInterface
    public void openWxAction() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    // Starts the launcher activity of the package named here in a new task.
                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(comp);
                    context.startActivity(intent);
                } catch (Exception e) {
                    ToastFactory.showNormalToast("请先安装微信客户端");
                }
            }
        });

    }

    @JavascriptInterface
    public String getVersion() {
        // Returns synchronously without the handler, giving code then name, e.g. "42/1.2".
        return DeviceInfoUtil.getVersionCode(context) + "/" + DeviceInfoUtil.getVersionName(context);
    }

    @JavascriptInterface
    public void setHandAnimationGone() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Publishes an event on the UI bus; hiding the hand animation is left to whichever
                // subscriber receives it.
                BusProvider.getUiBusInstance().post(new MarkViewResponse.GoneHandAnimationResponse());
            }
        });
    }

    /**
     * Passed as an Intent extra to SecretSettingActivity, so its type must be one that extras
     * accept.
     */
    protected User user;
}
