/*
 * Drives a VPN through a VpnBackend and a VpnStateController that onCreate builds, and exposes
 * connect, disconnect, country, traffic and purchase operations. connect, purchase sync,
 * subscriber-id and country-list requests first pass through login, which runs one backend login
 * at a time and releases every queued callback when it ends. ConnectionChangeDetector reports
 * network changes, which auto-connect or disconnect according to per-network settings. A local
 * subscription-changed broadcast re-syncs VPN purchases with the backend. Each connect uses the
 * country selected at that moment, and switching country while connected disconnects and
 * reconnects, flagged by isReconnecting.
 */
package unnamed;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.velvitra.vpn.common.SharedPref;
import com.velvitra.vpn.common.VpnHelper;
import com.android.billingclient.api.Purchase;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.List;

public final class VpnManagerImpl extends VpnController implements ConnectionChangeDetector.ConnectionChangeListener {
    private static final String TAG = VpnManagerImpl.class.getSimpleName();

    private Context context;
    private VpnBackend vpnBackend;
    private VpnStateController connectionHandler;
    /**
     * Set by a country switch on a live session; cleared by any connect outcome or by a failed
     * disconnect.
     */
    private boolean isReconnecting;
    /**
     * True while one backend login is in flight, so further login calls only queue their
     * callbacks.
     */
    private boolean loggingIn;
    /**
     * Callbacks waiting on the in-flight login; emptied after each login result is delivered.
     */
    private final List<ActionCallback> loginCallbacks = new ArrayList<>();
    private SharedPref sharedPrefs;
    /**
     * Read by each connect; replaced only through selectCountry.
     */
    private Country selectedCountry = new Country("");

    @Override
    protected void onCreate(Application application) {
        context = application.getApplicationContext();
        sharedPrefs = new SharedPref(context);
        // Client configuration is registered with UnifiedSDK before the check below, so it stays
        // in place even when setup returns early.
        ClientInfo.b builder = ClientInfo.newBuilder();
        builder.a("https://vpn-api.example");
        builder.c("YOUR_CARRIER_ID");
        ClientInfo clientInfo = builder.build();
        UnifiedSDK.a(clientInfo);

        // When this check is true, setup stops here: vpnBackend and connectionHandler stay unset
        // and no network or subscription listeners are registered.
        if (com.anchorfree.vpnsdk.vpnservice.j2.b(context)) {
            return;
        }

        // The same traffic monitor is registered with the SDK and shared by the backend and the
        // state controller.
        VpnTrafficMonitor listener = new VpnTrafficMonitor();
        UnifiedSDK.a(listener);
        vpnBackend = new VpnBackend(listener);
        connectionHandler = new VpnStateController(context, vpnBackend, listener);
        connectionHandler.register();

        // This object is the listener, so network changes arrive in onMobileNetworkConnected,
        // onPrivateWifiConnected, onPublicWifiConnected and onNetworkDisconnected.
        new ConnectionChangeDetector(context, this).startListening();

        // This broadcast event is used to notify some changes in in-app-purchases list
        SubscriptionChangedReceiver receiver = new SubscriptionChangedReceiver();
        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(context);
        // The receiver is registered with the local broadcaster only, so only broadcasts sent
        // within the app process reach it.
        broadcaster.registerReceiver(receiver, new IntentFilter(BillingManager.ACTION_SUBSCRIPTION_CHANGED));
    }

    @Override
    public void connect(ConnectRequestReason reason, ActionCallback callback) {
        // Wraps the caller's callback so isReconnecting is cleared on either outcome; success also
        // records the connection in shared prefs before the caller hears of it.
        ActionCallback wrapped = new ActionCallback() {
            @Override
            public void onError(VpnException error) {
                isReconnecting = false;
                if (callback != null) {
                    callback.onError(error);
                }
            }

            @Override
            public void onSuccess() {
                isReconnecting = false;
                sharedPrefs.onVpnConnected();
                // The reason is read back from connectionHandler, not from the reason parameter,
                // to decide whether to log an autoconnect event.
                if (connectionHandler.getConnectReason().isAutoConnect()) {
                    VpnAnalytics.logEvent(context, ScreenEvent.OUT_VPN_AUTOCONNECT);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        };

        // Every connect logs in first; a login failure goes through wrapped, so isReconnecting is
        // cleared and the caller's onError runs.
        login(new ActionCallback() {
            @Override
            public void onSuccess() {
                // The country is read when login succeeds, so a selectCountry call made during a
                // pending login still applies.
                connectionHandler.connect(selectedCountry, reason, wrapped);
            }

            @Override
            public void onError(VpnException error) {
                wrapped.onError(error);
            }
        });
    }

    @Override
    public void disconnect(DisconnectRequestReason reason, ActionCallback callback) {
        connectionHandler.disconnect(reason, callback);
    }

    /**
     * Coalesces concurrent logins: while a backend login runs, later callers only queue. For
     * example, if connect and getCountries both arrive before the first login finishes, one
     * backend login runs and both queued callbacks get its result.
     */
    public void login(ActionCallback callback) {
        if (vpnBackend.isLoggedIn()) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            // A null callback is not queued but can still start a backend login.
            if (callback != null) {
                loginCallbacks.add(callback);
            }
            if (!loggingIn) {
                loggingIn = true;
                vpnBackend.login(new ActionCallback() {
                    @Override
                    public void onError(VpnException error) {
                        // Both outcomes reset loggingIn and empty the queue, so a later call
                        // starts a fresh backend login if the backend is still not logged in.
                        loggingIn = false;
                        for (ActionCallback pending : loginCallbacks) {
                            pending.onError(error);
                        }
                        loginCallbacks.clear();
                    }

                    @Override
                    public void onSuccess() {
                        loggingIn = false;
                        for (ActionCallback pending : loginCallbacks) {
                            pending.onSuccess();
                        }
                        loginCallbacks.clear();
                    }
                });
            }
        }
    }

    @Override
    public void updatePurchases() {
        // Login errors are dropped; purchases are synced only after a successful login.
        login(new ActionCallback() {
            @Override
            public void onSuccess() {
                updatePurchasesLoggedIn();
            }

            @Override
            public void onError(VpnException error) {
            }
        });
    }

    private void updatePurchasesLoggedIn() {
        com.velvitra.utils.LogUtils.log(TAG, "Updating purchases...");
        BillingManager.getInstance().loadProductDetails(new BillingManager.ProductsLoadListener() {
            @Override
            public void onLoaded(PremiumFeatureManager inventory) {
                List<Purchase> vpnPlans = new ArrayList<>();
                // Collects, for each plan type whose features include VPN, the inventory's
                // purchase when one exists.
                for (PlanType planType : PlanType.values()) {
                    if (planType.features.contains(Feature.VPN)) {
                        Purchase productDetails = inventory.getPurchase(planType);
                        if (productDetails != null) {
                            vpnPlans.add(productDetails);
                        }
                    }
                }
                // The list is sent even when empty, for example when no VPN plan has a purchase;
                // if product loading fails, nothing is sent.
                vpnBackend.syncPurchases(vpnPlans);
            }

            @Override
            public void onFailed() {
            }
        });
    }

    @Override
    public void getRemainingTraffic(TrafficCallback trafficCallback) {
        vpnBackend.getRemainingTraffic(trafficCallback);
    }

    @Override
    public void getRemainingTrafficCached(TrafficCallback trafficCallback) {
        // Answers at once from the backend's cache; only a null cache triggers a fresh request.
        // Neither path logs in first.
        VpnTraffic cached = getRemainingTrafficCachedOnly();
        if (cached != null) {
            trafficCallback.onSuccess(cached);
        } else {
            getRemainingTraffic(trafficCallback);
        }
    }

    public VpnTraffic getRemainingTrafficCachedOnly() {
        return vpnBackend.getRemainingTrafficCached();
    }

    @Override
    public void getSubscriberId(SubscriberIdCallback fetcher) {
        // The subscriber id is fetched only after login; a login error goes straight to the
        // fetcher.
        login(new ActionCallback() {
            @Override
            public void onError(VpnException error) {
                fetcher.onError(error);
            }

            @Override
            public void onSuccess() {
                vpnBackend.getSubscriberId(fetcher);
            }
        });
    }

    @Override
    public void getCountries(CountryListCallback callback) {
        // Countries are fetched only after login; a login error goes straight to the callback.
        login(new ActionCallback() {
            @Override
            public void onError(VpnException error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess() {
                vpnBackend.getCountries(callback);
            }
        });
    }

    @Override
    public void selectCountry(Country country) {
        // Only stores the choice; a running session keeps its current country.
        selectedCountry = country;
    }

    @Override
    public Country getSelectedCountry() {
        return selectedCountry;
    }

    @Override
    public long getConnectedTime() {
        return connectionHandler.getConnectedDuration();
    }

    @Override
    public long getUsedTrafficStart() {
        return connectionHandler.getUsedTrafficStart();
    }

    @Override
    public long getUsedTrafficEnd() {
        return connectionHandler.getUsedTrafficEnd();
    }

    @Override
    public long getConnectionDuration() {
        return connectionHandler.getSessionDuration();
    }

    @Override
    public boolean isConnected() {
        return connectionHandler.isConnected();
    }

    @Override
    public boolean isVpnPermissionGranted() {
        return connectionHandler.isPermissionGranted();
    }

    public VPNState getVpnConnectionState() {
        return connectionHandler.getState();
    }

    @Override
    public ConnectionState getConnectionState() {
        VPNState state = getVpnConnectionState();
        ConnectionState translated;
        // Collapses the SDK states into four: for example CONNECTING_CREDENTIALS becomes
        // CONNECTING, and PAUSED, ERROR and UNKNOWN all count as DISCONNECTED. A VPNState not
        // listed here throws NoWhenBranchMatchedException, and a null state throws
        // NullPointerException at the switch.
        switch (state) {
            case IDLE:
            case PAUSED:
            case ERROR:
            case UNKNOWN:
                translated = ConnectionState.DISCONNECTED;
                break;
            case CONNECTING_PERMISSIONS:
            case CONNECTING_CREDENTIALS:
            case CONNECTING_VPN:
                translated = ConnectionState.CONNECTING;
                break;
            case CONNECTED:
                translated = ConnectionState.CONNECTED;
                break;
            case DISCONNECTING:
                translated = ConnectionState.DISCONNECTING;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return translated;
    }

    public boolean isLoggedIn() {
        // Asks the SDK instance's backend directly, not vpnBackend, whose isLoggedIn is the check
        // login uses.
        UnifiedSDK sdk = UnifiedSDK.getInstance();
        com.anchorfree.sdk.q3 backend = sdk.getBackend();
        return backend.b();
    }

    @Override
    public void onMobileNetworkConnected() {
        onInternetConnected(VpnHelper.isMobileNetworkEnabled(context), ConnectRequestReason.AUTOCONNECT_MOBILE_NETWORK);
    }

    @Override
    public void onPrivateWifiConnected() {
        onInternetConnected(VpnHelper.isPrivateWifiEnabled(context), ConnectRequestReason.AUTOCONNECT_PRIVATE_WIFI);
    }

    @Override
    public void onPublicWifiConnected() {
        onInternetConnected(VpnHelper.isPublicWifiEnabled(context), ConnectRequestReason.AUTOCONNECT_PUBLIC_WIFI);
    }

    /**
     * On joining a network whose autoconnect setting is on, connects if logged in and not yet
     * connected; if that setting is off, a live session is dropped. For example, joining public
     * Wi-Fi with that setting off while connected gives an AUTO disconnect.
     */
    private void onInternetConnected(boolean shouldAutoConnect, ConnectRequestReason reason) {
        if (isLoggedIn() && !isConnected() && shouldAutoConnect) {
            connect(reason, null);
        } else if (isConnected() && !shouldAutoConnect) {
            disconnect(DisconnectRequestReason.AUTO, null);
        }
    }

    @Override
    public void onNetworkDisconnected() {
        // A disconnect is requested only when a session is up.
        if (isConnected()) {
            disconnect(DisconnectRequestReason.AUTO, null);
        }
    }

    @Override
    public boolean isReconnecting() {
        return isReconnecting;
    }

    /**
     * The country takes effect on the next connect; a running session is reconnected to it.
     */
    @Override
    public void selectCountryAndReconnectIfNeeded(Country country) {
        selectCountry(country);
        if (isConnected()) {
            // The flag stays set from this disconnect through the following connect, whose wrapped
            // callback clears it.
            isReconnecting = true;
            disconnect(DisconnectRequestReason.MANUAL, new ActionCallback() {
                @Override
                public void onSuccess() {
                    connect(ConnectRequestReason.MANUAL, null);
                }

                @Override
                public void onError(VpnException error) {
                    // A failed disconnect leaves the old session and no reconnect follows, so the
                    // flag is cleared here.
                    isReconnecting = false;
                }
            });
        }
    }

    @Override
    public void logout() {
        // Goes straight to the SDK backend without a callback; loggingIn and loginCallbacks are
        // not touched.
        UnifiedSDK.getInstance().getBackend().logout(null);
    }

    /**
     * Ignores the intent's contents: every matching broadcast triggers a full login-then-sync
     * through updatePurchases.
     */
    private final class SubscriptionChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            updatePurchases();
        }
    }
}
