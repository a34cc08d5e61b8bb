package com.zalteria.common.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.zalteria.common.constants.Constants;

public class UrlUtil {

    /**
     * The value of one query parameter of url (for example "id" in "...?a=1&id=42#top" gives
     * "42"), or "" when the url has no such parameter.
     */
    public static String getValueByName(String url, String name) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return "";
        }
        int start = url.indexOf('?');
        String query = start < 0 ? url : url.substring(start + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return "";
    }

    /**
     * Whether url is on the app's own site or on the host of pageUrl, the page that a WebView was
     * opened with; only such links stay in a WebView that holds the app's bridges.
     */
    public static boolean isTrustedUrl(String url, String pageUrl) {
        String host = Uri.parse(url).getHost();
        if (host == null) return false;
        return (pageUrl != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost()))
                || host.equalsIgnoreCase(Uri.parse(Constants.HELP_SERVER_DOMAIN).getHost());
    }
}
