/*
 * Process-wide cache of parsed compositions keyed by string, capped at 20 entries; a null key is
 * ignored by put and returns null from get.
 */
package unnamed;

public class CompositionCache {
    private static final CompositionCache INSTANCE = new CompositionCache();
    /**
     * Capacity is 20 entries; which entry goes when it fills is up to BoundedCache.
     */
    private final BoundedCache<String, ParseContext> cache = new BoundedCache<>(20);

    CompositionCache() {
    }

    public static CompositionCache getInstance() {
        return INSTANCE;
    }

    public ParseContext get(String cacheKey) {
        if (cacheKey == null) {
            return null;
        }
        return this.cache.get(cacheKey);
    }

    public void put(String cacheKey, ParseContext composition) {
        if (cacheKey != null) {
            this.cache.put(cacheKey, composition);
        }
    }
}
