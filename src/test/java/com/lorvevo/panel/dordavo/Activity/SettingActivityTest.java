/*
 * Robolectric tests for SettingActivity and PrivacyPolicyActivity. They fill and read fields of
 * the billing, ads and consent classes, such as productDetails, purchases, launchedFlow and
 * shownIn. setUp gives a fresh app and two known products. start builds the screen and drains its
 * startup work, so next and shadowOf(app) then see only what a test triggers. Drawer actions go
 * through select, which runs the menu action and idles the main looper.
 */
package com.lorvevo.panel.dordavo.Activity;

import static com.lorvevo.panel.dordavo.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.lorvevo.panel.dordavo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.interstitial.AdsManager;
import app.consent.PrivacyOptionsManager;
import app.pager.DordaVoPrefs;

/** The main screen: tabs, startup permissions, drawer, dialogs, Pro and donation, privacy page. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Product ids. The prices given in setUp are what later checks of purchase_price expect.
     */
    static final String PREMIUM = "edge_lighting_premium_1_5", DONATE = "edge_lighting_donate";
    Application app;

    @Before
    public void setUp() {
        app = freshApp();
        // Added before any screen starts, so the billing answers that start waits for include both
        // products.
        BillingClient.productDetails.add(new ProductDetails(PREMIUM, "2.49$"));
        BillingClient.productDetails.add(new ProductDetails(DONATE, "0.99$"));
    }

    /** The main screen started, its billing answered; the startup permission request is taken off the queue. */
    SettingActivity start() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        shadowOf(app).clearNextStartedActivities();
        return s;
    }

    /** As after the splash: the consent update ran and the stored answer allows ads. */
    void consentObtained() {
        setConsentStatus(1);
        PrivacyOptionsManager.getInstance(app).state.initialized = true;
    }

    static void select(SettingActivity s, int itemId) {
        // performIdentifierAction runs the drawer item as if it were tapped, with flags 0.
        s.navigationView.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** The next activity started: its class, or the address it opens. */
    String next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Explicit intents yield their activity class name and view intents their data URI, so one
        // helper covers both.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    void assertPermissionsAsked(String... permissions) {
        Intent ask = shadowOf(app).getNextStartedActivity();
        // Permission requests go through TedPermissionActivity, with the requested names in its
        // permissions extra in the order asked.
        assertEquals(TedPermissionActivity.class.getName(), ask.getComponent().getClassName());
        assertArrayEquals(permissions, ask.getStringArrayExtra("permissions"));
    }

    @Test
    public void edgeAndNotificationTabsAndCallPermissionsAtStart() {
        // Built without start, so the permission request is still the next started activity.
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertPermissionsAsked(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS);
        // On the default SDK the screen has two tabs and no Round tab.
        assertEquals(2, s.tabLayout.getTabCount());
        assertEquals("Edge", s.tabLayout.getTabAt(0).getText());
        assertEquals("Notification", s.tabLayout.getTabAt(1).getText());
        // Selecting tab 1 must switch the pager to page 1.
        s.tabLayout.getTabAt(1).select();
        assertEquals(1, s.viewPager.getCurrentItem());
    }

    /**
     * At API 28 the notification permission, which exists only from Android 13, is not requested,
     * and a third Round tab appears.
     */
    @Test
    @Config(sdk = 28)
    public void roundTabAndPhonePermissionUpToAndroid11() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertPermissionsAsked(Manifest.permission.READ_PHONE_STATE);
        assertEquals(3, s.tabLayout.getTabCount());
        assertEquals("Round", s.tabLayout.getTabAt(2).getText());
    }

    @Test
    public void drawerItemsAct() {
        consentObtained();
        SettingActivity s = start();
        select(s, R.id.nav_feedback);
        // Feedback starts a chooser, so the mail intent is the EXTRA_INTENT inside it, addressed
        // with mailto.
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        select(s, R.id.nav_rate);
        // Rate opens the exit dialog with its don't-show-again item hidden.
        assertTrue(s.exitDialog.isShowing());
        assertEquals(View.GONE, s.exitDialog.findViewById(R.id.ask_item).getVisibility());
        select(s, R.id.nav_more_app);
        // More apps opens the store's developer page.
        assertTrue(next().startsWith("https://play.google.com/store/apps/dev"));
        select(s, R.id.nav_change_language);
        assertTrue(s.languageDialog.isShowing());
        select(s, R.id.nav_pro);
        assertTrue(s.proVersionDialog.isShowing());
        select(s, R.id.nav_protect);
        assertTrue(s.protectDialog.isShowing());
        select(s, R.id.nav_fix_notification);
        assertTrue(s.fixNotificationDialog.isShowing());
        select(s, R.id.nav_free);
        assertTrue(s.freeDialog.isShowing());
        select(s, R.id.nav_privacy);
        assertEquals(PrivacyPolicyActivity.class.getName(), next());
        select(s, R.id.nav_donate);
        // Donate launches the billing flow for the donation product, read from the flow's first
        // product entry.
        assertEquals(DONATE, s.permissionHelper.billingClient.launchedFlow.productDetailsParamsList.get(0).productDetails.getProductId());
    }

    @Test
    public void drawerItemWithoutConsentShowsPrivacyOptionsFormFirst() {
        // No consentObtained here, so consent has not been given yet.
        SettingActivity s = start();
        select(s, R.id.nav_change_language);
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        assertFalse(s.languageDialog.isShowing());
        // Accepting the form stores consent status 3 and then runs the drawer action that was held
        // back.
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(3, app.getSharedPreferences("consent_stand_in", 0).getInt("consent_status", 0));
        assertTrue(s.languageDialog.isShowing());
    }

    @Test
    public void dialogButtons() {
        SettingActivity s = start();
        s.fixNotificationDialog.show();
        s.fixNotificationDialog.findViewById(R.id.btn_ok_fix).performClick();
        assertFalse(s.fixNotificationDialog.isShowing());
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        s.freeDialog.show();
        // Upgrade swaps the free dialog for the Pro one.
        s.upgradeButton.performClick();
        assertFalse(s.freeDialog.isShowing());
        assertTrue(s.proVersionDialog.isShowing());
    }

    @Test
    public void exitDialogRatesAndDontShowAgainSkipsIt() {
        SettingActivity s = start();
        // Back does not finish directly; it shows the exit dialog first.
        s.onBackPressed();
        assertTrue(s.exitDialog.isShowing());
        // Cancel only dismisses the dialog, and the activity stays.
        s.cancelButton.performClick();
        assertFalse(s.exitDialog.isShowing() || s.isFinishing());
        s.onBackPressed();
        s.exitDialog.findViewById(R.id.ask_item).performClick();
        // ask_item stores not_show_again at once, before any rating.
        assertTrue(DordaVoPrefs.getInstance(app).sharedPreferences.getBoolean("not_show_again", false));
        s.ratingBar.setRating(5);
        // With 5 stars, OK opens the app's store page and finishes the activity.
        s.okButton.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), next());
        assertTrue(s.isFinishing());

        // A new screen reads not_show_again, so back now finishes without the dialog.
        SettingActivity again = start();
        again.onBackPressed();
        assertFalse(again.exitDialog.isShowing());
        assertTrue(again.isFinishing());
    }

    @Test
    public void languageChoiceRestartsTheAppInIt() {
        consentObtained();
        SettingActivity s = start();
        select(s, R.id.nav_change_language);
        // Choosing French stores the code fr, restarts through LoadingActivity and finishes this
        // screen. The next start shows the tab titles in French.
        shadowOf(s.languageListView).clickFirstItemContainingText("Français");
        assertEquals("fr", DordaVoPrefs.getInstance(app).getLanguage());
        assertEquals(LoadingActivity.class.getName(), next());
        assertTrue(s.isFinishing());
        assertEquals("Bord", start().tabLayout.getTabAt(0).getText());
    }

    @Test
    public void proDialogPurchaseLeavesAppUnpaidAndCloseShowsInterstitial() {
        SettingActivity s = start();
        // start has already fetched the premium price and stored it under purchase_price.
        assertEquals("2.49$", DordaVoPrefs.getInstance(app).sharedPreferences.getString("purchase_price", ""));
        select(s, R.id.nav_pro);
        s.proVersionDialog.findViewById(R.id.btn_download).performClick();
        idle();
        // Launching the flow closes the dialog. No purchase result follows in this test, so the
        // app stays unpaid and the Pro item stays visible.
        assertFalse(s.proVersionDialog.isShowing());
        assertEquals(PREMIUM, s.permissionHelper.billingClient.launchedFlow.productDetailsParamsList.get(0).productDetails.getProductId());
        assertFalse(DordaVoPrefs.getInstance(app).isPurchased());
        assertTrue(s.menu.findItem(R.id.nav_pro).isVisible());

        select(s, R.id.nav_pro);
        InterstitialAd ad = new InterstitialAd();
        AdsManager.getInstance().interstitialAd = ad;
        // With an interstitial loaded, close shows the ad in this activity first and keeps the
        // dialog open until the ad is dismissed.
        s.proVersionDialog.findViewById(R.id.btn_close).performClick();
        assertSame(s, ad.shownIn);
        assertTrue(s.proVersionDialog.isShowing());
        ad.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        assertFalse(s.proVersionDialog.isShowing());
    }

    @Test
    public void restoredPurchaseWhoseSignatureFailsLeavesAppUnpaid() throws Exception {
        // A purchase record for the premium product whose signature does not verify.
        BillingClient.purchases.add(new Purchase("{\"productIds\":[\"" + PREMIUM + "\"],\"purchaseToken\":\"t\"}", "AAAA"));
        SettingActivity s = start();
        assertFalse(DordaVoPrefs.getInstance(app).isPurchased());
        // The failed check shows the try_again toast and keeps both the Pro and free drawer items.
        assertEquals(app.getString(R.string.try_again), ShadowToast.getTextOfLatestToast());
        assertTrue(s.menu.findItem(R.id.nav_pro).isVisible() && s.menu.findItem(R.id.nav_free).isVisible());
        // Later starts find no purchase and check the stored pair again.
        BillingClient.purchases.clear();
        // A stored purchased flag alone is not enough: with no purchase returned, start sets it
        // back to false.
        DordaVoPrefs.getInstance(app).setPurchased(true);
        start();
        assertFalse(DordaVoPrefs.getInstance(app).isPurchased());
    }

    @Test
    public void headerImageIsSavedForTheNextStart() throws Exception {
        SettingActivity s = start();
        // The header image is written off the main thread. This polls up to 100 times at 50 ms,
        // about 5 s, idling the main looper between tries.
        for (int i = 0; i < 100 && !s.iconTarget.file.exists(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(s.iconTarget.file.exists());
    }

    @Test
    public void privacyPageLoadsAndBackClosesWithOrWithoutInterstitial() throws Exception {
        PrivacyPolicyActivity p = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        String url = shadowOf(p.webView).getLastLoadedUrl();
        // The page's URL must name a file in the app's assets; open throws if it is missing, which
        // fails the test.
        app.getAssets().open(url.substring(url.lastIndexOf('/') + 1)).close();
        p.onBackPressed();
        // With no interstitial loaded, back finishes at once.
        assertTrue(p.isFinishing());

        InterstitialAd ad = new InterstitialAd();
        AdsManager.getInstance().interstitialAd = ad;
        // This screen shows the ad at a chance of one half: seeded so that this draw shows it.
        AdsManager.getInstance().random.setSeed(199982);
        PrivacyPolicyActivity q = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        q.onBackPressed();
        assertSame(q, ad.shownIn);
        // While the ad shows, the activity stays open; dismissing the ad finishes it.
        assertFalse(q.isFinishing());
        ad.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        assertTrue(q.isFinishing());
    }
}
