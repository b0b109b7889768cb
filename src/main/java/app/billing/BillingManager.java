/*
 * Connects to the Play Billing client, loads details of the two in-app products, starts purchase
 * flows and checks the purchases that come back. startConnection must run first, since it creates
 * billingClient and every other call uses it without a null check. A successful setup sets
 * connected and queries product details and owned purchases through BillingCallbacks.
 * handlePurchases sets the three purchase-type flags with updateProductFlags, then reads them to
 * pick consume, acknowledge or a saved pro state. Each signature check also stores the checked
 * data and signature in preferences, and the empty-list path of handlePurchases reads them back.
 */
package app.billing;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.lorvevo.panel.dordavo.R;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import callback.MusicStateListener;
import app.pager.DordaVoPrefs;

/**
 * Passes itself to startConnection as the setup listener and to consumeAsync as the consume
 * listener.
 */
public final class BillingManager implements BillingClientStateListener, ConsumeResponseListener {
    /**
     * Index 0 is the premium product and index 1 the donate product; updateProductFlags tests by
     * these positions, so their order matters.
     */
    public static final List<String> oneTimeProductIds;
    /**
     * Same ids in the same order; onBillingSetupFinished queries each one and launchBillingFlow
     * indexes this list.
     */
    public static final List<String> queryProductIds;
    public final AppCompatActivity activity;
    /**
     * Null until startConnection builds it.
     */
    public BillingClient billingClient;
    /**
     * The three flags are set together so that at most one is true; a purchase whose ids match
     * none of the checks leaves the previous values in place.
     */
    public boolean donated;
    public final MusicStateListener listener;
    public boolean oneTimePurchased;
    public final DordaVoPrefs preferences;
    public boolean subscribed;
    /**
     * Set to true only in onBillingSetupFinished, after setup succeeds. No shown code sets it back
     * to false.
     */
    public boolean connected = false;
    /**
     * Keyed by product id; launchBillingFlow does nothing while it is empty.
     */
    public final HashMap<String, ProductDetails> productDetailsMap = new HashMap<>();

    static {
        // Each list is built, then wrapped as unmodifiable before being published.
        ArrayList list = new ArrayList();
        list.add("edge_lighting_premium_1_5");
        list.add("edge_lighting_donate");
        oneTimeProductIds = Collections.unmodifiableList(list);
        ArrayList queryList = new ArrayList();
        queryList.add("edge_lighting_premium_1_5");
        queryList.add("edge_lighting_donate");
        queryProductIds = Collections.unmodifiableList(queryList);
    }

    /**
     * Only stores its collaborators; no connection is made until startConnection is called.
     */
    public BillingManager(AppCompatActivity appCompatActivity, MusicStateListener musicStateListener) {
        this.activity = appCompatActivity;
        this.listener = musicStateListener;
        this.preferences = DordaVoPrefs.getInstance(appCompatActivity);
    }

    // Sets the purchase type flags from the product ids of the purchase.
    public final void updateProductFlags(Purchase purchase) {
        // Copies the purchase's product ids; an empty list returns early and leaves every flag
        // unchanged.
        ArrayList sourceList = new ArrayList<>();
        sourceList.addAll(purchase.getProducts());
        if (sourceList.isEmpty()) {
            return;
        }
        List<String> list = oneTimeProductIds;
        // The premium id is tested first, so a purchase holding both ids counts as premium, not
        // donate.
        if (sourceList.contains(list.get(0))) {
            Log.e("IAPManager", "This is OnetimeItem ");
            this.oneTimePurchased = true;
            this.donated = false;
            this.subscribed = false;
            return;
        }
        if (sourceList.contains(list.get(1))) {
            this.donated = true;
            this.oneTimePurchased = false;
            this.subscribed = false;
            Log.e("IAPManager", "This is DonateItem ");
            return;
        }
        if (list.size() > 2 && sourceList.contains(list.get(2))) {
            this.subscribed = true;
            this.donated = false;
            this.oneTimePurchased = false;
            Log.e("IAPManager", "This is isSubcriptionItem ");
        }
    }

    /**
     * Takes Purchase objects; an empty list means none were returned, so the saved pro state is
     * checked instead.
     */
    public final void handlePurchases(List list) {
        AppCompatActivity appCompatActivity = this.activity;
        // When not connected, the connection is started again and the list is dropped.
        // The purchases are not kept for later.
        if (!this.connected) {
            this.billingClient.startConnection(this);
            return;
        }
        DordaVoPrefs dordaVoPrefs = this.preferences;
        // Rechecks the last stored data and signature, since there is no live purchase to check;
        // the same pair is written back by verifyPurchaseSignature.
        if (list.isEmpty()) {
            String string = ((SharedPreferences) dordaVoPrefs.sharedPreferences).getString("key_gpData", "");
            String string2 = ((SharedPreferences) dordaVoPrefs.sharedPreferences).getString("key_gpSign", "");
            // Both strings must be non-empty; otherwise the purchased state is cleared without any
            // check.
            if (!string.isEmpty() && !string2.isEmpty() && verifyPurchaseSignature(string, string2)) {
                MusicStateListener musicStateListener = this.listener;
                if (musicStateListener != null) {
                    musicStateListener.onProStateChanged(true);
                }
                dordaVoPrefs.setPurchased(true);
            } else {
                dordaVoPrefs.setPurchased(false);
            }
            return;
        }
        // The method returns after the first purchase that reaches the signature check, whether or
        // not it passes, so later items are only handled when earlier ones qualify for nothing.
        for (int i = 0; i < list.size(); i++) {
            try {
                Purchase purchase = (Purchase) list.get(i);
                if (purchase != null) {
                    // In Play Billing, state 1 is PURCHASED and 2 is PENDING; donate and premium
                    // items pass the check below whatever their state.
                    int state = purchase.getPurchaseState();
                    String optString = purchase.getPurchaseToken();
                    boolean optBoolean = purchase.isAcknowledged();
                    // Must run before the condition below, which reads the flags it sets.
                    updateProductFlags(purchase);
                    list.size();
                    if (this.donated || this.oneTimePurchased || (this.subscribed && state == 1)) {
                        // Also overwrites the stored data and signature with this purchase's own.
                        if (verifyPurchaseSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                            // A donation that is not yet acknowledged is consumed with its token,
                            // and the donate toast is shown right after that call. A premium or
                            // subscription purchase is acknowledged instead.
                            if (!optBoolean) {
                                if (!this.oneTimePurchased && !this.subscribed) {
                                    if (this.donated) {
                                        if (optString != null) {
                                            ConsumeParams donateParams = ConsumeParams.newBuilder().setPurchaseToken(optString).build();
                                            this.billingClient.consumeAsync(donateParams, this);
                                            Toast.makeText(appCompatActivity, appCompatActivity.getText(R.string.donate_done), 1).show();
                                        } else {
                                            // Caught by the catch below, which logs it and shows
                                            // the try-again toast.
                                            throw new IllegalArgumentException("Purchase token must be set");
                                        }
                                    }
                                } else {
                                    String optString2 = purchase.getPurchaseToken();
                                    if (optString2 != null) {
                                        AcknowledgePurchaseParams consumeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(optString2).build();
                                        // The outcome of the acknowledgement is delivered to a new
                                        // BillingCallbacks.
                                        this.billingClient.acknowledgePurchase(consumeParams, new BillingCallbacks(this));
                                    } else {
                                        throw new IllegalArgumentException("Purchase token must be set");
                                    }
                                }
                            } else if (!dordaVoPrefs.isPurchased() && (this.oneTimePurchased || this.subscribed)) {
                                dordaVoPrefs.setPurchased(true);
                            }
                            return;
                        } else {
                            // A failed signature changes no saved state.
                            Toast.makeText(appCompatActivity, appCompatActivity.getText(R.string.try_again), 1).show();
                            purchase.toString();
                            return;
                        }
                    } else if (state == 2) {
                        Toast.makeText(appCompatActivity, appCompatActivity.getText(R.string.pending_purchase), 1).show();
                    }
                }
            } catch (Exception e) {
                // Any error, including a missing token, is logged and shown, and the loop then
                // goes on to the next purchase.
                Log.e("IAPManager", "IAPManager handlePurchase Exception " + e.getMessage() + " " + e.getCause());
                Toast.makeText(appCompatActivity, appCompatActivity.getText(R.string.try_again), 1).show();
            }
        }
    }

    // Creates the billing client and runs its setup on the shared executor.
    public final void startConnection() {
        AppCompatActivity appCompatActivity = this.activity;
        BillingCallbacks billingCallbacks = new BillingCallbacks(this);
        // BillingCallbacks receives purchase updates, and enablePendingPurchases lets the client
        // return pending purchases.
        this.billingClient = BillingClient.newBuilder(appCompatActivity).setListener(billingCallbacks).enablePendingPurchases().build();
        this.billingClient.startConnection(this);
    }

    /**
     * i indexes queryProductIds, so 0 is the premium product and 1 is the donate product. If the
     * client is not connected, the request is dropped and the connection is started again (see
     * the else branch).
     */
    public final void launchBillingFlow(int i) {
        // Dropping the request while disconnected means the caller must call again after setup
        // succeeds.
        if (this.connected) {
            if (this.productDetailsMap.isEmpty()) {
                return;
            }
            ProductDetails productDetails = this.productDetailsMap.get(queryProductIds.get(i));
            // Null when the product has no subscription offers, in which case offerToken stays "".
            List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
            String offerToken = "";
            if (offerDetails != null) {
                // Takes the first offer with a non-empty token. Without offers, or when every token
                // is empty, offerToken stays "".
                for (int index = 0; index < offerDetails.size(); index++) {
                    offerToken = offerDetails.get(index).getOfferToken();
                    if (!offerToken.isEmpty()) {
                        break;
                    }
                }
            }
            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
            paramsBuilder.setProductDetails(productDetails);
            paramsBuilder.setOfferToken(offerToken);
            // Exactly one product is sold per flow.
            List<BillingFlowParams.ProductDetailsParams> productParamsList = Collections.singletonList(paramsBuilder.build());
            this.billingClient.launchBillingFlow(this.activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(productParamsList).build());
        } else {
            this.billingClient.startConnection(this);
        }
    }

    // On a successful setup, queries the details of the listed in-app products.
    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // 0 is BillingResponseCode.OK; any other code leaves connected unchanged and queries
        // nothing.
        if (billingResult.getResponseCode() == 0) {
            this.connected = true;
            ArrayList productList = new ArrayList();
            for (String productId : queryProductIds) {
                productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType("inapp").build());
            }
            // Both queries use the "inapp" type, and each result goes to its own BillingCallbacks
            // instance.
            this.billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(productList).build(), new BillingCallbacks(this));
            this.billingClient.queryPurchasesAsync("inapp", new BillingCallbacks(this));
        }
    }

    /**
     * Nothing is done on disconnect, and connected keeps its value.
     */
    @Override
    public final void onBillingServiceDisconnected() {
    }

    /**
     * The consume result is ignored; the donate toast has already been shown when consumeAsync was
     * called.
     */
    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
    }

    // Stores the purchase data and signature, then checks the signature against the app's public key.
    public final boolean verifyPurchaseSignature(String signedData, String encodedSignature) {
        // The pair is written before it is checked, so a pair that fails still replaces the stored
        // one.
        DordaVoPrefs dordaVoPrefs = this.preferences;
        SharedPreferences.Editor dataEditor = (SharedPreferences.Editor) dordaVoPrefs.editor;
        dataEditor.putString("key_gpData", signedData);
        dataEditor.apply();
        SharedPreferences.Editor signEditor = (SharedPreferences.Editor) dordaVoPrefs.editor;
        signEditor.putString("key_gpSign", encodedSignature);
        signEditor.apply();
        try {
            // Flag 0 is Base64.DEFAULT; the decoded bytes are an X.509-encoded RSA public key.
            byte[] decode = Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAt6KbM+86xDfPFC33ber59JKhGxJhiZfYuI+p9MNcNlmbg8AvrxkPLiap8KnotlfZ2X8BFpCs4xWxWy9WLyOxGFM5TecX6isvKEfDjUFXWoBmDZZ4CFYXGgkDZSRofU1hXaWOvGj+DeYQaA16XhBhVP/9E9e3U4mlnFyOmMcdKrgdjxM+jMg05Rsvsw1Xqbumv7jEjSdDt8TpY9wDkgcP61Qr1QWY6hLD1xTQYwO/4j/GEkPLgQUxV/p/3xIkQv7HN8Qz5ZwKTTNy8B5oEHBkxdgg6uXM0b5lKYHmyUKx8lyJj4ysWGehTrvmOfdKjoF64Bn7jtJTDMjJdxmejDr2bQIDAQAB", 0);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // Play Billing signs the purchase JSON with SHA1withRSA, so the same algorithm is used
            // here.
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(keyFactory.generatePublic(new X509EncodedKeySpec(decode)));
            // Uses the platform default charset, UTF-8 on Android, to match the signed JSON text.
            signature.update(signedData.getBytes());
            // Malformed Base64 in the signature throws here and ends in the catch, which returns
            // false.
            if (signature.verify(Base64.decode(encodedSignature, 0))) {
                return true;
            }
            Log.e("IAPManager", "IAPManager signature is wrong " + encodedSignature);
            return false;
        } catch (Exception e) {
            // Any failure, such as a bad key or algorithm lookup, is treated as an invalid
            // signature.
            Log.e("IAPManager", "IAPManager verifyValidSignature Exception " + e.getMessage() + " " + e.getCause());
            return false;
        }
    }
}
