/*
 * Downloads one url on a background thread and saves it through DiskFileCache. It then reports the
 * saved path or an error to the listener on the main thread. Start it with executeAsyncTask rather
 * than execute, because that method sets the markId and title that doInBackground passes to
 * cache.put. As with any AsyncTask, each instance can run only once.
 */
package com.zalteria.mommypocket.cache.task;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.OkHttpUtil;
import com.zalteria.mommypocket.cache.listener.DownloadFileListener;
import com.zalteria.mommypocket.cache.model.DiskFileCache;

import java.io.InputStream;

public class DownloadFileAsyncTask extends AsyncTask<String, Void, String> {

    private DiskFileCache cache;
    private DownloadFileListener listener;

    private String markId;
    private String url;
    private String title;

    public DownloadFileAsyncTask(DiskFileCache cache) {
        this.cache = cache;
    }

    public void setDownloadListener(DownloadFileListener listener) {
        this.listener = listener;
    }

    /**
     * The stream from OkHttpUtil is handed to cache.put, which reads and closes it. A failed
     * download returns null without touching the cache.
     */
    @Override
    protected String doInBackground(String... params) {
        url = params[0];
        InputStream ins = downloadFile(url);
        if (ins != null) {
            return cache.put(markId, url, title, ins);
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        // A null or empty path, whether from a failed download or a rejected write, is reported as
        // downloadError. isNewDownload is always true from this task.
        if (!TextUtils.isEmpty(result)) {
            if (listener != null) {
                listener.downloadComplete(result, true);
            }
        } else {
            if (listener != null) {
                listener.downloadError();
            }
        }
    }

    public InputStream downloadFile(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                return OkHttpUtil.downloadBySysn(url);
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
        return null;
    }

    /**
     * The fields are set before execution, so the worker thread sees them. From API 11 on, tasks
     * run on the parallel pool, so several downloads can proceed at once.
     */
    public void executeAsyncTask(String markId, String url, String title) {
        this.markId = markId;
        this.title = title;
        if (Build.VERSION.SDK_INT >= 11) {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        } else {
            execute(url);
        }
    }

}
