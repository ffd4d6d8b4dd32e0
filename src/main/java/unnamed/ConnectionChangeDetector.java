/*
 * Listens for the system connectivity broadcast, reads the active network into a NetworkStatus and
 * calls one listener method for each real change. Wi-Fi security comes from matching the current
 * access point against the latest scan results. A status equal to the previous one is dropped, so
 * only changes reach the listener. LAN and other network types update the remembered status
 * without any callback.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Follows connectivity changes and tells the listener which kind of network the device moved to.
 * An open Wi-Fi network counts as public, any other Wi-Fi as private.
 */
public class ConnectionChangeDetector {
    private final Context context;
    private final ConnectionChangeListener listener;
    /** The last status reported, so repeated broadcasts for one network are reported once. */
    private NetworkStatus lastStatus;

    /**
     * Only the application context is kept, so registering the receiver does not tie it to the
     * caller's lifetime.
     */
    public ConnectionChangeDetector(Context context, ConnectionChangeListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * Each call registers a new receiver; the extra receivers cause repeated calls, which the
     * equality check in onConnectivityChanged then drops.
     */
    public void startListening() {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onConnectivityChanged();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    void onConnectivityChanged() {
        NetworkStatus status = readStatus();
        // lastStatus starts as null, so the first broadcast is always reported; after that, a
        // second broadcast for the same network ends here.
        if (status.equals(lastStatus)) {
            return;
        }
        // This is saved before dispatching, also for LAN, so going from Wi-Fi to LAN and back to
        // the same Wi-Fi reports the Wi-Fi again.
        lastStatus = status;
        switch (status.getType()) {
            case WIFI:
                // UNKNOWN security, which means no scan result matched, is treated as private
                // Wi-Fi just like SECURE; only OPEN counts as public.
                if (status.getSecurity() == NetworkStatus.SecurityType.OPEN) {
                    listener.onPublicWifiConnected();
                } else {
                    listener.onPrivateWifiConnected();
                }
                break;
            case MOBILE:
                listener.onMobileNetworkConnected();
                break;
            case NONE:
                listener.onNetworkDisconnected();
                break;
            default:
                break;
        }
    }

    private NetworkStatus readStatus() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // With no active network, or one not yet connected, the status is NONE with an empty SSID
        // and BSSID.
        if (info == null || !info.isConnected()) {
            return new NetworkStatus(NetworkStatus.NetworkType.NONE, "", "", NetworkStatus.SecurityType.UNKNOWN);
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return readWifiStatus();
            case ConnectivityManager.TYPE_MOBILE:
                return new NetworkStatus(NetworkStatus.NetworkType.MOBILE, "", "", NetworkStatus.SecurityType.UNKNOWN);
            default:
                return new NetworkStatus(NetworkStatus.NetworkType.LAN, "", "", NetworkStatus.SecurityType.UNKNOWN);
        }
    }

    /**
     * The network's security comes from the scan result of the access point the device is on.
     */
    private NetworkStatus readWifiStatus() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo connection = wifi.getConnectionInfo();
        // Named networks report their SSID inside quotes, so the quotes are stripped to compare it
        // with ScanResult.SSID.
        String ssid = connection != null && connection.getSSID() != null ? connection.getSSID().replace("\"", "") : "";
        String bssid = connection != null && connection.getBSSID() != null ? connection.getBSSID() : "";
        NetworkStatus.SecurityType security = NetworkStatus.SecurityType.UNKNOWN;
        List<ScanResult> results = wifi.getScanResults();
        if (results != null) {
            for (ScanResult result : results) {
                // The first result that matches either the BSSID (ignoring case) or the SSID
                // decides; with no match the security stays UNKNOWN.
                if (bssid.equalsIgnoreCase(result.BSSID) || ssid.equals(result.SSID)) {
                    security = isSecured(result.capabilities) ? NetworkStatus.SecurityType.SECURE : NetworkStatus.SecurityType.OPEN;
                    break;
                }
            }
        }
        return new NetworkStatus(NetworkStatus.NetworkType.WIFI, ssid, bssid, security);
    }

    private static boolean isSecured(String capabilities) {
        // For example, capabilities "[WPA2-PSK-CCMP][ESS]" count as secured and "[ESS]" as open; a
        // null string also counts as open.
        return capabilities != null && (capabilities.contains("WEP") || capabilities.contains("WPA")
                || capabilities.contains("SAE") || capabilities.contains("EAP") || capabilities.contains("PSK"));
    }

    public interface ConnectionChangeListener {
        void onPublicWifiConnected();

        void onPrivateWifiConnected();

        void onMobileNetworkConnected();

        void onNetworkDisconnected();
    }
}
