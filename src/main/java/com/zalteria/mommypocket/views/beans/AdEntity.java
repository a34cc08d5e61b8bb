package com.zalteria.mommypocket.views.beans;

import com.qq.e.ads.nativ.NativeADDataRef;

/**
 * A loaded native ad and how many times it was handed out.
 */
public class AdEntity {
    private NativeADDataRef adDataRef;
    private int frequency;

    public NativeADDataRef getAdDataRef() {
        return adDataRef;
    }

    public void setAdDataRef(NativeADDataRef adDataRef) {
        this.adDataRef = adDataRef;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }
}
