/*
 * Holds the byte counters from the SDK's latest traffic callback for reading from other threads;
 * the value starts at zero before any callback.
 */
package unnamed;

import com.anchorfree.vpnsdk.callbacks.TrafficListener;
import com.anchorfree.vpnsdk.vpnservice.TrafficStats;

/**
 * Keeps the last byte counters the SDK reported for the current session.
 */
public class VpnTrafficMonitor implements TrafficListener {
    /**
     * Each update swaps in a new object, and volatile makes the newest reference visible to
     * readers, so tx and rx always come from the same callback.
     */
    private volatile TrafficStats stats = new TrafficStats(0, 0);

    @Override
    public void onTrafficUpdate(long bytesTx, long bytesRx) {
        stats = new TrafficStats(bytesTx, bytesRx);
    }

    public TrafficStats getTrafficStats() {
        return stats;
    }
}
