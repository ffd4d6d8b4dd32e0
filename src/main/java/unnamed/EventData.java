/*
 * Carries one event between the code and the event table. It is built from values or from a cursor
 * row, turned back into ContentValues for storage, and can absorb a stored equal event to raise
 * its count. The endpoint is resolved from its stored id through the shared instance.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of the Event table. A counted (aggregated) row stands for count equal events.
 */
public class EventData {
    private final EndPointInfo endPoint;
    private final long sessionId;
    private long timestamp;
    private final int eventCode;
    private final JSONObject params;
    private final JSONObject extraParams;
    /**
     * Stays 0 until it is set, merged or read from a cursor; any positive value marks the row as
     * aggregated.
     */
    private int count;

    public EventData(EndPointInfo endPoint, long sessionId, long timestamp, int eventCode, JSONObject params, JSONObject extraParams) {
        this.endPoint = endPoint;
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.eventCode = eventCode;
        this.params = params;
        this.extraParams = extraParams;
    }

    /** Reads a row queried with VelviTraBiContract.EventTable.COLUMN_NAMES. */
    public EventData(Cursor cursor) {
        // Columns 1 to 7 are, in order, the endpoint, session id, timestamp, event code, params,
        // extra params and count; column 0 is not read.
        this(VelviTraBiImpl.getInstance().getEndPointFromId(cursor.getInt(1)), cursor.getLong(2), cursor.getLong(3),
                cursor.getInt(4), toJson(cursor.getString(5)), toJson(cursor.getString(6)));
        count = cursor.getInt(7);
    }

    private static JSONObject toJson(String text) {
        try {
            // Missing or unparsable JSON becomes null instead of failing the read.
            return text == null ? null : new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public ContentValues getValues() {
        ContentValues values = new ContentValues();
        values.put("endpoint", endPoint.getId());
        values.put("session_id", sessionId);
        values.put("timestamp", timestamp);
        values.put("event_code", eventCode);
        // Null params are stored as SQL NULL rather than as text.
        values.put("params", params != null ? params.toString() : null);
        values.put("extra_params", extraParams != null ? extraParams.toString() : null);
        values.put("aggregated_count", count);
        return values;
    }

    public EndPointInfo getEndPoint() {
        return endPoint;
    }

    public int getEventCode() {
        return eventCode;
    }

    public JSONObject getParams() {
        return params;
    }

    public boolean isAggregated() {
        return count > 0;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** Takes a stored equal event into this one: the counts add up and the later time stays. */
    public void merge(EventData stored) {
        // Example: an event with count 3 at time 1,000 that merges a stored one with count 2 at
        // 1,500 ends with count 5 at time 1,500.
        count += stored.count;
        timestamp = Math.max(timestamp, stored.timestamp);
    }
}
