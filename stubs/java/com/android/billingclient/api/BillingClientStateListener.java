package com.android.billingclient.api;

/** Stand-in for Play Billing's connection listener (the library does not fit this build). */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
