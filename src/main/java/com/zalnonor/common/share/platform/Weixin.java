/*
 * Holds an app id and secret pair, filled in by the constructor.
 */
package com.zalnonor.common.share.platform;

public class Weixin {
    public String appId;
    public String appSecret;

    public Weixin(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }
}
