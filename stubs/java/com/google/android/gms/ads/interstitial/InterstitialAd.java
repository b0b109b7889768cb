package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for the ad network's interstitial. No ad network answers here: load never delivers an
 * ad, so only a test that makes one itself gets an ad to show; dismissing it is the test's call
 * to the callback.
 */
public class InterstitialAd {
    public FullScreenContentCallback fullScreenContentCallback;
    public Activity shownIn;

    /**
     * Never calls the callback, where the SDK reports either a loaded ad or a failed load.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void show(Activity activity) {
        shownIn = activity;
    }
}
