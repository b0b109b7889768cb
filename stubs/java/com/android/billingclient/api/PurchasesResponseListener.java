package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's purchase query listener (the library does not fit this build). */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
