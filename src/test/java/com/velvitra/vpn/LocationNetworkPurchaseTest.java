/*
 * Robolectric tests for choosing a VPN country, auto-connecting as the network changes, and
 * sending purchases to the VPN backend. Activities are started from the intents the app starts,
 * with idle letting connects and reconnects finish. network() fakes the active connection through
 * shadow ConnectivityManager and WifiManager, then sends CONNECTIVITY_ACTION so the app acts as it
 * would on a real change. Each test starts in free mode.
 */
package com.velvitra.vpn;

import static com.velvitra.vpn.TestApp.app;
import static com.velvitra.vpn.TestApp.buy;
import static com.velvitra.vpn.TestApp.idle;
import static com.velvitra.vpn.TestApp.logIn;
import static com.velvitra.vpn.TestApp.nextStarted;
import static com.velvitra.vpn.TestApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.partner.api.data.SubscriberPurchase;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.BackendCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.velvitra.vpn.common.VpnHelper;
import com.velvitra.vpn.home.activities.VpnConnectedActivity;
import com.velvitra.vpn.home.activities.VpnCountrySelectionActivity;
import com.velvitra.vpn.home.activities.VpnDisconnectedActivity;
import com.velvitra.vpn.upgrade.activities.UpgradeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Collections;
import java.util.List;

import unnamed.PlanType;
import unnamed.User;
import unnamed.VpnController;

/** J11 choose a country, J13 auto-connect on network changes, J14 purchase sync. */
@RunWith(RobolectricTestRunner.class)
public class LocationNetworkPurchaseTest {

    @Before
    public void setUp() {
        VpnHelper.setMode(app(), VpnHelper.Mode.FREE);
    }

    /**
     * Connects from a disconnected home and returns the connected home started from the intent it
     * hands off.
     */
    private VpnConnectedActivity connectedHome() {
        start(VpnDisconnectedActivity.class).findViewById(R.id.power_switch).performClick();
        idle(3000);
        VpnConnectedActivity home = start(VpnConnectedActivity.class, nextStarted());
        idle(100);
        return home;
    }

    /**
     * Opens the country list from home, taps the row at the given adapter position, and waits
     * three seconds for any reconnect. It returns the row's label, so each row's itemView must be
     * a TextView.
     */
    private String chooseCountry(VpnConnectedActivity home, int position) {
        home.findViewById(R.id.country_info).performClick();
        VpnCountrySelectionActivity countries = start(VpnCountrySelectionActivity.class, nextStarted());
        idle(500);
        RecyclerView list = countries.findViewById(R.id.country_list);
        TextView item = (TextView) list.findViewHolderForAdapterPosition(position).itemView;
        item.performClick();
        idle(3000);
        return item.getText().toString();
    }

    @Test
    public void paidUserChoosesCountryUsedByVpnAndShownOnHome() {
        VpnDisconnectedActivity store = start(VpnDisconnectedActivity.class);
        buy(store, PlanType.PREMIUM_VPN_1MONTH);
        store.finish();
        VpnConnectedActivity home = connectedHome();
        // Position 2 is Germany. A paid choice reaches the SDK as the virtual location "de" and
        // keeps the VPN connected.
        String chosen = chooseCountry(home, 2);
        assertEquals("Germany", chosen);
        assertEquals("de", UnifiedSDK.getInstance().getVPN().getVirtualLocation());
        assertTrue(VpnController.requireInstance().isConnected());

        home = start(VpnConnectedActivity.class);
        idle(100);
        assertEquals("Germany", ((TextView) home.findViewById(R.id.country_name)).getText().toString());
    }

    @Test
    public void unpaidUserIsOfferedUpgradeAndSeesDefaultCountry() {
        VpnConnectedActivity home = connectedHome();
        // For an unpaid user, the tap opens the upgrade screen instead. The SDK location stays the
        // empty string, and home still shows default_country.
        chooseCountry(home, 2);
        assertEquals(UpgradeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", UnifiedSDK.getInstance().getVPN().getVirtualLocation());
        assertEquals(app().getString(R.string.default_country),
                ((TextView) home.findViewById(R.id.country_name)).getText().toString());
    }

    /**
     * A negative type means no network, so the active NetworkInfo is null. With capabilities, the
     * connected Wi-Fi and a single scan result get matching SSID and BSSID taken from the string's
     * length. "[ESS]" gives cafe5 and 00:11:22:33:44:15. "[WPA2-PSK-CCMP][ESS]" gives cafe20 and
     * 00:11:22:33:44:30. The two kinds of network therefore never share an identity.
     */
    private void network(int type, String capabilities) {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(info);
        if (capabilities != null) {
            WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
            WifiInfo connection = ShadowWifiInfo.newInstance();
            shadowOf(connection).setSSID("cafe" + capabilities.length());
            shadowOf(connection).setBSSID("00:11:22:33:44:" + (10 + capabilities.length()));
            shadowOf(wifi).setConnectionInfo(connection);
            shadowOf(wifi).setScanResults(Collections.singletonList(ShadowScanResult.newInstance(
                    "cafe" + capabilities.length(), "00:11:22:33:44:" + (10 + capabilities.length()), capabilities, -50, 2412)));
        }
        // The broadcast starts the app's network handling, and three idle seconds let any connect
        // or disconnect finish.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(3000);
    }

    @Test
    public void publicWifiConnectsAsTheSettingSays() {
        // Once logged in, an open network whose capabilities are only [ESS] counts as public Wi-Fi
        // and connects under the default settings.
        logIn();
        network(ConnectivityManager.TYPE_WIFI, "[ESS]");
        assertTrue(VpnController.requireInstance().isConnected());
    }

    @Test
    public void networkKindsConnectOrDisconnectForTheirSettings() {
        network(ConnectivityManager.TYPE_WIFI, "[ESS]");
        // Without a logged-in session, no network change connects.
        assertFalse("no session yet", VpnController.requireInstance().isConnected());

        logIn();
        VpnHelper.setPrivateWifiEnabled(app(), false);
        VpnHelper.setMobileNetworkEnabled(app(), true);
        // With private Wi-Fi turned off, a WPA2 network doesn't connect.
        network(ConnectivityManager.TYPE_WIFI, "[WPA2-PSK-CCMP][ESS]");
        assertFalse(VpnController.requireInstance().isConnected());

        network(ConnectivityManager.TYPE_MOBILE, null);
        assertTrue(VpnController.requireInstance().isConnected());

        // Moving from mobile to private Wi-Fi, with private Wi-Fi off, drops the VPN that mobile
        // brought up.
        network(ConnectivityManager.TYPE_WIFI, "[WPA2-PSK-CCMP][ESS]");
        assertFalse("private Wi-Fi is off", VpnController.requireInstance().isConnected());

        network(ConnectivityManager.TYPE_MOBILE, null);
        network(-1, null);
        assertFalse("network lost", VpnController.requireInstance().isConnected());

        // With mobile turned off, a mobile network leaves the VPN down.
        VpnHelper.setMobileNetworkEnabled(app(), false);
        network(ConnectivityManager.TYPE_MOBILE, null);
        assertFalse(VpnController.requireInstance().isConnected());
    }

    /**
     * Passes b a BackendCallback of User and returns the subscriber's purchases from onSuccess. It
     * returns null if no success arrived within the idle time.
     */
    private List<SubscriberPurchase> backendPurchases() {
        @SuppressWarnings("unchecked")
        List<SubscriberPurchase>[] purchases = new List[1];
        UnifiedSDK.getInstance().getBackend().b(new BackendCallback<User>() {
            @Override
            public void onSuccess(User user) {
                purchases[0] = user.getSubscriber().getPurchases();
            }

            @Override
            public void onFailure(VpnException e) {
            }
        });
        idle(100);
        return purchases[0];
    }

    @Test
    public void paidPlanIsSentToVpnBackendOnce() {
        logIn();
        VpnDisconnectedActivity store = start(VpnDisconnectedActivity.class);
        buy(store, PlanType.PREMIUM_VPN_1MONTH);
        idle(1000);
        assertEquals(1, backendPurchases().size());

        VpnController.requireInstance().updatePurchases();
        idle(1000);
        // Calling updatePurchases again must leave one purchase on the backend, not add a
        // duplicate.
        assertEquals(1, backendPurchases().size());
    }
}
