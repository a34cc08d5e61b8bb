/*
 * Holds an app id, a secret and a redirect URL, all three filled in by the constructor.
 */
package com.zalnonor.common.share.platform;

public class SinaWeibo {
    public String appid;
    public String appSecret;
    public String redirectURL;

    public SinaWeibo(String appid, String appSecret, String redirectURL) {
        this.appid = appid;
        this.appSecret = appSecret;
        this.redirectURL = redirectURL;
    }
}
