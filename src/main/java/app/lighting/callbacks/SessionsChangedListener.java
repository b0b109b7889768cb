/*
 * Passes changes in the active media sessions on to the notification service.
 */
package app.lighting.callbacks;

import android.media.session.MediaSessionManager;

import com.lorvevo.panel.dordavo.Service.GalaxyNotificationService;

import java.util.List;

public final class SessionsChangedListener implements MediaSessionManager.OnActiveSessionsChangedListener {
    public final GalaxyNotificationService notificationService;

    public SessionsChangedListener(GalaxyNotificationService notificationService) {
        this.notificationService = notificationService;
    }

    public final void onActiveSessionsChanged(List list) {
        // The lock is this listener, so it only orders calls made through this instance; the list
        // is stored before registerMusicCallbacks is called.
        synchronized (this) {
            this.notificationService.activeSessions = list;
            this.notificationService.registerMusicCallbacks();
        }
    }
}
