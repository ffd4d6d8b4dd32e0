/*
 * Lists why a connection was requested; isAutoConnect groups the three reasons triggered by the
 * network.
 */
package unnamed;

/**
 * Why a VPN connection was asked for.
 */
public enum ConnectRequestReason {
    MANUAL,
    AUTOCONNECT_PUBLIC_WIFI,
    AUTOCONNECT_PRIVATE_WIFI,
    AUTOCONNECT_MOBILE_NETWORK,
    NOT_CONNECTED;

    /**
     * MANUAL and NOT_CONNECTED return false; every other constant returns true.
     */
    public boolean isAutoConnect() {
        return this == AUTOCONNECT_PUBLIC_WIFI || this == AUTOCONNECT_PRIVATE_WIFI || this == AUTOCONNECT_MOBILE_NETWORK;
    }
}
