/*
 * Coordinates the main screen's background work. It starts requests for configuration, account,
 * baby-list and message data, then receives the results as @Subscribe bus events. Those results
 * become SharedPreferences entries, static application flags, downloaded web asset files and calls
 * on the MainView. Most public methods are either a trigger that fires a rest-source request or
 * the handler that receives its reply later, so one feature usually spans two methods. Work is
 * spread over the ThreadManager pool, a Handler, and runOnUiThread on the activity held in
 * context. Login is the main ordering point: tasks posted before it wait in loginTaskQueue until
 * userLoginResponse dispatches them, and logout discards them along with the login state.
 */
package com.zalteria.mommypocket.presenters;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.heytap.msp.push.HeytapPushManager;
import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.JsonUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.OkHttpUtil;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.PermissionUtil;
import com.zalteria.common.utils.PicFormatUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.TagDbSource;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.NoticeRestSource;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.PopupRestSource;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.SourceRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.AppConfigDTO;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.GetAccountInfoDTO;
import com.zalteria.model.rest.bean.ListABTestDTO;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.PopupRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.zalteria.model.rest.response.StatRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.LoginTask;
import com.zalteria.mommypocket.common.MarkXiaoHongShuAnalysisUtil;
import com.zalteria.mommypocket.common.MessageManager;
import com.zalteria.mommypocket.common.PhotoImageUtil;
import com.zalteria.mommypocket.common.PinduoduoUtil;
import com.zalteria.mommypocket.common.TagManagerUtil;
import com.zalteria.mommypocket.common.UpdateManager;
import com.zalteria.mommypocket.common.WriteDeviceIdUtils;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.receivers.MeiqiaMessageReceiver;
import com.zalteria.mommypocket.services.APKDownLoadService;
import com.zalteria.mommypocket.services.WebSocketService;
import com.zalteria.mommypocket.views.activities.MainActivity;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.dialog.InputInviteCodeDialog;
import com.zalteria.mommypocket.views.dialog.PictureShowDialog;
import com.zalteria.mommypocket.views.iviews.MainView;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Subscribe;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

/**
 * Holds one activity and one view for its whole lifetime. Several helpers are created lazily by
 * startCreate, so handlers that fire before those helpers exist null-check them and do nothing.
 */
public class MainPresenter extends Presenter {

    /**
     * Each source is looked up once from DataCenter in the constructor. Their asynchronous calls
     * answer through bus events handled further down in this class.
     */
    private UserRestSource userRestSource;
    private NoticeRestSource noticeRestSource;
    private PocketRestSource pocketRestSource;
    private TagDbSource tagDbSource;
    private SourceRestSource sourceRestSource;
    private PopupRestSource popupRestSource;
    /**
     * Used from onActivityResult to upload the picked or captured comment picture.
     */
    public SnsRestSource snsRestSource;
    private MeiwuRestSource meiwuRestSource;

    private MainView mainView;

    /**
     * Holds tasks that must wait for a login. userLoginTaskResponse fills it, checkLoginTask
     * empties it after a login, and userLogout clears it so tasks never carry over to another
     * account.
     */
    private Queue<LoginTask> loginTaskQueue = new LinkedList<>();

    /**
     * Set to true on resume while logged in and reset to false on logout. Nothing else in this
     * class reads it.
     */
    private boolean loadSourceCache;
    /**
     * Counts successful account-info responses since the last login. A value of 0 marks the first
     * one, which getAccountInfo reports differently from later ones.
     */
    private int getAccountNum = 0;
    private MainActivity mainActivity;

    /**
     * Static, so other classes can see whether the latest popup batch held a type 3 message. The
     * constructor resets it, so each new presenter starts from false.
     */
    public static boolean isHaveMiniPop = false;

    /**
     * The sources are fetched with the application context. context and mainActivity keep the
     * activity itself, which runOnUiThread and the UI work below rely on.
     */
    public MainPresenter(MainView view, MainActivity mainActivity) {
        context = mainActivity;
        this.mainActivity = mainActivity;
        mainView = view;
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        noticeRestSource = DataCenter.getNoticeRestSource(ZalteriaApplication.getContext());
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
        tagDbSource = DataCenter.getTagDbSource(ZalteriaApplication.getContext());
        sourceRestSource = DataCenter.getSourceRestSource(ZalteriaApplication.getContext());
        popupRestSource = DataCenter.getPopupRestSource(ZalteriaApplication.getContext());
        snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
        isHaveMiniPop = false;
    }

    /**
     * Created while the presenter is constructed, so it is tied to the looper of the constructing
     * thread. Every postDelayed runnable below runs on that thread.
     */
    Handler handler = new Handler();

    /**
     * Stays null until 4 seconds after startCreate. xiaoHongShuAnalysis checks it before each use.
     */
    MarkXiaoHongShuAnalysisUtil markAnalysisUtil;

    /**
     * Fires an asynchronous config fetch, which getAppConfigResonpse answers. It then runs
     * background startup requests after 1 s on the pool. After 4 s on the handler it creates the
     * analysis helper and the local broadcast receiver, and starts the URL analysis.
     */
    public void startCreate() {
        userRestSource.getConfig();
        ThreadManager.getThreadManagerInstance().schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    // The flag is written after requestPermission returns. requestPermission
                    // catches its own exceptions, so the first-launch step runs once unless the
                    // preference is later cleared.
                    if (!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "first_request_permission")) {
                        requestPermission();
                        SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "first_request_permission", true);
                    }
                    // Account info, the baby list and the local picture list need a logged-in
                    // user. User info, the script list and the content fetch run either way.
                    if (ZalteriaApplication.checkLogin()) {
                        DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getAccountInfo();
                        pocketRestSource.listBaby();
                        userRestSource.getMainPageLocalPicList();
                    }
                    userRestSource.getInfo();
                    sourceRestSource.sourceScriptlist();
                    ZalteriaApplication.getGoodStarContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000, TimeUnit.MILLISECONDS);

        // Built right away, so openPinduoduo events can use it. An event that arrives before this
        // point finds the field null and is ignored.
        pinduoduoUtil = new PinduoduoUtil(context);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // These steps are deferred by 4 s. The receiver listens for the
                // "new_msg_received_action" local broadcast, and AppExit is where it gets
                // unregistered.
                markAnalysisUtil = new MarkXiaoHongShuAnalysisUtil(context);
                meiqiaMessageReceiver = new MeiqiaMessageReceiver();
                IntentFilter localIntentFilter = new IntentFilter();
                localIntentFilter.addAction("new_msg_received_action");
                LocalBroadcastManager.getInstance(context).registerReceiver(meiqiaMessageReceiver,localIntentFilter);

                xiaoHongShuAnalysis();
            }
        }, 4000);
    }

    /**
     * Assigned in the delayed startCreate runnable and null until then.
     */
    MeiqiaMessageReceiver meiqiaMessageReceiver;

    PinduoduoUtil pinduoduoUtil;

    /**
     * Runs on every resume, 700 ms later on the pool. While logged in it refreshes the red tips.
     * If chat SDK initialisation succeeded, it also asks for unread messages, and the count goes
     * back through the bus to showMeiqiaMessageTip.
     */
    public void startResume() {

        ThreadManager.getThreadManagerInstance().schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ZalteriaApplication.checkLogin()) {
                        // Called directly with null; showRedTipMessage never reads its parameter.
                        showRedTipMessage(null);
                        if (loadSourceCache == false && ZalteriaApplication.checkLogin()) {
                            loadSourceCache = true;
                        }

                        if (ZalteriaApplication.isMeiqiaInitSuccess) {
                            MQManager.getInstance(context).getUnreadMessages(ZalteriaApplication.getUserId_2(), new OnGetMessageListCallback() {
                                @Override
                                public void onSuccess(List<MQMessage> messageList) {
                                    // Only the list size is passed on. For example, three unread
                                    // messages post a tip count of 3, and an empty list posts 0.
                                    BusProvider.getDataBusInstance().post(new MainViewResponse.ShowMeiqiaMessageTip(messageList.size()));
                                }

                                @Override
                                public void onFailure(int code, String message) {
                                    // A failed unread query is only logged, so the previous tip
                                    // count stays on screen.
                                    LogUtil.e(message);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 700, TimeUnit.MILLISECONDS);
    }

    /**
     * Checks which storage and phone-state permissions are denied. It writes the device ID only
     * when storage access is already granted, and asks the push SDK for notification permission.
     * Any exception is printed and swallowed, so callers continue regardless.
     */
    public void requestPermission() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {/* 动态权限申请 */
                String[] needPermissions = PermissionUtil.getDeniedPermissions(context, PermissionUtil.storagePermissions);
                String[] needPhoneStatePermissions = PermissionUtil.getDeniedPermissions(context, PermissionUtil.phoneStatePermissions);
                // Empty branch: while any storage permission is denied, every device-ID step is
                // skipped.
                if (needPermissions.length > 0) {

                } else {
                    // A new ID is generated only when neither the "mei_wu_id" preference nor the
                    // file at WriteDeviceIdUtils.FILE_PATH holds one. An ID already kept in either
                    // place is not replaced.
                    if (TextUtils.isEmpty(SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "mei_wu_id")) &&
                            TextUtils.isEmpty(WriteDeviceIdUtils.readDeviceID(new File(WriteDeviceIdUtils.FILE_PATH)))) {
                        SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "mei_wu_id", DeviceInfoUtil.getMeiWuID());
                    }
                    WriteDeviceIdUtils.writeDeviceIdToSD();
                }
                if (needPhoneStatePermissions.length > 0) {
                    needPermissions = Arrays.copyOf(needPermissions, needPermissions.length + 1);
                    needPermissions[needPermissions.length - 1] = PermissionUtil.phoneStatePermissions[0];
                }

                //申请通知权限
                HeytapPushManager.requestNotificationPermission();
            } else {/* 系统不高于6.0直接执行 */
                // Below Android 6.0, permissions are granted at install time, so the device-ID
                // steps run without checking. Here the notification request is also gated on
                // isSupportPush, unlike in the branch above.
                if (TextUtils.isEmpty(SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "mei_wu_id")) &&
                        TextUtils.isEmpty(WriteDeviceIdUtils.readDeviceID(new File(WriteDeviceIdUtils.FILE_PATH)))) {
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "mei_wu_id", DeviceInfoUtil.getMeiWuID());
                }
                WriteDeviceIdUtils.writeDeviceIdToSD();

                if (HeytapPushManager.isSupportPush()) {
                    //申请通知权限
                    HeytapPushManager.requestNotificationPermission();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a URL synchronously on the pool and hands it to markAnalysisUtil on the UI thread. A
     * null data block, a null or empty URL, or a helper that has not been created yet all end the
     * call silently.
     */
    public void xiaoHongShuAnalysis() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                MarkRestResponse.PopUrlResponse popUrlResponse = DataCenter.getDomRestSource(ZalteriaApplication.getContext()).popUrl();
                if (popUrlResponse.data != null && popUrlResponse.data.url != null) {
                    final String xiaoHongShuUrl = popUrlResponse.data.url;
                    if (!TextUtils.isEmpty(xiaoHongShuUrl)) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (markAnalysisUtil != null){
                                    markAnalysisUtil.xiaoHongShuAnalysis(xiaoHongShuUrl);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Writes the test list as JSON to "list_ab_test_content" only when the code is 200 and the
     * list is non-empty. A failed or empty answer leaves the previously stored list in place.
     */
    public void listABTestGet() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                UserRestResponse.ListABTestResponse response = userRestSource.listABTest();
                if (response.code == 200) {
                    if (response.data != null) {
                        List<ListABTestDTO.ListABTestBean> listABTests = response.data.listABTest;
                        if (listABTests != null && !listABTests.isEmpty()) {
                            SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "list_ab_test_content", JsonUtil.getGSON().toJson(listABTests));
                        }
                    }
                }
            }
        });
    }

    /**
     * Passes the raw stored JSON string to the view unparsed. If listABTestGet has never stored
     * anything, the view gets whatever the preference utility returns for a missing key.
     */
    @Subscribe
    public void showInputInviteCodeDialog(MainViewResponse.InputInviteCodeDialogResponse response) {
        String isShowInviteCodeRegister = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "list_ab_test_content");
        mainView.abTest(isShowInviteCodeRegister);
    }

    /**
     * The queue is cleared first, so tasks queued in this session cannot run after the next login.
     * Resetting loadSourceCache lets startResume set it again on the next logged-in resume.
     */
    @Subscribe
    public void userLogout(UserViewResponse.UserLogoutResponse response) {
        loginTaskQueue.clear();
        mainView.userLogOut();
        loadSourceCache = false;
        SharedPreferenesUtil.logOutCleanPreferences(ZalteriaApplication.getContext());
        ZalteriaApplication.initMobAlias(false);
    }

    /**
     * have_baby becomes true when the list has at least one baby. A null or empty list writes
     * false, so an error response without data also clears the flag.
     */
    @Subscribe
    public void ListBabyResponse(PocketRestResponse.ListBabyResponse listBabyResponse) {
        List<BabyDTO> data = listBabyResponse.data;

        if (data != null && data.size() > 0){
            SharedPreferenesUtil.setDefultBoolean(context, "have_baby", true);
        } else {
            SharedPreferenesUtil.setDefultBoolean(context, "have_baby", false);
        }
    }

    /**
     * Unregisters the receiver, stops the download service, then kills the process. The empty
     * catch swallows any failure, and steps after the failing one are skipped.
     */
    public void AppExit(Context context) {
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(meiqiaMessageReceiver);
            APKDownLoadService.stopService(context);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {}

    }

    private boolean getDistanceDay(Long birthday) {
        if (birthday == null || birthday == 0l) {
            return false;
        }

        Long time = System.currentTimeMillis();
        Long distanceDay  = (birthday - time)/1000/60/60/24;

        return distanceDay <= 15;
    }
    
    /**
     * Runs the post-login sequence in this order: A/B refresh, counter reset, synchronous baby
     * check, queued tasks, view notification, channel lists, delayed new-user handling, push alias
     * and WebSocket, click statistics, account info. listBabySync blocks the calling thread. All
     * steps share one try, so an exception skips every later step.
     */
    @Subscribe
    public void userLoginResponse(final UserViewResponse.UserLoginResponse userLoginResponse) {
        try {
            listABTestGet();
            // Reset before the getAccountInfo call at the end, so that call's response counts as
            // the first one since login.
            getAccountNum = 0;

            List<BabyDTO> data = pocketRestSource.listBabySync().data;

            if (data != null && data.size() > 0){
                SharedPreferenesUtil.setDefultBoolean(context, "have_baby", true);
            } else {
                SharedPreferenesUtil.setDefultBoolean(context, "have_baby", false);
            }

            // Queued tasks are dispatched after have_baby is written, and each runs 500 ms later,
            // so they see this login's value.
            checkLoginTask();

            // This asynchronous refresh answers through ListBabyResponse, which writes have_baby
            // again.
            pocketRestSource.listBaby();

            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mainView.loginSuccess(userLoginResponse.userDTO);
                }
            });

            DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).pindaoGuanli();
            DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).haowenPindaoGuanli();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A null isNewUser is treated like 0. New users get is_new_user 1 and no popup
                    // request. Everyone else gets 0 plus listNew, whose response reaches
                    // loadLatestMessageFromServerResponse.
                    if (userLoginResponse.userDTO.isNewUser != null &&
                            userLoginResponse.userDTO.isNewUser == 1){
                        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "is_new_user", 1);
                    } else {
                        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "is_new_user", 0);
                        popupRestSource.listNew();
                    }
                }
            }, 1000);

            ZalteriaApplication.initMobAlias(true);
            WebSocketService.getInstance().startWebSocketConnect();

            // Reports the stored click-statistic values. statClickPercentResponse may then
            // overwrite them, depending on the server's answer.
            boolean isClick = SharedPreferenesUtil.getDefultBoolean(context, "statc_lick_percent_is_click");
            int percent = SharedPreferenesUtil.getDefultInt(context, "statc_lick_percent_percent");
            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).statClickPercent(isClick,percent);

            DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getAccountInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the config synchronously on the pool and updates the gender-popup flags. It then
     * calls showSelectSexDialog on the UI thread whenever config data exists, whatever
     * genderPopAndroid says. The interval keeps its value unless it is 0: 0 becomes 24, while 6
     * stays 6.
     */
    public void getConfigSycn() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                UserRestResponse.GetConfigResponse configResponse = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getConfigSync();
                if (configResponse != null) {
                    final AppConfigDTO config = configResponse.data;
                    if (config != null) {
                        ZalteriaApplication.showSexAge = config.genderPopAndroid == 1;
                        ZalteriaApplication.showSexAgeTime = config.genderPopTimeSpace == 0 ? 24: config.genderPopTimeSpace;

                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mainView.showSelectSexDialog();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Each loop pass polls the head of the queue, so the queue empties as tasks are dispatched. A
     * task without a context is given the presenter's activity. Each task then runs after 500 ms,
     * on the handler when mainThread is set and on the pool otherwise.
     */
    public void checkLoginTask() {
        try {
            if (!loginTaskQueue.isEmpty()) {
                Iterator<LoginTask> loginTaskIterator = loginTaskQueue.iterator();
                while (loginTaskIterator.hasNext()) {
                    LoginTask loginTask = loginTaskQueue.poll();
                    if (loginTask.context == null) {
                        loginTask.context = context;
                    }
                    if (loginTask.mainThread) {
                        handler.postDelayed(loginTask, 500);
                    } else {
                        ThreadManager.getThreadManagerInstance().schedule(loginTask, 500, TimeUnit.MILLISECONDS);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tasks are only queued here, even if a user is already logged in. They run at the next
     * userLoginResponse, or are dropped by userLogout.
     */
    @Subscribe
    public void userLoginTaskResponse(UserViewResponse.UserLoginTaskResponse userLoginTaskResponse) {
        loginTaskQueue.offer(userLoginTaskResponse.loginTask);
    }

    /**
     * Ignored while isCommitVersion is set, or unless the response is a 200 with a non-empty
     * message list. The scan stops at the first type 3, so type 11 triggers a refresh only before
     * it. For example, types [11, 11, 3, 11] post two refreshes and set isHaveMiniPop. Every
     * message is queued and sent regardless of type.
     */
    @Subscribe
    public void loadLatestMessageFromServerResponse(final PopupRestResponse.ListNewResponse listNewResponse) {
        if (!ZalteriaApplication.isCommitVersion && listNewResponse.code == 200 &&
                listNewResponse.data != null && listNewResponse.data.sData != null && !listNewResponse.data.sData.isEmpty()) {

            for (MessageDTO messageDTO : listNewResponse.data.sData) {
                if (messageDTO.type == 3) {
                    isHaveMiniPop = true;
                    break;
                } else if (messageDTO.type == 11){
                    BusProvider.getDataBusInstance().post(new MainViewResponse.RefreshBiJiaListResponse());
                }
            }

            MessageManager.getInstance().pushToQueue(listNewResponse.data.sData);
            MessageManager.getInstance().send();
        }
    }

    /**
     * Replaces the application's script list only when a non-empty 200 list arrives. Otherwise the
     * previous list stays.
     */
    @Subscribe
    public void sourceScriptlistResponse(SourceRestResponse.SourceScriptlistResponse sourceScriptlistResponse) {
        if (sourceScriptlistResponse.code == 200 && sourceScriptlistResponse.data != null && !sourceScriptlistResponse.data.isEmpty()) {
            ZalteriaApplication.sourceScriptList = sourceScriptlistResponse.data;
        }
    }

    /**
     * Processes the config on the pool. isCommitVersion becomes true when the server's
     * willUpVersion equals the installed version name, and false otherwise. While it is true,
     * loadLatestMessageFromServerResponse skips popup messages.
     */
    @Subscribe
    public void getAppConfigResonpse(final UserRestResponse.GetConfigResponse resonpse) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (resonpse.code == 200) {
                        final AppConfigDTO configDTO = resonpse.data;
                        // appVersion is read before anything is stored. A null data block or a
                        // null appVersion throws, the catch below logs it, and nothing from this
                        // response is saved.
                        if (!TextUtils.isEmpty(configDTO.appVersion.willUpVersion) &&
                                configDTO.appVersion.willUpVersion.equals(DeviceInfoUtil.getVersionName(context))) {
                            //当前版本提交中需要审核
                            ZalteriaApplication.isCommitVersion = true;
                        } else {
                            ZalteriaApplication.isCommitVersion = false;
                        }

                        // Order matters here. storeAdConfigData throws on a non-numeric
                        // invalidtime, and storeCssJsData downloads files on this thread. A throw
                        // from either skips the update check and every preference write below.
                        storeAdConfigData(configDTO.appVersion);
                        storeCssJsData(configDTO.cssjsList);
                        storeShareConfigData(configDTO);
                        storeMainSplashImage(configDTO);

                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The update check runs on the UI thread with the server's
                                // appVersion block.
                                UpdateManager upManager = new UpdateManager(context, configDTO.appVersion);
                                upManager.checkUpdateInAppRun(); // 检查版本更新
                            }
                        });

                        // Copies config fields into preferences one to one. siteCommentOpen and
                        // exception are stored as JSON text via gson, so readers must parse them
                        // back.
                        SharedPreferenesUtil.setDefultString(context, "recommend_login_dialog_image", configDTO.noLoginPopupPic);
                        SharedPreferenesUtil.setDefultString(context, "remind_get_mei_dou_image", configDTO.meidouPopupPic);
                        SharedPreferenesUtil.setDefultString(context, "remind_get_mei_dou_image_click", configDTO.meidouPopupPicClickurl);
                        SharedPreferenesUtil.setDefultInt(context, "focus_image_change_time", configDTO.focusImageChangeSeconds);
                        SharedPreferenesUtil.setDefultString(context, "taobao_code_regular", configDTO.regular);
                        SharedPreferenesUtil.setDefultString(context, "taobao_code_regular_suning", configDTO.regularSuning);
                        SharedPreferenesUtil.setDefultString(context, "taobao_code_regular_vip", configDTO.regularVip);
                        SharedPreferenesUtil.setDefultString(context, "taobao_code_regular_dou_yin", configDTO.regularDouyinUrl);
                        SharedPreferenesUtil.setDefultString(context, "regular_title", configDTO.regularTitle);
                        SharedPreferenesUtil.setDefultString(context, "regular_tao", configDTO.regularTao);
                        SharedPreferenesUtil.setDefultString(context, "regular_tkl", configDTO.regularTkl);
                        SharedPreferenesUtil.setDefultString(context, "android_tb_goods_content_js", configDTO.androidTbGoodsContentJS);
                        SharedPreferenesUtil.setDefultString(context, "android_tb_goods_imgs_content_js", configDTO.androidTbGoodsImgsContentJS);
                        SharedPreferenesUtil.setDefultString(context, "story_1_Url", configDTO.story1Url);
                        SharedPreferenesUtil.setDefultString(context, "story_2_Url", configDTO.story2Url);
                        SharedPreferenesUtil.setDefultString(context, "cartoon_url", configDTO.cartoonUrl);
                        SharedPreferenesUtil.setDefultString(context, "android_story_1_remove_ad_js", configDTO.androidStoryRemoveAdJs);
                        SharedPreferenesUtil.setDefultString(context, "android_story_2_remove_ad_js", configDTO.androidStory2RemoveAdJs);
                        SharedPreferenesUtil.setDefultString(context, "android_cartoon_remove_ad_js", configDTO.androidCartoonRemoveAdJs);
                        SharedPreferenesUtil.setDefultString(context, "video_open_tb_url", configDTO.videoOpenTbUrl);
                        SharedPreferenesUtil.setDefultString(context, "site_comment_open", gson.toJson(configDTO.siteCommentOpen));
                        SharedPreferenesUtil.setDefultString(context, "judge_article_deleted_js", configDTO.judgeArticleDeletedJsAndroid);
                        SharedPreferenesUtil.setDefultInt(context, "goods_content_show_bind_tb", configDTO.goodsContentShowBindTb);
                        SharedPreferenesUtil.setDefultInt(context, "tao_password_first_server_jie_xi", configDTO.taoPasswordFirstServerJieXi);
                        SharedPreferenesUtil.setDefultInt(context, "tao_password_request_timeout", configDTO.taoPasswordRequestTimeout);
                        SharedPreferenesUtil.setDefultInt(context, "bottom_share_tip_cnt", configDTO.bottomShareTipCnt);
                        SharedPreferenesUtil.setDefultInt(context, "bottom_comment_tip_cnt", configDTO.bottomCommentTipCnt);
                        SharedPreferenesUtil.setDefultInt(context, "show_taobao_shou_quan", configDTO.showTaobaoShouquan);
                        SharedPreferenesUtil.setDefultInt(context, "bottom_wei_bo_share_tip_cnt", configDTO.bottomWeiboShareTipCnt);
                        SharedPreferenesUtil.setDefultString(context, "share_menue_btn_order", configDTO.shareMenueBtnOrder);
                        SharedPreferenesUtil.setDefultInt(context, "show_invitation_material", configDTO.showInvitationMaterial);
                        SharedPreferenesUtil.setDefultString(context, "invitation_material_tip", configDTO.invitationMaterialTip);
                        SharedPreferenesUtil.setDefultString(context, "time_reward_pic", configDTO.timeRewardPic);
                        SharedPreferenesUtil.setDefultString(context, "follow_time_reward_pic", configDTO.followTimeRewardPic);
                        SharedPreferenesUtil.setDefultString(context, "follow_time_reward_huang_tiao", configDTO.followTimeRewardHuangTiao);
                        SharedPreferenesUtil.setDefultString(context, "exception_arr", gson.toJson(configDTO.exception));
                        SharedPreferenesUtil.setDefultInt(context, "tu_pian_shi_bie", configDTO.tupianshibie);
                        SharedPreferenesUtil.setDefultInt(context,
                                "first_rec_page_nav_more_btn_need_show", configDTO.FirstRecPageNavMoreBtnNeedShow);
                        SharedPreferenesUtil.setDefultInt(context, "pasteboardInfoCheck", configDTO.pasteboardInfoCheck);
                        SharedPreferenesUtil.setDefultString(context, "preview_tag", configDTO.preview_tag);
                        SharedPreferenesUtil.setDefultString(context, "middle_page_jia_bao_banner_pic", configDTO.middlePageJiabaoBannerPic);

                        // Same rule as getConfigSycn: the flag is true only when genderPopAndroid
                        // is 1, and an interval of 0 is replaced by 24.
                        ZalteriaApplication.showSexAge = configDTO.genderPopAndroid == 1;
                        ZalteriaApplication.showSexAgeTime = configDTO.genderPopTimeSpace == 0 ? 24: configDTO.genderPopTimeSpace;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each recorded pop count triggers a fresh synchronous config fetch that refreshes the
     * gender-popup flags. A missing data block throws and is only printed, leaving the flags
     * unchanged.
     */
    @Subscribe
    public void recordPopCountResponse(UserRestResponse.RecordPopCountResponse recordPopCountResponse) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AppConfigDTO config = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getConfigSync().data;
                    ZalteriaApplication.showSexAge = config.genderPopAndroid == 1;
                    ZalteriaApplication.showSexAgeTime = config.genderPopTimeSpace == 0 ? 24: config.genderPopTimeSpace;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * An empty siteUrl leaves both the saved "shareDomain" and Constants.SITE_URL as they were.
     */
    private void storeShareConfigData(AppConfigDTO configDTO) {
        String siteUrl = configDTO.siteUrl;
        if (!TextUtils.isEmpty(siteUrl)) {
            SharedPreferenesUtil.setDefultString(context, "shareDomain", siteUrl);
            com.zalteria.common.constants.Constants.SITE_URL = siteUrl;
        }
    }

    /**
     * A null block stores nothing. Non-zero integers become true, so isShowTextAdv 2 gives true
     * and 0 gives false.
     */
    private void storeAdConfigData(AppConfigDTO.AppVersionDTO appVersion) {
        if (appVersion == null) {
            return;
        }
        SharedPreferenesUtil.setDefultBoolean(context, "show_open_screen_adv", appVersion.isShowOpenScreenAdv != 0);
        SharedPreferenesUtil.setDefultBoolean(context, "show_text_adv", appVersion.isShowTextAdv != 0);
        SharedPreferenesUtil.setDefultBoolean(context, "show_jd_share", appVersion.isShowJDShare != 0);
        SharedPreferenesUtil.setDefultString(context, "text_app_id", appVersion.textAppId);
        SharedPreferenesUtil.setDefultString(context, "text_adkey", appVersion.textAdKey);
        SharedPreferenesUtil.setDefultInt(context, "show_times", appVersion.show_times);
        // The counter is seeded with the current day as yyyyMMdd followed by ",0" only when the
        // entry is empty. Later configs therefore never reset an existing count.
        if (TextUtils.isEmpty(SharedPreferenesUtil.getDefultString(context, "already_show_times"))) {
            SharedPreferenesUtil.setDefultString(context, "already_show_times", DateUtil.toDate(new Date(), "yyyyMMdd") + ",0");
        }

        SharedPreferenesUtil.setDefultString(context, "mylist_appId", appVersion.mylist_appId);
        SharedPreferenesUtil.setDefultString(context, "mylist_adKey", appVersion.mylist_adKey);
        SharedPreferenesUtil.setDefultInt(context, "mylist_adsplit", appVersion.mylist_adsplit);
        SharedPreferenesUtil.setDefultBoolean(context, "mylist_advisible", appVersion.mylist_advisible != 0);

        SharedPreferenesUtil.setDefultString(context, "img_url", appVersion.imgURL);
        SharedPreferenesUtil.setDefultString(context, "clk_url", appVersion.clkURL);
        // An empty invalidtime stores 0. Any other text must parse as a long, or parseLong throws
        // out of this method to the caller.
        SharedPreferenesUtil.setDefultLong(context, "ad_out_time", TextUtils.isEmpty(appVersion.invalidtime) ? 0 : Long.parseLong(appVersion.invalidtime));
        SharedPreferenesUtil.setDefultInt(context, "count_down", appVersion.countdown);
    }

    /**
     * On the pool, downloads the top and common images and stores the local paths. A missing
     * config entry or a failed download stores null instead. One try covers both images, so an
     * exception on the top image skips the common one, and every error is dropped silently.
     */
    private void storeMainSplashImage(final AppConfigDTO appConfigDTO) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (appConfigDTO.mainTopImg == null) {
                        SharedPreferenesUtil.setDefultString(context, "main_top_img", null);
                    } else {
                        String img = appConfigDTO.mainTopImg.pic;
                        long time = appConfigDTO.mainTopImg.validtime;
                        int id = appConfigDTO.mainTopImg.id;
                        // The valid time is saved before the download, so it is updated even when
                        // the download fails.
                        SharedPreferenesUtil.setDefultLong(context, "main_top_img_valid_time", time);
                        List<ImageUtils.UrlCache> urlCacheList = ImageUtils.imageDownloadAndSave(Arrays.asList(img));


                        if (urlCacheList == null || urlCacheList.isEmpty()) {
                            SharedPreferenesUtil.setDefultString(context, "main_top_img", null);
                        } else {
                            ImageUtils.UrlCache urlCache = urlCacheList.get(0);
                            // Stores sdUrl, the path of the downloaded copy, not the remote pic
                            // address.
                            SharedPreferenesUtil.setDefultString(context, "main_top_img", urlCache.sdUrl);
                            SharedPreferenesUtil.setDefultInt(context, "main_common_img_id", id);
                        }
                    }

                    if (appConfigDTO.mainCommonImg == null) {
                        SharedPreferenesUtil.setDefultString(context, "main_common_img", null);
                    } else {
                        String img = appConfigDTO.mainCommonImg.pic;
                        int id = appConfigDTO.mainCommonImg.id;
                        List<ImageUtils.UrlCache> urlCacheList = ImageUtils.imageDownloadAndSave(Arrays.asList(img));

                        if (urlCacheList == null || urlCacheList.isEmpty()) {
                            SharedPreferenesUtil.setDefultString(context, "main_common_img", null);
                        } else {
                            ImageUtils.UrlCache urlCache = urlCacheList.get(0);
                            SharedPreferenesUtil.setDefultString(context, "main_common_img", urlCache.sdUrl);
                            SharedPreferenesUtil.setDefultInt(context, "main_common_img_id", id);
                        }
                    }

                } catch (Exception e) {}
            }
        });
    }

    /**
     * Syncs web assets from the config into the app's files directory. An "article.css" entry is
     * skipped, and "article.android.css" is written to article.css instead. A null list throws at
     * the loop, and the caller's catch handles it.
     */
    private void storeCssJsData(List<AppConfigDTO.CssJsDTO> cssJsDTOs) {
        String root = ZalteriaApplication.getContext().getFilesDir().getAbsolutePath();
        for (AppConfigDTO.CssJsDTO cssJsDTO : cssJsDTOs) {
            if (cssJsDTO.fileName.equals("article.css")) {
                continue;
            }
            String hashField = "";
            String filePath = "";
            switch (cssJsDTO.fileName) {
                case "base.js":
                    hashField = "base_js_hash";
                    filePath = root + "/base.js";
                    break;
                case "article.js":
                    hashField = "article_js_hash";
                    filePath = root + "/article.js";
                    break;
                case "article.android.css":
                    hashField = "css_hash";
                    filePath = root + "/article.css";
                    break;
                case "common.js":
                    hashField = "common_js_hash";
                    filePath = root + "/common.js";
                    break;
                case "plugin.js":
                    hashField = "plugin_js_hash";
                    filePath = root + "/plugin.js";
                    break;
            }

            File cssJsFile = new File(filePath);

            // Downloads when the file is missing, the file is empty, or the saved hash differs
            // from articleHash. For example, a stored "a1" against a server "b2" forces a
            // re-download even though the file exists.
            if (!(cssJsFile.exists() && cssJsFile.length() != 0 &&
                    SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), hashField).equals(cssJsDTO.articleHash))) {
                InputStream in = null;
                BufferedOutputStream out = null;
                try {
                    in = OkHttpUtil.downloadBySysn(cssJsDTO.filepath);
                    out = new BufferedOutputStream(new FileOutputStream(filePath));
                    // Copies in 8 KB chunks. c is the number of bytes read, so the final partial
                    // chunk is written at its exact length.
                    byte[] bytes = new byte[8 * 1024]; // 8 KB
                    int c;
                    while ((c = in.read(bytes, 0, bytes.length)) != -1) {
                        out.write(bytes, 0, c);
                    }
                    out.flush();
                    out.close();
                    out = null;
                    in.close();
                    in = null;
                    // The hash is saved only after the file is fully written and closed, so an
                    // interrupted download is never recorded as current.
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), hashField, cssJsDTO.articleHash);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The partial file is deleted only if the output stream was opened. A failure
                    // while opening the input leaves the old file intact. A deleted file fails the
                    // exists check, so the next config triggers a new download.
                    if (out != null) {
                        closeQuietly(out);
                        out = null;
                        cssJsFile.delete();
                    }
                } finally {
                    // After a success both streams are already null, making these calls no-ops.
                    // After a failure they close whatever is still open.
                    closeQuietly(out);
                    closeQuietly(in);
                }
            }
        }

        File articleCss = new File(root + "/article.css");
        File articleJs = new File(root + "/article.js");
        File baseJs = new File(root + "/base.js");
        File commonJs = new File(root + "/common.js");
        File pluginJs = new File(root + "/plugin.js");
        if (articleCss.exists() && articleCss.length() > 0) {
            com.zalteria.common.constants.Constants.CSS_PATH = "file://" + root + "/article.css";
        }

        if (articleJs.exists() && articleJs.length() > 0) {
            com.zalteria.common.constants.Constants.ARTICLE_JS_PATH = "file://" + root + "/article.js";
        }

        if (baseJs.exists() && baseJs.length() > 0) {
            com.zalteria.common.constants.Constants.BASE_JS_PATH = "file://" + root + "/base.js";
        }

        if (commonJs.exists() && commonJs.length() > 0){
            com.zalteria.common.constants.Constants.COMMON_JS_PATH = "file://" + root + "/common.js";
        }

        if (pluginJs.exists() && pluginJs.length() > 0){
            com.zalteria.common.constants.Constants.PLUGIN_JS_PATH = "file://" + root + "/plugin.js";
        }
    }

    /**
     * A null argument is a no-op, and exceptions from close are ignored, so cleanup never replaces
     * the error being handled.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception e) {
        }
    }

    /**
     * After a share upload, the red tips are recomputed.
     */
    @Subscribe
    public void uploadShareResponseentResponse(StatRestResponse.UploadShareResponse uploadShareResponse) {
        showRedTipMessage(null);
    }

    /**
     * The parameter is not read. This method can turn the follow tip on but never off. The
     * personal-home tip is recomputed on the pool, and a bus event tells other listeners to
     * refresh theirs.
     */
    @Subscribe
    public void showRedTipMessage(MainViewResponse.ShowRedTipMessage showRedTipMessage) {

        if (SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "new_follow_update")) {
            mainView.updateFollowMomentsNormalTip(true);
        }
        refreshPersonalHomeTabRedTip();
        BusProvider.getDataBusInstance().post(new MainViewResponse.RefreshPersonalHomeRedTip());
    }

    /**
     * A count above zero shows the tip with that count, so 5 gives (true, 5). Zero or a negative
     * count hides it with (false, 0). The view is called from the pool thread.
     */
    public void refreshPersonalHomeTabRedTip(){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                int personalHomeRedTip = MessageManager.getTotalPersonalHomeRedTip();
                if (personalHomeRedTip > 0) {
                    mainView.updatePersonalHomeTip(true, personalHomeRedTip);
                } else {
                    mainView.updatePersonalHomeTip(false, 0);
                }
            }
        });
    }

    /**
     * The server's code decides which stored values are disabled. Code 1 clears the click flag, 2
     * sets the percent to -1, and 3 does both; any other code changes nothing. The next login
     * reports whatever remains.
     */
    @Subscribe
    public void statClickPercentResponse(UserRestResponse.StatClickPercentResponse statClickPercentResponse){
        if (statClickPercentResponse.data == 1){
            SharedPreferenesUtil.setDefultBoolean(context, "statc_lick_percent_is_click", false);
        } else if (statClickPercentResponse.data == 2){
            SharedPreferenesUtil.setDefultInt(context, "statc_lick_percent_percent", -1);
        } else if (statClickPercentResponse.data == 3){
            SharedPreferenesUtil.setDefultBoolean(context, "statc_lick_percent_is_click", false);
            SharedPreferenesUtil.setDefultInt(context, "statc_lick_percent_percent", -1);
        }
    }

    /**
     * Forwards the unread count posted by startResume to the view.
     */
    @Subscribe
    public void showMeiqiaMessageTip(MainViewResponse.ShowMeiqiaMessageTip showMeiqiaMessageTip) {
        mainView.showMeiqiaMessageTip(showMeiqiaMessageTip.count);
    }

    /**
     * On the UI thread, resets isLoading and then opens the URL. The event is ignored if
     * startCreate has not built the helper yet.
     */
    @Subscribe
    public void openPinduoduo(final MainViewResponse.OpenPinduoduo openPinduoduo) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pinduoduoUtil != null) {
                    pinduoduoUtil.isLoading = false;
                    pinduoduoUtil.openPinduoduo(openPinduoduo.url);
                }
            }
        });
    }

    /**
     * Stores the list in a static field that PictureShowDialog reads. A failed response leaves the
     * previous list.
     */
    @Subscribe
    public void getMainPageLocalPicListResponse(UserRestResponse.GetMainPageLocalPicListResponse response) {
        if (response.code == 200 && response.data != null && response.data.list != null) {
            PictureShowDialog.picDTOList = response.data.list;
        }
    }

    /**
     * Requires code 200, a data object and a non-zero status. After 1 s it fills
     * BaseActivity.publishContent's id and dyncId only when both keys exist, converting dyncId to
     * text, so 42 becomes "42". It then broadcasts the share action. Nothing happens when
     * publishContent is null.
     */
    @Subscribe
    public void publishContentResponse(final PocketRestResponse.PublishContentResponse response) {
        if (response.code == 200 && response.data != null && response.status != 0) {
            final JSONObject jsonObject = response.data;
            ThreadManager.getThreadManagerInstance().schedule(new Runnable() {
                @Override
                public void run() {
                    if (BaseActivity.publishContent != null && jsonObject.containsKey("dyncId") && jsonObject.containsKey("qingdanId")) {
                        BaseActivity.publishContent.id = jsonObject.getString("qingdanId");
                        BaseActivity.publishContent.dyncId = jsonObject.getInteger("dyncId")+"";

                        Intent intent = new Intent();
                        intent.setAction("com.zalteria.mommypocket.broadcast.receiver.shareQingdanImage");
                        ZalteriaApplication.getContext().sendBroadcast(intent);
                    }
                }
            }, 1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Only requestCode and the presence of data decide what runs. Code 1 takes the camera bitmap
     * from the "data" extra, compresses it on the pool and uploads it as commentPic.jpg. Code 1001
     * reports notification status as 1 if enabled and 0 if not.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:// 拍照
                if (data != null && data.getExtras() != null) {
                    final Bitmap photo = (Bitmap) data.getExtras().get("data");
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            mainActivity.protraitBitmap = ImageUtils.compressImage(photo);
                            if (mainActivity.protraitBitmap != null) {
                                snsRestSource.uploadCommentPic("commentPic.jpg", PicFormatUtil.Bitmap2Bytes(mainActivity.protraitBitmap),4);
                            }
                        }
                    });
                }
                break;
            case 2: // 从相册中选择
                if (data != null && data.getData() != null) {
                    final Uri origUri = data.getData();
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The picked image is decoded from origUri. The rotation angle is read
                            // from the file at mainActivity.theLarge, and the upload happens only
                            // if a bitmap results.
                            mainActivity.protraitBitmap = mainActivity.pickImage(origUri, mainActivity);
                            mainActivity.protraitBitmap = PhotoImageUtil.rotateBitmap(mainActivity.protraitBitmap,
                                    PhotoImageUtil.getBitmapDegree(mainActivity.theLarge));
                            if (mainActivity.protraitBitmap != null) {
                                ZalteriaApplication.getUserId_2();
                                snsRestSource.uploadCommentPic("commentPic.jpg", PicFormatUtil.Bitmap2Bytes(mainActivity.protraitBitmap),4);
                            }
                        }
                    });
                }
                break;

            case 1001:
                DataCenter.getUserRestSource(ZalteriaApplication.getContext()).uploadPushStatus(PackageInfoUtil.isNotificationEnabled(ZalteriaApplication.getContext())?1:0);
                break;
        }
    }

    /**
     * Clears the activity's comment picture, then tells UI-bus listeners that it was removed.
     */
    @Subscribe
    public void deleteImageListener(SnsRestResponse.DeleteImageListenerResponse deleteImageListenerResponse) {
        mainActivity.commentPic = null;
        BusProvider.getUiBusInstance().post(new SnsRestResponse.DeleteCommentPicResponse());
    }

    /**
     * Posts a balance tip only when isShowBalance is 1 and the balance is positive. The first flag
     * is false for the first successful response after login and true afterwards: two 200
     * responses give false, then true. The counter increases on every 200 response, even when no
     * tip is posted.
     */
    @Subscribe
    public void getAccountInfo(GoodsRestResponse.GetAccountInfoResponse accountInfoResponse) {
        try {
            if (accountInfoResponse.code == 200) {
                GetAccountInfoDTO accountInfoDTO = accountInfoResponse.data;
                if (accountInfoDTO.isShowBalance == 1 && accountInfoDTO.balance > 0) {
                    BusProvider.getUiBusInstance().post(new MainViewResponse.ShowBounsBanlanceTip(getAccountNum == 0 ? false:true, StringFormatUtil.moneyFormat2point(accountInfoDTO.balance)));
                }

                getAccountNum++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the sign request only while logged in. The answer arrives in signResponse.
     */
    @Subscribe
    public void AutoSiginResponse(MainViewResponse.AutoSiginResponse autoSiginResponse){
        if (ZalteriaApplication.checkLogin()) {
            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).sign();
        }
    }

    /**
     * Codes 200 and 720 are both treated as signed. Either one records "<date>_<userId>" under
     * sign_get_data_for_date. The sign data is broadcast on the UI thread only when the
     * invite-code dialog is not showing and a user object exists.
     */
    @Subscribe
    public void signResponse(final UserRestResponse.SignInResponse signIn) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (signIn.code == 200 || signIn.code == 720) {
                        SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "sign_get_data_for_date", DateUtil.getFormTxtData(DateUtil.getCurrentTime()) + "_"+ZalteriaApplication.getUserId_2());

                        if (signIn.data != null) {

                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!InputInviteCodeDialog.isShowInputInviteCode &&
                                            ZalteriaApplication.getUser_2() != null) {
                                        Intent intent = new Intent();
                                        intent.putExtra("sign", (Serializable) signIn.data);
                                        intent.setAction("com.zalteria.mommypocket.broadcast.receiver.sign");
                                        ZalteriaApplication.getContext().sendBroadcast(intent);
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Acts only on a 200 response with data. It stores listViewMode when present, saves the user,
     * and refreshes the A/B list.
     */
    @Subscribe
    public void getUserInfo(UserRestResponse.GetInfoResponse response) {
        UserDTO userDTO = response.data;
        if (response.code == 200 && userDTO != null) {
            if (userDTO.listViewMode != null) {
                SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "user_list_view_mode", userDTO.listViewMode);
            }

            DataCenter.getUserDbSource(ZalteriaApplication.getContext()).storeLoginUserInfo(userDTO);

            listABTestGet();

            // The key holds id, sex and profile joined as text. Since the sum is assigned to a
            // String, id is text, so id "u7", sex 1 and profile 2 give "u712". After this block
            // the key holds the current combination either way.
            String oId = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "save_userid_sex_profile");
            if (TextUtils.isEmpty(oId)) {
                oId = userDTO.id+userDTO.sex+userDTO.profile;
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "save_userid_sex_profile", oId);
            } else {
                String nId = userDTO.id+userDTO.sex+userDTO.profile;
                if (!oId.equals(nId)) {
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "save_userid_sex_profile", nId);
                }
            }

            // 设置用户标签
            if (!ZalteriaApplication.setAddYouTag) {
                List<String> tagList=new ArrayList<>();
                Short sex = userDTO.sex;
                if (userDTO.isBaoma != null && userDTO.isBaoma == 1) {
                    tagList.add("宝爸/宝妈");
                }

                if (userDTO.profile == 1)
                    tagList.add("中小学生");
                else if (userDTO.profile == 2)
                    tagList.add("打工人");
                else if (userDTO.profile == 4)
                    tagList.add("大学生");
                else if (userDTO.profile == 5)
                    tagList.add("其他");

                Map<String, Object> tagMap = new HashMap<>();
                if (sex == (short) 0) {
                    tagMap.put("sex", "女");
                } else if (sex == (short) 1) {
                    tagMap.put("sex", "男");
                }else {
                    tagMap.put("sex", "");
                }
                tagMap.put("role", tagList);

                TagManagerUtil.addTagMap(tagMap);
            }
        }

    }

}
