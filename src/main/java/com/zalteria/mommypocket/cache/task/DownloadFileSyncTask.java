/*
 * Blocking counterpart of DownloadFileAsyncTask: it downloads and stores on the caller's thread,
 * so it must not be called on the main thread. executeSyncTask returns true only when cache.put
 * yields a non-empty path.
 */
package com.zalteria.mommypocket.cache.task;

import android.text.TextUtils;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.OkHttpUtil;
import com.zalteria.mommypocket.cache.model.DiskFileCache;

import java.io.InputStream;

public class DownloadFileSyncTask {

    private DiskFileCache cache;

    public DownloadFileSyncTask(DiskFileCache cache) {
        this.cache = cache;
    }

    public boolean executeSyncTask(String markId, String url, String title) {
        InputStream ins = downloadFile(url);
        // Short-circuit evaluation means put runs only when a stream was obtained, and put closes
        // that stream.
        if (ins != null && !TextUtils.isEmpty(cache.put(markId, url, title, ins))) {
            return true;
        }
        return false;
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

}
