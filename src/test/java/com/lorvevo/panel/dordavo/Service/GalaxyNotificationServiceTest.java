/*
 * Robolectric tests that feed StatusBarNotifications and media playback states straight into
 * GalaxyNotificationService, then read back the service intents it starts from the shadow
 * application's queue. Each test starts from freshApp with notification lighting switched on, and
 * it registers the apps to light up with saveApp before posting. Media tests need
 * onListenerConnected to run before a controller reports state. The last test calls
 * PushMessagingService directly and inspects the notification it posts.
 */
package com.lorvevo.panel.dordavo.Service;

import static com.lorvevo.panel.dordavo.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.google.firebase.messaging.RemoteMessage;
import com.lorvevo.panel.dordavo.Activity.LoadingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import app.pager.DordaVoPrefs;

@RunWith(RobolectricTestRunner.class)
public class GalaxyNotificationServiceTest {
    static final String MAIL = "com.example.mail";
    Application app;
    GalaxyNotificationService listener;

    /**
     * The preference is committed before the service is built, so every test starts with
     * notification lighting on. One test turns it off again before its last post.
     */
    @Before
    public void setUp() {
        app = freshApp();
        DordaVoPrefs.getInstance(app).editor.putBoolean("key_enable_notification", true).commit();
        listener = Robolectric.buildService(GalaxyNotificationService.class).create().get();
    }

    /**
     * Posts a notification with id 1 and a null tag by calling onNotificationPosted directly,
     * bypassing the system. Its title "Anna (2)" and text "Hi" are what the intent extras are
     * checked against.
     */
    StatusBarNotification post(String packageName) {
        Notification notification = new Notification.Builder(app, "mail").setContentTitle("Anna (2)").setContentText("Hi").build();
        StatusBarNotification posted = new StatusBarNotification(packageName, packageName, 1, null, 0, 0, 0, notification, Process.myUserHandle(), 0);
        listener.onNotificationPosted(posted);
        return posted;
    }

    @Test
    public void notificationFromAnEnabledAppReachesTheLightingService() {
        saveApp(app, MAIL, 0xFF112233, 1);
        saveApp(app, "com.example.sms", 0xFF112233, 1);
        DordaVoPrefs.getInstance(app).editor.putBoolean("key_notification_hide_content", true).commit();
        // The locked keyguard is the only setup here that can make is_lock_screen come back true.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        post(MAIL);
        // getNextStartedService removes the intent it returns, so each later call reads the result
        // of the next post in order.
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(GalaxyLightingService.class.getName(), sent.getComponent().getClassName());
        assertEquals("action_new_notification", sent.getAction());
        assertEquals(MAIL, sent.getStringExtra("key_notification_package"));
        assertEquals("Anna (2)", sent.getStringExtra("key_notification_title"));
        assertEquals("Hi", sent.getStringExtra("key_notification_detail"));
        assertTrue(sent.getBooleanExtra("key_notification_hide_content", false));
        assertTrue(sent.getBooleanExtra("is_lock_screen", false));

        // Once this package is the default SMS app, the same post produces the contact edge
        // lighting action instead, carrying the title as its extra.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        post("com.example.sms");
        sent = shadowOf(app).getNextStartedService();
        assertEquals("test_contact_edge_lighting", sent.getAction());
        assertEquals("Anna (2)", sent.getStringExtra("test_contact_edge_lighting"));
        assertTrue(sent.getBooleanExtra("action_in_comming_sms", false));

        // This notification has a title but no text. The detail extra must then be an empty
        // string, and the loop checks that no extra turned into the text "null".
        Notification untitled = new Notification.Builder(app, "mail").setContentTitle("Backup finished").build();
        listener.onNotificationPosted(new StatusBarNotification(MAIL, MAIL, 3, null, 0, 0, 0, untitled, Process.myUserHandle(), 0));
        sent = shadowOf(app).getNextStartedService();
        assertEquals("", sent.getStringExtra("key_notification_detail"));
        for (String key : sent.getExtras().keySet()) assertNotEquals(key, "null", String.valueOf(sent.getExtras().get(key)));
    }

    @Test
    public void noneFromADisabledAppOrTheAppItselfOrWithNotificationLightingOff() {
        saveApp(app, MAIL, 0xFF112233, 1);
        saveApp(app, "com.example.off", 0xFF112233, 0);
        saveApp(app, app.getPackageName(), 0xFF112233, 1);
        post("com.example.off");
        post(app.getPackageName());
        post("com.example.unknown");
        DordaVoPrefs.getInstance(app).editor.putBoolean("key_enable_notification", false).commit();
        post(MAIL);
        // The queue is still empty after four posts, so none of the disabled, self, unknown or
        // lighting-off cases started a service.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void blockedHeadsUpIsTakenAwayWithItsSound() {
        saveApp(app, MAIL, 0xFF112233, 1);
        // The notification is registered as active on the shadow, so a cancel by the service shows
        // up in getActiveNotifications.
        StatusBarNotification shown = new StatusBarNotification(MAIL, MAIL, 2, null, 0, 0, 0, new Notification(), Process.myUserHandle(), 0);
        shadowOf(listener).addActiveNotification(shown);
        listener.onNotificationPosted(shown);
        // With disable_heads_up unset, the service leaves the notification in place.
        assertEquals(1, listener.getActiveNotifications().length);

        DordaVoPrefs.getInstance(app).editor.putBoolean("disable_heads_up", true).putBoolean("enable_sound", true).commit();
        listener.onNotificationPosted(shown);
        assertEquals("taken away, even with no sound to play", 0, listener.getActiveNotifications().length);

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The shadow player can only prepare a source that has media info registered. This one
        // lasts 100 ms with no preparation delay, and the ring stream gets a nonzero volume.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(100, 0));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects every player the service creates, so players.get(0) is the first one made for
        // the sound.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        listener.onNotificationPosted(shown);
        idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void playingMediaSessionSendsThePlayState() {
        DordaVoPrefs.getInstance(app).editor.putBoolean("key_enable_music_effect", true).commit();
        // The listener is connected first. The controller added afterwards is the one whose state
        // changes the test reports.
        listener.onListenerConnected();
        MediaController controller = new MediaSession(app, "player").getController();
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(controller);
        shadowOf(controller).executeOnPlaybackStateChanged(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build());
        idle();
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals("action_pause_play_audio", sent.getAction());
        assertEquals(PlaybackState.STATE_PLAYING, sent.getIntExtra("action_pause_play_audio", 0));
        // Same PLAYING state with only the position moved from 0 to 5, then BUFFERING, then null.
        // The single assertNull after idle covers all three.
        shadowOf(controller).executeOnPlaybackStateChanged(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 5, 1f).build());
        shadowOf(controller).executeOnPlaybackStateChanged(new PlaybackState.Builder().setState(PlaybackState.STATE_BUFFERING, 5, 1f).build());
        shadowOf(controller).executeOnPlaybackStateChanged(null); // the session cleared its state
        idle();
        assertNull("a repeated, buffering or cleared state sends nothing", shadowOf(app).getNextStartedService());
    }

    @Test
    public void pushMessageIsPostedAsANotificationOpeningTheApp() {
        // The service is built and called directly. The notification it posts is expected under id
        // 777, on a channel that must already exist.
        Robolectric.buildService(PushMessagingService.class).create().get().onMessageReceived(new RemoteMessage("News", "New colours"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(777);
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals("News", shadowOf(notification).getContentTitle().toString());
        assertEquals("New colours", shadowOf(notification).getContentText().toString());
        // The content intent's saved intent must target LoadingActivity, so tapping the
        // notification opens the app there.
        assertEquals(LoadingActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
