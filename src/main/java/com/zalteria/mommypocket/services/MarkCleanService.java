/*
 * Frees local storage for saved marks once their recorded cache size goes over a per-user capacity
 * in megabytes. Each request reads the capacity from user preferences, sums the sizes held in the
 * mark-cache database, and, while the total stays above capacity, walks mark ids in the order the
 * database returns them. For each of those marks it deletes the cached files on disk, the cache
 * records and the stored content. The database sources are assigned in onStartCommand before
 * delegating to the superclass, and the service stays registered on the data bus from onCreate to
 * onDestroy so it can pick up capacity changes.
 */
package com.zalteria.mommypocket.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ServiceUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.MarkCacheDbSource;
import com.zalteria.model.database.MarkDbSource;
import com.zalteria.model.database.bean.MarkCache;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.List;

/**
 * 收藏清理
 *
 */
public class MarkCleanService extends BaseIntentService {

    private MarkDbSource markDbSource;

    private MarkCacheDbSource markCacheDbSource;

    /**
     * Limit in megabytes from the "cache_capacity" user preference, compared directly with
     * getCacheSize().
     */
    private int capacity = 0;

    /**
     * Last computed cache total in megabytes; recomputed before each mark is cleaned.
     */
    private double totalCacheSize = 0;

    private String loginUser;

    public MarkCleanService() {
        super("MarkCleanService");
    }

    /**
     * Starts the service only when it is not already running, so repeated calls do not start a
     * second cleaning pass.
     */
    public static void startService(Context context) {
        if (!ServiceUtil.isServiceRunning(context, MarkCleanService.class)) {
            Intent serviceIntent = new Intent(context, MarkCleanService.class);
            context.startService(serviceIntent);
        }
    }

    /**
     * Stops the service only if it is running.
     */
    public static void stopService(Context context) {
        if (ServiceUtil.isServiceRunning(context, MarkCleanService.class)) {
            Intent serviceIntent = new Intent(context, MarkCleanService.class);
            context.stopService(serviceIntent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        markDbSource = DataCenter.getMarkDbSource(ZalteriaApplication.getContext());
        markCacheDbSource = DataCenter.getMarkCacheDbSource(ZalteriaApplication.getContext());
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service if it is killed while started.
        return Service.START_STICKY;
    }

    /**
     * 订阅
     */
    @Subscribe
    public void cacheCapacityChangeResponse(UserViewResponse.CacheCapacityChangeResponse response) {
        // Runs when the bus posts a capacity change; because the cleaning loop compares against
        // this field on every mark, a pass already in progress sees the new limit at its next
        // check.
        capacity = SharedPreferenesUtil.getUserInt(this, "cache_capacity");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        loginUser = ZalteriaApplication.getUserId_2();
        capacity = SharedPreferenesUtil.getUserInt(this, "cache_capacity");
        // capacity不是毫秒值,==0为永不清理
        if (capacity != 0) {
            // An initial check that skips loading the mark list when the cache already fits.
            totalCacheSize = getCacheSize();
            if (totalCacheSize > capacity) {
                // 需要清除一部分本地文件
                // 所有收藏id
                List<String> markList = markCacheDbSource.loadMarkIdListGroupByMarkid();
                for (String markId : markList) {
                    // Recomputed from the database after each cleaned mark, so cleaning stops as
                    // soon as the total is at or below capacity. For example, with capacity 100
                    // and total 130, cleaning a first mark of 40 MB leaves 90, and the loop breaks
                    // before the second mark.
                    totalCacheSize = getCacheSize();
                    if (totalCacheSize > capacity) {
                        // Each cache row's picDir path is deleted from disk if the file exists;
                        // rows for a mark with no such rows are simply skipped.
                        List<MarkCache> CacheList = markCacheDbSource.loadMarkPicAndFileCacheByMarkId(markId);
                        if (CacheList != null && CacheList.size() > 0) {
                            for (MarkCache cache : CacheList) {
                                File cacheFile = new File(cache.getPicDir());
                                if (cacheFile.exists()) {
                                    cacheFile.delete();
                                }
                            }
                        }
                        // 初始化图片、文件缓存ucid记录
                        markCacheDbSource.deleteMarkCacheByMarkId(markId);
                        // 初始化h5、文章浏览缓存，图片、文件缓存记录
                        markDbSource.cleanMarkContentByMarkId(markId);
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /**
     * 获取下载内容的所需空间大小(单位:M)
     *
     * @return
     */
    public double getCacheSize() {
        // Converts the stored byte total to megabytes by dividing by 1024 * 1024 = 1,048,576.
        return markCacheDbSource.loadTotalCacheSize() / (1024l * 1024l);
    }
}
