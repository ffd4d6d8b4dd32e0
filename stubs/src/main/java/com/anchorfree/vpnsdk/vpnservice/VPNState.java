/* Stand-in for AnchorFree's VPN SDK (not served): the tunnel's states. */
package com.anchorfree.vpnsdk.vpnservice;

public enum VPNState {
    IDLE, CONNECTING_CREDENTIALS, CONNECTING_PERMISSIONS, CONNECTING_VPN, CONNECTED, DISCONNECTING, PAUSED, ERROR, UNKNOWN
}
