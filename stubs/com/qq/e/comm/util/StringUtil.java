// Stand-in for the Tencent ad SDK's StringUtil (the SDK is not served), used by ExposureUtil.
package com.qq.e.comm.util;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
