package com.zalteria.common.utils;

import android.content.res.Configuration;
import android.content.res.Resources;

public class NightModeHelper {

    /**
     * True while the system shows its dark theme.
     */
    public static boolean isNightMode() {
        int uiMode = Resources.getSystem().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
