// Stand-in for the older Alibaba Baichuan trade SDK's AlibcPage (the SDK is not served): a page
// given by URL.
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage extends AlibcBasePage {

    private final String url;

    public AlibcPage(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
