/*
 * An OkHttp callback that streams a successful response body into a file and hands that file to
 * onSuccess. Error statuses and copy errors go to the subclass's onFailure instead, so a response
 * reaches one of the two, never both.
 */
package com.zalteria.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Saves a response's body as destFileName in destFileDir, then reports the file.
 */
public abstract class FileCallback implements Callback {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(File file);

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // An error response is closed here because its body is never read, and it is reported with
        // its status code, for example "download failed: 404".
        if (!response.isSuccessful()) {
            response.close();
            onFailure(call, new IOException("download failed: " + response.code()));
            return;
        }
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        // Both streams close when the copy ends or fails; a copy error goes to onFailure and
        // onSuccess is skipped.
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        // Called on whatever thread OkHttp invoked onResponse on, which need not be the main
        // thread.
        onSuccess(file);
    }
}
