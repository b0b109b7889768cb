/*
 * Media controller callback that copies a session's playback state into the notification service
 * and asks it to send its pause/play action when that state changes.
 */
package app.lighting.callbacks;

import android.media.session.MediaController;
import android.media.session.PlaybackState;

import com.lorvevo.panel.dordavo.Service.GalaxyNotificationService;

public final class PlaybackStateCallback extends MediaController.Callback {
    public final GalaxyNotificationService service;

    public PlaybackStateCallback(GalaxyNotificationService service) {
        this.service = service;
    }

    public final void onPlaybackStateChanged(PlaybackState playbackState) {
        // A session that clears its state reports null; there is no state to compare then.
        if (playbackState == null) {
            return;
        }
        GalaxyNotificationService service = this.service;
        playbackState.getState();
        // Acts only on a change from the cached state. NONE, STOPPED, PAUSED and PLAYING trigger
        // sendPausePlayAction, while other states such as BUFFERING only update the cache.
        if (playbackState.getState() != service.playbackState) {
            service.playbackState = playbackState.getState();
            int newState = service.playbackState;
            if (newState == PlaybackState.STATE_NONE || newState == PlaybackState.STATE_STOPPED || newState == PlaybackState.STATE_PAUSED || newState == PlaybackState.STATE_PLAYING) {
                service.sendPausePlayAction();
            }
        }
        super.onPlaybackStateChanged(playbackState);
    }
}
