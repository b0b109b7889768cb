/*
 * Builds the two notification channels used by the lighting service and can cancel its music
 * notification. The channel ids are fixed strings, so notifications posted to these channels must
 * use the same ids.
 */
package com.lorvevo.panel.dordavo.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The lighting service's notification channels (Android 8 and later): the persistent one and the
 * music one, both of minimum importance like their notifications' priority -2.
 */
public final class LightingNotificationChannels {
    public static NotificationChannel persistentChannel(String name) {
        // Minimum importance keeps the notification silent and out of the status bar icons.
        return new NotificationChannel("galaxy_edge_lighting", name, NotificationManager.IMPORTANCE_MIN);
    }

    public static NotificationChannel musicChannel(String name) {
        return new NotificationChannel("galaxy_edge_lighting_music", name, NotificationManager.IMPORTANCE_MIN);
    }

    /** Hidden on the lock screen, like the persistent notification itself. */
    public static void hideOnLockScreen(NotificationChannel channel) {
        // Must be applied before the channel is registered with the manager, because the system
        // ignores later app changes to an existing channel's lock-screen visibility.
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
    }

    /** Takes the music notification away. */
    public static void cancelMusicNotification(NotificationManager manager) {
        // 888 is the same id that ForegroundStarter.startMusic uses for the music notification.
        manager.cancel(888);
    }
}
