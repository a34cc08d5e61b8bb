// Stand-in for taobao.ma's Ma entry point (the SDK is not served): its configuration and the
// user-track parameters that go along with every landing-page link (none are set here).
package com.taobao.ma.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class Ma {

    private static final MaConfig config = new MaConfig();
    private static final Map<String, String> utMap = new LinkedHashMap<String, String>();

    public static MaConfig getMaConfig() {
        return config;
    }

    public static Map<String, String> getUtMap() {
        return utMap;
    }
}
