package androidx.appcompat.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The lighting service's notification channels (Android 8 and later): the persistent one and the
 * music one, both of minimum importance like their notifications' priority -2.
 */
public final class w_2 {
    public static NotificationChannel e(String name) {
        return new NotificationChannel("galaxy_edge_lighting", name, NotificationManager.IMPORTANCE_MIN);
    }

    public static NotificationChannel B(String name) {
        return new NotificationChannel("galaxy_edge_lighting_music", name, NotificationManager.IMPORTANCE_MIN);
    }

    /** Hidden on the lock screen, like the persistent notification itself. */
    public static void n(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
    }

    /** Takes the music notification away. */
    public static void o(NotificationManager manager) {
        manager.cancel(888);
    }
}
