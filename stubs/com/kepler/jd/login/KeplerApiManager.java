// Stand-in for JD Kepler's KeplerApiManager (the SDK is not served). The JD apps are taken as not
// reachable through the SDK, and the app has no fall-back of its own after these calls, so a JD or
// Jingxi page opens by its link (ACTION_VIEW), and the listener hears that no JD app took it.
package com.kepler.jd.login;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import org.json.JSONException;

public class KeplerApiManager {

    private static final KeplerApiManager webViewService = new KeplerApiManager();

    /** Nothing to set up for opening links, so this always succeeds. */
    public static void asyncInitSdk(Application application, String appKey, String appSecret, String utdid,
                                    AsyncInitListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public static KeplerApiManager getWebViewService() {
        return webViewService;
    }

    public void openJDUrlPage(String url, KeplerAttachParameter parameter, Activity activity,
                              OpenAppAction action, int timeout) throws JSONException {
        open(url, activity, action);
    }

    public void openJXUrlPage(String url, KeplerAttachParameter parameter, Activity activity,
                              OpenAppAction action, int timeout) {
        open(url, activity, action);
    }

    private static void open(String url, Activity activity, OpenAppAction action) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        if (action != null) {
            action.onStatus(OpenAppAction.OpenAppAction_result_NoJDAPP);
        }
    }
}
