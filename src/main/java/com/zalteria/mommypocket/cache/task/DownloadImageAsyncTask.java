/*
 * Downloads an image and decodes it in doInBackground. On the main thread it then stores the
 * bitmap in the cache and notifies the listener. The decode reads the bounds first and picks a
 * sample size, which limits memory for large images. Start it with executeAsyncTask so that markId
 * is set before put uses it.
 */
package com.zalteria.mommypocket.cache.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.zalteria.common.utils.ImageUtils;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.OkHttpUtil;
import com.zalteria.mommypocket.cache.listener.DownloadImageListener;
import com.zalteria.mommypocket.cache.model.ImageCache;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

public class DownloadImageAsyncTask extends AsyncTask<String, Void, Bitmap> {

    private ImageCache cache;
    private DownloadImageListener listener;

    private String markId;
    private String url;

    public DownloadImageAsyncTask(ImageCache cache, DownloadImageListener listener) {
        this.cache = cache;
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // downloadStarted runs on the worker thread, so a listener that touches views must post to
        // the main thread.
        if (listener != null) {
            listener.downloadStarted();
        }
        url = params[0];
        return downloadImage(url);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            // The cache write runs on the main thread before the listener is notified. With
            // DiskImageCache, this means JPEG compression and file I/O happen on the UI thread.
            cache.put(markId, url, bitmap);
            if (listener != null) {
                listener.imageDownloaded(bitmap);
            }
        } else {
            if (listener != null) {
                listener.imageError();
            }
        }
    }

    /**
     * Returns null for an empty url, a network failure, or data that does not decode. The stream
     * is closed in every case where it was opened.
     */
    public Bitmap downloadImage(String url) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(url)) {
            InputStream ins = null;
            try {
                ins = OkHttpUtil.downloadBySysn(url);
                // The whole body is buffered because the bytes are decoded twice: once for their
                // bounds, and once for their pixels.
                byte[] data = ImageUtils.readStream(ins);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                options.inJustDecodeBounds = false;
                // The sample size comes from the bounds measured above and the 800 * 1024 limit.
                options.inSampleSize = ImageUtils.computeSampleSize(options, -1, 800 * 1024);
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                SoftReference<Bitmap> reference = new SoftReference<Bitmap>(bitmap);
                bitmap = reference.get();
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            } finally {
                if (ins != null) {
                    try {
                        ins.close();
                    } catch (IOException e) {
                        LogUtil.e(e.getMessage());
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * From API 11 on, tasks use the parallel pool, so several images can download at once.
     */
    public void executeAsyncTask(String markId, String url) {
        this.markId = markId;
        if (Build.VERSION.SDK_INT >= 11) {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        } else {
            execute(url);
        }
    }
}
