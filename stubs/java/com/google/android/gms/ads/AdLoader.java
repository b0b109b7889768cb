package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for the ad network's native ad loader. No ad network answers here, so no ad is loaded
 * unless a test hands one to the listener itself.
 */
public final class AdLoader {
    public final NativeAd.OnNativeAdLoadedListener listener;

    AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing, where the SDK requests an ad and calls the listener once one loads.
     */
    public void loadAd(AdRequest request) {
    }

    public static final class Builder {
        public NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
