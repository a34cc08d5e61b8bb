package com.zalnonor.common.share;

import java.util.HashMap;
import java.util.Map;

/**
 * The keys of the share platforms (Weixin, QQZone, SinaWeibo), registered once at start: QQ and
 * QZone use the QZONE entry, both WeChat targets the WECHAT entry.
 */
public class ZalnoNorPlatformConfig {

    public static final Map<SharePlatform, Object> configs = new HashMap<>();
}
