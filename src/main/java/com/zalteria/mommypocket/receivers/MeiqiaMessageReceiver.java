package com.zalteria.mommypocket.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.squareup.otto.Subscribe;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

/**
 * Counts the customer-service messages that arrive unread (the chat SDK's local broadcast
 * "new_msg_received_action") and tells the screens to show the count.
 */
public class MeiqiaMessageReceiver extends BroadcastReceiver {

    private int count;

    public MeiqiaMessageReceiver() {
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        count++;
        BusProvider.getDataBusInstance().post(new MainViewResponse.ShowMeiqiaMessageTip(count));
    }

    /**
     * Counts on from what the screens were last told: the chat's unread messages, or none once the
     * chat was opened.
     */
    @Subscribe
    public void showMeiqiaMessageTip(MainViewResponse.ShowMeiqiaMessageTip tip) {
        count = tip.count;
    }
}
