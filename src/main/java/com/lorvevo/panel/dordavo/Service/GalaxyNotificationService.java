/*
 * Listens to posted notifications and media sessions and turns them into intents for
 * GalaxyLightingService. When the listener connects, it registers a sessions-changed listener and
 * attaches the shared playbackStateCallback to every active media controller. sendPausePlayAction
 * forwards the stored playbackState, but only while the music effect setting is on.
 * onNotificationPosted filters by the global switch and the app's database record, then packs
 * title, text and the lock-screen and hide-content choices into one intent. When heads-up is
 * disabled, it also cancels the original notification and may play the default sound itself.
 */
package com.lorvevo.panel.dordavo.Service;

import android.app.KeyguardManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Bundle;
import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationManagerCompat;

import java.util.List;

import app.dordavo.util.DordaVoUtils;
import app.lighting.LightingDbHelper;
import app.lighting.callbacks.PlaybackStateCallback;
import app.lighting.callbacks.SessionsChangedListener;
import app.model.AppRecord;
import app.pager.DordaVoPrefs;

/**
 * The app's notification listener: hands the notifications of the apps switched on in the
 * lightingapp table to GalaxyLightingService, blocks their heads-up when asked, and follows the
 * media sessions for the music effect.
 */
public class GalaxyNotificationService extends NotificationListenerService {
    public static final String TAG = "GalaxyNotificationService";
    /**
     * Sent as-is by sendPausePlayAction. Nothing in this class assigns it, so it stays 0 until it
     * is set from outside.
     */
    public int playbackState;
    /**
     * Controllers found when the listener connects. registerMusicCallbacks iterates this list, so
     * it must be non-null before that call.
     */
    public List<MediaController> activeSessions;
    /**
     * One callback instance is shared by all controllers, so unregistering it before registering
     * never stacks duplicates on a controller.
     */
    public final PlaybackStateCallback playbackStateCallback = new PlaybackStateCallback(this);

    public static boolean isNotificationAccessEnabled(Context context) {
        // True when this package is among the enabled notification listeners, that is, when the
        // user has granted notification access.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        MediaSessionManager mediaSessionManager = (MediaSessionManager) getSystemService(MEDIA_SESSION_SERVICE);
        ComponentName componentName = new ComponentName(this, GalaxyNotificationService.class);
        // The component name ties the session query to this listener. getActiveSessions throws
        // SecurityException when that listener has no notification access.
        mediaSessionManager.addOnActiveSessionsChangedListener(new SessionsChangedListener(this), componentName);
        activeSessions = mediaSessionManager.getActiveSessions(componentName);
        registerMusicCallbacks();
    }

    public void registerMusicCallbacks() {
        for (MediaController controller : activeSessions) {
            // Unregistering first means that calling this again, for example when the session list
            // changes, does not add the same callback twice.
            controller.unregisterCallback(playbackStateCallback);
            controller.registerCallback(playbackStateCallback);
        }
    }

    /** Playing starts the music effect, paused, stopped or none ends it. */
    public void sendPausePlayAction() {
        // The default is false, so when the setting is absent nothing is sent.
        if (!DordaVoPrefs.getInstance(this).sharedPreferences.getBoolean("key_enable_music_effect", false)) return;
        Intent intent = new Intent(this, GalaxyLightingService.class);
        intent.setAction("action_pause_play_audio");
        intent.putExtra("action_pause_play_audio", playbackState);
        DordaVoUtils.startDordaVoService(this, intent, false);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        // The lighting service lights nothing for this app's own notifications
        if (packageName.equals(getPackageName()) || !DordaVoPrefs.getInstance(this).isNotificationEnabled()) return;
        AppRecord record = new LightingDbHelper(this).findByPackageName(packageName);
        // Only apps whose lightingapp row has an active flag of exactly 1 light the edge. A
        // missing row or any other value drops the notification.
        if (record == null || record.active != 1) return;
        SharedPreferences preferences = DordaVoPrefs.getInstance(this).sharedPreferences;
        Bundle extras = sbn.getNotification().extras;
        Intent intent = new Intent(this, GalaxyLightingService.class);
        intent.putExtra("key_notification_package", packageName);
        // With a default given, a missing or null title or text becomes an empty string rather
        // than the text "null".
        intent.putExtra("key_notification_title", String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, "")));
        intent.putExtra("key_notification_detail", String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, "")));
        intent.putExtra("key_notification_hide_content", preferences.getBoolean("key_notification_hide_content", false));
        // Lock-screen mode needs both a locked keyguard and the wake_up setting, which defaults to
        // true.
        intent.putExtra("is_lock_screen", ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).isKeyguardLocked() && preferences.getBoolean("wake_up", true));
        // A message lights the edge in its sender's contact colour
        if (packageName.equals(Telephony.Sms.getDefaultSmsPackage(this))) {
            intent.setAction("test_contact_edge_lighting");
            // The title is read back from the intent just filled, so the contact key is the
            // notification title exactly as sent.
            intent.putExtra("test_contact_edge_lighting", intent.getStringExtra("key_notification_title"));
            intent.putExtra("action_in_comming_sms", true);
        } else {
            intent.setAction("action_new_notification");
        }
        DordaVoUtils.startDordaVoService(this, intent, false);
        // Heads-up blocked: the notification is taken away and the popup shows instead
        if (preferences.getBoolean("disable_heads_up", false)) {
            // The cancel by key happens after the lighting intent is sent, so the service already
            // holds the title and text.
            cancelNotification(sbn.getKey());
            if (preferences.getBoolean("enable_sound", false)) {
                Ringtone ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                // getRingtone can return null when no default notification sound resolves, so the
                // check keeps this from throwing.
                if (ringtone != null) ringtone.play();
            }
        }
    }
}
