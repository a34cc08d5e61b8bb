/*
 * Callbacks for an image download starting, yielding a bitmap, or failing.
 */
package com.zalteria.mommypocket.cache.listener;

import android.graphics.Bitmap;

public interface DownloadImageListener {

    void downloadStarted();
    void imageDownloaded(Bitmap bitmap);
    void imageError();

}
