// Stand-in for the Tencent ad SDK's NativeADDataRef (the SDK is not served): one native ad. The ad
// stand-in never serves any, so none is ever made.
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    void onExposured(View view);

    void onClicked(View view);
}
