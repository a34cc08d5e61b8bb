/*
 * Saves a downloaded stream as a file on external storage and answers later lookups for it. Both
 * put and hasFile build the target from cacheDir, markId and title, so a file stored by put is
 * found by hasFile with the same pair. Both return null when storage is not mounted, or when the
 * canonical path falls outside cacheDir. A successful, non-empty write is also recorded as a
 * MarkCache row with the type value 2, where DiskImageCache passes 1.
 */
package com.zalteria.mommypocket.cache.model;

import android.content.Context;
import android.os.Environment;

import com.zalteria.common.encryption.MD5;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.MarkCacheDbSource;
import com.zalteria.model.database.bean.MarkCache;
import com.zalteria.mommypocket.ZalteriaApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stores downloaded files per user under zalteria/<MD5 of userId>/files/<markId>/<title> and records
 * each one in the mark cache table.
 */
public class DiskFileCache {

    private Context context;

    private MarkCacheDbSource markCacheDbSource;
    private String userId;
    private String cacheDir;

    public DiskFileCache(Context context, String userId) {
        this.context = context;
        this.userId = userId;
        // The path is computed once here, and the user's base directory is created eagerly.
        // Per-mark subdirectories are created later by put.
        this.cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "zalteria" +
                        File.separator + MD5.MD5Encode(this.userId) + File.separator + "files";
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        markCacheDbSource = DataCenter.getMarkCacheDbSource(ZalteriaApplication.getContext());
    }

    /**
     * Returns the absolute path only when storage is mounted, the path stays inside cacheDir, and
     * the file exists with a length above zero. Otherwise it returns null, so an empty file counts
     * as absent, which matches put.
     */
    public String hasFile(String markId, String title) {
        if (isExternalStorageWritable()) {
            String dir = cacheDir + File.separator + markId;
            File file = new File(dir, title);
            // A title such as "../../a" with markId "7" resolves to zalteria/<hash>/a, above
            // files, so the lookup returns null.
            if (!isWithinCacheDir(file)) {
                return null;
            }
            if (file.exists() && file.length() > 0) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Returns the stored file's absolute path, or null on any failure. Once the storage check
     * passes, ins is read to its end and closed here.
     */
    public String put(String markId, String url, String title, InputStream ins) {
        if (isExternalStorageWritable()) {
            String dir = cacheDir + File.separator + markId;
            try {
                File dirFile = new File(dir);
                File target = new File(dir, title);
                // The stream is closed before returning, so a rejected title leaves no open
                // connection.
                if (!isWithinCacheDir(target)) {
                    ins.close();
                    return null;
                }
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                // FileOutputStream truncates an existing file with the same title, so downloading
                // again overwrites it.
                BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(target));
                // The done flag is set only after a full copy. On a read or write exception the
                // finally block deletes the partial file, and the exception then reaches the outer
                // catch, which returns null.
                boolean done = false;
                try {
                    byte buffer[] = new byte[8192];
                    int count = 0;
                    // Copies in 8192-byte chunks until read returns -1 at end of stream.
                    while ((count = ins.read(buffer, 0, 8192)) != -1) {
                        os.write(buffer, 0, count);
                    }
                    os.flush();
                    done = true;
                } finally {
                    try {
                        os.close();
                    } finally {
                        if (!done) {
                            target.delete();
                        }
                        ins.close();
                    }
                }
                // A zero-byte download leaves an empty file, and this check then returns null
                // without inserting a database row.
                File file = new File(dir, title);
                if (file.exists() && file.length() > 0) {
                    markCacheDbSource.insertMarkCache(new MarkCache(null, markId, System.currentTimeMillis(), 2, url,
                            file.getAbsolutePath(), file.length()));
                    return file.getAbsolutePath();
                }
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
        return null;
    }

    /**
     * The separator is appended so that a sibling such as "files2/x" does not pass the prefix test
     * against "files". If the canonical path cannot be resolved, the method logs and returns
     * false.
     */
    private boolean isWithinCacheDir(File file) {
        try {
            String basePath = new File(cacheDir).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            LogUtil.e(e.getMessage());
            return false;
        }
    }

    /**
     * Only MEDIA_MOUNTED counts, so a read-only mount is treated as unwritable.
     */
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

}
