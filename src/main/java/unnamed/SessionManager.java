/*
 * Tracks the time of the last event, refreshed by onEvent and by each new session. Both methods
 * synchronize on this object, so the expiry check and the replacement happen together.
 */
package unnamed;

import android.app.Application;

/**
 * Opens a new session when none is open or the last event is older than the session timeout.
 */
public class SessionManager {
    public static final BiSession INVALID_SESSION = new BiSession(-1, null);

    private long sessionTimeout;
    private BiSession current;
    private long lastEventTime;

    public void init(Application application, VelviTraBiConfig config) {
        sessionTimeout = config.getSessionTimeout();
    }

    public synchronized BiSession openSession() {
        long now = System.currentTimeMillis();
        // With a timeout of 30000 and the last event at 1000, a call at 31000 keeps the session (a
        // gap of 30000 is not greater), while one at 31001 opens a new one. Before init the
        // timeout is 0, so any later millisecond starts a new session.
        if (current == null || now - lastEventTime > sessionTimeout) {
            current = new BiSession(now, this);
            lastEventTime = now;
        }
        return current;
    }

    synchronized void onEvent() {
        lastEventTime = System.currentTimeMillis();
    }
}
