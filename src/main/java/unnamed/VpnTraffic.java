/*
 * Tracks how much of a limited traffic allowance is left: the remaining figure from the backend
 * answer, minus the bytes sent and received since that answer arrived. The public constructor sets
 * the base counters and the read time. withTrafficUsage keeps both and replaces only the current
 * counters, so an instance never changes and each counter update gives a new one.
 */
package unnamed;

/**
 * The backend's remaining-traffic answer together with the session counters at the time it came
 * and now, so the bytes used since then count against what is left.
 */
public class VpnTraffic {
    private final RemainingTraffic remainingTraffic;
    private final long baseTx;
    private final long baseRx;
    private final long tx;
    private final long rx;
    /**
     * Wall-clock milliseconds taken when the answer was wrapped, and carried unchanged through
     * withTrafficUsage. isValid compares getConnectedTime() against the age it gives. For example,
     * an answer read 5000 ms ago passes with a getConnectedTime() of 8000 and fails with 3000.
     */
    private final long readTime;

    public VpnTraffic(RemainingTraffic remainingTraffic, long tx, long rx) {
        // The base counters start equal to the current ones, so the usage counted against the
        // answer starts at zero.
        this(remainingTraffic, tx, rx, tx, rx, System.currentTimeMillis());
    }

    private VpnTraffic(RemainingTraffic remainingTraffic, long baseTx, long baseRx, long tx, long rx, long readTime) {
        this.remainingTraffic = remainingTraffic;
        this.readTime = readTime;
        this.baseTx = baseTx;
        this.baseRx = baseRx;
        this.tx = tx;
        this.rx = rx;
    }

    public VpnTraffic withTrafficUsage(long tx, long rx) {
        return new VpnTraffic(remainingTraffic, baseTx, baseRx, tx, rx, readTime);
    }

    /**
     * The counters restart with each session, so an answer read before the running session
     * started no longer tells what is left.
     */
    public boolean isValid() {
        VpnController vpn = VpnController.requireInstance();
        return !vpn.isConnected() || vpn.getConnectedTime() > System.currentTimeMillis() - readTime;
    }

    public boolean hasDataLimit() {
        return !remainingTraffic.isUnlimited();
    }

    public long getDataLimit() {
        return remainingTraffic.getTrafficLimit();
    }

    public long getRemainingBytes() {
        if (!hasDataLimit()) {
            // Without a limit the result is the largest long, so callers comparing it against a
            // size never run out.
            return Long.MAX_VALUE;
        }
        // Example: 1000 remaining, tx 400 against base 100, rx 350 against base 50, gives 1000 -
        // 300 - 300 = 400; once usage passes the remaining figure the result stays at 0.
        return Math.max(remainingTraffic.getTrafficRemaining() - (tx - baseTx) - (rx - baseRx), 0);
    }

    public boolean isLimitReached() {
        return hasDataLimit() && getRemainingBytes() <= 0;
    }
}
