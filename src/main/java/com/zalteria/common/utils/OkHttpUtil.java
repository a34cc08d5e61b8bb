package com.zalteria.common.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's shared OkHttp client (also the one Fresco loads pictures with).
 */
public class OkHttpUtil {

    public static OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Called at start: the client then keeps up to 50 MB of answers in the app's cache folder.
     */
    public static void init(Context context) {
        mOkHttpClient = mOkHttpClient.newBuilder()
                .cache(new Cache(new File(context.getCacheDir(), "okhttp"), 50L * 1024 * 1024))
                .build();
    }

    /**
     * A resolver of the app's own, or null for OkHttp's system resolver; the app has none.
     */
    public static Dns getDns(Context context) {
        return null;
    }

    /**
     * Downloads url on the calling thread and hands back the body's stream, which the caller
     * reads and closes.
     */
    public static InputStream downloadBySysn(String url) throws IOException {
        Response response = mOkHttpClient.newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("download failed: " + response.code() + " " + url);
        }
        return response.body().byteStream();
    }
}
