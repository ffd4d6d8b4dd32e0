/* Stand-in for AnchorFree's VPN SDK (not served): the SDK's error type. */
package com.anchorfree.vpnsdk.exceptions;

public class VpnException extends Exception {
    /** The partner backend's error code for a used-up traffic limit. */
    public static final String TRAFFIC_EXCEED = "TRAFFIC_EXCEED";

    public VpnException(String message) {
        super(message);
    }

    public static VpnException genericException(String message) {
        return new VpnException(message);
    }

    public static VpnException trafficExceed() {
        return new VpnException(TRAFFIC_EXCEED);
    }
}
