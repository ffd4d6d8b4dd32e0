/* Stand-in for AnchorFree's VPN SDK (not served): which apps the tunnel carries. */
package com.anchorfree.vpnsdk.vpnservice.credentials;

public class AppPolicy {
    private AppPolicy() {
    }

    public static AppPolicy forAll() {
        return new AppPolicy();
    }
}
