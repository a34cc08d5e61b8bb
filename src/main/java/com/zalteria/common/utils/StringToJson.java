package com.zalteria.common.utils;

import com.zalnonor.common.utils.LogUtil;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringToJson {

    /**
     * A JSON array text as a list of type; an empty list when the text is empty or not JSON.
     */
    public static <T> List<T> stringToArray(String json, Class<T[]> type) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            T[] array = JsonUtil.getGSON().fromJson(json, type);
            return array == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(array));
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return new ArrayList<>();
        }
    }
}
