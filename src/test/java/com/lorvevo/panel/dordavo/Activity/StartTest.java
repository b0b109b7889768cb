/*
 * Drives the splash activity through Robolectric and checks what follows it. The push service
 * starts, the settings screen opens once the splash ends, and ads start only when consent is
 * stored as obtained or is given through the form. Each test begins with freshApp, so no singleton
 * keeps state from an earlier test. Consent answers are written before the activity is built,
 * because ads are expected to be running as soon as create returns.
 */
package com.lorvevo.panel.dordavo.Activity;

import static com.lorvevo.panel.dordavo.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.lorvevo.panel.dordavo.Service.PushMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.interstitial.AdsManager;

/** The start: splash, consent update, ads, push service, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    Application app;

    @Before
    public void setUp() {
        app = freshApp();
    }

    @Test
    public void splashOpensMainScreenAndStartsPushService() {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        showWindow(splash);
        assertEquals(PushMessagingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Polls up to 100 times in 200 ms steps, giving 20 s of looper time, until the splash has
        // queued an activity start, so the test does not depend on the exact animation length.
        for (int i = 0; i < 100 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            idleFor(200);
        }
        // The splash must not have finished itself by the time it starts the main screen.
        assertFalse(splash.isFinishing());
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), main.getComponent().getClassName());
        // No consent answer stored: no ads.
        assertFalse(AdsManager.getInstance().initialized);
    }

    @Test
    public void consentAnsweringAfterSplashStillOpensMainScreen() {
        // Only create() runs, without start or resume, so the animation can be driven by hand
        // below.
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).create().get();
        // The shrink ends while the consent update is still queued.
        splash.animatorSet.start();
        // Ending the animation alone starts nothing; the main screen opens only after idle() runs
        // the queued consent update.
        splash.animatorSet.end();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle();
        assertEquals(SettingActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void obtainedConsentStartsAds() {
        // Status 3, obtained, stored before create makes ads initialise during create itself.
        setConsentStatus(3);
        Robolectric.buildActivity(LoadingActivity.class).create();
        assertTrue(AdsManager.getInstance().initialized);
    }

    @Test
    public void requiredConsentShowsFormAndAdsStartOnlyAfterOk() {
        // Status 2, required, makes the splash show a consent dialog and hold ads back.
        setConsentStatus(2);
        Robolectric.buildActivity(LoadingActivity.class).setup();
        // Runs the queued main-looper work so the dialog is shown.
        idle();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        assertFalse(AdsManager.getInstance().initialized);
        // The positive button answers the form, and the following idle runs the work that
        // initialises ads.
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(AdsManager.getInstance().initialized);
    }
}
