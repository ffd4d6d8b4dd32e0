/*
 * Stand-in for AnchorFree's VPN SDK (not served): the SDK's entry point. It is set up with the
 * client info, holds the backend and the tunnel, and hands state and traffic to the listeners on
 * the main thread.
 */
package com.anchorfree.sdk;

import android.os.Handler;
import android.os.Looper;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.vpnsdk.callbacks.TrafficListener;
import com.anchorfree.vpnsdk.callbacks.VpnStateListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnifiedSDK {
    static final List<VpnStateListener> stateListeners = new CopyOnWriteArrayList<>();
    static final List<TrafficListener> trafficListeners = new CopyOnWriteArrayList<>();
    private static UnifiedSDK instance = new UnifiedSDK();

    private final q3 backend = new q3();
    private final VPN vpn = new VPN(backend);

    private UnifiedSDK() {
    }

    /** Sets the SDK up for a client; the listeners of an earlier set-up are dropped. */
    public static void a(ClientInfo clientInfo) {
        // The ClientInfo argument is never read in this stub: every set-up gives an identical
        // fresh instance. The real SDK takes its backend address and carrier from the client info.
        stateListeners.clear();
        trafficListeners.clear();
        instance = new UnifiedSDK();
    }

    /** Adds a traffic listener. */
    public static void a(TrafficListener listener) {
        trafficListeners.add(listener);
    }

    public static void addVpnStateListener(VpnStateListener listener) {
        stateListeners.add(listener);
    }

    public static UnifiedSDK getInstance() {
        return instance;
    }

    public q3 getBackend() {
        return backend;
    }

    public VPN getVPN() {
        return vpn;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
