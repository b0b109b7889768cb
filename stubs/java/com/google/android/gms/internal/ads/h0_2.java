package com.google.android.gms.internal.ads;

import java.util.List;

/**
 * Stand-in for the consent SDK's debug settings (the SDK is not served): the test device ids a
 * request carries; without a server they change nothing.
 */
public final class h0_2 {
    public final List<String> testDeviceIds;

    public h0_2(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
