package com.android.billingclient.api;

/** Stand-in for Play Billing's result (the library does not fit this build). */
public final class BillingResult {
    public final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
