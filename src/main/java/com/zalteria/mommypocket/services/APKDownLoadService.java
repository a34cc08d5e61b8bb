/*
 * Downloads a new app package and hands it to the system installer. The work runs on the
 * IntentService's worker thread, one start at a time. The body is streamed through
 * ProgressResponseBody, which calls back onProgress on this service as bytes arrive. The progress
 * field is shared by the two methods: onHandleIntent resets it before each download, and
 * onProgress uses it to post only changed percentages. Any failure ends with a log entry and a
 * toast, and no installer is launched.
 */
package com.zalteria.mommypocket.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.OkHttpUtil;
import com.zalteria.common.utils.ProgressListener;
import com.zalteria.common.utils.ProgressResponseBody;
import com.zalteria.common.utils.ServiceUtil;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a new version of the app, posting its progress in percent to the update dialog, and
 * opens the system installer with it.
 */
public class APKDownLoadService extends IntentService implements ProgressListener {

    /**
     * Last percentage posted to the bus. It is reset to -1 before each download, so the first
     * callback (even one at 0) always posts.
     */
    private int progress;

    public APKDownLoadService() {
        super("APKDownLoadService");
    }

    /**
     * The URL travels as the "url" extra, which onHandleIntent reads back. Several starts are
     * queued and downloaded one after another.
     */
    public static void startService(Context context, String downloadUrl) {
        Intent intent = new Intent(context, APKDownLoadService.class);
        intent.putExtra("url", downloadUrl);
        context.startService(intent);
    }

    /**
     * Stops the service only when ServiceUtil reports it as running.
     */
    public static void stopService(Context context) {
        if (ServiceUtil.isServiceRunning(context, APKDownLoadService.class)) {
            context.stopService(new Intent(context, APKDownLoadService.class));
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without an intent or a URL there is nothing to download, so the start is dropped.
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null) {
            return;
        }
        // Lives under the app's external files directory, in "apk". The result of mkdirs is
        // ignored, so a directory that already exists does no harm.
        File dir = new File(getExternalFilesDir(null), "apk");
        dir.mkdirs();
        // The file name is fixed, so each download overwrites the previous one.
        File apk = new File(dir, "update.apk");
        progress = -1;
        // Try-with-resources closes the file, the progress stream and the response in reverse
        // order, on both success and failure.
        try (Response response = OkHttpUtil.mOkHttpClient.newCall(new Request.Builder().url(url).build()).execute();
             InputStream in = new ProgressResponseBody(response.body(), this).byteStream();
             FileOutputStream out = new FileOutputStream(apk)) {
            // A non-2xx status is thrown into the catch below, so the installer is never opened on
            // an error page.
            if (!response.isSuccessful()) {
                throw new IOException("download failed: " + response.code() + " " + url);
            }
            byte[] buffer = new byte[8 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            // Every failure lands here (network, status or file), and the method returns before
            // the installer step.
            LogUtil.e(e.getMessage());
            ToastFactory.showNormalToast("下载失败，请稍后重试");
            return;
        }
        // Files are shared with other apps as a content URI, because handing out a file: URI fails
        // on newer Android. The authority must match a FileProvider declared in the manifest.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        // NEW_TASK is needed to start an activity from a service context. GRANT_READ lets the
        // installer open the content URI.
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }

    /**
     * Posts each new whole percent; a body of unknown length shows 0 until its end.
     */
    @Override
    public void onProgress(long bytesRead, long contentLength, boolean done) {
        // Multiplies before it divides, in long. For example, 512000 of 2048000 bytes gives 25. An
        // unknown length (contentLength of -1) gives 0, and done forces 100.
        int percent = done ? 100 : contentLength > 0 ? (int) (bytesRead * 100 / contentLength) : 0;
        // Posts only on change, so a single download sends at most 101 updates (0 to 100).
        if (percent != progress) {
            progress = percent;
            BusProvider.getDataBusInstance().post(new MainViewResponse.UpdateApkDownloadProgressResponse(percent));
        }
    }
}
