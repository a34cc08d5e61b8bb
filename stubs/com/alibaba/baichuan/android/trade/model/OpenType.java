// Stand-in for the older Alibaba Baichuan trade SDK's OpenType (the SDK is not served).
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, Native, H5
}
