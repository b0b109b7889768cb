/*
 * Drives GalaxyLightingService through onStartCommand intents and checks the overlay windows it
 * adds, reading their pixels by drawing them into bitmaps under native graphics. The edge view,
 * the notification popup and the corner layout are found among windowViews(app), and animation
 * timing is tested by advancing the paused clock 10 ms at a time with play. Settings are seeded in
 * DordaVoPrefs or the lighting databases first, because the service reads them when an action
 * arrives. Broadcasts, phone state, the music notification and configuration changes all lead back
 * to the same start path.
 */
package com.lorvevo.panel.dordavo.Service;

import static com.lorvevo.panel.dordavo.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.lorvevo.panel.dordavo.Activity.LockScreenActivity;
import com.lorvevo.panel.dordavo.DordaVoEffect.DordaVoView;
import com.lorvevo.panel.dordavo.R;
import com.lorvevo.panel.dordavo.RoundedCorner.RoundedCornerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowView;

import app.contacts.ContactRecord;
import app.dordavo.util.DordaVoUtils;
import app.pager.DordaVoPrefs;
import database.LightingDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalaxyLightingServiceTest {
    /**
     * Package used as the notifying app in several tests.
     */
    static final String MAIL = "com.example.mail";
    Application app;
    /**
     * Built lazily by the first start and reused, so one service instance receives every intent in
     * a test.
     */
    ServiceController<GalaxyLightingService> controller;
    GalaxyLightingService service;

    @Before
    public void setUp() {
        app = freshApp();
        // Overlay permission and notification access are granted up front, so actions go through
        // unless a test revokes them.
        grantOverlay(true);
        grantNotificationAccess(app);
        // The overlays run view animations and are drawn; frames come only as the clock moves on
        ShadowView.setUseRealViewAnimations(true);
        ShadowView.setUseRealDrawTraversals(true);
        ShadowChoreographer.setPaused(true);
        // Edge lighting and notification lighting are stored as on, the state most actions below
        // expect.
        DordaVoPrefs.getInstance(app).editor.putBoolean("key_enable_edge_lighting", true)
                .putBoolean("key_enable_notification", true).commit();
    }

    void start(Intent intent) {
        // The service is created on the first call only; later calls deliver to the same instance.
        if (controller == null) {
            controller = Robolectric.buildService(GalaxyLightingService.class).create();
            service = controller.get();
        }
        // Delivers the intent to onStartCommand with flags 0 and a startId that is always 1.
        controller.withIntent(intent).startCommand(0, 1);
    }

    void start(String action) {
        // An explicit intent naming the service, carrying only the action.
        start(new Intent(app, GalaxyLightingService.class).setAction(action));
    }

    /** Frame by frame, so the animations run as on a device. */
    static void play(long millis) {
        // Rounds up to whole 10 ms steps: play(105) advances 110 ms, and play(0) does nothing.
        for (long t = 0; t < millis; t += 10) idleFor(10);
    }

    <T extends View> T window(Class<T> kind) {
        // Returns the first window view of the given class, or null when there is none; tests use
        // null to check that an overlay was removed.
        for (View v : windowViews(app)) if (kind.isInstance(v)) return kind.cast(v);
        return null;
    }

    boolean popupShown() {
        // The popup counts as shown while its layout is one of the window views.
        return windowViews(app).contains(service.notificationLayout);
    }

    static Bitmap drawn(View view) {
        // The bitmap takes the view's current size, so the view must already be laid out:
        // createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void assertColor(int expected, int actual) {
        assertColor(expected, actual, 2);
    }

    static void assertColor(int expected, int actual, int tolerance) {
        // Compares each 8-bit channel, from blue at shift 0 up to alpha at shift 24, within the
        // tolerance; for example, 0xC701FF00 passes against 0xC800FF00 with a tolerance of 2.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(Integer.toHexString(actual), (expected >>> shift) & 0xFF, (actual >>> shift) & 0xFF, tolerance);
        }
    }

    @Test
    public void edgeLightsInItsStoredSettingsUntilItsRoundsEnd() {
        // Alpha 200 is 0xC8, so the edge pixel below is expected to be 0xC800FF00, the stored
        // green at that alpha.
        DordaVoPrefs.getInstance(app).editor.putInt("key_current_edge_color", 0xFF00FF00).putInt("key_current_edge_alpha_color", 200)
                .putInt("key_current_edge_speed", 500).putInt("key_current_edge_duration", 5000).commit();
        start(new Intent("action_enable_edge_lighting").putExtra("action_enable_edge_lighting", true));
        play(100);
        DordaVoView edge = window(DordaVoView.class);
        // A pixel 5 px in from the left at mid-height lies on the edge stroke.
        assertColor(0xC800FF00, drawn(edge).getPixel(5, edge.getHeight() / 2));
        // speed 500 in the default style: as many rounds of 1500 ms as fit in 5000 ms
        play(4200);
        assertNotNull(window(DordaVoView.class));
        play(400);
        assertNull(window(DordaVoView.class));

        start(new Intent("action_enable_edge_lighting").putExtra("action_enable_edge_lighting", true));
        // Starting the edge again adds it at once, and a false extra removes it at once.
        assertNotNull(window(DordaVoView.class));
        start(new Intent("action_enable_edge_lighting").putExtra("action_enable_edge_lighting", false));
        assertNull(window(DordaVoView.class));
    }

    @Test
    public void newNotificationShowsItsPopupInTheAppsColourAndOpensTheApp() {
        saveApp(app, MAIL, 0xFF112233, 1);
        // A launcher entry for the mail package, so the service has a launch intent to start when
        // the popup is clicked.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(MAIL);
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = MAIL;
        main.activityInfo.name = MAIL + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, main);

        // is_lock_screen makes the service start LockScreenActivity before it shows the lighting.
        start(new Intent("action_new_notification").putExtra("key_notification_package", MAIL).putExtra("is_lock_screen", true)
                .putExtra("key_notification_title", "Mail").putExtra("key_notification_detail", "New"));
        assertEquals(LockScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(window(DordaVoView.class));
        // The app's colour is stored under the edge contact-colour key for the edge to use.
        assertEquals(0xFF112233, DordaVoPrefs.getInstance(app).sharedPreferences.getInt("key_current_edge_contact_color", 0));
        assertTrue(popupShown());
        assertEquals(0xFF112233, service.notificationBackground.getColor().getDefaultColor());
        play(500);
        // The title is built as two spaces, title, " : ", detail and four spaces.
        assertEquals("  Mail : New    ", service.notificationTitle.getText().toString());
        play(600);
        // Once widened, the popup's width exceeds its starting size and the root view is laid out
        // at exactly that width.
        assertTrue(service.notificationWidth > service.notificationBgSize);
        assertEquals("widened to its text", service.notificationWidth, service.notificationRoot.getWidth());

        service.notificationRoot.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MAIL, opened.getComponent().getPackageName());
        // The click starts the app with exactly NEW_TASK and CLEAR_TOP set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.getFlags());
        // open 400 + widen 600, shown 4500, narrow 300 + close 300
        play(4800);
        // The steps add up to 6100 ms: at 500 + 600 + 4800 = 5900 ms the popup is still shown, and
        // at 6300 ms it is gone.
        assertTrue(popupShown());
        play(400);
        assertFalse(popupShown());
    }

    @Test
    public void newNotificationRefusedWithoutOverlayHiddenContentAndEdgeOnly() {
        saveApp(app, MAIL, 0xFF112233, 1);
        saveApp(app, app.getPackageName(), 0xFF445566, 1);
        grantOverlay(false);
        start(new Intent("action_new_notification").putExtra("key_notification_package", MAIL));
        // Without overlay permission the notification adds no window at all.
        assertTrue(windowViews(app).isEmpty());

        grantOverlay(true);
        // The app's own package, with hidden content, so the title shows the hide-content string
        // instead of "Secret".
        start(new Intent("action_new_notification").putExtra("key_notification_package", app.getPackageName())
                .putExtra("key_notification_title", "Secret").putExtra("key_notification_hide_content", true));
        play(500);
        assertEquals("  " + app.getString(R.string.hide_content_on_lock_screen_notification) + "    ", service.notificationTitle.getText().toString());
        assertNull("no edge for the app's own notifications", window(DordaVoView.class));
        // Lets the popup close before the next notification.
        play(6000);

        // In edge-only mode the edge lights but no popup opens.
        DordaVoPrefs.getInstance(app).editor.putBoolean("key_enable_edge_without_notification", true).commit();
        start(new Intent("action_new_notification").putExtra("key_notification_package", MAIL));
        assertNotNull(window(DordaVoView.class));
        assertFalse(popupShown());
    }

    @Test
    public void testNotificationAndHelloShowTheirPopups() {
        saveApp(app, MAIL, 0xFF112233, 1);
        // A test notification shows both the edge and the popup in the app's colour.
        start(new Intent("test_notification").putExtra("key_notification_package", MAIL));
        assertNotNull(window(DordaVoView.class));
        assertEquals(0xFF112233, service.notificationBackground.getColor().getDefaultColor());
        play(500);
        // Test popups are padded with one leading space and three trailing spaces, unlike real
        // notifications.
        assertEquals(" " + app.getString(R.string.hello) + "   ", service.notificationTitle.getText().toString());
        // The popup has closed within 6500 ms in total.
        play(6000);
        assertFalse(popupShown());

        // Turning on edge notification shows a preview popup in red.
        start(new Intent("action_enable_edge_notification").putExtra("action_enable_edge_notification", true));
        assertTrue(popupShown());
        assertEquals(Color.RED, service.notificationBackground.getColor().getDefaultColor());
        start("ACTION_RESTART_SERVICE"); // rebuilds the popup's layout while it shows
        start(new Intent("action_enable_edge_notification").putExtra("action_enable_edge_notification", true));
        assertTrue(popupShown());
        start(new Intent("action_enable_edge_notification").putExtra("action_enable_edge_notification", false));
        // A false extra removes the popup, even after the layout was rebuilt.
        assertFalse(popupShown());
    }

    @Test
    public void batteryLowBroadcastLightsTheEdgeWithItsPopup() {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        // Lets the receiver run; it records a service start, which the next line delivers to the
        // controller by hand.
        idle();
        start(shadowOf(app).getNextStartedService());
        assertNotNull(window(DordaVoView.class));
        assertEquals(Color.RED, service.notificationBackground.getColor().getDefaultColor());
        play(500);
        // The battery-low popup uses the same one-space padding as test popups.
        assertEquals(" " + app.getString(R.string.battery_low) + "   ", service.notificationTitle.getText().toString());
    }

    @Test
    public void bootBroadcastRestoresTheRoundCorners() {
        // Opacity 40 is 0x28, so the expected corner background is 0x280000FF: blue at that alpha.
        DordaVoPrefs.getInstance(app).editor.putBoolean("key_enable_round_corner", true).putInt("key_color_screen_round", Color.BLUE)
                .putInt("key_opacity_screen_round", 40).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        start(shadowOf(app).getNextStartedService());
        RoundedCornerLayout corners = window(RoundedCornerLayout.class);
        assertColor(0x280000FF, ((ColorDrawable) corners.getBackground()).getColor());
    }

    @Test
    public void roundCornersAreDrawnAndFollowTheirSettings() {
        start("action_change_round_radius"); // corners off and never shown: nothing to change
        assertNull(window(RoundedCornerLayout.class));
        // Corners on, with a red screen filter colour.
        DordaVoPrefs.getInstance(app).editor.putBoolean("key_enable_round_corner", true).putInt("key_color_screen_round", Color.RED).commit();
        start(new Intent("action_enable_round").putExtra("action_enable_round", true));
        play(20);
        RoundedCornerLayout corners = window(RoundedCornerLayout.class);
        Bitmap before = drawn(corners);
        // With the stored defaults, pixel (0,0) is a black corner, while (5,5) and the centre are
        // fully transparent.
        assertColor(Color.BLACK, before.getPixel(0, 0));
        assertEquals(0, before.getPixel(5, 5));
        assertEquals(0, before.getPixel(corners.getWidth() / 2, corners.getHeight() / 2));

        DordaVoPrefs.getInstance(app).editor.putInt("key_radius_round", 30).putInt("key_opacity_round", 128)
                .putInt("key_color_round", Color.GREEN).putInt("key_opacity_screen_round", 255).commit();
        // Each action makes the service read its own setting again from preferences.
        for (String action : new String[]{"action_change_round_radius", "action_change_round_opacity", "action_change_round_color", "action_change_screen_round"}) {
            start(action);
        }
        // Lets the changed views redraw before they are drawn into a bitmap.
        play(20);
        Bitmap after = drawn(corners);
        // With radius 30, pixel (5,5) is inside the corner; the green corner at alpha 128 over the
        // opaque red filter gives red 255 × 127/255 = 0x7F and green 0x80, that is 0xFF7F8000.
        assertColor(0xFF7F8000, after.getPixel(5, 5));
        // The centre now shows the red filter at full opacity.
        assertColor(Color.RED, after.getPixel(corners.getWidth() / 2, corners.getHeight() / 2));

        start(new Intent("action_enable_round").putExtra("action_enable_round", false));
        // A false extra takes the corner window away.
        assertNull(window(RoundedCornerLayout.class));
    }

    @Test
    public void ringingCallLightsTheEdgeUntilTheCallIsOver() {
        // The phone-state permission is granted before the first start below, so the service can
        // follow the call state.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        start("action_fix_notification");
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call lights the edge.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "+441234567");
        play(1000);
        assertNotNull(window(DordaVoView.class));
        // Robolectric plays an endless animation twice; the service asks for endless rounds
        assertEquals(ValueAnimator.INFINITE, shadowOf(service.valueAnimator).getActualRepeatCount());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        // The idle state removes the edge at once, with no clock advance needed.
        assertNull(window(DordaVoView.class));
    }

    @Test
    public void contactAndMessageLightInTheContactsColour() {
        ContactRecord anna = new ContactRecord();
        anna.name = "Anna";
        anna.setNumber("+441234567");
        anna.edgeColor = 0xFF00AA00;
        anna.contactId = 7;
        // The contact is stored with its number and its own edge colour.
        new LightingDatabaseHelper(app).saveContact(anna);
        saveApp(app, "com.example.sms", 0xFF0000AA, 1);

        // The number is given with spaces but still matches the stored contact, so the edge uses
        // the contact's colour.
        start(new Intent("test_contact_edge_lighting").putExtra("test_contact_edge_lighting", "+44 1234 567"));
        assertEquals(0xFF00AA00, window(DordaVoView.class).lightingColor);
        // the edge off again before the message comes
        start(new Intent("action_enable_edge_lighting"));

        // For an SMS, the extra holds the title, the contact's name followed by a count, and that
        // still matches the same contact.
        start(new Intent("test_contact_edge_lighting").putExtra("test_contact_edge_lighting", "Anna (2)").putExtra("action_in_comming_sms", true)
                .putExtra("key_notification_package", "com.example.sms").putExtra("key_notification_title", "Anna (2)"));
        assertEquals(0xFF00AA00, window(DordaVoView.class).lightingColor);
        assertTrue(popupShown());
        // The edge takes the contact's colour, while the popup takes the SMS app's colour.
        assertEquals(0xFF0000AA, service.notificationBackground.getColor().getDefaultColor());

        play(6500); // the popup closes
        // This app's own record is stored so there is a colour to fall back to.
        saveApp(app, app.getPackageName(), 0xFF112233, 1);
        start(new Intent("test_contact_edge_lighting").putExtra("action_in_comming_sms", true)
                .putExtra("key_notification_package", "com.example.unlisted").putExtra("key_notification_title", "Bob"));
        assertEquals("an unlisted app shows in this app's colours", 0xFF112233, service.notificationBackground.getColor().getDefaultColor());
    }

    @Test
    public void musicEffectRunsWithItsNotificationUntilStopped() throws Exception {
        // Blue is stored as the music colour with mixing off, so the edge draws that single
        // colour.
        DordaVoPrefs.getInstance(app).editor.putInt("key_current_music_color", 0xFF0000FF).putBoolean("key_music_mix_color", false).commit();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        start(new Intent("action_enable_music_effect").putExtra("action_enable_music_effect", true));
        play(100);
        DordaVoView edge = window(DordaVoView.class);
        // This check allows a wider tolerance of 12 per channel.
        assertColor(0xFF0000FF, drawn(edge).getPixel(5, edge.getHeight() / 2), 12);
        // The music effect posts notification 888 with a Stop action.
        Notification notification = shadowOf(manager).getNotification(888);
        assertEquals(app.getString(R.string.music_effect), shadowOf(notification).getContentTitle().toString());
        assertEquals(app.getString(R.string.stop), notification.actions[0].title.toString());
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));

        // Sending the Stop action's PendingIntent records a service start; delivering that start
        // removes the edge and cancels the notification.
        notification.actions[0].actionIntent.send();
        start(shadowOf(app).getNextStartedService());
        assertNull(window(DordaVoView.class));
        assertNull(shadowOf(manager).getNotification(888));

        // A play-state extra of 3 starts the effect and its notification; 2 stops both.
        start(new Intent("action_pause_play_audio").putExtra("action_pause_play_audio", 3));
        play(1000);
        assertNotNull(window(DordaVoView.class));
        assertEquals("plays while the music plays", ValueAnimator.INFINITE, shadowOf(service.valueAnimator).getActualRepeatCount());
        assertNotNull(shadowOf(manager).getNotification(888));
        start(new Intent("action_pause_play_audio").putExtra("action_pause_play_audio", 2));
        assertNull(window(DordaVoView.class));
        assertNull(shadowOf(manager).getNotification(888));
    }

    @Test
    public void persistentModeKeepsTheServiceInTheForeground() {
        start("action_fix_notification");
        // Without the persistent flag, starting the service does not put it in the foreground.
        assertNull(shadowOf(service).getLastForegroundNotification());
        DordaVoPrefs.getInstance(app).editor.putBoolean("key_persistent", true).commit();
        start("ACTION_ENABLE_PERSISTANT");
        // With the flag set, the service goes to the foreground as notification 999 on a
        // minimum-importance channel.
        assertEquals(999, shadowOf(service).getLastForegroundNotificationId());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String channel = shadowOf(service).getLastForegroundNotification().getChannelId();
        assertEquals(NotificationManager.IMPORTANCE_MIN, manager.getNotificationChannel(channel).getImportance());
        start("STOP_SERVICE");
        // STOP_SERVICE leaves the foreground.
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void typeChangesReplayTheEdgeAfterABeat() {
        start("action_test_change_edge_color");
        DordaVoView first = window(DordaVoView.class);
        start("action_test_change_type_edge");
        // A type change removes the edge at once, and a new edge view appears after about 100 ms.
        assertNull(window(DordaVoView.class));
        play(110);
        assertNotSame(first, window(DordaVoView.class));
        assertNotNull(window(DordaVoView.class));
        start(new Intent("action_test_mix_edge_color").putExtra("key_edge_mix_color", false));
        // A mix-colour change also removes the edge; no replay is checked here.
        assertNull(window(DordaVoView.class));
        start("action_test_change_type_music");
        play(110);
        // A music type change replays the edge in test-music mode.
        assertTrue(window(DordaVoView.class).testMusic);
    }

    @Test
    public void overlaysFollowTheScreenWhenItTurns() {
        DordaVoPrefs.getInstance(app).editor.putBoolean("key_enable_round_corner", true).commit();
        start(new Intent("action_enable_round").putExtra("action_enable_round", true));
        start("action_test_change_edge_color");
        // Switches the qualifiers to landscape, then calls onConfigurationChanged by hand because
        // a service is not sent it here.
        RuntimeEnvironment.setQualifiers("+land");
        service.onConfigurationChanged(app.getResources().getConfiguration());
        int[] size = DordaVoUtils.getRealScreenSize(app);
        assertTrue(size[0] > size[1]);
        // Every overlay is resized to the landscape real screen size and shifted left by the
        // navigation bar height.
        for (View overlay : windowViews(app)) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.getLayoutParams();
            assertEquals(size[0], params.width);
            assertEquals(size[1], params.height);
            assertEquals("clear of the side navigation bar", -DordaVoUtils.getNavigationBarHeight(app), params.x);
        }
    }

    @Test
    public void destroyTakesTheOverlaysAwayAndSwitchesTheEdgeOff() {
        DordaVoPrefs.getInstance(app).editor.putBoolean("key_enable_round_corner", true).commit();
        start(new Intent("action_enable_round").putExtra("action_enable_round", true));
        start(new Intent("action_enable_edge_notification").putExtra("action_enable_edge_notification", true));
        start("action_test_change_edge_color");
        // Three windows: the corners, the popup and the edge.
        assertEquals(3, windowViews(app).size());
        // Destroying the service removes every overlay and stores edge lighting as off.
        controller.destroy();
        assertTrue(windowViews(app).isEmpty());
        assertFalse(DordaVoPrefs.getInstance(app).sharedPreferences.getBoolean("key_enable_edge_lighting", true));
    }
}
