package com.zalteria.common.encryption;

/**
 * Base64 over android.util.Base64, on one line. The URL-safe form (- and _ for + and /) is what
 * goes into share links; decode reads both forms.
 */
public class Base64 {

    public static String encodeToString(byte[] data, boolean urlSafe) {
        int flags = android.util.Base64.NO_WRAP;
        if (urlSafe) {
            flags |= android.util.Base64.URL_SAFE;
        }
        return android.util.Base64.encodeToString(data, flags);
    }

    public static byte[] decode(String data) {
        boolean urlSafe = data.indexOf('-') >= 0 || data.indexOf('_') >= 0;
        return android.util.Base64.decode(data, urlSafe ? android.util.Base64.URL_SAFE : android.util.Base64.DEFAULT);
    }
}
