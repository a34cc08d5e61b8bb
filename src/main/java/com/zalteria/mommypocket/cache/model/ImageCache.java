/*
 * Image cache contract keyed by url and implemented by DiskImageCache: check, decoded or raw read,
 * store under a mark id, removal.
 */
package com.zalteria.mommypocket.cache.model;

import android.graphics.Bitmap;

import java.io.InputStream;

public interface ImageCache {

    boolean hasImage(String url);
    Bitmap getImage(String url);
    InputStream getImageInputSream(String url);
    void put(String markId, String url, Bitmap bitmap);
    void remove(String url);
    void evictAll();

}
