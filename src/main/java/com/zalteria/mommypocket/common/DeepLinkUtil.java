package com.zalteria.mommypocket.common;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.SimpleHtmlActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Opens the links the server hands out. "meishuqian.com://app/openActivity/Name?a=1" starts the
 * app's activity Name with the query values as extras; a web address opens in SimpleHtmlActivity;
 * any other link goes to whatever handles it (an app, or the app's own filters such as
 * meishuqian.com://gl/meiqia). The page the link was opened from travels along as fromWhichCode,
 * fromPage and fromPageParams.
 */
public class DeepLinkUtil {

    public static final String OPEN_ACTIVITY = "meishuqian.com://app/openActivity/";
    // The activities read these values as numbers (AddCalendarActivity, BiJiaListActivity,
    // ShoppingMarkContentActivity, PindaoHtmlContentActivity, CollectGuideActivity, OpenELeMeActivity,
    // OpenMeiTuanAppActivity, OpenWxMinActivity), all others as text.
    private static final List<String> INT_EXTRAS = Arrays.asList("action", "repeatType", "interval", "count", "isAppOpen", "platform", "contentType", "pageType", "showDialog", "miniprogramType");
    private static final List<String> LONG_EXTRAS = Arrays.asList("eventId", "numIid");
    private static final List<String> SHORT_EXTRAS = Arrays.asList("channel");

    public static void openDeepLink(String url, int fromWhichCode, String fromPage, JSONObject fromPageParams) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent;
            Uri uri = Uri.parse(url);
            if (url.startsWith(OPEN_ACTIVITY)) {
                String name = uri.getLastPathSegment();
                intent = new Intent(ZalteriaApplication.getContext(),
                        Class.forName("com.zalteria.mommypocket.views.activities." + name));
                for (String key : uri.getQueryParameterNames()) {
                    putExtra(intent, key, uri.getQueryParameter(key));
                }
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                intent = new Intent(ZalteriaApplication.getContext(), SimpleHtmlActivity.class);
                intent.putExtra("url", url);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, uri);
            }
            intent.putExtra("fromWhichCode", fromWhichCode);
            intent.putExtra("fromPage", fromPage);
            if (fromPageParams != null) {
                intent.putExtra("fromPageParams", fromPageParams);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ZalteriaApplication.getContext().startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    private static void putExtra(Intent intent, String key, String value) {
        try {
            if (INT_EXTRAS.contains(key)) {
                intent.putExtra(key, Integer.parseInt(value));
                return;
            } else if (LONG_EXTRAS.contains(key)) {
                intent.putExtra(key, Long.parseLong(value));
                return;
            } else if (SHORT_EXTRAS.contains(key)) {
                intent.putExtra(key, Short.parseShort(value));
                return;
            }
        } catch (NumberFormatException e) {
            // not a number: kept as text
        }
        intent.putExtra(key, value);
    }
}
