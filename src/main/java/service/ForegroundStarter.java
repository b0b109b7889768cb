/*
 * Promotes a service to the foreground with the special-use type, using a fixed notification id
 * for each role. Music uses 888, matching LightingNotificationChannels.cancelMusicNotification,
 * and the persistent notification uses 999.
 */
package service;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/** From Android 14 a service goes to the foreground only with a service type. */
public final class ForegroundStarter {
    public static void startMusic(Service service, Notification notification) {
        service.startForeground(888, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }

    public static void startPersistent(Service service, Notification notification) {
        service.startForeground(999, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }
}
