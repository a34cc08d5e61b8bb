// Stand-in for the Tencent ad SDK's NativeAD (the SDK is not served). No ad server is reached: each
// load answers "no ad" on the main thread, so the list shows without ads and nothing is reported.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeAD {

    public static final int NO_AD = 5004;

    public interface NativeAdListener {

        void onADLoaded(List<NativeADDataRef> ads);

        void onNoAD(AdError error);

        void onADError(NativeADDataRef ad, AdError error);

        void onADStatusChanged(NativeADDataRef ad);
    }

    private final NativeAdListener listener;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAD(int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(NO_AD, "没有广告"));
            }
        });
    }
}
