/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: a cache of the last compositions (LruCache), handing on to AndroidX. */
package unnamed;

import androidx.collection.LruCache;

public class BoundedCache<K, V> extends LruCache<K, V> {
    public BoundedCache(int maxSize) {
        super(maxSize);
    }
}
