package com.zalteria.mommypocket.cache.downloader;

import android.content.Context;

import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.cache.model.DiskImageCache;
import com.zalteria.mommypocket.cache.task.DownloadImageSyncTask;

/**
 * Keeps the pictures of the user's marks in the user's picture folder (DiskImageCache).
 */
public class DiskImageDownloader implements ImageDownloader {

    private final DownloadImageSyncTask task;

    private DiskImageDownloader(Context context, String userId) {
        task = new DownloadImageSyncTask(new DiskImageCache(context, userId));
    }

    /**
     * One for the user logged in now.
     */
    public static DiskImageDownloader getInstance(Context context) {
        return new DiskImageDownloader(context.getApplicationContext(), ZalteriaApplication.getUserId_2());
    }

    @Override
    public boolean downloadImage(String markId, String url) {
        return task.executeSyncTask(markId, url);
    }
}
