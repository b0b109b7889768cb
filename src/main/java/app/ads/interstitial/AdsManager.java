/*
 * Keeps one process-wide AdsManager that initialises the Mobile Ads SDK once, holds at most one
 * loaded interstitial, and loads native and banner ads into views it is given. init has to run
 * first: loadNativeAd and showBanner do nothing while initialized is false. The interstitial goes
 * through load, show and reload. showInterstitial takes the ad out of the field, and the ad's
 * dismissal closes the screen and loads the next one.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.ads.nativetemplates.NativeAdsView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Random;

import app.consent.PrivacyOptionsManager;
import app.ui.DispatchCallback;

/**
 * The app's ads: an interstitial shown when a settings screen closes, native ads in the dialogs
 * and fragments, and banners. Ads are requested only after init, which the splash calls once
 * consent allows it.
 */
public final class AdsManager {
    public static final String INTERSTITIAL_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    public static final String NATIVE_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";

    /**
     * Created lazily by getInstance and shared by every caller.
     */
    public static AdsManager instance;

    public final Random random = new Random();
    /**
     * Set once by init. It gates the native and banner requests.
     */
    public boolean initialized;
    /**
     * Null until a load succeeds, and null again from the moment an ad is shown. isAdReady reads
     * it.
     */
    public InterstitialAd interstitialAd;

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /**
     * Only the first call initialises the SDK, but every call starts another interstitial load,
     * whose result replaces the stored ad when it arrives.
     */
    public void init(Activity activity) {
        if (!initialized) {
            initialized = true;
            MobileAds.initialize(activity.getApplicationContext());
        }
        loadInterstitial(activity.getApplicationContext());
    }

    public void loadInterstitial(Context context) {
        // Only success is handled. A failed load leaves the field as it was, so with no ad stored
        // showInterstitial closes the screen at once.
        InterstitialAd.load(context, INTERSTITIAL_UNIT_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }

    public boolean isAdReady() {
        return interstitialAd != null;
    }

    /**
     * Shows the loaded interstitial with the given chance (1 always); the callback closes the
     * screen when the ad is dismissed, or at once when no ad is shown.
     */
    public void showInterstitial(final Activity activity, final DispatchCallback callback, float chance) {
        // nextFloat is in [0, 1), so chance 1 always passes and chance 0 never does. With chance
        // 0.25 the ad shows only when the draw is below 0.25, about one close in four.
        if (interstitialAd == null || random.nextFloat() >= chance) {
            callback.closeScreen();
            return;
        }
        InterstitialAd ad = interstitialAd;
        // The field is cleared before showing, so the same ad is never shown twice and isAdReady
        // is false while it is on screen.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.closeScreen();
                // The next interstitial is requested only after this one is dismissed.
                loadInterstitial(activity.getApplicationContext());
            }
        });
        ad.show(activity);
    }

    public void loadNativeAd(final NativeAdsView view) {
        if (view == null || !initialized) {
            return;
        }
        // Each loaded native ad goes to view::setNativeAd. No failure listener is set, so a failed
        // load leaves the view as it was.
        new AdLoader.Builder(view.getContext(), NATIVE_UNIT_ID)
                .forNativeAd(view::setNativeAd)
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public void showBanner(AdView view) {
        if (view != null && initialized) {
            view.loadAd(new AdRequest.Builder().build());
        }
    }

    /** Whether the user has answered the consent form so that ads may be personalised. */
    public boolean hasConsent(Activity activity) {
        return PrivacyOptionsManager.getInstance(activity).state.isConsentObtained();
    }
}
