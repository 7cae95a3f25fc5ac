/*
 * Handles only JPush custom-message broadcasts that carry a non-empty message. If H5WebActivity
 * reports its main page is showing, the message is re-sent as an in-app broadcast for the page.
 * Otherwise a notification is posted, and tapping it opens H5WebActivity with the message as an
 * extra.
 */
package com.braravel.wayk.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.braravel.wayk.R;
import com.braravel.wayk.activity.H5WebActivity;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送消息：H5主页在前台时以PUSH_MESSAGE_RECEIVE广播交给页面，否则发通知，点开后H5主页带jpush_message打开
 */
public class JPushMessageReceiver extends BroadcastReceiver {

    /**
     * Serves as both the notification channel id and, through its hash, the notification id.
     */
    private static final String CHANNEL_ID = "push";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // isMain is a static flag read at this moment. It decides between live delivery and a
        // notification.
        if (H5WebActivity.isMain) {
            Intent push = new Intent(H5WebActivity.PUSH_MESSAGE_RECEIVE);
            // Limiting the broadcast to this package keeps other apps from receiving the message.
            push.setPackage(context.getPackageName());
            push.putExtra("jpush_message", message);
            context.sendBroadcast(push);
            return;
        }
        Intent open = new Intent(context, H5WebActivity.class);
        // NEW_TASK is needed because a receiver context is not an activity. CLEAR_TOP brings an
        // existing H5WebActivity forward and drops the activities above it.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        open.putExtra("jpush_message", message);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so its extra always
        // holds the latest message.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating one with an existing id again keeps that
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // A fixed id means each new message replaces the previous notification instead of
        // stacking.
        manager.notify(CHANNEL_ID.hashCode(), new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build());
    }
}
