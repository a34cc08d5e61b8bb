/*
 * Reports whether the device has an active network and of what type, using ConnectivityManager's
 * active NetworkInfo. The no-argument methods take their context from Util.getContext() and reuse
 * one cached manager. The overloads that take a Context look the manager up on every call through
 * activeNetwork. A missing manager or active network yields false or 0.
 */
package com.zalnonor.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * Filled on first use and never reset, so later no-argument calls keep the manager from the
     * first context seen.
     */
    private static ConnectivityManager mConnectivityManager = null;

    private static ConnectivityManager getConnectivityManager() {
        if (mConnectivityManager == null) {
            mConnectivityManager = (ConnectivityManager) Util.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return mConnectivityManager;
    }

    public static boolean isNetworkConnected() {
        // A null context returns false before the cached manager is touched.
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
                // Only the type is compared here; unlike getNetworkState, isConnected is not
                // consulted.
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

    /**
     * The app's form, with the caller's context: whether any network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 0 without a connected network, 1 on WiFi, 2 on any other network (mobile data).
     */
    public static int getNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // For example, connected WiFi gives 1, and connected mobile data or any other connected
        // type gives 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    private static NetworkInfo activeNetwork(Context context) {
        // The context must be non-null. A null manager falls through as no network.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
