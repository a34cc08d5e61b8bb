// Stand-in for Baidu TTS's OnDownloadListener (the SDK is not served).
package com.baidu.tts.client.model;

public interface OnDownloadListener {

    void onStart(String modelId);

    void onProgress(String modelId, long downloadedBytes, long totalBytes);

    void onFinish(String modelId, int code);
}
