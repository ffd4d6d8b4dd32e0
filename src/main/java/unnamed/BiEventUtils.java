package unnamed;

import org.json.JSONObject;

import java.util.Map;

public final class BiEventUtils {
    private BiEventUtils() {
    }

    public static boolean hasFlag(BiEventInfo eventInfo, int flag) {
        return (eventInfo.getFlags() & flag) != 0;
    }

    /**
     * Null for a null or empty map, so events without params store no params.
     */
    public static JSONObject toJson(Map<String, ?> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        return new JSONObject(map);
    }
}
