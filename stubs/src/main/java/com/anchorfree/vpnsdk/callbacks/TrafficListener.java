/* Stand-in for AnchorFree's VPN SDK (not served): the session's byte counters. */
package com.anchorfree.vpnsdk.callbacks;

public interface TrafficListener {
    void onTrafficUpdate(long bytesTx, long bytesRx);
}
