/*
 * Stand-in for AnchorFree's VPN SDK (not served): the tunnel. No packets flow here; start and stop
 * walk the SDK's states through the state listeners, and addTraffic counts bytes as a tunnel would.
 * When a free user's traffic reaches the backend's limit, the tunnel stops with a traffic-limit error.
 */
package com.anchorfree.sdk;

import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.callbacks.TrafficListener;
import com.anchorfree.vpnsdk.callbacks.VpnStateListener;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

public class VPN {
    private final q3 backend;
    private VPNState state = VPNState.IDLE;
    private SessionConfig session;
    private long bytesTx;
    private long bytesRx;

    VPN(q3 backend) {
        this.backend = backend;
    }

    public VPNState getState() {
        return state;
    }

    /** The country of the running session; empty for the optimal server. */
    public String getVirtualLocation() {
        return session == null ? null : session.getVirtualLocation();
    }

    public void start(SessionConfig config, CompletableCallback callback) {
        if (state == VPNState.CONNECTED) {
            UnifiedSDK.post(callback::complete);
            return;
        }
        if (!backend.b()) {
            UnifiedSDK.post(() -> callback.error(VpnException.genericException("Not logged in")));
            return;
        }
        session = config;
        bytesTx = 0;
        bytesRx = 0;
        UnifiedSDK.post(() -> {
            setState(VPNState.CONNECTING_CREDENTIALS);
            if (backend.isTrafficLimitReached()) {
                fail(VpnException.trafficExceed(), callback);
                return;
            }
            // Walks through the permission state without asking for anything, unlike the VPN SDK,
            // which needs the user's consent from Android's VpnService before it can connect.
            setState(VPNState.CONNECTING_PERMISSIONS);
            setState(VPNState.CONNECTING_VPN);
            setState(VPNState.CONNECTED);
            notifyTraffic();
            callback.complete();
        });
    }

    public void stop(String reason, CompletableCallback callback) {
        UnifiedSDK.post(() -> {
            if (state != VPNState.IDLE) {
                setState(VPNState.DISCONNECTING);
                endSession();
            }
            callback.complete();
        });
    }

    /** Counts bytes carried by the running tunnel. */
    public void addTraffic(long tx, long rx) {
        if (state != VPNState.CONNECTED) {
            return;
        }
        bytesTx += tx;
        bytesRx += rx;
        notifyTraffic();
        if (backend.isTrafficLimitReached()) {
            fail(VpnException.trafficExceed(), null);
        }
    }

    long getSessionBytes() {
        return state == VPNState.CONNECTED ? bytesTx + bytesRx : 0;
    }

    private void fail(VpnException error, CompletableCallback callback) {
        for (VpnStateListener listener : UnifiedSDK.stateListeners) {
            listener.vpnError(error);
        }
        endSession();
        if (callback != null) {
            callback.error(error);
        }
    }

    private void endSession() {
        if (state == VPNState.CONNECTED || state == VPNState.DISCONNECTING) {
            backend.endSession(bytesTx + bytesRx);
        }
        setState(VPNState.IDLE);
    }

    private void notifyTraffic() {
        for (TrafficListener listener : UnifiedSDK.trafficListeners) {
            listener.onTrafficUpdate(bytesTx, bytesRx);
        }
    }

    private void setState(VPNState newState) {
        state = newState;
        for (VpnStateListener listener : UnifiedSDK.stateListeners) {
            listener.vpnStateChanged(newState);
        }
    }
}
