/*
 * Wraps the VPN SDK backend behind callback methods that supply the user, the country list,
 * purchase ids, subscriber id and remaining traffic. Each result is kept in a private cache object
 * so that later calls can answer without another backend request. Login installs a fresh cache,
 * which drops everything from an earlier session. Purchase syncing reads cached or fetched
 * purchase ids and, when the account has none, passes the first store purchase to the backend. It
 * then clears purchase ids and traffic so the next reads refetch them.
 */
package unnamed;

import com.android.billingclient.api.Purchase;
import com.anchorfree.partner.api.auth.AuthMethods;
import com.anchorfree.partner.api.data.AvailableCountries;
import com.anchorfree.partner.api.data.Subscriber;
import com.anchorfree.partner.api.data.SubscriberPurchase;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.BackendCallback;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.TrafficStats;
import com.velvitra.vpn.common.utils.Logger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

public final class VpnBackend {

    // Only servers in these countries are offered.
    private static final List<String> SUPPORTED_COUNTRIES = CollectionsKt.listOf(new String[]{"au", "ca", "ch",
            "de", "dk", "es", "fr", "gb", "hk", "in", "it", "jp", "nl", "no", "ru", "sg", "tr", "ua", "us"});

    /**
     * Supplies the live transmit and receive byte counters that are combined with the
     * remaining-traffic data.
     */
    private final VpnTrafficMonitor trafficMonitor;
    /**
     * Replaced wholesale on login rather than cleared field by field. A null field in it means
     * either not yet fetched or invalidated.
     */
    private BackendCache cache;

    public VpnBackend(VpnTrafficMonitor trafficMonitor) {
        this.trafficMonitor = trafficMonitor;
        cache = new BackendCache();
    }

    private final void resetCache() {
        cache = new BackendCache();
    }

    /**
     * Clears only the traffic field. Countries, user and purchase ids stay cached.
     */
    private final void clearTrafficCache() {
        cache.setTraffic(null);
    }

    /**
     * Asks the SDK on every call; nothing here is cached.
     */
    public final boolean isLoggedIn() {
        UnifiedSDK sdk = UnifiedSDK.getInstance();
        com.anchorfree.sdk.q3 backend = sdk.getBackend();
        return backend.b();
    }

    /**
     * On success a new cache is installed before the user is stored, so countries, purchase ids
     * and traffic from an earlier login are discarded. The callback receives success only, with no
     * data.
     */
    public final void login(final VpnController.ActionCallback callback) {
        UnifiedSDK sdk = UnifiedSDK.getInstance();
        sdk.getBackend().a(AuthMethods.anonymous(), new BackendCallback<User>() {
            @Override
            public void onSuccess(User user) {
                resetCache();
                cache.setUser(user);
                callback.onSuccess();
            }

            @Override
            public void onFailure(VpnException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * A stored country list answers immediately. Otherwise the list is fetched, filtered and
     * cached. Failures cache nothing, so the next call retries.
     */
    public final void getCountries(final VpnController.CountryListCallback callback) {
        List<Country> countries = cache.getCountries();
        if (countries != null) {
            callback.onSuccess(countries);
            return;
        }
        UnifiedSDK sdk = UnifiedSDK.getInstance();
        sdk.getBackend().d(new BackendCallback<AvailableCountries>() {
            @Override
            public void onSuccess(AvailableCountries availableCountries) {
                List<Country> allCountries = availableCountries.getCountries();
                // An empty server answer is reported as an error and leaves the cache unset.
                if (!allCountries.isEmpty()) {
                    BackendCache currentCache = cache;
                    Collection<Country> supported = new ArrayList<>();
                    Iterator<Country> iterator = allCountries.iterator();
                    while (iterator.hasNext()) {
                        Country country = iterator.next();
                        // Keeps a country only when its code is in SUPPORTED_COUNTRIES. For
                        // example, an answer of "us" and "br" stores only "us". If nothing
                        // matches, an empty list is cached and returned as success, unlike the
                        // empty-answer case.
                        if (SUPPORTED_COUNTRIES.contains(country.getCountry())) {
                            supported.add(country);
                        }
                    }
                    // Stored as a separate list built from the working collection.
                    currentCache.setCountries(CollectionsKt.toList(supported));
                    callback.onSuccess(cache.getCountries());
                } else {
                    callback.onError(VpnException.genericException(""));
                }
            }

            @Override
            public void onFailure(VpnException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Acts only when the account has no purchase ids and the store list is not empty. Even then
     * only the first store purchase is sent and the rest are ignored. Errors are logged, not
     * reported to a caller.
     */
    public final void syncPurchases(final List<? extends Purchase> purchaseList) {
        getPurchases(new PurchasesFetcher() {
            @Override
            public void onPurchaseIds(Set<Long> curPurchaseIds) {
                // For example, cached ids {} with two store purchases lead to one addPurchase
                // call, while cached ids {42} lead to none.
                if (curPurchaseIds.isEmpty() && !purchaseList.isEmpty()) {
                    addPurchase(CollectionsKt.first(purchaseList));
                }
            }

            @Override
            public void onError(VpnException e) {
                Logger.errorWithThrowable(LogTag.of(this), "", e);
            }
        });
    }

    /**
     * Cached ids are used when present, even an empty set, because only null means not fetched.
     * Otherwise the user is fetched, cached, and the ids are derived from it.
     */
    public final void getPurchases(final PurchasesFetcher fetcher) {
        Set<Long> purchaseIds = cache.getPurchaseIds();
        if (purchaseIds != null) {
            fetcher.onPurchaseIds(purchaseIds);
            return;
        }
        UnifiedSDK sdk = UnifiedSDK.getInstance();
        sdk.getBackend().b(new BackendCallback<User>() {
            @Override
            public void onSuccess(User user) {
                cache.setUser(user);
                BackendCache currentCache = cache;
                // The linked set keeps the purchases' order and drops duplicate ids. A missing
                // subscriber or purchase list yields an empty set, which is still cached, so it is
                // not fetched again until something clears it.
                Set<Long> ids = new LinkedHashSet<>();
                Subscriber subscriber = user.getSubscriber();
                if (subscriber != null) {
                    Iterable<SubscriberPurchase> purchases = subscriber.getPurchases();
                    if (purchases != null) {
                        for (SubscriberPurchase purchase : purchases) {
                            ids.add(purchase.getId());
                        }
                    }
                }
                currentCache.setPurchaseIds(ids);
                fetcher.onPurchaseIds(cache.getPurchaseIds());
            }

            @Override
            public void onFailure(VpnException e) {
                fetcher.onError(e);
            }
        });
    }

    /**
     * Returns null when nothing is cached, or when the cached value is no longer valid, in which
     * case it is also dropped so that only getRemainingTraffic can refill it.
     */
    public final VpnTraffic getRemainingTrafficCached() {
        if (cache.getTraffic() == null) {
            return null;
        }
        // Drop a cached value that is no longer valid.
        if (!cache.getTraffic().isValid()) {
            cache.setTraffic(null);
            return null;
        }
        // Counters are read on every call, so two cached reads can give different results while
        // the cached traffic object stays the same.
        TrafficStats stats = trafficMonitor.getTrafficStats();
        VpnTraffic traffic = cache.getTraffic();
        return traffic != null ? traffic.withTrafficUsage(stats.getBytesTx(), stats.getBytesRx()) : null;
    }

    /**
     * Always asks the backend and never the cache. On success the new value, built with the byte
     * counters of that moment, replaces the cached traffic and is what the callback receives. A
     * failure leaves any earlier cached value in place.
     */
    public final void getRemainingTraffic(final VpnController.TrafficCallback callback) {
        UnifiedSDK sdk = UnifiedSDK.getInstance();
        sdk.getBackend().f(new BackendCallback<RemainingTraffic>() {
            @Override
            public void onSuccess(RemainingTraffic remainingTraffic) {
                TrafficStats stats = trafficMonitor.getTrafficStats();
                cache.setTraffic(new VpnTraffic(remainingTraffic, stats.getBytesTx(), stats.getBytesRx()));
                callback.onSuccess(cache.getTraffic());
            }

            @Override
            public void onFailure(VpnException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * A cached user settles the answer without a request. That holds even when the user has no
     * subscriber, in which case the error comes straight from cache. Only when no user is cached
     * is the user fetched and stored.
     */
    public final void getSubscriberId(final VpnController.SubscriberIdCallback fetcher) {
        User user = cache.getUser();
        if (user != null) {
            Subscriber subscriber = user.getSubscriber();
            if (subscriber != null) {
                fetcher.onSuccess(subscriber.getId());
                return;
            }
            fetcher.onError(VpnException.genericException("Subscriber ID not found"));
            return;
        }
        UnifiedSDK sdk = UnifiedSDK.getInstance();
        sdk.getBackend().b(new BackendCallback<User>() {
            @Override
            public void onSuccess(User user) {
                cache.setUser(user);
                Subscriber subscriber = user.getSubscriber();
                if (subscriber != null) {
                    fetcher.onSuccess(subscriber.getId());
                    return;
                }
                fetcher.onError(VpnException.genericException("Subscriber ID not found"));
            }

            @Override
            public void onFailure(VpnException e) {
                fetcher.onError(e);
            }
        });
    }

    /**
     * Purchase ids are cleared both before the request and on completion, so a getPurchases call
     * made in between or afterwards refetches. Completion also clears traffic, so
     * getRemainingTrafficCached returns null until getRemainingTraffic runs again. On error, the
     * ids stay null and the failure is only logged.
     */
    private final void addPurchase(Purchase purchase) {
        cache.setPurchaseIds(null);
        UnifiedSDK sdk = UnifiedSDK.getInstance();
        sdk.getBackend().a(purchase.b(), new CompletableCallback() {
            @Override
            public void complete() {
                cache.setPurchaseIds(null);
                clearTrafficCache();
            }

            @Override
            public void error(VpnException e) {
                Logger.errorWithThrowable(LogTag.of(this), "", e);
            }
        });
    }

    /**
     * Each getPurchases call invokes exactly one of these. The id set may be empty but is never
     * null.
     */
    public interface PurchasesFetcher {

        void onPurchaseIds(Set<Long> purchaseIds);

        void onError(VpnException error);
    }


    /**
     * Holds one session's backend data. Each field is null until it is fetched and is set back to
     * null to force a refetch. A new instance replaces this one on each login.
     */
    private static final class BackendCache {

        private List<? extends Country> countries;
        private VpnTraffic traffic;
        private User user;
        private Set<Long> purchaseIds;

        public BackendCache() {
        }

        public final void setUser(final User user) {
            this.user = user;
        }

        public final List<Country> getCountries() {
            // The field is stored with a wildcard type; this cast changes only the static type of
            // the returned list.
            return (List<Country>)this.countries;
        }

        public final VpnTraffic getTraffic() {
            return this.traffic;
        }

        public final User getUser() {
            return this.user;
        }

        public final Set<Long> getPurchaseIds() {
            return this.purchaseIds;
        }

        public final void setPurchaseIds(final Set<Long> purchaseIds) {
            this.purchaseIds = purchaseIds;
        }

        public final void setCountries(final List<? extends Country> countries) {
            this.countries = countries;
        }

        public final void setTraffic(final VpnTraffic traffic) {
            this.traffic = traffic;
        }
    }

}
