// Stand-in for taobao.ma's StringUtils (the SDK is not served).
package com.taobao.ma.util;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
