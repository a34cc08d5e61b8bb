/*
 * Callbacks reporting a file download's start, saved path or failure.
 */
package com.zalteria.mommypocket.cache.listener;

public interface DownloadFileListener {

    void downloadStarted();
    void downloadComplete(String filePath, boolean isNewDownload);
    void downloadError();

}
