/*
 * Downloads the user's marks page by page into the local database and resumes across restarts.
 * Progress lives in two per-user preferences: the start_download_mark flag and the
 * download_mark_params string. startService starts the service only when that flag is set and the
 * service is not already running. onHandleIntent rechecks the flag, reads the params, stores each
 * page, and rewrites the params with the next page number after every stored page. Finishing all
 * pages clears the flag and posts DownLoadSuccessResponse; on O and later, with a matching target,
 * the service runs in the foreground.
 */
package com.zalteria.mommypocket.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ServiceUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.MarkDbSource;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.squareup.otto.Bus;

public class ZIPDownloadService extends BaseIntentService {

    private MarkRestSource markRestSource;
    private MarkDbSource markDbSource;
    private UserDbSource userDbSource;
    private Bus bus = BusProvider.getDataBusInstance();

    public ZIPDownloadService() {
        super("ZIPDownloadService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        markDbSource = DataCenter.getMarkDbSource(ZalteriaApplication.getContext());

        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    /**
     * Starts this service if it is not already running and a download has been requested.
     */
    public static void startService(Context context) {
        // Returns without starting when the service is already running or the start_download_mark
        // flag is false, so a call with no pending download does nothing.
        if (!ServiceUtil.isServiceRunning(context, ZIPDownloadService.class)) {

            if (!SharedPreferenesUtil.getUserBoolean(context, "start_download_mark", false)) {
                return;
            }

            Intent intent = new Intent(context, ZIPDownloadService.class);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.O) {
                context.startService(intent);
            } else {
                context.startForegroundService(intent);
            }
        }
    }

    public static void stopService(Context context) {
        if (ServiceUtil.isServiceRunning(context, ZIPDownloadService.class)) {
            Intent intent = new Intent(context, ZIPDownloadService.class);
            context.stopService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
            // A service started with startForegroundService must call startForeground soon after
            // it starts, so this uses the same version check as startService.
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("service", "后台服务", NotificationManager.IMPORTANCE_LOW));
            startForeground(100007, new Notification.Builder(this, "service").build());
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
            // The flag is rechecked when the intent is handled, so an intent queued after the flag
            // was cleared returns without sending any request.
            boolean startDownLoad = SharedPreferenesUtil.getUserBoolean(this, "start_download_mark", false);
            if (!startDownLoad) {
                return;
            }

            // Format is "key&maxPage&currentPage&filePath". For example, "abc&5&2&f" fetches pages
            // 2 through 5 inclusive. Missing or non-numeric fields throw, and the outer catch
            // leaves the download flag set.
            String params = SharedPreferenesUtil.getUserString(this, "download_mark_params");
            if (TextUtils.isEmpty(params)) {
                return;
            }

            String[] list = params.split("&");
            String key = list[0];
            int maxPageSize = Integer.parseInt(list[1]);
            int currentPageSize = Integer.parseInt(list[2]);
            String filePath = list[3];

            String userId = ZalteriaApplication.getUserId_2();
            // The start event is posted with the file path before any page request, even on a
            // resumed download. If the current page already exceeds the max, as in "abc&5&6&f",
            // the loop is skipped, and the flag is cleared and success posted at once.
            bus.post(new MarkRestResponse.DownLoadStartResponse(filePath));
            // The page only advances when the response code is 200. Any other code, or an
            // exception, stops the download with the flag still set, so the next start retries
            // this page.
            while (currentPageSize <= maxPageSize) {
                MarkRestResponse.ListResponse mlResponse = null;
                try {
                    mlResponse = markRestSource.listForDowload(userId, key, currentPageSize);
                    if (mlResponse.code == 200) {
                        if (mlResponse.data.markList != null && mlResponse.data.markList.size() > 0) {
                            // A page with a null or empty list still counts as done, and the page
                            // number advances.
                            markDbSource.storeLatestMarks(mlResponse.data.markList, false);
                        }
                        currentPageSize = currentPageSize + 1;
                        // Saving after each page means a restart resumes at the first unsaved
                        // page. After page 2 of "abc&5&2&f" is stored, the string becomes
                        // "abc&5&3&f".
                        SharedPreferenesUtil.setUserString(this, "download_mark_params", key + "&" + maxPageSize + "&" + currentPageSize + "&" + filePath);

                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Reached only after every page up to maxPageSize returned code 200. Clearing the flag
            // makes later calls to startService do nothing.
            SharedPreferenesUtil.setUserBoolean(this, "start_download_mark", false);
            bus.post(new MarkRestResponse.DownLoadSuccessResponse());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
