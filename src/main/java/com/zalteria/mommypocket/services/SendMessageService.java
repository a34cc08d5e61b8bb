/*
 * Takes a list of MessageDTO from its intent, pushes each into MessageManager's queue and triggers
 * one send. If the start came from a click and ProcessMonitor reports the app is not in the
 * foreground, it also brings the app forward. On Android 8.0 and up, startService uses
 * startForegroundService for apps targeting that level, and onCreate answers with startForeground
 * on a low-importance channel. onDestroy takes that notification down again.
 */
package com.zalteria.mommypocket.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.mommypocket.ProcessMonitor;
import com.zalteria.mommypocket.common.MessageManager;

import java.util.ArrayList;

public class SendMessageService extends BaseIntentService {
    public SendMessageService() {
        super("SendMessageService");
    }

    /**
     * isClick decides whether handling may bring the app to the foreground.
     */
    public static void startService(Context context, ArrayList<MessageDTO> messageDTOs,boolean isClick) {
        Intent intent = new Intent(context, SendMessageService.class);
        // The ArrayList goes in as a Serializable extra and is read back with getSerializableExtra
        // in onHandleIntent.
        intent.putExtra("message", messageDTOs);
        intent.putExtra("isClick", isClick);
        // Both the device and the app's target must be API 26 or higher; otherwise the plain
        // startService is used.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Checks only the device level, so the channel and foreground notification are made on any
        // API 26+ device.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager mNotificationManager =  (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String id = "service";
            CharSequence name = "后台服务";
            int importance = NotificationManager.IMPORTANCE_LOW;
            // 如果大于等于8.0
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            mNotificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(this, id).build();
            // Android requires a service started with startForegroundService to call
            // startForeground soon after, using a notification on an existing channel; 100005 is
            // its notification id.
            startForeground(100005,notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= 26) {
            // true removes the foreground notification as the service ends.
            stopForeground(true);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            boolean isClick = intent.getBooleanExtra("isClick",false);
            ArrayList<MessageDTO> messageDTOs = (ArrayList<MessageDTO>) intent.getSerializableExtra("message");
            // A null or empty list returns before anything is queued or sent.
            if (messageDTOs == null || messageDTOs.isEmpty()) return;
            for (MessageDTO message : messageDTOs) {
                MessageManager.getInstance().pushToQueue(message);
            }
            // One send after all messages are queued, not one per message.
            MessageManager.getInstance().send();
            // Only a click start, while ProcessMonitor reports the app not in the foreground,
            // brings the app forward.
            if(!ProcessMonitor.isCompatForeground && isClick){
                ProcessMonitor.startAppToForeground(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
