package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's purchase update listener (the library does not fit this build). */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
