package com.google.android.gms.ads.nativead;

/** Stand-in for a native ad of the ad network's SDK. */
public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
