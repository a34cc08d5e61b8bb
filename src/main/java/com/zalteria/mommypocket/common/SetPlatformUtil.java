/*
 * Sets an order button's label for platform codes 1, 2 and 3; any other code leaves the TextView's
 * text unchanged.
 */
package com.zalteria.mommypocket.common;

import android.widget.TextView;

public class SetPlatformUtil {
    public static void setPlatform(int platform,TextView content){
        if (platform == 1) {
            content.setText("去淘宝下单");
        } else if (platform == 2) {
            content.setText("去京东下单");
        } else if (platform == 3) {
            content.setText("去拼多多下单");
        }
    }
}
