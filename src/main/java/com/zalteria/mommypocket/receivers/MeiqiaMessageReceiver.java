package com.zalteria.mommypocket.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

/**
 * Counts the customer-service messages that arrive while the app runs (the chat SDK's local
 * broadcast "new_msg_received_action") and tells the screens to show the count.
 */
public class MeiqiaMessageReceiver extends BroadcastReceiver {

    private int count;

    @Override
    public void onReceive(Context context, Intent intent) {
        count++;
        BusProvider.getDataBusInstance().post(new MainViewResponse.ShowMeiqiaMessageTip(count));
    }
}
