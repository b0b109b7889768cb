package com.android.billingclient.api;

/** Stand-in for Play Billing's acknowledgement listener (the library does not fit this build). */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
