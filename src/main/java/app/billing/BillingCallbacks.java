/*
 * One object serves all four billing client listener interfaces and writes every result into its
 * BillingManager. That manager must already hold productDetailsMap, preferences and listener.
 * Purchase lists from live updates and from queries both go to the same handlePurchases.
 */
package app.billing;

import android.content.SharedPreferences;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * The billing client's answers to BillingManager: purchases found or made go to handlePurchases,
 * product details fill productDetailsMap (the premium price is kept for the Pro dialog), and an
 * acknowledged premium purchase turns Pro on.
 */
public final class BillingCallbacks implements PurchasesUpdatedListener, ProductDetailsResponseListener, PurchasesResponseListener, AcknowledgePurchaseResponseListener {
    public final BillingManager manager;

    public BillingCallbacks(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Response code 0 is the billing library's OK. Cancelled or failed purchases and a null
        // list are dropped.
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            manager.handlePurchases(purchases);
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // A later entry with the same product id replaces the earlier one in the map.
        for (ProductDetails details : productDetailsList) {
            manager.productDetailsMap.put(details.getProductId(), details);
            // Only the first queried product id has its price stored, read from its one-time
            // purchase offer.
            if (details.getProductId().equals(BillingManager.queryProductIds.get(0))) {
                ((SharedPreferences) manager.preferences.sharedPreferences).edit()
                        .putString("purchase_price", details.getOneTimePurchaseOfferDetails().getFormattedPrice()).apply();
            }
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        manager.handlePurchases(purchases);
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Pro is saved before the listener hears of it, so a listener that reads the preferences
        // already sees it on.
        if (billingResult.getResponseCode() == 0) {
            manager.preferences.setPurchased(true);
            manager.listener.onProStateChanged(true);
        }
    }
}
