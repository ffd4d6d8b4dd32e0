/*
 * Holds one State row, built from an endpoint and JSON parameters or read back from a cursor, and
 * turns it into ContentValues for a write. differsFrom compares only status and params, so
 * endpoint and feature never affect the result. Every row that getValues produces is marked dirty.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

/**
 * One row of the State table; a written row is dirty until a state report sends it.
 */
public class StateData {
    private final int endPointId;
    private final int featureId;
    private final int status;
    private final String params;

    public StateData(EndPointInfo endPoint, int featureId, int status, JSONObject params) {
        // A null params stays null rather than becoming the text of an empty object.
        this(endPoint.getId(), featureId, status, params != null ? params.toString() : null);
    }

    /** Reads a row queried with VelviTraBiContract.StateTable.COLUMN_NAMES. */
    public StateData(Cursor cursor) {
        // Reads columns 1 to 4 as endpoint, feature, status and params, and skips column 0, so the
        // query's column order must match.
        this(cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getString(4));
    }

    private StateData(int endPointId, int featureId, int status, String params) {
        this.endPointId = endPointId;
        this.featureId = featureId;
        this.status = status;
        this.params = params;
    }

    public boolean differsFrom(StateData other) {
        // String.valueOf turns a null params into "null", so two rows without params compare equal
        // instead of throwing.
        return status != other.status || !String.valueOf(params).equals(String.valueOf(other.params));
    }

    public ContentValues getValues() {
        ContentValues values = new ContentValues();
        values.put("endpoint", endPointId);
        values.put("feature_id", featureId);
        values.put("status", status);
        values.put("params", params);
        values.put("dirty", 1);
        return values;
    }
}
