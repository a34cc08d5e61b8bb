// Stand-in for Alibaba's UTDevice (the SDK is not served). The device identity service is not
// available here, so no id is made up: it answers with an empty id.
package com.ut.device;

import android.content.Context;

public class UTDevice {

    public static String getUtdid(Context context) {
        return "";
    }
}
