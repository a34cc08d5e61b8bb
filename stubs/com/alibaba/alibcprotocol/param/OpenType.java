// Stand-in for Alibaba Baichuan's OpenType (the SDK is not served).
package com.alibaba.alibcprotocol.param;

public enum OpenType {
    Auto, Native
}
