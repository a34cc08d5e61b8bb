// Stand-in for Alibaba Baichuan's AlibcTradeBiz (the SDK is not served): takes the debug switch.
package com.baichuan.nb_trade.core;

public class AlibcTradeBiz {

    public static void turnOnDebug() {
    }
}
