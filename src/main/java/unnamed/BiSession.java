/*
 * Numbers the events of a session. enrich labels the next event with its 1-based position, then
 * addEvent increments the count and notifies the SessionManager. Without a manager, both methods
 * do nothing.
 */
package unnamed;

import org.json.JSONObject;

import java.util.Map;

/**
 * A run of BI events close together in time. Each event of a session carries its place in it.
 */
public class BiSession {
    private final long id;
    private final SessionManager manager;
    private int eventCount;

    BiSession(long id, SessionManager manager) {
        this.id = id;
        this.manager = manager;
    }

    public long getId() {
        return id;
    }

    public void enrich(Map<String, Object> params, Map<String, Object> extraParams, BiEventInfo eventInfo) {
        if (manager != null) {
            // Expects enrich to be called before addEvent for the same event, so the first event
            // gets 1 and the second gets 2.
            extraParams.put("session_event", eventCount + 1);
        }
    }

    public void addEvent(BiEventInfo eventInfo, JSONObject params) {
        if (manager != null) {
            eventCount++;
            manager.onEvent();
        }
    }
}
