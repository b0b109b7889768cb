package com.android.billingclient.api;

/** Stand-in for Play Billing's consumption listener (the library does not fit this build). */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
