// Lines cut from app.billing.BillingManager: Play Billing internals that were inlined where the
// app calls the library (client setup and its executor, product and flow parameter checks, the
// buy-intent request, the details and purchases queries, Purchase's JSON fields). Not compiled.

import a4.c2_2;
import a4.e1_2;
import a4.h0_2;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import app.async.tasks.b0_2;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.q_2;
import com.google.android.gms.internal.ads.fq0;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import org.json.JSONArray;
import org.json.JSONObject;

public final class BillingManager implements b_2, e {

        JSONObject json = purchase.c;
        if (json.has("productIds")) {
            JSONArray optJSONArray = json.optJSONArray("productIds");
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    sourceList.add(optJSONArray.optString(i));
                }
            }
        } else if (json.has("productId")) {
            sourceList.add(json.optString("productId"));
        }
                    JSONObject json = purchase.c;
                    int state = json.optInt("purchaseState", 1) != 4 ? 1 : 2;
                    String optString = json.optString("token", json.optString("purchaseToken"));
                    boolean optBoolean = json.optBoolean("acknowledged", true);
                                            b0_2 donateParams = new b0_2();
                                            donateParams.p = optString;
                                            this.billingClient.b(donateParams, this);
                                    String optString2 = json.optString("token", json.optString("purchaseToken"));
                                        e1_2 consumeParams = new e1_2();
                                        consumeParams.b = optString2;
                                        this.billingClient.a(consumeParams, new BillingCallbacks(this));
        p7.d_2 clientParams = new p7.d_2(8);
        if (appCompatActivity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        this.billingClient = new com.android.billingclient.api.a_2(clientParams, appCompatActivity, billingCallbacks);
        // Double-checked creation of the shared executor. A pool that has been shut down is
        // replaced, and the lock keeps two callers from each creating one.
        if (ExecutorHolder.executor == null || (ExecutorHolder.executor != null && ExecutorHolder.executor.isShutdown())) {
            synchronized (ExecutorHolder.class) {
                if (ExecutorHolder.executor == null) {
                    ExecutorHolder.executor = Executors.newCachedThreadPool();
                } else if (ExecutorHolder.executor != null && ExecutorHolder.executor.isShutdown()) {
                    ExecutorHolder.executor = Executors.newCachedThreadPool();
                }
            }
        }
        ExecutorService shared = ExecutorHolder.executor;
        // Fallback pool used only if the shared one is still null.
        if (shared == null) {
            shared = Executors.newCachedThreadPool();
            t8.d_2.d("newCachedThreadPool()", shared);
        }
        // Setup runs on the executor, not on the calling thread.
        shared.submit(new SetupRunnable(this, 0));
            k5.e paramsBuilder = new k5.e(3);
            paramsBuilder.q = productDetails;
            if (productDetails.a() != null) {
                productDetails.a().getClass();
                String defaultOfferToken = productDetails.a().b;
                if (defaultOfferToken != null) {
                    paramsBuilder.r = defaultOfferToken;
                }
            }
            if (TextUtils.isEmpty(offerToken)) {
                throw new IllegalArgumentException("offerToken can not be empty");
            }
            // This replaces any default token set above, so r always ends up as the offer token
            // found in the loop.
            paramsBuilder.r = offerToken;
            h_2 builtDetails = (h_2) paramsBuilder.q;
            if (builtDetails == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            ArrayList builtOffers = builtDetails.h;
            z6.e productParamsList = z6.d_2.j(new c_2(paramsBuilder));
            ArrayList paramsList = new ArrayList<>(productParamsList);
            boolean hasProducts = !paramsList.isEmpty();
            if (!hasProducts) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            c_2 firstParams = (c_2) paramsList.get(0);
            for (int index = 0; index < paramsList.size(); index++) {
                c_2 params = (c_2) paramsList.get(index);
                if (params == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                if (index != 0) {
                    h_2 details = params.a;
                    String type = details.d;
                    String firstType = firstParams.a.d;
                    // Every product must share the first product's type. The only exception is
                    // play_pass_subs.
                    if (!type.equals(firstType) && !details.d.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
            }
            String packageName = ((c_2) paramsList.get(0)).a.b.optString("packageName");
            Iterator productIterator = paramsList.iterator();
            while (productIterator.hasNext()) {
                c_2 params = (c_2) productIterator.next();
                if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs") && !packageName.equals(params.a.b.optString("packageName"))) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }
            c2_2 flowParams = new c2_2();
            // b is true whenever the first product has a non-empty package name. That alone sends
            // the check at the client.k test down the extra-parameters path.
            flowParams.b = hasProducts && !((c_2) paramsList.get(0)).a.b.optString("packageName").isEmpty();
            flowParams.a = null;
            flowParams.d = null;
            // Both arguments are null, so hasOldPurchase is always false and the check below never
            // throws.
            boolean hasOldPurchase = (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) ? false : true;
            boolean hasNoExternalTransaction = TextUtils.isEmpty(null);
            if (hasOldPurchase && !hasNoExternalTransaction) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            com.airbnb.lottie.e updateParams = new com.airbnb.lottie.e(1);
            updateParams.q = null;
            updateParams.r = 0;
            updateParams.s = null;
            flowParams.f = updateParams;
            flowParams.e = new ArrayList<>();
            flowParams.c = false;
            flowParams.g = com.google.android.gms.internal.play_billing.e.m(paramsList);
            com.android.billingclient.api.a_2 client = this.billingClient;
            AppCompatActivity activity = this.activity;
            // Without a purchases listener, the failure is only logged as code 12. client.f is not
            // called.
            if (client.d == null || ((BillingCallbacks) client.d.r) == null) {
                client.i(o_2.a(12, 2, q_2.q));
            } else if (!client.c()) {
                d_2 notReady = q_2.j;
                client.i(o_2.a(2, 2, notReady));
                client.f(notReady);
            } else {
                ArrayList skuDetailsList = new ArrayList<>();
                skuDetailsList.addAll((ArrayList) flowParams.e);
                com.google.android.gms.internal.play_billing.e productParams = (com.google.android.gms.internal.play_billing.e) flowParams.g;
                Iterator skuIterator = skuDetailsList.iterator();
                h0_2.t(skuIterator.hasNext() ? skuIterator.next() : null);
                com.google.android.gms.internal.play_billing.c_2 offerParamsIterator = (com.google.android.gms.internal.play_billing.c_2) productParams.iterator();
                c_2 firstProduct = (c_2) (offerParamsIterator.hasNext() ? offerParamsIterator.next() : null);
                h_2 firstDetails = firstProduct.a;
                String productId = firstDetails.c;
                String productType = firstDetails.d;
                if (productType.equals("subs") && !client.i) {
                    int ignored = com.google.android.gms.internal.play_billing.o_2.a;
                    d_2 unsupported = q_2.l;
                    client.i(o_2.a(9, 2, unsupported));
                    client.f(unsupported);
                } else {
                    boolean hasAccountId = ((String) flowParams.a) != null;
                    String profileId = (String) flowParams.d;
                    com.airbnb.lottie.e subscriptionUpdate = (com.airbnb.lottie.e) flowParams.f;
                    String externalTransactionId = (String) subscriptionUpdate.s;
                    // Any of these extra parameters needs client.k. Without it, code 18 is
                    // reported and the flow stops.
                    if (hasAccountId || profileId != null || externalTransactionId != null || subscriptionUpdate.r != 0 || flowParams.b || flowParams.c) {
                        if (!client.k) {
                            int ignored = com.google.android.gms.internal.play_billing.o_2.a;
                            d_2 unsupported = q_2.f;
                            client.i(o_2.a(18, 2, unsupported));
                            client.f(unsupported);
                            return;
                        }
                    }
                    // More than one sku needs client.o, and product parameters need client.p.
                    // Otherwise codes 19 or 20 are reported.
                    if (skuDetailsList.size() > 1 && !client.o) {
                        int ignored = com.google.android.gms.internal.play_billing.o_2.a;
                        d_2 unsupported = q_2.m;
                        client.i(o_2.a(19, 2, unsupported));
                        client.f(unsupported);
                    } else if (!productParams.isEmpty() && !client.p) {
                        int ignored = com.google.android.gms.internal.play_billing.o_2.a;
                        d_2 unsupported = q_2.o;
                        client.i(o_2.a(20, 2, unsupported));
                        client.f(unsupported);
                    } else {
                        Future future;
                        int failureCode;
                        if (client.k) {
                            boolean pendingPurchasesEnabled = client.l;
                            client.t.getClass();
                            client.t.getClass();
                            boolean alternativeBillingEnabled = client.u;
                            String libraryVersion = client.b;
                            Bundle bundle = new Bundle();
                            bundle.putString("playBillingLibraryVersion", libraryVersion);
                            int prorationMode = ((com.airbnb.lottie.e) flowParams.f).r;
                            if (prorationMode != 0) {
                                bundle.putInt("prorationMode", prorationMode);
                            }
                            if (!TextUtils.isEmpty((String) flowParams.a)) {
                                bundle.putString("accountId", (String) flowParams.a);
                            }
                            if (!TextUtils.isEmpty((String) flowParams.d)) {
                                bundle.putString("obfuscatedProfileId", (String) flowParams.d);
                            }
                            if (flowParams.c) {
                                bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            if (!TextUtils.isEmpty((String) ((com.airbnb.lottie.e) flowParams.f).q)) {
                                bundle.putString("oldSkuPurchaseToken", (String) ((com.airbnb.lottie.e) flowParams.f).q);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty((String) ((com.airbnb.lottie.e) flowParams.f).s)) {
                                bundle.putString("originalExternalTransactionId", (String) ((com.airbnb.lottie.e) flowParams.f).s);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null);
                            }
                            if (pendingPurchasesEnabled) {
                                bundle.putBoolean("enablePendingPurchases", true);
                            }
                            if (alternativeBillingEnabled) {
                                bundle.putBoolean("enableAlternativeBilling", true);
                            }
                            if (!skuDetailsList.isEmpty()) {
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                Iterator skuTokenIterator = skuDetailsList.iterator();
                                if (skuTokenIterator.hasNext()) {
                                    h0_2.t(skuTokenIterator.next());
                                    throw null;
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (skuDetailsList.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                    if (1 < skuDetailsList.size()) {
                                        h0_2.t(skuDetailsList.get(1));
                                        throw null;
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            } else {
                                // Product positions line up in these lists. Every product adds its
                                // offer token, but only products after the first add to
                                // additionalSkus and additionalSkuTypes. For example, two products
                                // give two offer tokens and one additional sku.
                                ArrayList<String> additionalSkus = new ArrayList<>(productParams.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(productParams.size() - 1);
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                for (int index = 0; index < productParams.size(); index++) {
                                    c_2 params = (c_2) productParams.get(index);
                                    h_2 details = params.a;
                                    if (!details.f.isEmpty()) {
                                        skuDetailsTokens.add(details.f);
                                    }
                                    offerIdTokens.add(params.b);
                                    if (!TextUtils.isEmpty(details.g)) {
                                        serializedDocIds.add(details.g);
                                    }
                                    if (index > 0) {
                                        additionalSkus.add(((c_2) productParams.get(index)).a.c);
                                        additionalSkuTypes.add(((c_2) productParams.get(index)).a.d);
                                    }
                                }
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (!serializedDocIds.isEmpty()) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }
                                if (!additionalSkus.isEmpty()) {
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            }
                            // Offer id tokens need client.m. Without it, code 21 is reported
                            // before any request is sent.
                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                d_2 unsupported = q_2.n;
                                client.i(o_2.a(21, 2, unsupported));
                                client.f(unsupported);
                                return;
                            }
                            boolean hasSkuPackage = false;
                            if (!TextUtils.isEmpty(firstProduct.a.b.optString("packageName"))) {
                                bundle.putString("skuPackageName", firstProduct.a.b.optString("packageName"));
                                hasSkuPackage = true;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }
                            // The proxy package and its version come from the launching intent's
                            // PROXY_PACKAGE extra. If the package is not installed, the text
                            // "package not found" is sent as the version.
                            Intent intent = activity.getIntent();
                            if (intent == null) {
                                int ignored = com.google.android.gms.internal.play_billing.o_2.a;
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", stringExtra);
                                try {
                                    bundle.putString("proxyPackageVersion", client.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // 17 when client.p is set and product parameters exist; otherwise 15
                            // when client.n is set and a sku package name was added; otherwise 9
                            // or 6, depending on client.l. Here productParams is never empty, so
                            // with p set the result is always 17.
                            int requestType = (!client.p || productParams.isEmpty()) ? (!client.n || !hasSkuPackage) ? client.l ? 9 : 6 : 15 : 17;
                            // The request has a 5000 ms limit, and 494 picks code 80 for the older
                            // path that has no extra parameters.
                            future = client.h(new l_2(client, requestType, productId, productType, flowParams, bundle), 5000L, null, client.c);
                            failureCode = 78;
                        } else {
                            future = client.h(new k_2(client, productId, productType, 3), 5000L, null, client.c);
                            failureCode = 80;
                        }
                        try {
                            if (future == null) {
                                d_2 notStarted = q_2.j;
                                client.i(o_2.a(25, 2, notStarted));
                                client.f(notStarted);
                                return;
                            }
                            // Blocks the calling thread for up to 5000 ms while waiting for the
                            // buy intent.
                            Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = com.google.android.gms.internal.play_billing.o_2.a("BillingClient", response);
                            String debugMessage = com.google.android.gms.internal.play_billing.o_2.c("BillingClient", response);
                            if (responseCode != 0) {
                                d_2 errorResult = q_2.a(responseCode, debugMessage);
                                // A null response reports the path's own code, 78 or 80. A
                                // response with an error code reports 23.
                                client.i(o_2.a(response != null ? 23 : failureCode, 2, errorResult));
                                client.f(errorResult);
                                return;
                            }
                            // The buy intent is handed to ProxyBillingActivity in the BUY_INTENT
                            // extra, and that activity is what starts it.
                            Intent buyIntent = new Intent(activity, (Class<?>) ProxyBillingActivity.class);
                            buyIntent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                            activity.startActivity(buyIntent);
                        } catch (TimeoutException | CancellationException e) {
                            int ignored = com.google.android.gms.internal.play_billing.o_2.a;
                            d_2 timedOut = q_2.k;
                            client.i(o_2.a(4, 2, timedOut));
                            client.f(timedOut);
                            return;
                        } catch (Exception e) {
                            int ignored = com.google.android.gms.internal.play_billing.o_2.a;
                            d_2 failed = q_2.j;
                            client.i(o_2.a(5, 2, failed));
                            client.f(failed);
                            return;
                        }
                        d_2 okResult = q_2.a;
                    }
                }
            }
                i_2 productBuilder = new i_2();
                productBuilder.p = productId;
                // Every id is queried as "inapp", so the single-type check below passes.
                productBuilder.q = "inapp";
                if (productId == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                productList.add(new j_2(productBuilder));
            z6.b_2 unusedIterator = z6.d_2.q;
            z6.e products = z6.d_2.j(productList.toArray());
            a8.d_2 queryBuilder = new a8.d_2(15);
            if (products == null || products.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            HashSet productTypes = new HashSet();
            Iterator productIterator = products.iterator();
            while (productIterator.hasNext()) {
                j_2 product = (j_2) productIterator.next();
                if (!"play_pass_subs".equals(product.b)) {
                    productTypes.add(product.b);
                }
            }
            if (productTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            queryBuilder.q = com.google.android.gms.internal.play_billing.e.m(products);
            a6.k_2 queryParams = new a6.k_2(queryBuilder);
            com.android.billingclient.api.a_2 client = this.billingClient;
            BillingCallbacks billingCallbacks = new BillingCallbacks(this);
            // When the details query cannot start, the callback still gets an empty list, so it
            // runs on every path.
            if (!client.c()) {
                d_2 notReady = q_2.j;
                client.i(o_2.a(2, 7, notReady));
                billingCallbacks.b(notReady, new ArrayList());
            } else if (!client.p) {
                int ignored = com.google.android.gms.internal.play_billing.o_2.a;
                d_2 unsupported = q_2.o;
                client.i(o_2.a(20, 7, unsupported));
                billingCallbacks.b(unsupported, new ArrayList());
            } else {
                k_2 detailsTask = new k_2(client, queryParams, billingCallbacks, 1);
                // The details query has a 30000 ms limit. A null future means it was not
                // scheduled, and code 25 is reported.
                if (client.h(detailsTask, 30000L, new fq0(13, client, billingCallbacks), client.e()) == null) {
                    d_2 failure = client.g();
                    client.i(o_2.a(25, 7, failure));
                    billingCallbacks.b(failure, new ArrayList());
                }
            }
            com.android.billingclient.api.a_2 purchasesClient = this.billingClient;
            BillingCallbacks purchasesCallbacks = new BillingCallbacks(this);
            purchasesClient.getClass();
            if (!purchasesClient.c()) {
                purchasesClient.i(o_2.a(2, 9, q_2.j));
                purchasesCallbacks.d(com.google.android.gms.internal.play_billing.h_2.t);
            } else if (TextUtils.isEmpty("inapp")) {
                int ignored = com.google.android.gms.internal.play_billing.o_2.a;
                purchasesClient.i(o_2.a(50, 9, q_2.e));
                purchasesCallbacks.d(com.google.android.gms.internal.play_billing.h_2.t);
            } else if (purchasesClient.h(new k_2(purchasesClient, purchasesCallbacks), 30000L, new fq0(12, purchasesClient, purchasesCallbacks), purchasesClient.e()) == null) {
                purchasesClient.i(o_2.a(25, 9, purchasesClient.g()));
                purchasesCallbacks.d(com.google.android.gms.internal.play_billing.h_2.t);
            }
