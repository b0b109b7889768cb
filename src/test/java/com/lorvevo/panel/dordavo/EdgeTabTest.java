/*
 * Tests the edge tab of the settings screen through the fragment's views, with a fresh app and
 * preferences in each test. edgeTab builds a whole new settings screen on each call, so a test
 * that changes preferences calls it again to get a tab built from the new values. Switch tests use
 * press, because changes made without a press are undone. Permission flows go through
 * answerPermissionRequest. Outcomes are checked in preferences, queued service intents, started
 * activities and toasts.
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

import com.lorvevo.panel.dordavo.Activity.ContactSettingActivity;
import com.lorvevo.panel.dordavo.Activity.LightingDisplayActivity;
import com.lorvevo.panel.dordavo.Activity.LightingEffectActivity;
import com.lorvevo.panel.dordavo.Activity.SettingActivity;
import com.lorvevo.panel.dordavo.Service.GalaxyLightingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.pager.DordaVoPrefs;
import dordavo.ui.DordaVoFragment;

/** The edge tab of the settings screen: its switches and rows. */
@RunWith(RobolectricTestRunner.class)
public class EdgeTabTest {
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = freshApp();
        prefs = DordaVoPrefs.getInstance(app).sharedPreferences;
    }

    DordaVoFragment edgeTab() {
        // Each call builds a new SettingActivity, so the tab reflects the current preferences and
        // grants.
        return settingScreen().edgeFragment;
    }

    @Test
    public void edgeSwitchRefusedWithoutOverlayElseStoredSentAndPausedFiveSeconds() {
        // Without overlay permission, the permission row is shown and the edge switch refuses to
        // turn on.
        grantOverlay(false);
        DordaVoFragment tab = edgeTab();
        assertEquals(View.VISIBLE, tab.permissionLayout.getVisibility());
        press(tab.edgeSwitch);
        assertFalse(tab.edgeSwitch.isChecked());
        assertFalse(prefs.contains("key_enable_edge_lighting"));
        assertNull(nextService());
        assertEquals(app.getString(R.string.enable_permission_toast), ShadowToast.getTextOfLatestToast());

        grantOverlay(true);
        tab.edgeSwitch.setChecked(true); // not a press: undone
        assertFalse(tab.edgeSwitch.isChecked());
        press(tab.edgeSwitch);
        assertTrue(prefs.getBoolean("key_enable_edge_lighting", false));
        Intent sent = nextService();
        assertEquals(GalaxyLightingService.class.getName(), sent.getComponent().getClassName());
        assertEquals("action_enable_edge_lighting", sent.getAction());
        assertTrue(sent.getBooleanExtra("action_enable_edge_lighting", false));
        // After switching on, the switch and its row stay disabled until 5000 ms of looper time
        // have passed.
        assertFalse(tab.edgeSwitch.isEnabled());
        assertFalse(tab.enableDordaVoItem.isEnabled());
        idleFor(5000);
        assertTrue(tab.edgeSwitch.isEnabled());
        assertTrue(tab.enableDordaVoItem.isEnabled());

        // The row switches edge lighting off, and the service intent carries false.
        tab.enableDordaVoItem.performClick(); // the row switches it off
        assertFalse(prefs.getBoolean("key_enable_edge_lighting", true));
        assertFalse(nextService().getBooleanExtra("action_enable_edge_lighting", true));
    }

    @Test
    public void phoneSwitchAsksReadPhoneStateAndFollowsTheAnswer() {
        DordaVoFragment tab = edgeTab();
        assertEquals(View.VISIBLE, tab.enableDordaVoPhoneView.getVisibility());
        // The press starts a TedPermission request; a denial leaves the switch off and the row
        // visible.
        press(tab.phoneSwitch);
        answerPermissionRequest(false);
        assertFalse(tab.phoneSwitch.isChecked());
        assertEquals(View.VISIBLE, tab.enableDordaVoPhoneView.getVisibility());

        tab.enableDordaVoPhoneView.performClick(); // the row acts as the switch, and only as it
        answerPermissionRequest(true);
        assertTrue(tab.phoneSwitch.isChecked());
        // A grant turns the phone switch on without touching the edge switch, and hides the row
        // and its divider.
        assertFalse(tab.edgeSwitch.isChecked());
        assertEquals(View.GONE, tab.enableDordaVoPhoneView.getVisibility());
        assertEquals(View.GONE, tab.dividerView.getVisibility());
    }

    @Test
    public void keepServiceNeedsOverlayAndPostNotificationsThenStartsOrStopsTheService() {
        grantOverlay(false);
        DordaVoFragment tab = edgeTab();
        tab.keepServiceLayout.performClick();
        assertFalse(tab.keepServiceSwitch.isChecked());
        assertEquals(app.getString(R.string.enable_permission_toast), ShadowToast.getTextOfLatestToast());

        grantOverlay(true);
        // Even with overlay granted, the first press only starts the notification permission
        // request and stores nothing until it is answered.
        press(tab.keepServiceSwitch);
        assertFalse(tab.keepServiceSwitch.isChecked());
        assertFalse(prefs.contains("key_persistent"));
        answerPermissionRequest(true);
        assertEquals(View.VISIBLE, tab.enableDordaVoPhoneView.getVisibility()); // not the phone's answer

        // With both permissions in place, presses alternate between starting persistence and
        // stopping the service.
        press(tab.keepServiceSwitch);
        assertTrue(prefs.getBoolean("key_persistent", false));
        assertEquals("ACTION_ENABLE_PERSISTANT", nextService().getAction());
        press(tab.keepServiceSwitch);
        assertFalse(prefs.getBoolean("key_persistent", true));
        assertEquals("STOP_SERVICE", nextService().getAction());
    }

    @Test
    public void overlayRowOpensTheSystemSettingAndTheSwitchFollowsTheGrant() {
        grantOverlay(false);
        SettingActivity activity = settingScreen();
        DordaVoFragment tab = activity.edgeFragment;
        tab.drawPermissionView.performClick();
        // The overlay setting is opened for a result and aimed at this package through a
        // "package:" data URI.
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.getAction());
        assertEquals("package:" + app.getPackageName(), opened.getDataString());

        // The switch shows on after the tap, but it returns to off on RESULT_OK while overlays are
        // still denied, so it follows the real grant and not the result code.
        assertTrue(tab.overlaySwitch.isChecked());
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, null); // back without granting
        assertFalse(tab.overlaySwitch.isChecked());
    }

    @Test
    public void installPromoOpensTheStoreListing() {
        DordaVoFragment tab = edgeTab();
        // The button and the image both open a market details link.
        for (View view : new View[]{tab.installButton, tab.installImageButton}) {
            view.performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertTrue(opened.getDataString().startsWith("market://details?id="));
        }
    }

    @Test
    public void effectDisplayAndContactRowsOpenTheirScreensOnlyWithEdgeLightingOn() {
        DordaVoFragment tab = edgeTab();
        // With edge lighting off, these rows start nothing and show the enable-function toast.
        tab.lightingEffectLayout.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.enable_function_toast), ShadowToast.getTextOfLatestToast());

        prefs.edit().putBoolean("key_enable_edge_lighting", true).commit();
        // The tab is rebuilt after storing the flag, because the flag is read when the tab is
        // built.
        tab = edgeTab();
        tab.lightingEffectLayout.performClick();
        assertEquals(LightingEffectActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tab.lightingDisplayLayout.performClick();
        assertEquals(LightingDisplayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The contact list asks for the contacts first
        tab.contactListLayout.performClick();
        // A denial starts no screen; after the second request is granted, the contact colour list
        // opens.
        answerPermissionRequest(false);
        assertNull(shadowOf(app).getNextStartedActivity());
        tab.contactListLayout.performClick();
        answerPermissionRequest(true);
        assertEquals(ContactSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
