// Stand-in for Alibaba Baichuan's AlibcDegradeType (the SDK is not served): what to open when the
// Taobao app is not there.
package com.alibaba.alibcprotocol.param;

public enum AlibcDegradeType {
    NONE, H5, DOWNLOAD
}
