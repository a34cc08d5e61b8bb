package com.zalteria.common.utils;

import android.text.TextUtils;

public class HeadPicUtils {

    /**
     * The first letter of a name, from its pinyin for a Chinese name, in lower case; "#" when the
     * name is empty or does not start with a letter.
     */
    public static String getNameLowerLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        String letter = CharacterParser.getInstance().getSelling(name.substring(0, 1)).substring(0, 1).toLowerCase();
        return letter.matches("[a-z]") ? letter : "#";
    }
}
