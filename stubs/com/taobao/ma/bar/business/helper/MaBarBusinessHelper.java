// Stand-in for taobao.ma's MaBarBusinessHelper (the SDK is not served): appends the parameters to
// a URL as an encoded query, in their order.
package com.taobao.ma.bar.business.helper;

import android.net.Uri;

import java.util.Map;

public class MaBarBusinessHelper {

    public static String buildUrl(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        synchronized (params) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }
}
