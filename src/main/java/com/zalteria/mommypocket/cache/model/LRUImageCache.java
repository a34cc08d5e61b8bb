/*
 * Keeps bitmaps in an LruCache keyed by their URL, with sizes counted in kilobytes so that the
 * budget and each entry use the same unit. Reads, removals and eviction go straight to that cache,
 * and a stream is made by re-encoding the stored bitmap.
 */
package com.zalteria.mommypocket.cache.model;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Pictures kept in memory while there is no external storage, up to an eighth of the memory the
 * app may use; the least recently used go first.
 */
public class LRUImageCache implements ImageCache {

    private final LruCache<String, Bitmap> cache;

    public LRUImageCache() {
        // The budget is in KB: a heap limit of 256 MB gives 262144 KB / 8 = 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Each bitmap is weighed in KB to match the budget, so a bitmap under 1 KB weighs
                // 0.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    @Override
    public boolean hasImage(String url) {
        return cache.get(url) != null;
    }

    @Override
    public Bitmap getImage(String url) {
        return cache.get(url);
    }

    @Override
    public InputStream getImageInputSream(String url) {
        Bitmap bitmap = cache.get(url);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bitmap is re-encoded as lossless PNG in memory, so the stream's bytes need not match
        // the bytes first downloaded.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public void put(String markId, String url, Bitmap bitmap) {
        // The markId plays no part here; entries are found only by URL.
        cache.put(url, bitmap);
    }

    @Override
    public void remove(String url) {
        cache.remove(url);
    }

    @Override
    public void evictAll() {
        cache.evictAll();
    }
}
