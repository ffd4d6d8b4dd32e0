/* Stand-in for AnchorFree's VPN SDK (not served): the session's sent and received bytes. */
package com.anchorfree.vpnsdk.vpnservice;

public class TrafficStats {
    private final long bytesTx;
    private final long bytesRx;

    public TrafficStats(long bytesTx, long bytesRx) {
        this.bytesTx = bytesTx;
        this.bytesRx = bytesRx;
    }

    public long getBytesTx() {
        return bytesTx;
    }

    public long getBytesRx() {
        return bytesRx;
    }
}
