package com.zalteria.common.utils;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL encoding in UTF-8. A text that can't be decoded or encoded comes back as it was.
 */
public class EncodeUtil {

    public static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    public static String urlDecode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
