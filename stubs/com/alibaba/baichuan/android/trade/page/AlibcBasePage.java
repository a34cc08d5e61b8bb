// Stand-in for the older Alibaba Baichuan trade SDK's AlibcBasePage (the SDK is not served): a
// page to open, by its address.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {

    public abstract String getUrl();
}
