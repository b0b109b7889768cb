package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad network's SDK entry point: there is no ad network here. */
public final class MobileAds {
    public static boolean initialized;

    /**
     * Only sets the flag.
     */
    public static void initialize(Context context) {
        initialized = true;
    }
}
