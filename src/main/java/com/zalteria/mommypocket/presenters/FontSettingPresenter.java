/*
 * Converts reading-setting choices between stored index strings, on-screen labels and the values
 * used downstream, and downloads font files. The static helpers share no state; each maps one
 * index to one value and falls back to a default or no change for unknown input. downloadFont
 * builds a new OkHttpClient per call. Its interceptor wraps each response body in a
 * ProgressResponseBody tied to the caller's DownloadListener. The call is enqueued with a
 * FileCallback that writes into the app's internal files directory, and its success and failure
 * are forwarded to the listener.
 */
package com.zalteria.mommypocket.presenters;

import android.content.Context;
import android.widget.TextView;

import com.zalteria.common.utils.FileCallback;
import com.zalteria.common.utils.ProgressListener;
import com.zalteria.common.utils.ProgressResponseBody;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FontSettingPresenter extends Presenter {

    private Context context;

    public FontSettingPresenter(Context context) {
        this.context = context;
    }

    /**
     * Indexes 0 to 4 pick a label from smallest to largest; any other index leaves the TextView's
     * text as it was.
     */
    public static void setFontSizeTv(TextView fontSettingTextSize, int location) {
        switch (location) {
            case 0:
                fontSettingTextSize.setText("小");
                break;
            case 1:
                fontSettingTextSize.setText("标准");
                break;
            case 2:
                fontSettingTextSize.setText("中");
                break;
            case 3:
                fontSettingTextSize.setText("大");
                break;
            case 4:
                fontSettingTextSize.setText("特大");
                break;
        }
    }

    /**
     * Uses the same five labels and the same 0 to 4 range as setFontSizeTv; an out-of-range index
     * leaves the text untouched.
     */
    public static void setWidthSizeTv(TextView width_setting_size_tv, int location){
        switch (location) {
            case 0:
                width_setting_size_tv.setText("小");
                break;
            case 1:
                width_setting_size_tv.setText("标准");
                break;
            case 2:
                width_setting_size_tv.setText("中");
                break;
            case 3:
                width_setting_size_tv.setText("大");
                break;
            case 4:
                width_setting_size_tv.setText("特大");
                break;
        }
    }

    /**
     * Uses the same labels and range as the two methods above.
     */
    public static void setHeightSizeTv(TextView height_setting_size_tv, int location){
        switch (location) {
            case 0:
                height_setting_size_tv.setText("小");
                break;
            case 1:
                height_setting_size_tv.setText("标准");
                break;
            case 2:
                height_setting_size_tv.setText("中");
                break;
            case 3:
                height_setting_size_tv.setText("大");
                break;
            case 4:
                height_setting_size_tv.setText("特大");
                break;
        }
    }

    /**
     * Turns a stored index string into a scale factor string: "2" gives "1.1" and "4" gives "1.3".
     * Unknown strings keep the "1" default, and a null size throws NullPointerException, as any
     * switch on a null String does.
     */
    public static String getRealFontSize(String size){
        String realSize = "1";  //default
        switch (size){
            case "0":
                realSize = "0.85";
                break;
            case "1":
                realSize = "1";
                break;
            case "2":
                realSize = "1.1";
                break;
            case "3":
                realSize = "1.2";
                break;
            case "4":
                realSize = "1.3";
                break;
        }

        return realSize;
    }

    /**
     * Width factors fall as the index rises, from "1.4" at "0" to "0.36" at "4". A larger setting
     * therefore yields a smaller number here, unlike font size and height.
     */
    public static String getRealWidth(String size){
        String realSize = "1";  //default
        switch (size){
            case "0":
                realSize = "1.4";
                break;
            case "1":
                realSize = "1";
                break;
            case "2":
                realSize = "0.8";
                break;
            case "3":
                realSize = "0.6";
                break;
            case "4":
                realSize = "0.36";
                break;
        }

        return realSize;
    }

    /**
     * Height factors rise from "0.8" at "0" to "1.45" at "4", in steps of 0.15 above the standard
     * "1" at index "1".
     */
    public static String getRealHeight(String size){
        String realSize = "1";  //default
        switch (size){
            case "0":
                realSize = "0.8";
                break;
            case "1":
                realSize = "1";
                break;
            case "2":
                realSize = "1.15";
                break;
            case "3":
                realSize = "1.3";
                break;
            case "4":
                realSize = "1.45";
                break;
        }

        return realSize;
    }

    /**
     * Colors are numbered from "1", not "0"; "1" and any unknown value both give "default".
     */
    public static String getRealBgColor(String color){
        String realColor = "default";
        switch (color){
            case "1":
                realColor = "default";
                break;
            case "2":
                realColor = "qianmi";
                break;
            case "3":
                realColor = "zhihui";
                break;
            case "4":
                realColor = "qingxin";
                break;
            case "5":
                realColor = "danfen";
                break;
            case "6":
                realColor = "shenhui";
                break;
        }

        return realColor;
    }

    /**
     * Fonts are also numbered from "1"; indexes other than "1" to "5" fall back to "default".
     */
    public static String getRealFontName(String font){
        String realFont = "default";
        switch (font){
            case "1":
                realFont = "default";
                break;
            case "2":
                realFont = "shusong";
                break;
            case "3":
                realFont = "fangsong";
                break;
            case "4":
                realFont = "kaiti";
                break;
            case "5":
                realFont = "youyuan";
                break;
        }

        return realFont;
    }

    /**
     * Returns at once. The request is built on a ThreadManager thread and then enqueued, so OkHttp
     * runs the call asynchronously and reports failure from its own dispatcher thread.
     */
    public void downloadFont(final String downUrl, final String destFileName, final DownloadListener downloadListener) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {

                Request request = new Request.Builder().url(downUrl).build();
                OkHttpClient client = initOkHttpClient(downloadListener);
                Call call = client.newCall(request);
                // destFileName is resolved inside the application's internal files directory, not
                // on external storage.
                call.enqueue(new FileCallback(ZalteriaApplication.getContext().getFilesDir().getAbsolutePath(), destFileName) {
                    @Override
                    public void onSuccess(File file) {
                        downloadListener.onSuccess();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        downloadListener.onFailure();
                    }
                });
            }
        });
    }

    /**
     * A fresh client is built for each download, so its interceptor stays bound to that download's
     * listener only.
     */
    private OkHttpClient initOkHttpClient(final DownloadListener downloadListener) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Each of the three timeouts is 1000 seconds, about 16.7 minutes.
        builder.connectTimeout(1000, TimeUnit.SECONDS);
        builder.readTimeout(1000, TimeUnit.SECONDS);
        builder.writeTimeout(1000, TimeUnit.SECONDS);
        builder.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The real body is wrapped in a ProgressResponseBody, so the listener, as a
                // ProgressListener, can be given progress while FileCallback consumes the body.
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), downloadListener))
                        .build();
            }
        });
        return builder.build();
    }

    /**
     * Adds outcome callbacks to ProgressListener, so one object receives both progress and the
     * final result.
     */
    public interface DownloadListener extends ProgressListener {
        void onSuccess();
        void onFailure();
    }

}
