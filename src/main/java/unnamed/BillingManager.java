/*
 * Keeps one app-wide billing client and a PremiumFeatureManager store of purchases, and answers
 * entitlement and subscription questions from that store. Every operation that needs the client
 * goes through runWhenConnected, which queues callbacks until a(g) handles the connection result.
 * a(g) then loads purchases, records which subscription features returned code 0, and runs or
 * fails the queued callbacks. launchPurchaseFlow keeps its listener weakly so that the
 * purchase-result method a(g, List) can report to it, log the sale and broadcast
 * ACTION_SUBSCRIPTION_CHANGED. initialize must run first, or getInstance returns null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.velvitra.utils.LogUtils;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BillingManager implements com.android.billingclient.api.i, com.android.billingclient.api.e {
    /**
     * Built from the fully qualified class name. The purchase-result handler sends it through
     * LocalBroadcastManager with a purchase_token extra taken from the first purchase.
     */
    public static final String ACTION_SUBSCRIPTION_CHANGED = BillingManager.class.getName() + ".SUBSCRIPTION_CHANGED";

    /**
     * Assigned only by initialize, and it holds the application context taken in setup, not the
     * caller's context.
     */
    @SuppressLint("StaticFieldLeak")
    private static BillingManager instance = null;

    private Context context;
    private com.android.billingclient.api.c billingClient;
    /**
     * Holds the loaded purchases, SKU details and enabled features; restart swaps in a fresh
     * instance.
     */
    private PremiumFeatureManager purchaseStore;

    /**
     * Both flags become true only in the successful connection handler, when the matching feature
     * check returns 0, and nothing shown resets them.
     */
    private boolean subscriptionsSupported = false;
    private boolean subscriptionsUpdateSupported = false;

    /**
     * connected lets callbacks run immediately, and connecting stops runWhenConnected from
     * starting a second connection while one is pending. The no-argument a() clears both.
     */
    private boolean connected = false;
    private boolean connecting = false;

    /**
     * Set after a successful SKU details query, so loadProductDetails asks the client only once
     * per connection; cleared by restart and a().
     */
    private boolean productsQueried = false;

    /**
     * Callbacks waiting for a connection result; a(g) runs or fails each one once and then empties
     * the list.
     */
    private final List<ConnectionCallback> pendingRequests = new ArrayList<>();
    /**
     * Weak so the manager does not keep a listener such as an activity alive; it starts empty and
     * is cleared as soon as a purchase result is read.
     */
    private WeakReference<PurchaseListener> purchaseListener = new WeakReference<>(null);

    private BillingManager() {
    }

    public static BillingManager getInstance() {
        return instance;
    }

    /**
     * Only a result code of 0 touches the store. The store is emptied first, so purchases no
     * longer returned disappear, and is then refilled through acknowledgePurchase, which adds only
     * entries whose d() is 1. loadFeatures runs last, once the list is complete. Any other code
     * leaves the old store untouched.
     */
    private void queryPurchases() {
        Purchase.a purchaseResult = billingClient.b("subs");
        if (purchaseResult.c() == 0) {
            purchaseStore.clearPurchases();
            List<Purchase> purchases = purchaseResult.b();
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    // hh together with a prints 12-hour times with an AM or PM marker; e() is
                    // passed to Date, which reads it as milliseconds since the epoch.
                    DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.US);

                    String purchaseDetailsValue =
                            " \n-=-=-=-=-=-=-=-=-=-=- Purchase Values -=-=-=-=-=-=-=-=-=-=-\n - Package Name: " + purchase.c()
                                    + "\n - SKU: " + purchase.h()
                                    + "\n - Purchase Time: " + formatter.format(new Date(purchase.e()))
                                    + "\n - Is AutoRenewing: " + purchase.j()
                                    + "\n-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-";

                    LogUtils.log("[QUERY_PURCHASES]", purchaseDetailsValue);

                    // This call also stores the purchase, so every returned entry is logged but
                    // only qualifying ones reach the store.
                    acknowledgePurchase(purchase);
                }
            }

            purchaseStore.loadFeatures();
        }
    }

    /**
     * Clears productsQueried so the next loadProductDetails queries again, and replaces the store
     * with an empty one. When already connected, runWhenConnected(null) does nothing, so the new
     * store is filled only by a later refreshPurchases or a new connection.
     */
    public void restart() {
        productsQueried = false;
        purchaseStore = new PremiumFeatureManager(context);
        runWhenConnected(null);
    }

    public boolean isVpnPurchased() {
        return isEntitled(Feature.VPN);
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Does nothing while disconnected; the connection handler loads purchases itself once
     * connected.
     */
    public void refreshPurchases() {
        if (connected) {
            queryPurchases();
        }
    }

    /**
     * Keeps the application context so the static instance does not hold an activity. It registers
     * this object with the client builder and starts connecting with no queued callback.
     */
    private void setup(Context context) {
        this.context = context.getApplicationContext();
        purchaseStore = new PremiumFeatureManager(this.context);
        com.android.billingclient.api.c.a builder = com.android.billingclient.api.c.a(this.context);
        builder.b();
        builder.a(this);
        billingClient = builder.a();
        runWhenConnected(null);
    }

    /**
     * Returns the SKU of the first stored purchase, or an empty string when there is none.
     */
    public String getSubscriptionSku() {
        Purchase activePurchase = getActivePurchase();
        if (activePurchase != null) {
            return activePurchase.h();
        }

        return "";
    }

    /**
     * If findPlan finds no plan for the active SKU, including the empty SKU, the tier is 0.
     */
    public int getSubscriptionTier() {
        String sku = getSubscriptionSku();
        PlanType planType = purchaseStore.findPlan(sku);
        if (planType != null) {
            return planType.tier;
        }
        return 0;
    }

    public static void initialize(Context context) {
        instance = new BillingManager();
        instance.setup(context);
    }

    public boolean isEntitled(Feature feature) {
        return purchaseStore.isFeatureEnabled(feature);
    }

    /**
     * With a live connection the callback runs at once on the caller's thread. Otherwise a
     * non-null callback is queued, and a connection is started only if none is pending, so callers
     * waiting together share one attempt. A null callback only triggers the connection.
     */
    private void runWhenConnected(final ConnectionCallback callback) {
        if (connected) {
            if (callback != null) callback.onReady();
            return;
        }
        if (callback != null) {
            pendingRequests.add(callback);
        }
        if (!connecting) {
            connecting = true;
            billingClient.a(this);
        }
    }

    /**
     * Treats the first stored purchase as the active one; a null or empty list gives null.
     */
    public Purchase getActivePurchase() {
        if (purchaseStore.getPurchases() != null && purchaseStore.getPurchases().size() > 0) {
            return (Purchase) purchaseStore.getPurchases().get(0);
        }

        return null;
    }

    /**
     * Only purchases whose d() is 1 are handled. Those with i() false get a request built from
     * f(), sent with a callback that ignores the result. Every handled purchase is then added to
     * the store, whether or not a request was sent.
     */
    private void acknowledgePurchase(Purchase purchase) {
        if (purchase.d() == 1) {
            if (!purchase.i()) {
                com.android.billingclient.api.a.a_2 paramsBuilder = com.android.billingclient.api.a.b();
                paramsBuilder.a(purchase.f());
                com.android.billingclient.api.a acknowledgePurchaseParams = paramsBuilder.a();

                billingClient.a(acknowledgePurchaseParams, r -> {
                    // DO NOTHING
                });
            }

            purchaseStore.addPurchase(purchase);
        }
    }

    /**
     * The listener must be non-null, since every path calls it. After a connection it reports
     * onError if subscriptions were not supported, if the plan has no loaded SKU details, or if
     * the launch returns a non-zero code or throws. A stored purchase for the same plan is passed
     * on through its h() and f() values, and a(1) is set only when subscription updates were
     * supported.
     */
    public void launchPurchaseFlow(final Activity activity, final PlanType plan, final PurchaseListener listener) {
        runWhenConnected(new ConnectionCallback() {
            @Override
            public void onFailed() {
                listener.onError();
            }

            @Override
            public void onReady() {
                if (!subscriptionsSupported) {
                    listener.onError();
                    return;
                }

                // Stored before launching so that the purchase-result method a(g, List) can reach
                // this listener.
                purchaseListener = new WeakReference<>(listener);

                SkuDetails skuDetails = purchaseStore.getSkuDetails(plan);
                if (skuDetails == null) {
                    listener.onError();
                    return;
                }

                com.android.billingclient.api.f.a purchaseParams = com.android.billingclient.api.f.i();
                purchaseParams.a(skuDetails);

                Purchase currentPurchase = purchaseStore.getPurchase(plan);
                if (currentPurchase != null) {
                    purchaseParams.a(currentPurchase.h(), currentPurchase.f());
                }

                if (subscriptionsUpdateSupported) {
                    purchaseParams.a(1);
                }

                try {
                    int result = billingClient.a(activity, purchaseParams.a()).a();
                    if (result != 0) {
                        listener.onError();
                    }
                } catch (Exception e) {
                    listener.onError();
                }
            }
        });
    }

    /**
     * Queries only when details were not loaded in this connection and the store lists at least
     * one SKU; otherwise the listener gets the current store right away. With no SKUs, for
     * example, the client is never contacted. A null listener is accepted on every path.
     */
    public void loadProductDetails(final ProductsLoadListener listener) {
        final List<String> skus = purchaseStore.getSkus();
        if (!productsQueried && !skus.isEmpty()) {
            runWhenConnected(new ConnectionCallback() {
                @Override
                public void onReady() {
                    final com.android.billingclient.api.k.a params = com.android.billingclient.api.k.c();
                    params.a("subs");
                    params.a(skus);

                    billingClient.a(params.a(), (billingResult, skuDetailsList) -> {
                        if (billingResult.a() == 0) {
                            // Set only on code 0, so a failed query is retried on the next call.
                            productsQueried = true;
                            purchaseStore.addSkuDetails(skuDetailsList);

                            if (listener != null) {
                                listener.onLoaded(purchaseStore);
                            }
                        } else if (listener != null) {
                            listener.onFailed();
                        }
                    });
                }

                @Override
                public void onFailed() {
                    if (listener != null) {
                        listener.onFailed();
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onLoaded(purchaseStore);
            }
        }
    }

    /**
     * On code 0, purchases are loaded first so that queued callbacks see a filled store. Both
     * subscription features are then checked, the connection is marked live and every queued
     * callback runs. On any other code each queued callback gets onFailed. The queue is cleared in
     * both cases, so no callback runs twice.
     */
    @Override
    public void a(com.android.billingclient.api.g billingResult) {
        if (billingResult.a() == 0) {
            queryPurchases();

            int responseCode = billingClient.a("subscriptions").a();
            if (responseCode == 0) {
                subscriptionsSupported = true;
            }

            responseCode = billingClient.a("subscriptionsUpdate").a();
            if (responseCode == 0) {
                subscriptionsUpdateSupported = true;
            }

            connected = true;
            connecting = false;

            for (ConnectionCallback callback : pendingRequests) {
                callback.onReady();
            }
        } else {
            for (ConnectionCallback callback : pendingRequests) {
                callback.onFailed();
            }
        }

        pendingRequests.clear();
    }

    /**
     * Resets the connection flags and productsQueried, so the next runWhenConnected reconnects and
     * the next loadProductDetails queries again.
     */
    @Override
    public void a() {
        connected = false;
        connecting = false;
        productsQueried = false;
    }

    /**
     * Reads and clears the listener first, so each launch's listener is told at most once. Code 0
     * with a non-null list logs analytics, acknowledges and stores every purchase, calls
     * onPurchased and broadcasts the first purchase's b() value, so the list must hold at least
     * one entry. Code 1 calls onCancelled. Any other code, or code 0 with a null list, calls
     * onError.
     */
    @Override
    public void a(com.android.billingclient.api.g billingResult, List<Purchase> purchases) {
        PurchaseListener listener = purchaseListener.get();
        purchaseListener.clear();

        if (billingResult.a() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // Purchases without loaded SKU details are skipped here but still acknowledged
                // below.
                SkuDetails skuDetails = purchaseStore.getSkuDetailsFor(purchase);
                if (null != skuDetails) {
                    logPurchaseEvent(skuDetails, purchase.a());
                    InstallTracker tracker = InstallTracker.getInstance(context);
                    tracker.trackBillingPurchaseEvent(purchase, skuDetails);
                }
            }

            for (Purchase purchase : purchases) {
                acknowledgePurchase(purchase);
            }

            if (listener != null) {
                listener.onPurchased();
            }

            Intent purchaseIntent = new Intent(ACTION_SUBSCRIPTION_CHANGED);
            purchaseIntent.putExtra("purchase_token", purchases.get(0).b());
            LocalBroadcastManager.getInstance(context).sendBroadcast(purchaseIntent);
        } else if (billingResult.a() == 1) {
            if (listener != null) {
                listener.onCancelled();
            }
        } else {
            if (listener != null) {
                listener.onError();
            }
        }
    }


    /**
     * BigDecimal.valueOf with scale 6 divides by one million, so 4990000 becomes 4.990000 and is
     * sent as value 4.99. Currency.getInstance throws IllegalArgumentException for a code it does
     * not know, before anything is logged.
     */
    private void logPurchaseEvent(SkuDetails skuDetails, String orderID) {
        Currency currency = Currency.getInstance(skuDetails.c());
        // the price is given in micro units
        BigDecimal price = BigDecimal.valueOf(skuDetails.b(), 6);

        Bundle bundle = new Bundle();
        bundle.putString("currency", currency.getCurrencyCode());
        bundle.putDouble("value", price.doubleValue());
        bundle.putString("transaction_id", orderID);

        FirebaseAnalytics.getInstance(context).logEvent("purchase", bundle);
    }

    /**
     * For each queued request exactly one of the two methods runs when the connection result
     * arrives, or onReady runs at once if the client is already connected.
     */
    public interface ConnectionCallback {
        void onReady();

        void onFailed();
    }

    public interface PurchaseListener {
        void onPurchased();

        void onCancelled();

        void onError();
    }

    /**
     * onLoaded receives the manager's own store instance.
     */
    public interface ProductsLoadListener {
        void onLoaded(PremiumFeatureManager purchaseStore);

        void onFailed();
    }
}
