/*
 * Receives broadcasts and, for each one, queries the current network state through NetworkUtil.
 */
package com.zalteria.mommypocket.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnonor.common.utils.NetworkUtil;

public class MarkDownloadListenReceiver extends BroadcastReceiver {

    /**
     * The platform needs a public no-argument constructor to create a receiver instance.
     */
    public MarkDownloadListenReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkUtil.getNetworkState(context);
    }
}
