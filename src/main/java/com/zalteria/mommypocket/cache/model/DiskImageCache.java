/*
 * Resolves each url to a file: urls containing "file:" are read in place, and all others map to
 * the hash of the url under cacheDir. hasImage, getImage and getImageInputSream share this
 * resolution. put writes JPEG only under the hashed name, so a "file:" url that is put is stored
 * at a different place than where the reads look. Stored images are recorded as MarkCache rows
 * with the hash key in place of the url.
 */
package com.zalteria.mommypocket.cache.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.zalteria.common.encryption.MD5;
import com.zalteria.common.utils.ImageUtils;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.MarkCacheDbSource;
import com.zalteria.model.database.bean.MarkCache;
import com.zalteria.mommypocket.ZalteriaApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Caches images as files named by the MD5 of the url under zalteria/<MD5 of userId>/images. When
 * external storage is not mounted, it falls back to the in-memory LRUImageCache. The check runs on
 * every call, so entries put while unmounted are only found while storage stays unmounted.
 */
public class DiskImageCache implements ImageCache {

    private Context context;

    /**
     * Consulted only while external storage is not mounted.
     */
    private LRUImageCache memoryCache;
    private MarkCacheDbSource markCacheDbSource;
    private String userId;
    private String cacheDir;

    public DiskImageCache(Context context, String userId) {
        this.context = context;
        this.userId = userId;
        this.cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "zalteria" +
                        File.separator + MD5.MD5Encode(this.userId) + File.separator + "images";
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        memoryCache = new LRUImageCache();
        markCacheDbSource = DataCenter.getMarkCacheDbSource(ZalteriaApplication.getContext());
    }

    @Override
    public boolean hasImage(String url) {
        if (isExternalStorageWritable()) {
            if (url.contains("file:")) {
                File file = new File(url.replace("file://", ""));
                return file.exists();
            } else {
                // Network urls are looked up by getKey, so two urls that differ only in their
                // query string map to different files.
                String key = getKey(url);
                File file = new File(cacheDir, key);
                return file.exists();
            }
        } else {
            return memoryCache.hasImage(url);
        }
    }

    @Override
    public Bitmap getImage(String url) {
        // Returns null when the file is missing, cannot be read, or does not decode. Errors are
        // logged, not thrown.
        if (isExternalStorageWritable()) {
            Bitmap bitmap = null;
            try {
                File file;
                if (url.contains("file:")) {
                    file = new File(url.replace("file://", ""));
                } else {
                    file = new File(cacheDir, getKey(url));
                }
                if (file.exists()) {
                    InputStream ins = new FileInputStream(file);
                    try {
                        // The whole file is read into memory because it is decoded twice: once for
                        // its bounds, and once for its pixels.
                        byte[] data = ImageUtils.readStream(ins);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, the decoder only fills outWidth and
                        // outHeight and returns no bitmap.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeByteArray(data, 0, data.length, options);
                        options.inJustDecodeBounds = false;
                        // ImageUtils picks inSampleSize from the measured bounds and the 800 *
                        // 1024 limit. The second decode then subsamples by that factor.
                        options.inSampleSize = ImageUtils.computeSampleSize(options, -1, 800 * 1024);
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    } finally {
                        ins.close();
                    }
                }
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
            return bitmap;
        } else {
            return memoryCache.getImage(url);
        }
    }

    @Override
    public InputStream getImageInputSream(String url) {
        if (isExternalStorageWritable()) {
            InputStream ins = null;
            try {
                File file;
                if (url.contains("file:")) {
                    file = new File(url.replace("file://", ""));
                } else {
                    file = new File(cacheDir, getKey(url));
                }
                if (file.exists()) {
                    ins = new FileInputStream(file);
                }
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
            return ins;
        } else {
            return memoryCache.getImageInputSream(url);
        }
    }

    @Override
    public void put(String markId, String url, Bitmap bitmap) {
        if (isExternalStorageWritable()) {
            String key = getKey(url);
            File file = new File(cacheDir, key);
            try {
                BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file));
                try {
                    // Re-encodes at quality 100 as JPEG whatever the source format was, so any
                    // alpha channel is dropped.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                } finally {
                    os.close();
                }
                // The row stores the hash key, not the url, with the type value 1.
                markCacheDbSource.insertMarkCache(new MarkCache(null, markId, System.currentTimeMillis(), 1, key,
                        file.getAbsolutePath(), file.length()));
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        } else {
            memoryCache.put(markId, url, bitmap);
        }
    }

    @Override
    public void remove(String url) {
    }

    @Override
    public void evictAll() {
    }

    /**
     * The full url is hashed, so the name has no path separators or query characters.
     */
    private String getKey(String url) {
        return MD5.MD5Encode(url);
    }

    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

}
