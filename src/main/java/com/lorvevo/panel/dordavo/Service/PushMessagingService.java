/*
 * Turns each received push message that carries a notification payload into a local notification
 * on its own channel. Data-only messages return at once. From Android 8 the channel is created on
 * every message, and re-creating an existing channel leaves it in place. Every message uses id
 * 777, so a new one replaces the previous one instead of stacking.
 */
package com.lorvevo.panel.dordavo.Service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorvevo.panel.dordavo.Activity.LoadingActivity;
import com.lorvevo.panel.dordavo.R;

/** The app's push messages: each one is shown as a notification that opens the app. */
public class PushMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getNotification() == null) return;
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("galaxy_edge_lighting_push", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // From Android 12 a pending intent must declare its mutability. Before that, the update
        // flag lets the reused request code 0 carry the latest intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, LoadingActivity.class), Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "galaxy_edge_lighting_push");
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(remoteMessage.getNotification().getTitle());
        notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
        // Tapping opens LoadingActivity and removes the notification.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(777, notificationBuilder.build());
    }
}
