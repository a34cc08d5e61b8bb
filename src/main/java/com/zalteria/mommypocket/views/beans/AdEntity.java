package com.zalteria.mommypocket.views.beans;

import com.qq.e.ads.nativ.NativeADDataRef;

/**
 * A loaded native ad and how many times it was handed out.
 */
public class AdEntity {
    private NativeADDataRef adDataRef;
    private Integer frequency = 0;

    public NativeADDataRef getAdDataRef() {
        return adDataRef;
    }

    public void setAdDataRef(NativeADDataRef adDataRef) {
        this.adDataRef = adDataRef;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }
}
