// Stand-in for Alibaba Baichuan's AlibcTradeCommon (the SDK is not served): takes the set-up calls.
package com.alibaba.baichuan.trade.common;

public class AlibcTradeCommon {

    public static void turnOnDebug() {
    }

    public static void openErrorLog() {
    }

    public static void setIsvVersion(String version) {
    }
}
