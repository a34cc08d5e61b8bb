package com.zalnonor.common.share;

/**
 * Where a share goes. SYSTEM is the phone's own share sheet.
 */
public enum SharePlatform {
    QQ, QZONE, WECHAT, WECHAT_CIRCLE, SINA, SYSTEM
}
