// Stand-in for Alibaba Baichuan's AlibcShowParams (the SDK is not served): how a trade page opens.
package com.alibaba.alibcprotocol.param;

public class AlibcShowParams {

    private AlibcDegradeType degradeType = AlibcDegradeType.NONE;

    /** The Taobao app is taken as not installed, so how it would open does not matter. */
    public void setOpenType(OpenType openType) {
    }

    public void setClientType(String clientType) {
    }

    public void setBackUrl(String backUrl) {
    }

    public void setDegradeType(AlibcDegradeType degradeType) {
        this.degradeType = degradeType;
    }

    public AlibcDegradeType getDegradeType() {
        return degradeType;
    }
}
