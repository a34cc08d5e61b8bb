// Stand-in for Umeng share's PlatformConfig (the SDK is not served): takes the platform keys. The
// share stand-in reaches no platform, so they are not needed.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
