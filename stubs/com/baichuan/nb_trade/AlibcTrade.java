// Stand-in for Alibaba Baichuan's AlibcTrade (the SDK is not served). The Taobao app is taken as
// not installed, so a page degrades as its params say: with H5 the link opens in the browser
// (ACTION_VIEW), as the SDK's own H5 page would show it; otherwise the callback gets a failure.
package com.baichuan.nb_trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.alibcprotocol.param.AlibcDegradeType;
import com.alibaba.alibcprotocol.param.AlibcShowParams;

import java.util.Map;

public class AlibcTrade {

    public static final int TYPE_H5 = 1;
    public static final int NOT_INSTALLED = -1;

    public static void openByUrl(Activity activity, String url, AlibcShowParams showParams,
                                 Object taokeParams, Map<String, String> trackParams,
                                 AlibcTradeCallback callback) {
        if (showParams == null || showParams.getDegradeType() != AlibcDegradeType.H5) {
            if (callback != null) {
                callback.onFailure(NOT_INSTALLED, "手机淘宝未安装");
            }
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            if (callback != null) {
                callback.onSuccess(TYPE_H5, url);
            }
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onFailure(NOT_INSTALLED, e.getMessage());
            }
        }
    }
}
