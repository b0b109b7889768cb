/*
 * Holds static helpers that the tests share, all working on Robolectric's single application and
 * main looper. freshApp must run first in each test, so that the other helpers start from a known
 * state. The helpers that tap views end with idle, so queued main-looper work has run before the
 * caller asserts. The helpers that read started intents remove them from the application's queue,
 * so each intent can be taken only once and the order of calls matters.
 */
package com.lorvevo.panel.dordavo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;
import com.lorvevo.panel.dordavo.Activity.SettingActivity;
import com.lorvevo.panel.dordavo.Service.GalaxyNotificationService;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ads.interstitial.AdsManager;
import app.colorpicker.AlertDialogWrapper;
import app.consent.ConsentFormController;
import app.consent.PrivacyOptionsManager;
import app.lighting.LightingDbHelper;
import app.model.AppRecord;
import app.pager.DordaVoPrefs;

/** Shared setup of the tests: a fresh app state per test, and the grants the user would give. */
public final class AppTestSupport {

    /** Forgets the singletons of earlier tests and starts the providers the libraries need. */
    public static Application freshApp() {
        // Clearing these static fields keeps a singleton from an earlier test from carrying its
        // state and context into this one.
        DordaVoPrefs.instance = null;
        AdsManager.instance = null;
        PrivacyOptionsManager.instance = null;
        ConsentFormController.instance = null;
        // These static billing lists are cleared so that purchases and product details set by an
        // earlier test are gone.
        BillingClient.purchases.clear();
        BillingClient.productDetails.clear();
        // Picasso and TedPermission take their setup from these providers, so both are created
        // before any activity is built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(TedPermissionProvider.class);
        return RuntimeEnvironment.getApplication();
    }

    public static void grantOverlay(boolean granted) {
        // Sets what Settings.canDrawOverlays reports for the rest of the test.
        ShadowSettings.setCanDrawOverlays(granted);
    }

    public static void grantNotificationAccess(Application app) {
        // Writes only GalaxyNotificationService's flattened component into the secure list of
        // enabled notification listeners, replacing any earlier value.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, GalaxyNotificationService.class).flattenToString());
    }

    /** Robolectric leaves a new window hidden; Lottie only plays in a visible one. */
    public static void showWindow(Activity activity) {
        // Calls the hidden ViewRootImpl.dispatchAppVisibility(true) by reflection. getViewRootImpl
        // is null until the view is attached, so this must come after setup.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    /** The consent stand-in's stored answer: 0 unknown, 1 not required, 2 required, 3 obtained. */
    public static void setConsentStatus(int status) {
        // commit, unlike apply, writes the value before returning, so an activity built next reads
        // it; mode 0 is MODE_PRIVATE.
        RuntimeEnvironment.getApplication().getSharedPreferences("consent_stand_in", 0).edit().putInt("consent_status", status).commit();
    }

    /** The views the app has added to the window manager, in order. */
    public static List<View> windowViews(Application app) {
        // Reads Robolectric's shadow of the window manager to get the views passed to addView.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** A row of the lightingapp table, as the app list screen saves it. */
    public static void saveApp(Application app, String packageName, int bgColor, int active) {
        // Only the package, background colour and active flag vary between calls; the id of 0, the
        // label and the other fields are fixed.
        new LightingDbHelper(app).saveAppIfAbsent(new AppRecord(0, "App", packageName, null, bgColor, 0xFFFFFFFF, active));
    }

    public static void idle() {
        // Runs every task that is due on the main looper now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Moves the main looper's clock forward by millis and runs the tasks that fall due on the
        // way, so delayed posts and animations progress.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Answers the permission request the app started through TedPermission as the user would:
     * its activity opens, the rationale is confirmed and the system dialog is answered.
     */
    public static void answerPermissionRequest(boolean grant) {
        Application app = RuntimeEnvironment.getApplication();
        // The intent is taken from the application's queue, so the permission request must be the
        // next activity started since the queue was last read.
        Intent intent = shadowOf(app).getNextStartedActivity();
        TedPermissionActivity activity = Robolectric.buildActivity(TedPermissionActivity.class, intent).setup().get();
        // The rationale's only button (TedPermission puts it in the negative place) asks the system
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The request that TedPermission made after the rationale, giving the permissions and
        // request code to answer.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).getNextStartedActivity(); // the system's permission dialog
        // One result per requested permission, all granted or all denied; a mixed answer cannot be
        // given.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // On a grant, the shadow's permission state is updated as well, so later permission checks
        // agree with the result passed below.
        if (grant) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        // Delivers the answer as the system would after its dialog; the idle that follows lets
        // TedPermission report back to the app.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /** Taps the swatch of this colour in the open colour picker, then OK. */
    public static void pickColor(int color) {
        AlertDialogWrapper picker = (AlertDialogWrapper) ShadowDialog.getLatestDialog();
        // Swatches are found by a tag equal to the colour int. A colour the picker does not offer
        // makes findViewWithTag return null, and the click then throws NullPointerException.
        picker.getWindow().getDecorView().findViewWithTag(color).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Back with an interstitial ready: the ad shows, and the screen closes once it is dismissed. */
    public static void backThroughInterstitial(Activity activity) {
        InterstitialAd ad = new InterstitialAd();
        // A ready ad placed in the manager makes back show it instead of closing the screen at
        // once.
        AdsManager.getInstance().interstitialAd = ad;
        activity.onBackPressed();
        // The ad records the activity it was shown in; it must be this one, and the screen must
        // still be open.
        org.junit.Assert.assertSame(activity, ad.shownIn);
        org.junit.Assert.assertFalse(activity.isFinishing());
        // Dismissing the ad through its callback is what finishes the activity.
        ad.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        org.junit.Assert.assertTrue(activity.isFinishing());
    }

    /** The settings screen with its tabs, the start-up permission request already answered before. */
    public static SettingActivity settingScreen() {
        // Marks the start-up phone permission request as already made, so that building the screen
        // queues no request that a test would have to answer first.
        DordaVoPrefs.getInstance(RuntimeEnvironment.getApplication()).sharedPreferences.edit()
                .putBoolean("key_nerver_request_phone_permission", true).commit();
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** A user's tap: the switches act only on a pressed view. */
    public static void press(View view) {
        // The pressed state wraps the click because the switches ignore unpressed clicks. It is
        // cleared again so that later programmatic changes count as not coming from the user.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    public static Intent nextService() {
        // Removes and returns the next started service intent, or null when none is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }
}
