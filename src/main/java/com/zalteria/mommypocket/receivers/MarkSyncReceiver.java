/*
 * Starts MarkSyncService with argument 0 for every broadcast it receives, without reading the
 * intent's action or extras.
 */
package com.zalteria.mommypocket.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalteria.mommypocket.services.MarkSyncService;

public class MarkSyncReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MarkSyncService.startService(context, 0);
    }

}
