/*
 * Holds an app id and secret pair, filled in by the constructor.
 */
package com.zalnonor.common.share.platform;

public class QQZone {
    public String appId;
    public String appSecret;

    public QQZone(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }
}
