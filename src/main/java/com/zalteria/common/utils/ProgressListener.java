package com.zalteria.common.utils;

/**
 * How far a download has come.
 */
public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
