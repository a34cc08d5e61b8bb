package com.zalteria.common.utils;

import com.google.gson.Gson;

public class JsonUtil {

    private static Gson gson;

    /**
     * One Gson for the whole app.
     */
    public static synchronized Gson getGSON() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
