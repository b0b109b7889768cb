/*
 * Tests the notification tab of the settings screen as settingScreen builds it. The permission
 * rows start the system settings screens for a result, and when the result comes back each switch
 * is set again from whether the grant is actually held. The lighting switch needs notification
 * access and overlay permission, then an answered post-notifications request, before it stores and
 * sends; turning it off also clears the edge-without-popup option. The remaining rows open the app
 * list, the setup screen and, on API 28, the music screen.
 */
package com.lorvevo.panel.dordavo;

import static com.lorvevo.panel.dordavo.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;

import com.lorvevo.panel.dordavo.Activity.NotificationAppListAcitivity;
import com.lorvevo.panel.dordavo.Activity.NotificationSettingActivity;
import com.lorvevo.panel.dordavo.Activity.SettingActivity;
import com.lorvevo.panel.dordavo.DordaVoEffect.MusicEffectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.dordavo.listener.NotificationSettingsFragment;
import app.pager.DordaVoPrefs;

/** The notification tab of the settings screen: its switches and rows. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTabTest {
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = freshApp();
        prefs = DordaVoPrefs.getInstance(app).sharedPreferences;
    }

    /**
     * For tests that need only the fragment, not its activity.
     */
    NotificationSettingsFragment notificationTab() {
        return settingScreen().notificationFragment;
    }

    String nextStarted() {
        // Class name of the next activity started from the app; this throws a NullPointerException
        // if none was started, so tests expecting none call getNextStartedActivity directly.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void accessAndOverlayRowsOpenTheSystemSettingsAndTheirSwitchesFollowTheGrant() {
        grantOverlay(false);
        SettingActivity activity = settingScreen();
        NotificationSettingsFragment tab = activity.notificationFragment;
        // Without overlay permission the permission block is shown.
        assertEquals(View.VISIBLE, tab.permissionLayout.getVisibility());
        tab.notificationPermissionLayout.performClick();
        Intent access = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", access.getAction());
        // The switch shows checked right after the tap, before any result arrives.
        assertTrue(tab.notificationPermissionSwitch.isChecked());
        shadowOf(activity).receiveResult(access, Activity.RESULT_OK, null); // back without granting
        // The grant is still not held when the result comes back, so the switch turns off again.
        assertFalse(tab.notificationPermissionSwitch.isChecked());

        tab.drawPermissionLayout.performClick();
        Intent overlay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        shadowOf(activity).receiveResult(overlay, Activity.RESULT_OK, null);
        // The overlay row behaves the same way: the switch follows the grant, which is still
        // refused here.
        assertFalse(tab.overlayPermissionSwitch.isChecked());
    }

    @Test
    public void notificationLightingNeedsPermissionsAndPostNotificationsThenIsStoredAndSent() {
        grantOverlay(true);
        NotificationSettingsFragment tab = notificationTab();
        // Without notification access the switch is refused: it stays off, nothing is stored and
        // the permission toast shows.
        press(tab.enableNotificationSwitch);
        assertFalse(tab.enableNotificationSwitch.isChecked());
        assertFalse(prefs.contains("key_enable_notification"));
        assertEquals(app.getString(R.string.enable_permission_toast), ShadowToast.getTextOfLatestToast());

        grantNotificationAccess(app);
        // With access, the press still stores nothing while the post-notifications request is
        // pending.
        press(tab.enableNotificationSwitch);
        assertFalse(tab.enableNotificationSwitch.isChecked());
        assertFalse(prefs.contains("key_enable_notification"));
        // Granting only answers the request; the click on the next line is what turns lighting on.
        answerPermissionRequest(true);

        tab.enableNotificationItem.performClick(); // the row acts as the switch
        assertTrue(prefs.getBoolean("key_enable_notification", false));
        Intent sent = nextService();
        assertEquals("action_enable_edge_notification", sent.getAction());
        assertTrue(sent.getBooleanExtra("action_enable_edge_notification", false));

        // Switching it off also switches off "edge without popup"
        press(tab.edgeWithoutNotificationSwitch);
        // Edge-without-popup is accepted while notification lighting is on.
        assertTrue(prefs.getBoolean("key_enable_edge_without_notification", false));
        press(tab.enableNotificationSwitch);
        assertFalse(prefs.getBoolean("key_enable_notification", true));
        // The off state goes to the service as a false extra.
        assertFalse(nextService().getBooleanExtra("action_enable_edge_notification", true));
        assertFalse(tab.edgeWithoutNotificationSwitch.isChecked());
        assertFalse(prefs.getBoolean("key_enable_edge_without_notification", true));
    }

    @Test
    public void edgeWithoutPopupIsRefusedWhileNotificationLightingIsOff() {
        NotificationSettingsFragment tab = notificationTab();
        // Pressed with notification lighting off, the switch is refused with the enable-function
        // toast and no key is written.
        press(tab.edgeWithoutNotificationSwitch);
        assertFalse(tab.edgeWithoutNotificationSwitch.isChecked());
        assertFalse(prefs.contains("key_enable_edge_without_notification"));
        assertEquals(app.getString(R.string.enable_function_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appListAndSetupRowsOpenTheirScreens() {
        NotificationSettingsFragment tab = notificationTab();
        // Each row starts its own activity, checked by class name in order.
        tab.applicationListLayout.performClick();
        assertEquals(NotificationAppListAcitivity.class.getName(), nextStarted());
        tab.notificationSetupLayout.performClick();
        assertEquals(NotificationSettingActivity.class.getName(), nextStarted());
    }

    @Test
    @Config(sdk = 28)
    public void musicRowBelowAndroid12OpensTheMusicScreenOnlyWithPermissions() {
        grantOverlay(true);
        NotificationSettingsFragment tab = notificationTab();
        // At this API level the music row is shown on the notification tab.
        assertEquals(View.VISIBLE, tab.musicLayout.getVisibility());
        tab.musicLayout.performClick();
        // Without notification access no activity starts and the permission toast shows.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.enable_permission_toast), ShadowToast.getTextOfLatestToast());
        grantNotificationAccess(app);
        tab.musicLayout.performClick();
        assertEquals(MusicEffectActivity.class.getName(), nextStarted());
    }
}
