// Stand-in for the older Alibaba Baichuan trade SDK's AlibcTrade (the SDK is not served). The
// Taobao app is taken as not installed and the app has no fall-back of its own here, so the page
// opens in the browser (ACTION_VIEW); no trade result ever comes back.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;

import java.util.Map;

public class AlibcTrade {

    public static final int NOT_INSTALLED = -1;

    public static void show(Activity activity, AlibcBasePage page, AlibcShowParams showParams,
                            Object taokeParams, Map<String, String> exParams, AlibcTradeCallback callback) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getUrl())));
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onFailure(NOT_INSTALLED, e.getMessage());
            }
        }
    }
}
