/*
 * Adds a key-value pair to a map only when neither the key nor the value is null.
 */
package unnamed;

import java.util.Map;

public class MapUtils {
    public static void putIfNotNull(Map<String, String> map, String key, String value) {
        if (key != null && value != null) {
            map.put(key, value);
        }
    }
}
