package com.zalteria.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether the user follows other users (1) or not, by user id.
 */
public class OthersUserIdSingletonUtil {

    private static OthersUserIdSingletonUtil instance;
    private final Map<String, Short> followedMap = new HashMap<>();

    public static synchronized OthersUserIdSingletonUtil getInstance() {
        if (instance == null) {
            instance = new OthersUserIdSingletonUtil();
        }
        return instance;
    }

    public Map<String, Short> getFollowedMap() {
        return followedMap;
    }
}
