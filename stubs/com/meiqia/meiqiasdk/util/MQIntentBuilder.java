// Stand-in for Meiqia's MQIntentBuilder (the SDK is not served). Its chat screen is not there and
// the app has no fall-back, so the intent opens Meiqia's web chat for the app key (ACTION_VIEW).
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

public class MQIntentBuilder {

    private String customizedId;

    public MQIntentBuilder(Context context) {
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        this.customizedId = customizedId;
        return this;
    }

    /** The web chat takes no client fields, so they are not passed on. */
    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        return this;
    }

    public Intent build() {
        Uri.Builder link = Uri.parse("https://chatlink.mstatic.meiqia.com/widget/standalone.html").buildUpon()
                .appendQueryParameter("eid", MQConfig.appKey);
        if (customizedId != null) {
            link.appendQueryParameter("clientid", customizedId);
        }
        return new Intent(Intent.ACTION_VIEW, link.build());
    }
}
