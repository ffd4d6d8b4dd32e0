/*
 * Helpers for testing event flags and turning event parameters into JSON.
 */
package unnamed;

import org.json.JSONObject;

import java.util.Map;

public final class BiEventUtils {
    private BiEventUtils() {
    }

    public static boolean hasFlag(BiEventInfo eventInfo, int flag) {
        // A bitwise test: with flags 5, flag 4 gives 5 & 4 = 4, which is true, and flag 2 gives 0,
        // which is false.
        return (eventInfo.getFlags() & flag) != 0;
    }

    public static JSONObject toJson(Map<String, ?> map) {
        // A null map yields an empty object rather than null.
        return map == null ? new JSONObject() : new JSONObject(map);
    }
}
