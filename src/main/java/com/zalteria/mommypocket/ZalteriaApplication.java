/*
 * Sets up the app process at start and serves as a global store for state shared across the app.
 * onCreate configures the domain, logging, HTTP, the image pipeline, speech synthesis and a Lottie
 * animation. Only when a stored agreement flag is set does it go on to start login, push,
 * analytics, crash reporting and several commerce and customer-service SDKs, most of them on a
 * background thread. Static fields hold startup flags, cached image names, tag and rating lists
 * and the Application instance. The static helpers pass that instance as their Context to resolve
 * user ids, read per-site switches and JSON category lists, and handle logout, so they depend on
 * onCreate having assigned mContext.
 */
package com.zalteria.mommypocket;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.alibaba.baichuan.trade.common.AlibcTradeCommon;
import com.baichuan.nb_trade.callback.AlibcTradeInitCallback;
import com.baichuan.nb_trade.core.AlibcTradeBiz;
import com.baichuan.nb_trade.core.AlibcTradeSDK;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.cicada.player.utils.Logger;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hihonor.push.sdk.HonorPushClient;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.model.ModelManager;
import com.orhanobut.logger.AndroidLogTool;
import com.orhanobut.logger.LogLevel;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.encryption.Base64;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.MyBitmapMemoryCacheParamsSupplier;
import com.zalteria.common.utils.OkHttpUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.common.utils.UncaughtExceptionHandler;
import com.zalteria.common.utils.UrlUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Tag;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.GetTbShouquanInfoDTO;
import com.zalteria.model.rest.bean.HandAnimationDTO;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.model.rest.bean.PingCeScoreDTO;
import com.zalteria.model.rest.bean.SiteCommentOpenDTO;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.services.APKDownLoadService;
import com.zalteria.mommypocket.services.SendMessageService;
import com.zalteria.mommypocket.services.WebSocketService;
import com.zalteria.mommypocket.views.activities.MainActivity;
import com.zalteria.mommypocket.views.base.BaseDialog;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.ut.device.UTDevice;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.util.VivoPushException;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The platform creates one instance per process before any activity or service starts, which is
 * why onCreate is the place where mContext is set for every static helper below.
 */
public class ZalteriaApplication extends MultiDexApplication {


    /**
     * Assigned near the start of onCreate; getContext returns null until then, and every static
     * helper passes this value as its Context.
     */
    private static Application mContext;

    //只加载一次
    public static boolean into_ding_mei_wu_qing_dan_page = false;

    //要刷新用户列表的数据
    public static List<String> followRecordSyncList = new ArrayList<>();
    public static List<String> recommendRecordSyncList = new ArrayList<>();
    public static List<String> recommendGoodRecordSyncList = new ArrayList<>();
    /**
     * These four lists start as null, unlike the three lists above, so any reader must create or
     * null-check them first.
     */
    public static List<String> goodRecordSyncList;
    public static List<String> goodClickRecordSyncList;
    public static List<String> goodStatsRecordSyncList;
    public static List<String> otherPersonaRecordSyncList;
    public static boolean localModelAvaliable = false;
    public static boolean isCommitVersion = false;
    /**
     * Parsed once in onCreate from a bundled asset and kept here so the parsed animation can be
     * reused without reading the asset again.
     */
    public static LottieComposition composition;

    //是否还显示广告
    public static boolean ad_already_show = false;

    public static boolean gotoPddAppAuth = false;

    public static List<Object> showStatsList = new ArrayList<>();

    public static int categoryCount = 0;

    /**
     * Written only from the asynchronous init callback in initMeiqiaSDK, so it reads false until
     * that callback reports success.
     */
    public static boolean isMeiqiaInitSuccess;
    /**
     * True only after the quick-login SDK reports code 1022 from its init callback in
     * initLoginQuick.
     */
    public static boolean initQuickLogin;
    public static boolean isLoginSuccessCurrent;
    public static List<Tag> haowuTagList;
    public static List<Tag> haowenTagList;

    public static List<SourceDTO> sourceScriptList = null;
    /**
     * Wall-clock milliseconds taken at the start of onCreate.
     */
    public static long startAppTime;
    //摸索跳过时间
    public static Float showSexAgeTime;
    //是否显示性别年龄
    public static boolean showSexAge;
    public static long getTKLStartTime;
    public static boolean isJumpOver;
    public static List<HandAnimationDTO> handAnimationDTOS = new ArrayList<>();

    //判断是否杀死应用，变量0为杀死 1为在运行
    public static int isKilled = 1;

    //评测星级
    private static List<PingCeScoreDTO> pingCeScoreDTOList = new ArrayList<>();
    /**
     * Set by loadBitmap: true when more than 14 days passed since the previous launch; it keeps
     * its false default on the first launch.
     */
    public static boolean isFromThisToLastTime14 = false;
    /**
     * Both image values are filled by loadBitmap inside the background task of initGetInfoSDK, so
     * they can still be null right after onCreate returns.
     */
    public static String mainCommonImage;
    public static String mainTopImage;

    public static boolean isRefreshMain = true;
    public static boolean setAddYouTag = false;
    public static boolean click_into_wen_zhang_tip_first = false;
    //密码弹窗
    public static boolean openPasswordDialogShow = false;
    //保存dialogfragment对象（弹窗拦截）
    public static ArrayList<BaseDialog> dialogCashList = new ArrayList<>();
    //语音合成，朗读文章
    public static SpeechSynthesizer mSpeechSynthesizer;
    public static ModelManager mModelManager;
    public static Application getContext() {
        return mContext;
    }


    /**
     * Runs on the main thread. Order matters: Constants.initDomain comes first, and
     * OkHttpUtil.init must run before initFresco because the image pipeline reuses
     * OkHttpUtil.mOkHttpClient. All steps share one try block, so an exception stops every later
     * step while the process keeps running.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Static fields live as long as the process, so this flag is reset explicitly at every
        // process start.
        ad_already_show = false;
        startAppTime = System.currentTimeMillis();
        mContext = this;
        try {
            //必须要第一步
            Constants.initDomain(mContext, BuildConfig.product, "release");
            initLogger();
            OkHttpUtil.init(mContext);
            ProcessMonitor.attach(this);
            initFresco();
            mSpeechSynthesizer = SpeechSynthesizer.getInstance();
            mSpeechSynthesizer.setContext(mContext);
            mModelManager = new ModelManager(mContext);
            // The animation is parsed synchronously on the main thread while startup runs.
            composition = LottieCompositionFactory.fromAssetSync(mContext, "pindao_video_load_action.json").getValue();
            // The SDKs that read device data start only when the stored flag lunch_xie_yi_dialog
            // is true; otherwise only the analytics pre-initialization runs here.
            if (SharedPreferenesUtil.getDefultBoolean(getContext(), "lunch_xie_yi_dialog")) {
                initGetInfoSDK();
            } else {
                //埋点预先初始化
                UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", DeviceInfoUtil.getAppChannel(getContext()));
            }

            //日志打印
            Logger.getInstance(getContext()).enableConsoleLog(true);
            // This Logger is the player's com.cicada logger, separate from the orhanobut logger
            // configured in initLogger.
            Logger.getInstance(getContext()).setLogLevel(Logger.LogLevel.AF_LOG_LEVEL_TRACE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs as the last step of the background task in initGetInfoSDK, after the device identifier
     * SDKs.
     */
    private void initX5WebView() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }

    /**
     * Sets uploadDevParams, then starts quick login, push, analytics and crash reporting on the
     * calling thread and passes the remaining SDKs to one ThreadManager task. Push needs a user id
     * for its alias, so when no unlogged id exists, initDefaultUserId fetches one first and starts
     * push only on success.
     */
    public void initGetInfoSDK() {
        SharedPreferenesUtil.setDefultBoolean(getContext(), "uploadDevParams", true);
        //获取本机号码快速登陆SDK
        initLoginQuick();
        //用户alias绑定
        if (TextUtils.isEmpty(getUnLoginUserId())) {
            //获取默认的用户id
            initDefaultUserId();
        } else {
            initMobPush();
        }
        //友盟初始化
        initUmengSDK();
        //第一个参数是上下文context,第二个参数是bugly_app_id,第三个参数设置app是否是debug版本
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // Everything in this task runs off the main thread in this order. The utdid is stored
        // before initJingDongSDK because that method reads it back from preferences. An exception
        // skips all later steps in the task.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.this, "utdid", UTDevice.getUtdid(ZalteriaApplication.getContext()));
                    loadBitmap();
                    // Loads every good tag from the local database into haowuTagList;
                    // haowenTagList is not filled here.
                    haowuTagList = DataCenter.getTagDbSource(getContext()).loadAllGoodTags().tagList;
                    initAlibcTradeSDK();
                    initJingDongSDK();
                    initMeiqiaSDK();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        builder.detectFileUriExposure();
                    }
                    //oaid
                    //JLibrary InitEntry 方法 传入 Application,最好在 Application 中初始化
                    JLibrary.InitEntry(ZalteriaApplication.this);

                    // The identifier callback stores the OAID only when a supplier is passed in;
                    // with a null supplier the previously stored value stays.
                    MdidSdkHelper.InitSdk(ZalteriaApplication.this, true, new IIdentifierListener() {
                        @Override
                        public void OnSupport(boolean b, IdSupplier idSupplier) {
                            if (idSupplier != null) {
                                String oaid = idSupplier.getOAID();
                                SharedPreferenesUtil.setDefultString(ZalteriaApplication.this, "oaid", oaid);
                            }
                        }
                    });
                    //X5webview设置
                    initX5WebView();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server for a new user id on a pool thread. Only a 200 response whose data has a
     * non-null listViewMode stores that mode, narrowed to a short, and schedules initMobPush 2000
     * ms later; any other response leaves push unstarted on this path.
     */
    private void initDefaultUserId() {
        //获取默认用户id，成功后保存列表显示模式并初始化推送
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
               final UserRestResponse.GetNewUserIdResponse response = DataCenter.getUserRestSource(getContext()).getNewUserId();
                if (response.code == 200 && response.data != null && response.data.listViewMode != null) {
                    SharedPreferenesUtil.setDefultInt(getContext(), "user_list_view_mode", response.data.listViewMode.shortValue());
                    ThreadManager.getThreadManagerInstance().schedule(new Runnable() {
                        @Override
                        public void run() {
                            initMobPush();
                        }
                    }, 2000, TimeUnit.MILLISECONDS);
                }
            }
        });

    }

    /**
     * 作用：串串首页打开页面图
     */
    private void loadBitmap() {
        // Works only from stored values. main_top_img is read only while its stored expiry time is
        // at or after now, but main_common_img is always read. The method then compares this
        // launch with the previous one and stores the current time for the next launch.
        long main_top_img_valid_time = SharedPreferenesUtil.getDefultLong(mContext, "main_top_img_valid_time");
        long current = System.currentTimeMillis();
        if (main_top_img_valid_time >= current) {

            mainTopImage = SharedPreferenesUtil.getDefultString(mContext, "main_top_img");
        }
        mainCommonImage = SharedPreferenesUtil.getDefultString(mContext, "main_common_img");


        long lastTime = SharedPreferenesUtil.getDefultLong(mContext, "app_start_time_interval_from_this_to_last");
        // 0 means no previous launch was recorded, so the 14-day flag keeps its false default.
        if (lastTime != 0) {
            long intervalFromThisToLast = current - lastTime;
            //14天 1000 * 60 * 60 * 24 * 14
            if (intervalFromThisToLast > 1000 * 60 * 60 * 24 * 14) {
                isFromThisToLastTime14 = true;
            } else {
                isFromThisToLastTime14 = false;
            }
        }
        //存起来
        SharedPreferenesUtil.setDefultLong(mContext, "app_start_time_interval_from_this_to_last", current);
    }


    /**
     * 作用：初始化本机号码快速登陆sdk
     */
    private void initLoginQuick() {
        OneKeyLoginManager.getInstance().setDebug(true);
        // Code 1022 counts as success for both init and the phone-number prefetch. After a
        // successful init, the prefetch runs only when checkLogin is false. If the prefetch fails,
        // a LogoutInitQuickLoginResponse is posted on the data bus 3 seconds later.
        OneKeyLoginManager.getInstance().init(getApplicationContext(), "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                Log.e("vvv", "初始化：" + code + result);
                if (code == 1022) {
                    initQuickLogin = true;
                    //没有登陆，则预取号
                    if (!checkLogin()) {
                        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                            @Override
                            public void getPhoneInfoStatus(int code, String result) {
                                Log.e("vvv", "预取号：" + code + result);
                                if (code == 1022) {
                                    MainActivity.phoneInfoStatusSuccess = true;
                                } else {
                                    // new Handler() binds to the looper of the thread that runs
                                    // this callback, so that thread must have one.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            BusProvider.getDataBusInstance().post(new MainViewResponse.LogoutInitQuickLoginResponse());
                                        }
                                    }, 3000);
                                }
                            }
                        });
                    }
                } else {
                    initQuickLogin = false;
                }
            }
        });
    }

    /**
     * 作用：初始化友盟的sdk
     */
    private void initUmengSDK() {
        //第三个可以为null,测试的时候输出log
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        // Logging and automatic page collection are set right after init; in AUTO mode page views
        // are counted without manual calls on each page.
        UMConfigure.setLogEnabled(true);
        //页面埋点统计：自动统计+手动统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 作用：初始化mobpush sdk
     */
    private void initMobPush() {
        // Grants the privacy consent flag before any of the push calls below. The receiver logs
        // every extra, forwards any embedded messages and reports that each notification was
        // shown. The alias is set 2000 ms later on a ThreadManager thread.
        MobSDK.submitPolicyGrantResult(true);
        //设置接收推送的监听
        MobPush.addPushReceiver(new MobPushReceiver() {
            @Override
            public void onCustomMessageReceive(Context context, MobPushCustomMessage message) {

            }

            @Override
            public void onNotifyMessageReceive(Context context, MobPushNotifyMessage message) {
                LogUtil.e("接收到" + message.toString());
                Map<String, String> maps = message.getExtrasMap();
                if (maps != null) {
                    for(Map.Entry<String, String> entry : maps.entrySet()) {
                        LogUtil.e("接收打印" + "key：" + entry.getKey() + " value：" + entry.getValue());
                    }
                }
                String shown = "0";
                // The link may carry two query values. sData is Base64 text of a JSON array of
                // MessageDTO, which is forwarded to SendMessageService. notifyId is sent as the
                // shown id.
                if (maps != null && maps.containsKey("mobpush_link_v")) {
                    String link = maps.get("mobpush_link_v");
                    if (link.contains("sData")) {
                        String sData = UrlUtil.getValueByName(link, "sData");
                        if (!TextUtils.isEmpty(sData)) {
                            String sMessages = new String(Base64.decode(sData));
                            Type listType = new TypeToken<Collection<MessageDTO>>() {
                            }.getType();
                            // Gson builds an ArrayList for a Collection target type, so the cast
                            // to ArrayList holds.
                            ArrayList<MessageDTO> messages = (ArrayList<MessageDTO>) JsonUtil.getGSON().fromJson(sMessages, listType);
                            SendMessageService.startService(mContext, messages, false);
                        }
                    }
                    if (link.contains("notifyId")) {
                        shown = UrlUtil.getValueByName(link, "notifyId");
                    }
                }
                // Sent for every notification shown; without extras or a notifyId the id sent is
                // "0".
                UploadMaidianStatsUtil.sendPushShow(shown);
            }

            @Override
            public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {

            }

            @Override
            public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
                // Operation 1 logs the tags as set and any other value logs them as deleted;
                // errorCode is not checked.
                if (operation == 1) {
                    for (int i = 0; i < tags.length; i++) {
                        LogUtil.e("设置标签：" + tags[i]);
                    }
                } else {
                    for (int i = 0; i < tags.length; i++) {
                        LogUtil.e("删除标签：" + tags[i]);
                    }
                }
            }

            @Override
            public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
                LogUtil.e((operation == 1 ? "设置别名的操作：" : "删除别名的操作：") + alias);
                // After each alias change the registration id is fetched and logged.
                MobPush.getRegistrationId(new MobPushCallback<String>() {
                    @Override
                    public void onCallback(String result) {
                        LogUtil.e("registrationId:" + result);
                    }
                });
            }
        });

        //设置别名
        ThreadManager.getThreadManagerInstance().schedule(new Runnable() {
            @Override
            public void run() {
                // false means no old alias is deleted before the current one is set.
                initMobAlias(false);
            }
        }, 2000, TimeUnit.MILLISECONDS);

        //通知栏推送点击事件
        MobPush.setClickNotificationToLaunchMainActivity(false);
        //荣耀推送
        boolean support = HonorPushClient.getInstance().checkSupportHonorPush(getApplicationContext());
        // Honor push support is only checked and logged here.
        LogUtil.d("MobPush-HonorPush:" + support);
        //vivo推送
        try {
            // The vivo client is initialized with the privacy agreement set to true; a
            // VivoPushException is printed and ignored.
            PushConfig config = new PushConfig.Builder().agreePrivacyStatement(true).build();
            PushClient.getInstance(this).initialize(config);
        } catch (VivoPushException e) {
            e.printStackTrace();
        }

    }

    /**
     * With isLogout true, the old alias is deleted first, but only if one was recorded in
     * last_ument_alias. The new alias comes from getUserId_2, so after logout it falls back to the
     * unlogged id. An empty id sets nothing and leaves the record unchanged.
     */
    public static void initMobAlias(boolean isLogout) {
        if (isLogout) {
            if (!TextUtils.isEmpty(SharedPreferenesUtil.getDefultString(mContext, "last_ument_alias"))) {
                MobPush.deleteAlias();
            }
        }
        String alias = getUserId_2();
        if (!TextUtils.isEmpty(alias)) {
            SharedPreferenesUtil.setDefultString(mContext, "last_ument_alias", alias);
            MobPush.setAlias(alias);
        }
    }

    /**
     * 作用：初始化聚合京东sdk
     */
    private void initJingDongSDK() {
        // Uses the utdid stored at the start of the same background task in initGetInfoSDK;
        // success and failure are only logged.
        KeplerApiManager.asyncInitSdk(this, "YOUR_KEPLER_APP_KEY",
                "YOUR_KEPLER_APP_SECRET",
                SharedPreferenesUtil.getDefultString(this, "utdid"), new AsyncInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.e("Kepler", "Kepler asyncInitSdk onSuccess ");
                    }

                    @Override
                    public void onFailure() {
                        Log.e("Kepler", "Kepler asyncInitSdk 授权失败，请检查 lib 工程资源引用;包名,签名证书是否和注册一致");
                    }
                });
    }

    /**
     * 作用：初始化阿里百川电商sdk
     */
    private void initAlibcTradeSDK() {
        /**
         * SDK初始化，在应用启动时进行调用
         */
        AlibcTradeSDK.asyncInit(this, null, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                Log.e("aa", "AlibcTradeSDK.asyncInit:success");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("aa", "AlibcTradeSDK.asyncInit:" + code + msg);
            }
        });

        /**
         * 设置调试模式，正式发布时关闭调试模式
         */
        AlibcTradeCommon.turnOnDebug();

        /**
         * 开启错误日志收集
         */
        AlibcTradeCommon.openErrorLog();

        AlibcTradeBiz.turnOnDebug();

        /**
         * 设置当前app版本信息
         */
        AlibcTradeCommon.setIsvVersion(DeviceInfoUtil.getVersionName(getContext()));
    }

    /**
     * 获取userid
     */
    public static String getUserId_2() {
        // Returns the logged-in id when one is stored, else the unlogged id, which may itself be
        // empty.
        String loginUser = SharedPreferenesUtil.getLoginUser(mContext);
        if (TextUtils.isEmpty(loginUser)) {
            //没有登陆返回默认的userid
            return SharedPreferenesUtil.getUnLoginUserId(mContext);
        }
        return loginUser;
    }


    public static String getLoginUserId() {
        return SharedPreferenesUtil.getLoginUser(mContext);

    }


    /**
     * When no unlogged id is stored but a user is logged in, the login id is copied into the
     * unlogged slot. Later calls, including the check in initGetInfoSDK, then see a non-empty
     * value and skip fetching a default id.
     */
    public static String getUnLoginUserId() {
        String unLoginUserId = SharedPreferenesUtil.getUnLoginUserId(mContext);
        if (TextUtils.isEmpty(unLoginUserId)) {
            //没有未登录id时，用登录的userid作为unLoginUserId存起来
            if (!TextUtils.isEmpty(getLoginUserId())) {
                unLoginUserId = getLoginUserId();
                SharedPreferenesUtil.storeUnLoginUserId(mContext, unLoginUserId);
            }
        }
        return unLoginUserId;

    }

    /**
     * 判断是否登陆
     */
    public static boolean checkLogin() {
        //通过判断shareportence
        String username = SharedPreferenesUtil.getLoginUser(mContext);
        // Both a stored login name and a user row from the database are required; either one alone
        // counts as logged out.
        if (TextUtils.isEmpty(username) || getUser_2() == null) {
            return false;
        }
        return true;
    }


    /**
     * 获取已经保存的用户信息
     */
    /**
     * The app-wide user after a profile refresh. getUser_2 reads the same row from the database.
     */
    private static User user;

    public static void setUser(User user) {
        ZalteriaApplication.user = user;
    }

    /**
     * Returns null when no login id is stored or no database source exists; otherwise every call
     * runs a fresh database query.
     */
    public static User getUser_2() {
        if (TextUtils.isEmpty(getLoginUserId()) || DataCenter.getUserDbSource(mContext) == null) {
            return null;
        }
        return DataCenter.getUserDbSource(mContext).loadUserInfoByUserid();
    }

    /**
     * 获取用户随趣好物的分类排序
     * @param roleType 角色类型 1:好物 0:好文
     */
    public static int getCategorySort(int roleType) {
        // Returns 3 when no user row exists or the chosen sort is null, and any roleType other
        // than 1 reads the haowen sort. Example: roleType 1 with a null haowuCategorySort returns
        // 3. Each getUser_2 call here is a separate database query.
        User user = getUser_2();
        if (user != null) {
            if (roleType == 1) {
                return getUser_2().getHaowuCategorySort() == null ? 3 : getUser_2().getHaowuCategorySort();
            } else {
                return getUser_2().getHaowenCategorySort() == null ? 3 : getUser_2().getHaowenCategorySort();
            }
        }
        return 3;
    }

    /**
     * 设置用户随趣好物的分类排序
     * @param roleType 角色类型 1:好物 0:好文
     */
    public static void setCategorySort(int roleType, short sort) {
        // A roleType other than 0 or 1 is ignored. The sort is set on the stored user and saved.
        User user = getUser_2();
        if (roleType == 1 && (user != null)) {
            user.setHaowuCategorySort(sort);
            DataCenter.getUserDbSource(mContext).updateUser(user);
        } else if (roleType == 0 && (user != null)) {
            user.setHaowenCategorySort(sort);
            DataCenter.getUserDbSource(mContext).updateUser(user);
        }
    }

    /**
     * All steps share one try block, so an exception in one skips the rest, including the logout
     * event. The clipboard is overwritten with an empty text clip.
     */
    public static void logOut() {
        try {
            SharedPreferenesUtil.removeDefaultPreferences(mContext, "popupContent");

            DataCenter.cleanUserinfo();

            //注销停止后台服务APKDownLoadService
            APKDownLoadService.stopService(mContext);
            //关闭socket
            WebSocketService.getInstance().stopWebSocketConnect();

            //注销删除保存的SharedPreference
            SharedPreferenesUtil.clearLoginUser(mContext);
            //清空粘贴版，为了防止新用户账号登录后，点击复制功能出现bug
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text", ""));
            // Posted last, so subscribers react only after local data, services and the stored
            // login are cleared.
            BusProvider.getDataBusInstance().post(new UserViewResponse.UserLogoutResponse());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化 日志工具
     */
    private void initLogger() {
        com.orhanobut.logger.Logger.init("ZalteRia")                 // 默认PRETTYLOGGER
                .methodCount(3)                 // default 2
                .hideThreadInfo()               // 隐藏线程信息
                .logLevel(LogLevel.FULL)        // 显示全部日志
                .methodOffset(2)                // default 0
                .logAdapter(new AndroidLogTool()); // custom log tool, optional
    }


    private void initFresco() {
        int memConfig = 0;
        try {
            ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            memConfig = manager.getMemoryClass();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Half the memory class, in bytes, using integer division: a class of 256 gives 128 * 1024
        // * 1024 = 134,217,728, and 193 gives 96 MB. If the memory class cannot be read, memConfig
        // stays 0 and so does this size.
        int memCacheSize = memConfig / 2 * 1024 * 1024;
        // The disk cache lives in zalteria/fresco_images on external storage. It is capped at 2000
        // MB, 500 MB when disk space is low, and 200 MB when it is very low.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(mContext)
                .setBaseDirectoryPath(new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "zalteria"))
                .setBaseDirectoryName("fresco_images")
                .setMaxCacheSize(2000 * ByteConstants.MB)
                .setMaxCacheSizeOnLowDiskSpace(500 * ByteConstants.MB)
                .setMaxCacheSizeOnVeryLowDiskSpace(200 * ByteConstants.MB)
                .build();


        MemoryTrimmableRegistry memoryTrimmableRegistry = NoOpMemoryTrimmableRegistry.getInstance();
        memoryTrimmableRegistry.registerMemoryTrimmable(new MemoryTrimmable() {
            @Override
            public void trim(MemoryTrimType trimType) {
                final double suggestedTrimRatio = trimType.getSuggestedTrimRatio();

                // Trim types are matched by their suggested ratio, so any type that shares one of
                // these three ratios also clears the memory caches.
                if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() == suggestedTrimRatio
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInBackground.getSuggestedTrimRatio() == suggestedTrimRatio
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.getSuggestedTrimRatio() == suggestedTrimRatio
                        ) {
                    Fresco.getImagePipeline().clearMemoryCaches();
                }
            }
        });


        // Reuses OkHttpUtil.mOkHttpClient, which is why OkHttpUtil.init runs before initFresco in
        // onCreate. RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888 and has no alpha
        // channel.
        ImagePipelineConfig imagePipelineConfig = OkHttpImagePipelineConfigFactory
                .newBuilder(mContext, OkHttpUtil.mOkHttpClient)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setBitmapsConfig(Bitmap.Config.RGB_565) // jpeg 不用 ARGB_8888(默认)
                .setResizeAndRotateEnabledForNetwork(true) // 加载网络图时对其进行重置大小和轮换
                .setDownsampleEnabled(true) // Enabling downsampling for file URIs
                .setBitmapMemoryCacheParamsSupplier(new MyBitmapMemoryCacheParamsSupplier(memCacheSize))
                .setMemoryTrimmableRegistry(memoryTrimmableRegistry)
                .build();
        // Fresco has to be initialized before any drawee view is used; onTrimMemory and
        // onLowMemory below also call its pipeline.
        Fresco.initialize(mContext, imagePipelineConfig);
    }

    /**
     * Detaches ProcessMonitor, which onCreate attached.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        ProcessMonitor.detach(this);
    }

    /**
     * Clears the memory caches at TRIM_MEMORY_MODERATE or higher, which includes
     * TRIM_MEMORY_COMPLETE; lower levels such as TRIM_MEMORY_RUNNING_LOW keep them.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        //系统内存吃紧，释放图片内存缓存
        if (level >= TRIM_MEMORY_MODERATE) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Fresco.getImagePipeline().clearMemoryCaches();
    }


    /**
     * 美洽sdk初始化
     */
    private void initMeiqiaSDK() {
        //初始化MeiQiaSDK
        MQConfig.init(mContext, "YOUR_MEIQIA_APP_KEY", new OnInitCallback() {
            // Init runs asynchronously: success sets isMeiqiaInitSuccess to true and failure sets
            // it to false.
            @Override
            public void onSuccess(String clientId) {
                //初始化成功
                isMeiqiaInitSuccess = true;
            }

            @Override
            public void onFailure(int code, String message) {
                //初始化失败
                isMeiqiaInitSuccess = false;
            }
        });
        //设置显示头像
        MQConfig.isShowClientAvatar = true;
    }


    private void initExceptionCatch() {
        // 设置该CrashHandler为程序的默认处理器
        UncaughtExceptionHandler catchExcep = new UncaughtExceptionHandler(mContext);
        Thread.setDefaultUncaughtExceptionHandler(catchExcep);
    }

    /**
     * 获取淘宝授权url
     */

    public static String getShouQuanUrl(GetTbShouquanInfoDTO getTbShouquanInfoDTO) {
        // client_id & redirect_uri & state
        return "https://oauth.taobao.com/authorize?" +
                "response_type=" +
                "code" +
                "&client_id=" +
                getTbShouquanInfoDTO.AppKey +
                "&redirect_uri=" +
                Uri.encode(getTbShouquanInfoDTO.RedirectUrl) +
                "&state=" +
                getUserId_2() +
                "_" +
                DeviceInfoUtil.getVersionName(getContext()) +
                "&view=wap";
    }



    /**
     * 通过id找到本地分类列表里对应的好物/好文类型
     * @roleType 1好物，0好文
     */
    public static CategoryDTO getCategoryGood(String id, int roleType) {
        // Reads the JSON list for the role (1 for haowu, any other value for haowen) and returns
        // the first entry whose id equals id. No match, or any exception while parsing or
        // comparing, returns a new empty CategoryDTO, so the result is never null.
        try{
            String json = "";
            List<CategoryDTO> allCategoryList;
            if (roleType == 1) {
                json = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "user_haowu_category_list");
            } else {
                json =  SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "user_haowen_category_list");
            }
            Type listType = new TypeToken<Collection<CategoryDTO>>() {}.getType();
            allCategoryList = (List<CategoryDTO>) JsonUtil.getGSON().fromJson(json, listType);
            for (int i = 0; i < allCategoryList.size(); i++) {
                if (allCategoryList.get(i).id.equals(id)) {
                    return allCategoryList.get(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new CategoryDTO();
    }

    /**
     * 调取接口获取评测标准
     */
    public static void getGoodStarContent() {
        // Fetches the rating standards on a pool thread and replaces the static list only when the
        // response holds a non-empty list, so a failed call keeps the old list.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                PocketRestResponse.ListPingceScoreResponse response = DataCenter.getPocketRestSource(getContext()).listPingceScoreSync();
                if (response != null && response.data != null && !response.data.isEmpty()) {
                    pingCeScoreDTOList = response.data;
                }
            }
        });
    }

    /**
     * 评测星级list的get方法，在打开详情页面的时候list长度为0，重新发请求获取
     */
    public static List<PingCeScoreDTO> getGoodStarList() {
        // When the list is empty, this starts an asynchronous fetch but returns at once with the
        // current empty list. The fetch assigns a new list object, so a caller that keeps this
        // reference will not see the result.
        if (pingCeScoreDTOList.size() == 0) {
            getGoodStarContent();
        }
        return pingCeScoreDTOList;
    }


    /**
     * Sums the sizes of the stored haowu and haowen lists. A list that parses to null counts as 0,
     * and any exception returns 0. Example: 5 haowu and 3 haowen entries give 8.
     */
    public static int getCategorySize() {
        int size = 0;
        try {
            String haowu_category = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "user_haowu_category_list");
            String haowen_category = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "user_haowen_category_list");
            Type listType = new TypeToken<Collection<CategoryDTO>>() {
            }.getType();
            List<CategoryDTO>  haowuCategoryDTOList = (List<CategoryDTO>) JsonUtil.getGSON().fromJson(haowu_category, listType);
            List<CategoryDTO>  haowenCategoryDTOList = (List<CategoryDTO>) JsonUtil.getGSON().fromJson(haowen_category, listType);
            if (haowuCategoryDTOList != null) {
                size += haowuCategoryDTOList.size();
            }
            if (haowenCategoryDTOList != null) {
                size += haowenCategoryDTOList.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return size;
    }

    /**
     * 判断是否可以添加链接(好文深度调取)
     */
    public static boolean isCollectOpen(String siteId) {
        // The first entry whose siteId equals siteId decides, returning true only for collectOpen
        // 1. With no stored list, no matching entry or a null siteId it returns true; an exception
        // while parsing returns false.
        try {
            String siteCommentOpenListString = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "site_comment_open");
            if (!TextUtils.isEmpty(siteCommentOpenListString)) {
                Type listType = new TypeToken<List<SiteCommentOpenDTO>>() {}.getType();
                List<SiteCommentOpenDTO> siteCommentOpenList = new Gson().fromJson(siteCommentOpenListString, listType);
                if (siteCommentOpenList != null && !siteCommentOpenList.isEmpty()) {
                    for (int i = 0; i < siteCommentOpenList.size(); i++) {
                        SiteCommentOpenDTO siteCommentOpenDTO = siteCommentOpenList.get(i);
                        if (siteId != null && siteCommentOpenDTO != null) {
                            if (siteId.equals(siteCommentOpenDTO.siteId)) {
                                return siteCommentOpenDTO.collectOpen == 1;
                            }
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否可以显示评论(好文深度调取)
     */
    public static boolean isCommentOpen(String siteId) {
        // Same lookup as isCollectOpen but on commentOpen. Without a stored list or a match it
        // returns false, so comments stay hidden by default.
        try {
            String siteCommentOpenListString = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "site_comment_open");
            if (!TextUtils.isEmpty(siteCommentOpenListString)) {
                Type listType = new TypeToken<List<SiteCommentOpenDTO>>() {}.getType();
                List<SiteCommentOpenDTO> siteCommentOpenList = new Gson().fromJson(siteCommentOpenListString, listType);
                if (siteCommentOpenList != null && !siteCommentOpenList.isEmpty()) {
                    for (int i = 0; i < siteCommentOpenList.size(); i++) {
                        SiteCommentOpenDTO siteCommentOpenDTO = siteCommentOpenList.get(i);
                        if (siteId != null && siteCommentOpenDTO != null) {
                            if (siteId.equals(siteCommentOpenDTO.siteId)) {
                                return siteCommentOpenDTO.commentOpen == 1;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否可以显示侵权(好文深度调取)
     */
    public static boolean isCopyrightOpen(String siteId) {
        try {
            String siteCommentOpenListString = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "site_comment_open");
            if (!TextUtils.isEmpty(siteCommentOpenListString)) {
                Type listType = new TypeToken<List<SiteCommentOpenDTO>>() {}.getType();
                List<SiteCommentOpenDTO> siteCommentOpenList = new Gson().fromJson(siteCommentOpenListString, listType);
                if (siteCommentOpenList != null && !siteCommentOpenList.isEmpty()) {
                    for (int i = 0; i < siteCommentOpenList.size(); i++) {
                        SiteCommentOpenDTO siteCommentOpenDTO = siteCommentOpenList.get(i);
                        if (siteId != null && siteCommentOpenDTO != null) {
                            if (siteId.equals(siteCommentOpenDTO.siteId)) {
                                return siteCommentOpenDTO.copyrightOpen == 1;
                            }
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 启动页面是否有前往关注页面的权限
     */
    public static boolean checkFollow() {
        // A logged-in user qualifies when either followCount or followSiteCount is above 0, and
        // null counts are treated as 0. The row is queried again here, separately from the query
        // inside checkLogin.
        if (!checkLogin()) {
            return false;
        }
        User user = DataCenter.getUserDbSource(getContext()).loadUserInfoByUserid();
        boolean flag1 = false;
        boolean flag2 = false;
        if (user != null && user.getFollowCount() != null && user.getFollowCount() > 0) {
            flag1 = true;
        }
        if (user != null && user.getFollowSiteCount() != null && user.getFollowSiteCount() > 0) {
            flag2 = true;
        }
        return flag1 == true || flag2 == true;
    }

}
