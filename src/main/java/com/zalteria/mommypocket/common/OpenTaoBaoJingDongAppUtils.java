/*
 * Routes a shopping click to an outside shopping app, chosen by an integer platform code (1, 2, 3,
 * 6, 7 or 13). For most codes, openTaoBaoShopping first checks that the target package is
 * installed. getClickUrl then asks the Tbk REST source for a final click link on a worker thread.
 * It switches back to the activity's UI thread to open that link through the Alibc trade SDK, the
 * Kepler SDK, WeChat mini-program deep links, data-bus events or a plain ACTION_VIEW intent.
 * openOtherApp only launches a platform's home screen, and openPlatformAppOrderPage opens a URL
 * already in hand without the server round trip; the goToTaoBao flag and the no-op Kepler callback
 * are state these paths share.
 */
package com.zalteria.mommypocket.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.alibcprotocol.param.AlibcDegradeType;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.OpenType;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.alibaba.fastjson.JSONObject;
import com.baichuan.nb_trade.AlibcTrade;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.TbkRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;

import org.json.JSONException;

public class OpenTaoBaoJingDongAppUtils {
    /**
     * Becomes true each time a link is handed to the Alibc trade SDK for platform 1, in
     * getClickUrl and in openPlatformAppOrderPage, before the SDK reports success or failure;
     * nothing in this class sets it back to false.
     */
    public static boolean goToTaoBao = false;

    /**
     * @param platform     1 淘宝; 2 京东; 3 拼多多; 6 唯品会; 7 苏宁; 13 抖音
     * @param url          点击的商品或品牌信息url
     */
    public static void openTaoBaoShopping(int platform, Activity activity, String url, String originUrl, int type, String buyId, String advId, String search_uuid, String jd_subunionid) {
        // Any exception from the install checks or the stats upload is printed and swallowed, so
        // the caller gets no signal; the network work runs later on another thread and is outside
        // this try.
        try {
            // Codes 1, 3, 7 and 13 require their app up front and show a toast if it is missing;
            // codes 2 and 6 go straight to getClickUrl, which decides later how to open them; any
            // other code does nothing.
            if (platform == 1) {
                if (PackageInfoUtil.isInstalled(activity, PackageUtils.TAO_BAO)) {
                    // Arguments pass by position, so names change: url becomes clickUrl, originUrl
                    // becomes itemUrl, type becomes adzoneType, advId becomes hostUserId,
                    // search_uuid becomes goodsSign, and jd_subunionid becomes extType, which
                    // later picks the platform 2 route.
                    getClickUrl(platform, activity, url, originUrl, type, buyId, advId, search_uuid, jd_subunionid);
                } else {
                    ToastFactory.showNormalToast("未安装淘宝");
                }
            } else if (platform == 2) {
                // No install check here, because the extType routes in getClickUrl can open
                // through the lite package, the Kepler JX page or a WeChat mini program.
                getClickUrl(platform, activity, url, originUrl, type, buyId, advId, search_uuid, jd_subunionid);
            } else if (platform == 3) {
                if (PackageInfoUtil.isInstalled(activity, "com.xunmeng.pinduoduo")) {
                    getClickUrl(platform, activity, url, originUrl, type, buyId, advId, search_uuid, jd_subunionid);
                } else {
                    ToastFactory.showNormalToast("未安装拼多多");
                }
            } else if (platform == 6) {
                getClickUrl(platform, activity, url, originUrl, type, buyId, advId, search_uuid, jd_subunionid);
            } else if (platform == 7) {
                if(PackageInfoUtil.isInstalled(activity, "com.suning.mobile.ebuy")){
                    getClickUrl(platform, activity, url, originUrl, type, buyId, advId, search_uuid, jd_subunionid);
                }else{
                    ToastFactory.showNormalToast("未安装苏宁易购");
                }
            } else if (platform == 13) {
                // Code 13 reports to the stats upload whether the package was found, with
                // noInstall 0 when present and 1 when absent, before it either continues or shows
                // the toast.
                if(PackageInfoUtil.isInstalled(activity, "com.ss.android.ugc.aweme")){
                    JSONObject object = new JSONObject();
                    object.put("noInstall", 0);
                    UploadMaidianStatsUtil.sendNoInstallDouYin(activity.getClass().getSimpleName(), object);

                    getClickUrl(platform, activity, url, originUrl, type, buyId, advId, search_uuid, jd_subunionid);
                }else{
                    JSONObject object = new JSONObject();
                    object.put("noInstall", 1);
                    UploadMaidianStatsUtil.sendNoInstallDouYin(activity.getClass().getSimpleName(), object);

                    ToastFactory.showNormalToast("未安装抖音app");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the server lookup on a ThreadManager worker, then opens the result on the activity's UI
     * thread; the activity is captured and used after the network call returns, so it must still
     * be able to run UI work at that point.
     */
    private static void getClickUrl(int platform, Activity activity, String clickUrl, String itemUrl, int adzoneType, String buyId, String hostUserId, String goodsSign, String extType) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The lookup key is itemUrl when non-empty, else clickUrl, URL-encoded as
                    // UTF-8; for example "a b?c=1" is sent as "a+b%3Fc%3D1".
                    TbkRestResponse.ClickBuyGoodsResponse response = DataCenter.getTbkRestSource(ZalteriaApplication.getContext()).clickBuyGoods(
                            URLEncoder.encode(TextUtils.isEmpty(itemUrl) ? clickUrl : itemUrl, "utf-8"), adzoneType,buyId,hostUserId,goodsSign,extType);

                    // These defaults are kept when the server call returns no usable data: the
                    // caller's clickUrl and empty strings for the four extra links.
                    String click_url = clickUrl;
                    String openjdlite = "";
                    String openjxminiprogram = "";
                    String vipMiniProgram = "";
                    String vipUrl = "";
                    // Only a code of 200 with data counts. A blank server click_url keeps the
                    // caller's link, while the extra links are copied even if null, which the
                    // later TextUtils.isEmpty checks treat as empty. A null response throws here
                    // and is caught below, so nothing opens.
                    if(response.code == 200 && response.data != null) {
                        if(!TextUtils.isEmpty(response.data.click_url)){
                            click_url = response.data.click_url;
                        }
                        openjdlite = response.data.openjdlite;
                        openjxminiprogram = response.data.openjxminiprogram;
                        vipMiniProgram = response.data.vipMiniProgram;
                        vipUrl = response.data.vipUrl;
                    }
                    // The fallback order is server click_url, then the caller's clickUrl, then
                    // itemUrl; with no usable response, clickUrl "" and itemUrl "x", the link
                    // opened is "x". The final copies are needed because the UI Runnable can only
                    // capture effectively final locals, and click_url is reassigned.
                    final String finalClick_url = TextUtils.isEmpty(click_url) ? itemUrl: click_url;
                    final String finalOpenjdlite = openjdlite;
                    final String finalOpenjxminiprogram = openjxminiprogram;
                    final String finalVipMiniProgram = vipMiniProgram;
                    final String finalVipUrl = vipUrl;

                    // The SDK calls, toasts, bus posts and startActivity below all run on the main
                    // thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If every fallback is empty, the click ends silently with no toast.
                            if(!TextUtils.isEmpty(finalClick_url)){
                                if (platform == 1) {
                                    AlibcShowParams alibcShowParams = new AlibcShowParams();
                                    alibcShowParams.setOpenType(OpenType.Native);//以原生方式打开手淘
                                    alibcShowParams.setClientType("taobao");
                                    alibcShowParams.setBackUrl("alisdk://");//跳转回来的地址
                                    alibcShowParams.setDegradeType(AlibcDegradeType.H5);//降级类型为H5
                                    AlibcTrade.openByUrl(activity, finalClick_url, alibcShowParams,
                                            null, null, new AlibcTradeCallback() {
                                                @Override
                                                public void onSuccess(int i, Object o) {

                                                }

                                                @Override
                                                public void onFailure(int code, String msg) {
                                                    Log.e("aa", "code=" + code + ", msg=" + msg);
                                                }
                                            });
                                    goToTaoBao = true;
                                } else if (platform == 2) {
                                    final KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
                                    // extType picks the route. "3" with a lite link prefers the
                                    // lite package's deep link, then the main package through
                                    // Kepler, then a toast. "2" uses the JX route. Anything else,
                                    // including "3" with an empty lite link, goes to the main
                                    // package or a toast.
                                    if ("3".equals(extType) && !TextUtils.isEmpty(finalOpenjdlite)) {
                                        if (PackageInfoUtil.isInstalled(activity, "com.jd.jdlite")) {
                                            //已安装京东极速版时通过深链打开
                                            DeepLinkUtil.openDeepLink(finalOpenjdlite, 0, null, null);
                                        } else if (PackageInfoUtil.isInstalled(activity, PackageUtils.JING_DONG)) {
                                            try {
                                                KeplerApiManager.getWebViewService().openJDUrlPage(finalClick_url, keplerAttachParameter, activity, mOpenAppAction, 0);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            ToastFactory.showNormalToast("未安装京东");
                                        }
                                    } else if ("2".equals(extType)) {
                                        // The mini-program deep link is used only when the
                                        // com.jd.pingou package is absent, WeChat is installed and
                                        // the server sent a link; otherwise Kepler's JX page opens
                                        // the click link, with no install check or toast on this
                                        // route.
                                        if (!PackageInfoUtil.isInstalled(activity, "com.jd.pingou") && isWxAppInstalled(activity) && !TextUtils.isEmpty(finalOpenjxminiprogram)) {
                                            DeepLinkUtil.openDeepLink(finalOpenjxminiprogram, 0, null, null);
                                        } else {
                                            KeplerApiManager.getWebViewService().openJXUrlPage(finalClick_url, keplerAttachParameter, activity, mOpenAppAction, 0);
                                        }
                                    } else {
                                        if (PackageInfoUtil.isInstalled(activity, PackageUtils.JING_DONG)) {
                                            try {
                                                KeplerApiManager.getWebViewService().openJDUrlPage(finalClick_url, keplerAttachParameter, activity, mOpenAppAction, 0);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            ToastFactory.showNormalToast("未安装京东");
                                        }
                                    }
                                } else if (platform == 3) {
                                    // Code 3 opens nothing here; it posts an OpenPinduoduo event
                                    // on the data bus and leaves the opening to the event's
                                    // subscriber.
                                    BusProvider.getDataBusInstance().post(new MainViewResponse.OpenPinduoduo(finalClick_url));
                                } else if (platform == 6) {
                                    // Code 6 is checked for installation only at this point, since
                                    // openTaoBaoShopping lets it through unchecked.
                                    if (PackageInfoUtil.isInstalled(activity, "com.achievo.vipshop")) {
                                        // The dialog event is posted first. Links starting with
                                        // http reuse the OpenPinduoduo bus event, and any other
                                        // scheme posts GoOtherAppResponse and goes to the system
                                        // through an ACTION_VIEW intent.
                                        BusProvider.getDataBusInstance().post(new MainViewResponse.ShowGoOtherAppDialog(finalClick_url, platform));
                                        if (finalClick_url.startsWith("http")) {
                                            BusProvider.getDataBusInstance().post(new MainViewResponse.OpenPinduoduo(finalClick_url));
                                        } else {
                                            //非http链接交给系统打开
                                            BusProvider.getDataBusInstance().post(new MainViewResponse.GoOtherAppResponse(finalClick_url, false));
                                            // NEW_TASK lets the target app start in its own task;
                                            // startActivity throws ActivityNotFoundException when
                                            // no installed app handles the URI.
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            Uri content_url = Uri.parse(finalClick_url);
                                            intent.setData(content_url);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(intent);
                                        }
                                    } else {
                                        // Vipshop is not installed: use the mini program link when
                                        // WeChat is present, otherwise the web link, otherwise the click link.
                                        if (isWxAppInstalled(activity) && !TextUtils.isEmpty(finalVipMiniProgram)) {
                                            DeepLinkUtil.openDeepLink(finalVipMiniProgram, 0, null, null);
                                        } else if (!TextUtils.isEmpty(finalVipUrl)) {
                                            DeepLinkUtil.openDeepLink(finalVipUrl, 0, null, null);
                                        } else {
                                            DeepLinkUtil.openDeepLink(finalClick_url, 0, null, null);
                                        }
                                    }
                                } else if (platform == 7) {
                                    // Code 7 follows the same dialog, http and ACTION_VIEW split
                                    // as code 6, without a second install check because
                                    // openTaoBaoShopping already made one.
                                    BusProvider.getDataBusInstance().post(new MainViewResponse.ShowGoOtherAppDialog(finalClick_url, platform));
                                    if (finalClick_url.startsWith("http")) {
                                        BusProvider.getDataBusInstance().post(new MainViewResponse.OpenPinduoduo(finalClick_url));
                                    } else {
                                        //非http链接交给系统打开
                                        BusProvider.getDataBusInstance().post(new MainViewResponse.GoOtherAppResponse(finalClick_url, false));
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        Uri content_url = Uri.parse(finalClick_url);
                                        intent.setData(content_url);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        activity.startActivity(intent);
                                    }
                                } else if (platform == 13) {
                                    // Code 13 skips the http test: every link, web or not, goes to
                                    // an ACTION_VIEW intent after the dialog and
                                    // GoOtherAppResponse events.
                                    BusProvider.getDataBusInstance().post(new MainViewResponse.ShowGoOtherAppDialog(finalClick_url, platform));
                                    BusProvider.getDataBusInstance().post(new MainViewResponse.GoOtherAppResponse(finalClick_url, false));
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(finalClick_url);
                                    intent.setData(content_url);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    });
                } catch (Exception error) {
                    // Catches failures from the server call and the response handling on the
                    // worker thread and prints them; the click then ends without any toast.
                    error.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a fresh IWXAPI on each call, registers the app id and reports whether WeChat is
     * installed; it is called on the UI thread from the platform 2 and 6 branches.
     */
    private static boolean isWxAppInstalled(Context context) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        return msgApi.isWXAppInstalled();
    }

    //打开第三方app首页
    public static void openOtherApp(Activity activity, Integer platform) {
        // Each code follows the same steps with its own package: install check, launcher intent
        // from PackageManager, NEW_TASK flag, then start. A null launcher intent is skipped
        // silently, a missing package shows a toast, and unknown codes do nothing. platform is an
        // Integer, so a null value throws NullPointerException at this first comparison.
        if (platform == 1) {
            if (PackageInfoUtil.isInstalled(activity, PackageUtils.TAO_BAO)) {
                PackageManager packageManager = activity.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage(PackageUtils.TAO_BAO);
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            } else {
                ToastFactory.showNormalToast("未安装淘宝");
            }
        } else if (platform == 2) {
            if (PackageInfoUtil.isInstalled(activity, PackageUtils.JING_DONG)) {
                PackageManager packageManager = activity.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage(PackageUtils.JING_DONG);
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            } else {
                ToastFactory.showNormalToast("未安装京东");
            }

        } else if (platform == 3) {
            if (PackageInfoUtil.isInstalled(activity, "com.xunmeng.pinduoduo")) {
                PackageManager packageManager = activity.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.xunmeng.pinduoduo");
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            } else {
                ToastFactory.showNormalToast("未安装拼多多");
            }
        } else if (platform == 6) {
            if (PackageInfoUtil.isInstalled(activity, "com.achievo.vipshop")) {
                PackageManager packageManager = activity.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.achievo.vipshop");
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            } else {
                ToastFactory.showNormalToast("未安装唯品会");
            }
        } else if (platform == 7) {
            if (PackageInfoUtil.isInstalled(activity, "com.suning.mobile.ebuy")) {
                PackageManager packageManager = activity.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.suning.mobile.ebuy");
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            } else {
                ToastFactory.showNormalToast("未安苏宁易购");
            }
        } else if (platform == 13) {
            if (PackageInfoUtil.isInstalled(activity, "com.ss.android.ugc.aweme")) {
                PackageManager packageManager = activity.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.ss.android.ugc.aweme");
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            } else {
                ToastFactory.showNormalToast("未安装抖音");
            }
        }
    }

    /**
     * 打开接口返回的各平台商品链接
     */
    public static void openPlatformAppOrderPage(Activity activity, int platform, String url) {
        // Unlike openTaoBaoShopping, this opens the given url directly on the calling thread, with
        // no server lookup and no extType routing; only codes 1, 2 and 3 are handled, and code 1
        // has no install check here.
        if (platform == 1) {
            AlibcShowParams alibcShowParams = new AlibcShowParams();
            alibcShowParams.setOpenType(OpenType.Native);//以原生方式打开手淘
            alibcShowParams.setClientType("taobao");
            alibcShowParams.setBackUrl("alisdk://");//跳转回来的地址
            alibcShowParams.setDegradeType(AlibcDegradeType.H5);//降级类型为H5
            AlibcTrade.openByUrl(activity, url, alibcShowParams,
                    null, null, new AlibcTradeCallback() {
                        @Override
                        public void onSuccess(int type, Object result) {
                            AlibcLogger.e("aa", "open detail page success");
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                        }
                    });
            goToTaoBao = true;
        } else if (platform == 2) {
            final KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
            if (PackageInfoUtil.isInstalled(activity, PackageUtils.JING_DONG)) {
                try {
                    KeplerApiManager.getWebViewService().openJDUrlPage(url, keplerAttachParameter, activity, mOpenAppAction, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastFactory.showNormalToast("未安装京东");
            }
        } else if (platform == 3) {
            BusProvider.getDataBusInstance().post(new MainViewResponse.OpenPinduoduo(url));
        }
    }

    /**
     * new Handler() with no Looper argument binds to the looper of the thread that first
     * initialises this class, and throws if that thread has none.
     */
    static Handler mHandler = new Handler();
    /**
     * One shared Kepler status callback, passed to every openJDUrlPage and openJXUrlPage call in
     * this class; the status codes it receives are ignored.
     */
    static OpenAppAction mOpenAppAction = new OpenAppAction() {
        @Override
        public void onStatus(final int i) {
        }
    };
}
