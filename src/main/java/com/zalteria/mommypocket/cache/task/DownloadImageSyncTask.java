/*
 * Downloads, decodes and stores an image on the caller's thread, so it must run off the main
 * thread. The decode steps match DownloadImageAsyncTask: the body is buffered, the bounds are
 * measured, a sample size is picked, and the image is decoded.
 */
package com.zalteria.mommypocket.cache.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.zalteria.common.utils.ImageUtils;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.OkHttpUtil;
import com.zalteria.mommypocket.cache.model.ImageCache;

import java.io.InputStream;

public class DownloadImageSyncTask {

    private ImageCache cache;

    private String markId;

    public DownloadImageSyncTask(ImageCache cache) {
        this.cache = cache;
    }

    /**
     * True means a bitmap was decoded and handed to the cache. put returns nothing, so true does
     * not show that the write itself succeeded.
     */
    public boolean executeSyncTask(String markId, String url) {
        this.markId = markId;
        Bitmap bitmap = downloadImage(url);
        if (bitmap != null) {
            cache.put(markId, url, bitmap);
            return true;
        }
        return false;
    }

    /**
     * Returns null when the url is empty, the download fails, or the bytes do not decode. Errors
     * are logged.
     */
    public Bitmap downloadImage(String url) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(url)) {
            InputStream ins = null;
            try {
                ins = OkHttpUtil.downloadBySysn(url);
                // Buffered fully so the same bytes can be decoded twice.
                byte[] data = ImageUtils.readStream(ins);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass fills only the dimensions and allocates no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                options.inJustDecodeBounds = false;
                // ImageUtils chooses inSampleSize from those dimensions and the 800 * 1024 limit.
                options.inSampleSize = ImageUtils.computeSampleSize(options, -1, 800 * 1024);
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            } finally {
                // Runs after both success and failure, so the network stream is always released
                // once opened.
                if (ins != null) {
                    try {
                        ins.close();
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                    }
                }
            }
        }
        return bitmap;
    }
}
