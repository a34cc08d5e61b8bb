package com.zalteria.mommypocket.cache.downloader;

import android.content.Context;

import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.cache.model.DiskFileCache;
import com.zalteria.mommypocket.cache.task.DownloadFileSyncTask;

/**
 * Keeps the files of the user's marks (documents saved as marks) in the user's file folder.
 */
public class FileDownloader {

    private final DownloadFileSyncTask task;

    private FileDownloader(Context context, String userId) {
        task = new DownloadFileSyncTask(new DiskFileCache(context, userId));
    }

    /**
     * One for the user logged in now.
     */
    public static FileDownloader getInstance(Context context) {
        return new FileDownloader(context.getApplicationContext(), ZalteriaApplication.getUserId_2());
    }

    public boolean downloadFile(String markId, String url, String title) {
        return task.executeSyncTask(markId, url, title);
    }
}
