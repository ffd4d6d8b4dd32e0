/* Stands in for library code (the builder of a sorted immutable multimap, not served) under the name the code calls. */
package unnamed;

import java.util.List;
import java.util.TreeMap;

public final class SortedImmutableMultimapBuilder<K, V> {
    private final TreeMap<K, List<V>> entries = new TreeMap<>();

    public SortedImmutableMultimap<K, V> build() {
        return new SortedImmutableMultimap<>(new TreeMap<>(entries));
    }
}
