/*
 * Holds a session timeout fixed at construction and never changed; no default is applied.
 */
package unnamed;

/**
 * How long a BI session lasts without events before the next event opens a new one.
 */
public class VelviTraBiConfig {
    private final long sessionTimeout;

    public VelviTraBiConfig(long sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public long getSessionTimeout() {
        return sessionTimeout;
    }
}
