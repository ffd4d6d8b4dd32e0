/* Stands in for Google Play services measurement internals (not served; obfuscated there) under the name the code calls: the values read from flags, kept until a provider changes. */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

final class ConfigCache {
    static final Map<String, Object> VALUES = new ConcurrentHashMap<>();

    private ConfigCache() {
    }

    static void clear() {
        VALUES.clear();
    }
}
