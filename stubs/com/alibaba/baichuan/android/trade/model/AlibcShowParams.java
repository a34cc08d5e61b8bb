// Stand-in for the older Alibaba Baichuan trade SDK's AlibcShowParams (the SDK is not served).
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

    /** The Taobao app is taken as not installed, so the page always opens by its link. */
    public AlibcShowParams(OpenType openType, boolean needClose) {
    }
}
