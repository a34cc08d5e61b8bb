/*
 * Clears cached reading data for the logged-in user and reports cache sizes to a CacheSettingView.
 * The size shown is always getCleanSize, a figure read only from markCacheDbSource. cleanCache
 * runs on a ThreadManager worker thread and goes through five steps in order: mark content, mark
 * cache rows, Fresco disk caches, then the images and files directories on external storage. It
 * then passes the formatted size to completeClean. computeCacheSize reads the same figure without
 * deleting anything, and setCacheCapacitySize turns a stored capacity number into a label.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.os.Environment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zalteria.common.encryption.MD5;
import com.zalteria.common.utils.FileUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.MarkCacheDbSource;
import com.zalteria.model.database.MarkDbSource;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.CacheSettingView;

import java.io.File;

public class CacheSettingPresenter extends Presenter {

    public CacheSettingView cacheSettingView;
    private MarkDbSource markDbSource;
    private MarkCacheDbSource markCacheDbSource;

    public CacheSettingPresenter(Activity context, CacheSettingView cacheSettingView) {
        this.cacheSettingView = cacheSettingView;
        this.context = context;
        // Both sources come from DataCenter with the application context, not with the Activity
        // passed in.
        markDbSource = DataCenter.getMarkDbSource(ZalteriaApplication.getContext());
        markCacheDbSource = DataCenter.getMarkCacheDbSource(ZalteriaApplication.getContext());
    }

    public void cleanCache() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The size is read before markCacheDbSource's rows are deleted two steps
                    // below, so the number reported at the end describes the cache as it was
                    // before cleaning.
                    long filesize = getCleanSize();
                    //1. 清除Mark表的正文
                    markDbSource.cleanAllMarkContent();
                    markCacheDbSource.deleteAllMarkCache();
                    //2.清除所有图片缓存
                    Fresco.getImagePipeline().clearDiskCaches();
                    //3.清除SD中页面图片
                    cleanSDImageCache();
                    //4.清除SD中内置图
                    cleanSDFileCache();
                    //5. 通知界面清除完毕及总大小
                    cacheSettingView.completeClean(FileUtil.getFormatSize(filesize));
                } catch (Exception e) {
                    // A step that throws skips every later step and the completeClean call, so the
                    // view gets no completion notice; the error is only logged.
                    LogUtil.e(e.getMessage());
                }

            }
        });
    }

    public void setCacheCapacitySize() {
        // Capacity is stored in megabytes, with 0 meaning no limit (for example, 1024 is shown as
        // 1G). Only the six values below set a label; any other stored number leaves the view's
        // text unchanged.
        int capacity = SharedPreferenesUtil.getUserInt(context, "cache_capacity");
        switch (capacity) {
            case 0:
                cacheSettingView.setCacheCapacitySize("不限");
                break;
            case 100:
                cacheSettingView.setCacheCapacitySize("100MB");
                break;
            case 300:
                cacheSettingView.setCacheCapacitySize("300MB");
                break;
            case 500:
                cacheSettingView.setCacheCapacitySize("500MB");
                break;
            case 800:
                cacheSettingView.setCacheCapacitySize("800MB");
                break;
            case 1024:
                cacheSettingView.setCacheCapacitySize("1G");
                break;
        }
    }

    public void computeCacheSize() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The query runs on a worker thread, and the raw count goes through
                // FileUtil.getFormatSize before the view receives it.
                long filesize = getCleanSize();
                cacheSettingView.setCleanSize(FileUtil.getFormatSize(filesize));
            }
        });
    }

    /**
     * Deletes only plain files directly under zalteria/<MD5 of user id>/images on external storage.
     * Subdirectories are left in place.
     */
    public void cleanSDImageCache() {
        String userId = SharedPreferenesUtil.getLoginUser(context);
        String directoryImagePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "zalteria" + File.separator + MD5.MD5Encode(userId) + File.separator + "images";
        File imagesFile = new File(directoryImagePath);
        // A missing path, or a plain file at that path, means there is nothing to clean, so the
        // method returns without touching anything.
        if (imagesFile == null || !imagesFile.exists() || !imagesFile.isDirectory()) {
            return;
        }
        File[] files = imagesFile.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * Clears zalteria/<MD5 of user id>/files. Top-level files are deleted, and so is one level of
     * subdirectories: their files go first, because File.delete removes only an empty directory.
     * Anything nested deeper keeps its subdirectory non-empty, so that delete returns false and
     * leaves it.
     */
    public void cleanSDFileCache() {
        String userId = SharedPreferenesUtil.getLoginUser(context);
        String directoryImagePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "zalteria" + File.separator + MD5.MD5Encode(userId) + File.separator + "files";
        File filesDirectory = new File(directoryImagePath);
        if (filesDirectory == null || !filesDirectory.exists() || !filesDirectory.isDirectory()) {
            return;
        }
        File[] files = filesDirectory.listFiles();
        for (File file : files) {
            // The try wraps each entry separately, so one entry that throws is logged and the loop
            // goes on with the rest.
            try {
                if (file.isFile()) {
                    file.delete();
                } else {
                    File[] subFiles = file.listFiles();
                    for (File subFile : subFiles) {
                        if (subFile.isFile()) {
                            subFile.delete();
                        }
                    }
                    file.delete();
                }
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
    }

    /**
     * The figure covers only the mark cache table, not the Fresco caches or the external-storage
     * directories that cleanCache also empties.
     */
    public long getCleanSize() {
        return markCacheDbSource.loadTotalCacheSize();
    }

}
