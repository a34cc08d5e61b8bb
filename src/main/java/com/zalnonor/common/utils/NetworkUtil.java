package com.zalnonor.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    private static ConnectivityManager mConnectivityManager = null;

    /**
     * Cached after the first call, using the context Util held at that moment.
     */
    private static ConnectivityManager getConnectivityManager() {
        if (mConnectivityManager == null) {
            mConnectivityManager = (ConnectivityManager) Util.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return mConnectivityManager;
    }

    /**
     * Each check returns false when Util has no context or there is no active network.
     */
    public static boolean isNetworkConnected() {
        if (Util.getContext() != null) {
            NetworkInfo mNetworkInfo = getConnectivityManager().getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isConnected();
            }
        }
        return false;
    }

    public static boolean isWifiConnected() {
        if (Util.getContext() != null) {
            NetworkInfo mWiFiNetworkInfo = getConnectivityManager().getActiveNetworkInfo();
            if (mWiFiNetworkInfo != null) {
                // Looks only at the active network's type, not at isConnected().
                return mWiFiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            }
        }
        return false;
    }

    public static boolean isMobileConnected() {
        if (Util.getContext() != null) {
            NetworkInfo mNetworkInfo = getConnectivityManager().getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
            }
        }
        return false;
    }
}
