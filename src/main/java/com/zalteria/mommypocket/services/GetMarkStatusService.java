/*
 * Polls the server for the analysis status of locally stored marks that still need one, and stores
 * the results. Each handled intent resets the poll counter and calls getAnalyzedMarkList, which
 * queries once. When it must wait, it sleeps three seconds and calls itself again, so every retry
 * runs one level deeper on the worker thread. Results go to MarkDbSource, and bus events tell the
 * UI about stored or deleted marks. On Android O and later, with a target of O or later, the
 * service is started with startForegroundService and runs in the foreground under a low-importance
 * channel.
 */
package com.zalteria.mommypocket.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.ServiceUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.MarkDbSource;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MarkListDTO;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

public class GetMarkStatusService extends IntentService {

    private MarkRestSource markRestSource;
    private MarkDbSource markDbSource;
    /**
     * 间隔三秒钟
     */
    private long pausePeriod = 3000;

    /**
     * 20次后停止轮询
     */
    private int getMarkStatusMaxCount = 20;

    /**
     * 轮询次数,轮询超过getMarkStatusMaxCount次数后停止轮询
     */
    private int getMarkStatusCount = 0;

    private Gson gson = JsonUtil.getGSON();
    private Bus bus = BusProvider.getDataBusInstance();

    public GetMarkStatusService() {
        super("GetMarkStatusService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The sources are set before super.onStartCommand queues the intent, so they exist by the
        // time onHandleIntent runs on the worker thread. START_STICKY asks the system to recreate
        // the service if it is killed.
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        markDbSource = DataCenter.getMarkDbSource(ZalteriaApplication.getContext());

        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    /**
     * Starts this service if it is not already running.
     *
     * @see IntentService
     */
    public static void startService(Context context) {
        // Skips the start when ServiceUtil reports the service running. Otherwise it uses
        // startForegroundService only when both the device and the app's target are O or later,
        // which matches the check in onCreate that calls startForeground.
        if (!ServiceUtil.isServiceRunning(context, GetMarkStatusService.class)) {
            Intent intent = new Intent(context, GetMarkStatusService.class);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.O) {
                context.startService(intent);
            } else {
                context.startForegroundService(intent);
            }
        }
    }

    public static void stopService(Context context) {
        if (ServiceUtil.isServiceRunning(context, GetMarkStatusService.class)) {
            Intent intent = new Intent(context, GetMarkStatusService.class);
            context.stopService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // A service started with startForegroundService must call startForeground soon after
            // it starts, so the channel and notification are created here under the same version
            // check.
            manager.createNotificationChannel(new NotificationChannel("service", "后台服务", NotificationManager.IMPORTANCE_LOW));
            startForeground(100003, new Notification.Builder(this, "service").build());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // Resetting the counter here gives each intent a fresh budget of polls. Any exception
            // from the loop, such as a null response, ends polling for this intent.
            getMarkStatusCount = 0;
            getAnalyzedMarkList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取分析之后的MarkList
     */
    public void getAnalyzedMarkList() {

        String userId = ZalteriaApplication.getUserId_2();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // The counter is checked before each request and raised after it, so one intent sends at
        // most 21 requests. With the counter at 20 the check still passes, and that request raises
        // it to 21, which stops the next call.
        if (getMarkStatusCount > getMarkStatusMaxCount) {
            return;
        }

        // There is nothing to poll when no local mark needs a status, and returning here also ends
        // the retry chain.
        List<Mark> uploadFileMarkList = markDbSource.loadNeedGetAnalysisStatusMarks();
        if (uploadFileMarkList == null || uploadFileMarkList.size() == 0) {
            return;
        }
        String[] markIds = new String[uploadFileMarkList.size()];
        for (int i = 0; i < uploadFileMarkList.size(); i++) {
            markIds[i] = uploadFileMarkList.get(i).getMarkid();
        }

        // The ids are sent as one JSON array string. A null data payload still counts as a request
        // and leads to a pause and another poll.
        MarkListDTO markListDTO = markRestSource.getAnalyzedMarksInSync(userId, gson.toJson(markIds)).data;
        getMarkStatusCount = getMarkStatusCount + 1; // 轮询计数器+1

        if (markListDTO == null) {
            try {
                // 等待一段时间
                Thread.sleep(pausePeriod);
                getAnalyzedMarkList();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return;
        }

        List<MarkDTO> markDTOList = markListDTO.markList;
        if (null != markDTOList && markDTOList.size() > 0) {
            // 以最后一条状态为0、1或2的Mark为准  markStillUnAnalyzed=true时入库  否则等待后继续轮询
            boolean markStillUnAnalyzed = false;
            // Only the last entry with status 0, 1 or 2 decides the flag; any other status value
            // leaves it unchanged. For statuses 1, 2, 1 the flag ends true; for 1, 0 it ends
            // false.
            for (MarkDTO markDTO : markDTOList) {
                if (markDTO.analysisStatus == 0) {
                    markStillUnAnalyzed = false;
                } else if (markDTO.analysisStatus == 1) {
                    markStillUnAnalyzed = true;
                } else if (markDTO.analysisStatus == 2) {
                    //如果轮询达到十次  则删除掉解析失败的Mark
                    if (getMarkStatusCount >= 10) {
                        markDbSource.deleteAnalysisFailMark(markDTO.id);
                        bus.post(new MarkViewResponse.AddSameMarkSuccessResponse(null));// 删除已解析失败的mark利用现有的位置  发一个空广播去同步修改页面
                    }
                    markStillUnAnalyzed = false;
                }
            }
            // When the deciding entry is not status 1, nothing is stored, even if earlier entries
            // had status 1, and the whole batch is polled again after the pause.
            if (!markStillUnAnalyzed) {
                try {
                    // 等待一段时间
                    Thread.sleep(pausePeriod);
                    getAnalyzedMarkList();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return;
            }

            // Only status-1 entries are counted for the success event, but storeLatestMarks
            // receives the full response list.
            List<MarkDTO> needUpdateList = new ArrayList<>();
            for (MarkDTO markDTO : markDTOList) {
                if (markDTO.analysisStatus == 1) {
                    needUpdateList.add(markDTO);
                }
            }

            // The success event is posted only when at least one status-1 entry exists and the
            // store call returns true. A null or empty list ends polling without a retry.
            if (needUpdateList.size() > 0 && markDbSource.storeLatestMarks(markDTOList, true)) {
                bus.post(new MarkViewResponse.AddMarkSuccessResponse(needUpdateList.size()));
            }
        }
    }
}
