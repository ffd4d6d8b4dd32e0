/*
 * Tells apart a user stop, automatic stops for each kind of network, errors while connecting or
 * connected, and a reached limit.
 */
package unnamed;

/**
 * Why the VPN ended, as sent in the state broadcast.
 */
public enum DisconnectReason {
    MANUAL,
    AUTOCONNECT_DISCONNECTED_PUBLIC_WIFI,
    AUTOCONNECT_DISCONNECTED_PRIVATE_WIFI,
    AUTOCONNECT_DISCONNECTED_MOBILE_NETWORK,
    ERROR_CONNECTED,
    ERROR_CONNECTING,
    LIMIT_REACHED
}
