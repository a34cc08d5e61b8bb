package com.zalteria.mommypocket;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.PackageInfoUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.mommypocket.common.MessageManager;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.services.MarkSyncService;
import com.zalteria.mommypocket.services.WebSocketService;
import com.zalteria.mommypocket.views.activities.LaunchActivity;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.dialog.OpenTaobaoDialog;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

/**
 * app 进出前后台监控
 */
public class ProcessMonitor {

    private static final String TAG = "ProcessMonitor";

    /**
     * 应用是否处于前台
     */
    public static boolean isCompatForeground = false;
    /**
     * 语音播放器
     */
    private static final String[] voicePlayerFilter = {
            "ImageShowActivity",
            "ImageStaggeredActivity",
            "PersonalCenterEmailActivity",
            "PersonalCenterNickNameActivity",
            "UserModifyPassActivity",
            "CategoryModifyActivity",
            "MarkAddActivity",
            "NewMarkEditActivity"
    };

    private static final String[] activityFilter = {
            "LaunchActivity",
            "AdShowActivity",
            "PushOpenShoppingOrderActivity",
            "PushOpenKnowAppActivity",
            "PushOpenPublicMarkContentActivity",
            "PushOpenPersonalMarkContentActivity",
            "PushOpenMeiQiaActivity",
            "PushOpenHtmlActivity",
            "PushOpenActivity",
            "OpenActivity",
            "OpenPersonalMarkContentActivity",
            "OpenPublicMarkContentActivity",
            "OpenWeiboContentActivity",
            "OpenTaoBaoJingDongActivity",
            "OpenUpdateDialogActivity",
            "OpenBindTaobaoActivity",
            "OpenGetMoneyFriendDialogActivity",
            "OpenTaobaoErrorActivity",
    };

    private static final String[] swipeActivityFilter = {
            "MyGetMoneyTicketActivity",
            "PersonalMarkOriginalContentActivity",
            "PersonalMarkReflowContentActivity",
            "PublicMarkOriginalContentActivity",
            "PublicMarkReflowContentActivity"

    };

    private static Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;

    /**
     * running activity
     */
    public static Stack<Activity> stackActivity;
    /**
     * app从后台进入前台统计
     */
    public static void onBackgroundToForeground(final Activity activity){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(TextUtils.isEmpty(ZalteriaApplication.getUnLoginUserId())){
                        //获取一个新的 userId id
                        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getNewUserId();
                        ZalteriaApplication.initMobAlias(false);
                    }
                    SharedPreferenesUtil.setForegroud(ZalteriaApplication.getContext(),true);
                    if (!TextUtils.isEmpty(ZalteriaApplication.getUserId_2())) {
                        SharedPreferenesUtil.setDefultLong(ZalteriaApplication.getContext(),"last_foreground_time",System.currentTimeMillis());
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                WebSocketService.getInstance().startWebSocketConnect();
                            }
                        });
                        if(ZalteriaApplication.isMeiqiaInitSuccess){
                            getMeiqiaMessage(ZalteriaApplication.getContext());
                        }else{
                            ThreadManager.getThreadManagerInstance().schedule(new Runnable() {
                                @Override
                                public void run() {
                                    getMeiqiaMessage(ZalteriaApplication.getContext());
                                }
                            }, 2000, TimeUnit.MILLISECONDS);
                        }

                        final boolean has_list_pop = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "has_list_pop");


                        int showTime = 1000;
                        if(DeviceInfoUtil.getDem().equals("OPPO") && (DeviceInfoUtil.getModel().equals("PBBM30") || DeviceInfoUtil.getModel().equals("PBAM00")) && !has_list_pop) {
                            showTime = 4 * 1000;
                        }
                        ThreadManager.getThreadManagerInstance().schedule(new Runnable() {
                            @Override
                            public void run() {
                                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(),"has_list_pop",true);

                                if (SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "have_show_custom_first_age_sex_dialog_click")) {
                                    DataCenter.getPopupRestSource(ZalteriaApplication.getContext()).listNew();
                                }

                                DataCenter.getPopupRestSource(ZalteriaApplication.getContext()).whenChange();
                                UploadMaidianStatsUtil.sendAppResume();
                            }
                        }, showTime,TimeUnit.MILLISECONDS);
                    }
                    DataCenter.getUserRestSource(ZalteriaApplication.getContext()).uploadPushStatus(PackageInfoUtil.isNotificationEnabled(activity)?1:0);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    public static void getMeiqiaMessage(Context context){
        try{
            MQManager.getInstance(ZalteriaApplication.getContext()).openMeiqiaService();
            MQManager.getInstance(context).getUnreadMessages(ZalteriaApplication.getUserId_2(), new OnGetMessageListCallback() {
                @Override
                public void onSuccess(List<MQMessage> list) {
                    BusProvider.getDataBusInstance().post(new MainViewResponse.ShowMeiqiaMessageTip(list.size()));
                    List<MessageDTO> messageDTOs = new ArrayList<>();
                    for (MQMessage m : list) {
                        MessageDTO messageDTO = new MessageDTO();
                        messageDTO.isMeiqia = true;
                        messageDTO.id = m.getId()+"";
                        messageDTO.type = 3;

                        messageDTO.title = m.getAgent_nickname();
                        messageDTO.disc = m.getContent();
                        messageDTO.headPic = m.getAvatar();
                        messageDTO.url = "meishuqian.com://gl/meiqia";
                        messageDTOs.add(messageDTO);
                    }
                    if(messageDTOs.size() > 0){
                        MessageManager.getInstance().pushToQueue(messageDTOs);
                        MessageManager.getInstance().send();
                    }
                }

                @Override
                public void onFailure(int i, String s) {
                    LogUtil.e(s);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * app从前台进入后台统计
     */
    public static void onForegroundToBackground(final Activity activity){
        try{
            SharedPreferenesUtil.setForegroud(activity,false);
            if(!TextUtils.isEmpty(ZalteriaApplication.getUserId_2())){
                long lastForgroundTime = SharedPreferenesUtil.getDefultLong(ZalteriaApplication.getContext(), "last_foreground_time");
                long timeDiff = System.currentTimeMillis() - lastForgroundTime;
                long date = timeDiff / 1000;
                DataCenter.getUserRestSource(ZalteriaApplication.getContext()).appLifeTime(date);
                WebSocketService.getInstance().stopWebSocketConnect();
                MQManager.getInstance(ZalteriaApplication.getContext()).closeMeiqiaService();
                new MarkSyncService().sendStatistics();
                UploadMaidianStatsUtil.sendAppPause(date,activity.getClass().getSimpleName());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 添加 lifecycleCallback
     */
    public static void attach(Application application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (null == activityLifecycleCallbacks) {
                activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                    private int mStartCount = 0;
                    private boolean mIsForeground = false;

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        if(!filterActivity(activity.getClass().getSimpleName())){
                            try {
                                if(filterSwipeBackActivity(activity.getClass().getSimpleName())){
                                    ((BaseActivity)stackActivity.lastElement()).stop();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            addActivity(activity);
                        }
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        try{
                            String simpleName = activity.getClass().getSimpleName();
                            if(!filterActivity(simpleName)){
                                mStartCount++;
                                // 前台后台初始化
                                if (!mIsForeground) {
                                    mIsForeground = true;
                                    isCompatForeground = true;
                                    BaseActivity.checkClipboard = true;
                                    onBackgroundToForeground(activity);
                                    //app从后台进到前台 要出现签到领钱口令弹窗
                                    String sign_date = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "sign_get_data_for_date");
                                    if(TextUtils.isEmpty(sign_date)){
                                        BusProvider.getDataBusInstance().post(new MainViewResponse.AutoSiginResponse());
                                    }else{
                                        String[] split = sign_date.split("_");
                                        if(!ZalteriaApplication.getUserId_2().equals(split[1]) || !DateUtil.getFormTxtData(DateUtil.getCurrentTime()).equals(split[0])) {
                                            BusProvider.getDataBusInstance().post(new MainViewResponse.AutoSiginResponse());
                                        }
                                    }

                                    if(simpleName.equals("MQConversationActivity")){
                                        BusProvider.getDataBusInstance().post(new MainViewResponse.ShowMeiqiaMessageTip(0));
                                    }
                                }
                            }
                        }catch (Exception e){
                            LogUtil.e(e.getMessage());
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        try{
                            if(!filterActivity(activity.getClass().getSimpleName())){
                                mStartCount--;
                                if (mStartCount == 0) {  /*计数为0，处于后台*/
                                    mIsForeground = false;
                                    isCompatForeground = false;
                                    if(activity instanceof BaseActivity){
                                        OpenTaobaoDialog openTaobaoDialog = ((BaseActivity) activity).openTaobaoDialog;
                                        if(openTaobaoDialog != null && openTaobaoDialog.isShowing()){
                                            openTaobaoDialog.dismiss();
                                        }
                                    }
                                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "copy_code","");
                                    BaseActivity.checkClipboard = true;
                                    onForegroundToBackground(activity);
                                }
                            }
                        }catch (Exception e){
                            LogUtil.e(e.getMessage());
                        }

                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {

                        try {
                            if(!filterActivity(activity.getClass().getSimpleName())){
                                popActivityRemove(activity);
                                if(!stackActivity.isEmpty()){
                                    Activity topActivity = stackActivity.lastElement();
                                    if(topActivity instanceof BaseActivity){
                                        ((BaseActivity)topActivity).start();
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                };
            }
            application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
    }

    /**
     * 移除 lifecycleCallback
     */
    public static void detach(Application application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (activityLifecycleCallbacks != null) {
                application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
            }
        }
    }

    public static boolean filterActivity(String className){
        boolean filter = false;
        for (String name: activityFilter){
            if(className.equals(name)){
                filter = true;
                break;
            }
        }
        return filter;
    }

    public static boolean filterSwipeBackActivity(String className){
        boolean filter = false;
        for (String name: swipeActivityFilter){
            if(className.equals(name)){
                filter = true;
                break;
            }
        }
        return filter;
    }

    //存放Activity到栈中
    public static void addActivity(Activity activity) {
        if (stackActivity == null) {
            stackActivity = new Stack<>();
        }
        stackActivity.add(activity);
    }

    //得到当前界面
    public static String popActivity() {
        String className = null;
        if (stackActivity != null && !stackActivity.empty()) {
            className = stackActivity.peek().getClass().getName();
        }
        return className;
    }

    //得到当前界面
    public static Activity popRealActivity() {
        Activity className = null;
        if (stackActivity != null && !stackActivity.empty()) {
            className = stackActivity.peek();
        }
        return className;
    }

    //移除指定的Activity
    public static void popActivityRemove(Activity activity) {
        //首先判断是否为空
        if (stackActivity != null) {
            //判断是否包含这个元素
            if (stackActivity.contains(activity)) {
                //移除这个Activity
                stackActivity.remove(activity);
            }
        }
    }

    public static void startAppToForeground(Context context) {
        /// 通过Intent唤起APP
        try{
            Intent intent;
            String s = popActivity();
            if (!TextUtils.isEmpty(s)) {
                intent = new Intent(context, Class.forName(s));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else {
                intent = new Intent(context, LaunchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }catch (ClassNotFoundException e){
            e.printStackTrace();
        }
    }

    //关闭所有的Activity
    public static void finishAll() {
        if (stackActivity != null) {
            for (Activity activity : stackActivity) {
                activity.finish();
            }
            stackActivity.clear();
        }
    }
}
